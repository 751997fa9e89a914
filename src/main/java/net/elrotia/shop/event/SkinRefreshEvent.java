/*
 * A fieldless marker object, so only its class carries meaning.
 */
package net.elrotia.shop.event;

public class SkinRefreshEvent {
    public SkinRefreshEvent() {
    }

}
