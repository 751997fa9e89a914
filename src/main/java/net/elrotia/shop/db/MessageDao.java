package net.elrotia.shop.db;

import java.util.List;

import net.elrotia.shop.bean.Message;

/**
 * The older screens' access to the kept system messages; the messages live in KiliDBManager's
 * table.
 */
public class MessageDao {

    private final KiliDBManager manager = KiliDBManager.getInstance();

    /** One message per group, the latest, with the group's unread count. */
    public List<Message> getMessageGroup() {
        return manager.getMessageGroup();
    }

    /** The messages of one conversation. */
    public List<Message> getTalkMessage(String businessId) {
        return manager.getTalkMessages(businessId);
    }

    public void add(List<Message> messages) {
        manager.addMessage(messages);
    }

    public void add(Message message) {
        manager.addMessage(message);
    }

    public void setRead(Message message) {
        manager.setRead(message);
    }

    public void delete(Message message) {
        manager.delete(message);
    }

    public int getUnReadNum() {
        return manager.getUnReadMsgNum();
    }
}
