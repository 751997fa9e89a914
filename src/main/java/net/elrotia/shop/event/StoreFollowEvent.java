/*
 * Holds one boolean isFollow, fixed by the constructor.
 */
package net.elrotia.shop.event;

public class StoreFollowEvent {
    public boolean isFollow;

    public StoreFollowEvent(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
