package net.elrotia.shop.ui.message;

/**
 * Posted when messages have been read: type 1 for chat rooms and store messages, type 0 for the
 * notice groups; count is how many were read.
 */
public class MessageCountEvent {
    private final int type;
    private final int count;

    public MessageCountEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
