/*
 * Serializable holder for after-sale return shipping: courier details or a door-delivery contact,
 * plus a goods description.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class AfterSaleAddress implements Serializable {
    public String express_name;//快递名字
    public String express_no;//快递单号
    public String door_name;//送货上门:联系人
    public String door_address;//送货上门:详细地址
    public String door_mobile;//送货上门:手机号
    public String return_goods_desc;//返回商品描述信息
}
