/*
 * Status panel for an after-sale record: title, time, two content lines and the nested refund
 * operation.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

public class AfterSaleInfoBean implements Serializable {
    public String state_title;
    public String state_time;
    public String state_content_1;
    public String state_content_2;
    public AfterSaleOperation state_return_type;
}
