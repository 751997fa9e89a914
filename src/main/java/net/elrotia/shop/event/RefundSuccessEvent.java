/*
 * Empty event type with no fields and a no-argument constructor.
 */
package net.elrotia.shop.event;

public class RefundSuccessEvent {

    public RefundSuccessEvent(){}
}
