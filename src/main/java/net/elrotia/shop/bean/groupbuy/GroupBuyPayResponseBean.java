/*
 * Payment response whose data carries the URL to open for the payment request.
 */
package net.elrotia.shop.bean.groupbuy;

import net.elrotia.shop.bean.basebean.BaseResponseBean;

public class GroupBuyPayResponseBean extends BaseResponseBean {

    public PayInfo data;

    public static class PayInfo {
        public String paymentRequestUrl;
    }
}
