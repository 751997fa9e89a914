/*
 * Declares Room access to the RoomEntity table: insert, update and delete of one room, and lookups
 * by user id and by room id, each offered as an RxJava Single and as a blocking call.
 */
package net.elrotia.shop.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;

import java.util.List;

import net.elrotia.shop.db.entity.RoomEntity;

/**
 * The chat rooms kept on the phone, per signed-in user (RoomDao_Impl carries the statements).
 */
@Dao
public interface RoomDao {

    @Insert
    void insertRoom(RoomEntity room);

    @Delete
    void deleteRoom(RoomEntity room);

    @Update
    void updateRoom(RoomEntity room);

    /**
     * IN with one bound string matches like user_id = ?.
     */
    @Query("SELECT * FROM RoomEntity WHERE user_id IN (?)")
    Single<List<RoomEntity>> getAllRoomByUserId(String string);

    @Query("SELECT * FROM RoomEntity WHERE user_id IN (?)")
    List<RoomEntity> getAllRoom(String string);

    @Query("SELECT * FROM RoomEntity WHERE room_id IN (?)")
    Single<RoomEntity> queryByRoomId(String string);

    @Query("SELECT * FROM RoomEntity WHERE room_id IN (?)")
    RoomEntity queryEntityByRoomId(String string);
}
