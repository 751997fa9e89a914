/*
 * Response for a user's group-buy records, keeping the base response fields and putting the items
 * under data.
 */
package net.elrotia.shop.bean.groupbuy;

import java.util.List;

import net.elrotia.shop.bean.basebean.BaseResponseBean;

public class GroupBuyGoodsRecordListBean extends BaseResponseBean {

    public List<GroupBuyRecordItemBean> data;

}
