/*
 * Chat message model that adds a list view type and a local uid to the base message, and sorts
 * messages by their numeric timestamp. The multi-item list adapter reads the view type through
 * getItemType, so setViewType should run before the item is shown.
 */
package net.elrotia.shop.db.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MessageEntity extends BaseMessageEntity implements MultiItemEntity, Comparable<MessageEntity> {
    public static final int LEFT_VIEW_TYPE = 0;
    public static final int RIGHT_VIEW_TYPE = 1;

    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_GOODS = 1;
    public static final int MSG_TYPE_ORDER = 2;
    public static final int MSG_TYPE_IMAGE = 3;

    public static final int MSG_STATUS_UN_READ = 0;
    public static final int MSG_STATUS_IS_READ = 666;
    public static final int MSG_STATUS_SENDING = 101;
    public static final int MSG_STATUS_UPLOAD_SUCCESS = 102;
    public static final int MSG_STATUS_FAIL = 103;


    @SerializedName(value = "view_type")
    private int viewType;

    /**
     * The adapter chooses the row layout from this value: LEFT_VIEW_TYPE 0 or RIGHT_VIEW_TYPE 1.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Both timestamps are parsed as longs, so "1700" sorts before "1800". A null or non-numeric
     * timestamp throws NumberFormatException.
     */
    @Override
    public int compareTo(MessageEntity other) {
        return Long.compare(Long.parseLong(this.getTimestamp()), Long.parseLong(other.getTimestamp()));
    }
}
