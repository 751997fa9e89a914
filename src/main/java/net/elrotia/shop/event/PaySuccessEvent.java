/*
 * Empty event. Its type alone is what receivers respond to.
 */
package net.elrotia.shop.event;

//支付成功
public class PaySuccessEvent {
    public PaySuccessEvent(){

    }
}
