/*
 * Groups the after-sale state, the goods and order details and the allowed operations into one
 * serializable container.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

public class AfterSaleDetailBean implements Serializable {
    public AfterSaleInfoBean after_sale_info;
    public AfterSaleGoodsInfo order_goods_info;
    public AfterSaleOperationType operation_type;
}
