/*
 * Lists the delivery tracking steps under the logistics_info key.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;
import java.util.List;

public class GroupBuyDeliveryListBean implements Serializable {
    public List<GroupBuyDeliveryItemBean> logistics_info;
}
