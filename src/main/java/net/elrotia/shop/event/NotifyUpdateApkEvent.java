/*
 * A fieldless marker object, so the type alone is the message.
 */
package net.elrotia.shop.event;

/**
 * 提醒更新app
 */

public class NotifyUpdateApkEvent {
    public NotifyUpdateApkEvent() {
    }

}
