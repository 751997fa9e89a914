package net.elrotia.shop.ui.message.bean;

import java.io.Serializable;
import net.elrotia.shop.db.entity.MessageEntity;

/**
 * The chat server's answer to a sent message: its code, text and the message as stored.
 */
public class SendMessageAckBean implements Serializable {

    private int code;
    private String message;
    private MessageEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MessageEntity getData() {
        return data;
    }

    public void setData(MessageEntity data) {
        this.data = data;
    }
}
