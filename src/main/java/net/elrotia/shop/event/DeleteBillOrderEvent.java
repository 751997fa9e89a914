/*
 * A fieldless marker that receivers can tell apart only by its class.
 */
package net.elrotia.shop.event;

/**
 * 删除订单
 */
public class DeleteBillOrderEvent {
    public DeleteBillOrderEvent() {
    }

}
