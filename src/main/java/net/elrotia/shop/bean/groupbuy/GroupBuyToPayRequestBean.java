/*
 * Request to pay for a group-buy registration, identified by regId.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;

public class GroupBuyToPayRequestBean implements Serializable {

    public String regId;
    public String paymentReturnUrl;

    /**
     * Every new instance starts with a fixed return URL, which a caller may overwrite before
     * sending.
     */
    public GroupBuyToPayRequestBean(){
        paymentReturnUrl = "http://www.app.example/paysuccess";
    }
}
