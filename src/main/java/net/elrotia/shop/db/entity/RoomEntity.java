/*
 * Chat room summary that Gson fills from JSON by the snake_case name on each field. It holds the
 * room's user, unread count, last message and extra info. The uid field is a plain public field
 * with no serialized name.
 */
package net.elrotia.shop.db.entity;

import com.google.gson.annotations.SerializedName;

import net.elrotia.shop.ui.message.bean.GetRoomRequestBean;

public class RoomEntity {
    @SerializedName(value = "user_id")
    private String userId;
    @SerializedName(value = "room_id")
    private String roomId;
    /**
     * Stays 0 when the JSON has no not_read_count key.
     */
    @SerializedName(value = "not_read_count")
    private int notReadCount;
    /**
     * The declared type is the base message, so Gson builds a BaseMessageEntity here, without the
     * view type that MessageEntity adds.
     */
    @SerializedName(value = "last_message")
    private BaseMessageEntity lastMessage;
    @SerializedName(value = "extra_info")
    private GetRoomRequestBean.ExtraInfoBean extraInfo;

    public int uid;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public BaseMessageEntity getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(BaseMessageEntity lastMessage) {
        this.lastMessage = lastMessage;
    }

    public GetRoomRequestBean.ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(GetRoomRequestBean.ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
