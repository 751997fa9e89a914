/*
 * Event carrying one member id in a public field, set at construction.
 */
package net.elrotia.shop.event;

//关于 用户信息的变化
public class MsgUpdateEvent {
   public String bMemberId;
    public MsgUpdateEvent(String bMemberId) {
        this.bMemberId=bMemberId;
    }
}
