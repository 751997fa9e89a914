/*
 * Event carrying a list of rooms. The list is stored as given and stays null until setRoomEntity
 * is called.
 */
package net.elrotia.shop.event;

import java.util.List;

import net.elrotia.shop.db.entity.RoomEntity;

public class ChatUnReadMessageEvent {
    private List<RoomEntity> mRoomEntity;

    public List<RoomEntity> getRoomEntity() {
        return mRoomEntity;
    }

    public void setRoomEntity(List<RoomEntity> mRoomEntity) {
        this.mRoomEntity = mRoomEntity;
    }
}
