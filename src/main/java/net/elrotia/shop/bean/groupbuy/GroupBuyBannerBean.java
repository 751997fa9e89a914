/*
 * Holds one group-buy banner: sort order, image, activity id, jump link and remark.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;

public class GroupBuyBannerBean implements Serializable{
    public int sort;
    public String imgUrl;
    public String actId;
    public String jumpUrl;
    public String remark;
}
