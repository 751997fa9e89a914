/*
 * Top-level wrapper for the group-buy basic info, with the payload under data.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;

public class GroupBuyBasicInfoAllBean  implements Serializable{
    public GroupBuyBasicInfoBean  data;
}
