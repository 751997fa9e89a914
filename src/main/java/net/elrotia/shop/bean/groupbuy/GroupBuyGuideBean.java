/*
 * Holds one group-buy guide image with its sort order, jump link and activity id.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;

public class GroupBuyGuideBean implements Serializable {
    public int sort;
    public String imgUrl;
    public String jumpUrl;
    public String actId;
}
