/*
 * A fieldless marker object, so only its class carries meaning.
 */
package net.elrotia.shop.event;

/**
 * 更新用户信息 ，发送通知
 */
public class UserProfileEvent {
    public UserProfileEvent() {
    }

}
