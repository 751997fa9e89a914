/*
 * Empty event. Its type alone is the whole signal to receivers.
 */
package net.elrotia.shop.event;

public class BargainGoodsChangeEvent {
    public BargainGoodsChangeEvent() {

    }
}
