/*
 * Holds the long talkId given to its only constructor.
 */
package net.elrotia.shop.event;

public class MessageChatReadEvent {
    public long talkId;

    public MessageChatReadEvent(long talkId) {
        this.talkId = talkId;
    }
}
