/*
 * Empty event. Receivers match on the class because no fields are carried.
 */
package net.elrotia.shop.event;

//确认收货成功
public class ReceivedSuccessEvent {
    public ReceivedSuccessEvent(){

    }
}
