/*
 * Holds the long id of an after-sales application, set by the constructor.
 */
package net.elrotia.shop.event;

/**
 * Function:售后取消成功
 */

public class AfterSalesCancelOrderSuccessEvent {
    public long applyId;
    public AfterSalesCancelOrderSuccessEvent(long applyId) {
        this.applyId = applyId;
    }
}
