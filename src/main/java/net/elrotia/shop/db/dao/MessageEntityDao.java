/*
 * Declares the Room queries on the MessageEntity table: inserts, updates and deletes of whole
 * entities, reads of one room's messages or of a message by request id, and bulk changes of status
 * or content keyed by room, message id or request id. The room read exists as an RxJava Single and
 * as two blocking methods with the same SQL.
 */
package net.elrotia.shop.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;

import java.util.List;

import net.elrotia.shop.db.entity.MessageEntity;

/**
 * The chat messages kept on the phone, per room, oldest first (MessageEntityDao_Impl carries the
 * statements).
 */
@Dao
public interface MessageEntityDao {

    @Insert
    void insertMsg(MessageEntity message);

    @Insert
    void insertMsg(List<MessageEntity> messages);

    @Update
    void updateMsg(MessageEntity message);

    @Update
    void updateMsg(List<MessageEntity> messages);

    @Delete
    void deleteMsg(List<MessageEntity> messages);

    /**
     * timestamp is a TEXT column; CAST sorts '9' before '10', where a text sort would put '10'
     * first.
     */
    @Query("SELECT * FROM MessageEntity WHERE room_id = :roomId ORDER BY CAST(timestamp AS INTEGER)")
    Single<List<MessageEntity>> getMessageByRoomId(String roomId);

    /**
     * Same rows as getMessageByRoomId, read on the calling thread; getListByRoomId below is
     * identical.
     */
    @Query("SELECT * FROM MessageEntity WHERE room_id = :roomId ORDER BY CAST(timestamp AS INTEGER)")
    List<MessageEntity> getEntityByRoomId(String roomId);

    @Query("SELECT * FROM MessageEntity WHERE room_id = :roomId ORDER BY CAST(timestamp AS INTEGER)")
    List<MessageEntity> getListByRoomId(String roomId);

    /**
     * LIMIT 1 keeps one row, with no order given, when several share a request id; the
     * implementation returns null when none match.
     */
    @Query("SELECT * FROM MessageEntity WHERE request_id = :requestId LIMIT 1")
    MessageEntity getEntityByRequestId(String requestId);

    /**
     * Changes every row of the room in one statement.
     */
    @Query("UPDATE MessageEntity SET status = :status WHERE room_id = :roomId")
    void updateStatusByRoomId(String roomId, int status);

    @Query("UPDATE MessageEntity SET status = :status WHERE message_id = :messageId")
    void updateStatusByMessageId(String messageId, int status);

    /**
     * A null key matches no row, since = never equals NULL in SQL, and the update changes nothing.
     */
    @Query("UPDATE MessageEntity SET status = :status WHERE request_id = :requestId")
    void updateStatusByRequestId(String requestId, int status);

    /**
     * Overwrites content for the rows whose request_id matches.
     */
    @Query("UPDATE MessageEntity SET content = :imageUrl WHERE request_id = :requestId")
    void updateImageUrlByRequestId(String requestId, String imageUrl);
}
