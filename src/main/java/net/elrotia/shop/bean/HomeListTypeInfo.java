/*
 * Header data for a home list section: a title, whether a right-hand button shows, and that
 * button's text, all set through the constructor. It extends BaseObservable, but no field here is
 * bindable or notifies on change.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;

public class HomeListTypeInfo extends BaseObservable {
    public String title;// 标题
    public boolean isShowRightBotton;// 是否显示右边的按钮
    public String rightBottonText;//右边按钮显示的文字

    public HomeListTypeInfo(String title, boolean isShowRightBotton, String rightBottonText) {
        this.title = title;
        this.isShowRightBotton = isShowRightBotton;
        this.rightBottonText = rightBottonText;
    }
}
