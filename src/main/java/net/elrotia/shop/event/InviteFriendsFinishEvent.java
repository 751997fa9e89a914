/*
 * Empty event. Receivers act on its type, since it has no fields.
 */
package net.elrotia.shop.event;

//邀请好友完成
public class InviteFriendsFinishEvent {
    public InviteFriendsFinishEvent() {

    }
}
