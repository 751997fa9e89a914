/*
 * Empty event. Receivers react to its type, since it has no fields.
 */
package net.elrotia.shop.event;

public class RefundApplySuccessEvent {
    public RefundApplySuccessEvent(){

    }
}
