/*
 * Holds one chat message's fields behind plain getters and setters with no checks. Gson maps the
 * fields to JSON, with @SerializedName giving the snake_case keys and content, type, timestamp and
 * status keeping their field names. MessageEntityDao_Impl binds the same getters to the table
 * columns.
 */
package net.elrotia.shop.db.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A chat message as the chat server sends it and as the chat tables keep it: its content and type,
 * ids, time, sender and status.
 */
public class BaseMessageEntity {

    private String content;
    /**
     * type and status are ints, so a missing or null JSON value leaves them 0.
     */
    private int type;
    @SerializedName("message_id")
    private String messageId;
    /**
     * Kept as text; the MessageEntityDao room reads cast it to an integer to order messages.
     */
    private String timestamp;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("room_id")
    private String roomId;
    private int status;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("from_user_id")
    private String fromUserId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }
}
