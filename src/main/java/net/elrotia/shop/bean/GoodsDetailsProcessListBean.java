/*
 * Holds one row's display data: a title string resolved from a string resource id, an int resource
 * value and a flag for showing an arrow.
 */
package net.elrotia.shop.bean;

import net.elrotia.shop.utils.UIUtils;

public class GoodsDetailsProcessListBean {
    public String title;
    public int res;
    public boolean isShowArrow;

    /**
     * The title is looked up once, here, from the resource id, and the arrow defaults to shown.
     */
    public GoodsDetailsProcessListBean(int title, int res) {
        this.title = UIUtils.getString(title);
        this.res = res;
        isShowArrow = true;
    }

    public GoodsDetailsProcessListBean(int title, int res, boolean isShowArrow) {
        this.title = UIUtils.getString(title);
        this.res = res;
        this.isShowArrow = isShowArrow;
    }

    /**
     * Leaves title null, res 0 and the arrow hidden.
     */
    public GoodsDetailsProcessListBean() {

    }
}
