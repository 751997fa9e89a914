/*
 * A fieldless marker object, so only its type carries meaning to receivers.
 */
package net.elrotia.shop.event;

/**
 * 帐号中心
 */
public class HomeAccountCenterEvent {
    public HomeAccountCenterEvent() {
    }

}
