/*
 * Empty event. Its class alone is the signal to receivers.
 */
package net.elrotia.shop.event;

//领券事件
public class VoucherReceivedEvent {
    public VoucherReceivedEvent(){

    }
}
