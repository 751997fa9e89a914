/*
 * Response for one group-buy result, keeping the base response fields and carrying a single record
 * under data.
 */
package net.elrotia.shop.bean.groupbuy;

import net.elrotia.shop.bean.basebean.BaseResponseBean;

public class GroupBuyResultListBean extends BaseResponseBean {

    public GroupBuyRecordItemBean data;

}
