/*
 * Empty event. Its class alone is the signal to receivers.
 */
package net.elrotia.shop.event;

//领到券事件
public class GetVoucherEvent {
    public GetVoucherEvent(){

    }
}
