/*
 * Empty event. Its type alone is what receivers act on.
 */
package net.elrotia.shop.event;

//充值成功
public class TopupSucceedEvent {
    public TopupSucceedEvent(){

    }
}
