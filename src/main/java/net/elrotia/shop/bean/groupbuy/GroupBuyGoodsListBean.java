/*
 * Group-buy goods list response that keeps the base response fields and puts the items under data.
 */
package net.elrotia.shop.bean.groupbuy;

import java.util.List;

import net.elrotia.shop.bean.basebean.BaseResponseBean;

public class GroupBuyGoodsListBean extends BaseResponseBean {

    public List<GroupBuyGoodsListItemBean> data;

}
