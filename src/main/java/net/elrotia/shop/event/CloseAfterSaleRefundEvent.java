/*
 * Empty event. Its type alone is what receivers act on.
 */
package net.elrotia.shop.event;

public class CloseAfterSaleRefundEvent {
    public CloseAfterSaleRefundEvent() {

    }
}
