/*
 * Runs the MessageEntity statements on the Room database given to the constructor. Writes go
 * through three entity adapters (insert, update by uid, delete by uid) and four shared
 * single-statement updates, each inside its own transaction on that database. Reads share one
 * cursor-to-entity loop, queryList. bindEntity ties the fields to column positions 1 to 11 for
 * both insert and update, so a column added to the table must be added there, in the insert and
 * update SQL, and in queryList. Each shared statement is acquired, bound, run and released, which
 * lets Room reuse one compiled statement across calls.
 */
package net.elrotia.shop.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.elrotia.shop.db.entity.MessageEntity;

/**
 * Data access for the `MessageEntity` table, in the form Room generates: one row per message,
 * keyed by uid (a uid of 0 takes a fresh key on insert).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageEntityDao_Impl implements MessageEntityDao {
    // One SQL string for the three room reads, so they return the same rows in the same order.
    private static final String SELECT_BY_ROOM = "SELECT * FROM MessageEntity WHERE room_id = ? ORDER BY CAST(timestamp AS INTEGER)";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;
    private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;
    private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByRoomId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByMessageId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByRequestId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateImageUrlByRequestId;

    public MessageEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT: an entity whose nonzero uid already exists, say 5 while row 5
                // is stored, makes insert throw. The finally in insertMsg then ends the
                // transaction without success, so none of a list's rows are kept.
                return "INSERT OR ABORT INTO `MessageEntity` (`uid`,`view_type`,`content`,`type`,`message_id`,`timestamp`,`user_id`,`room_id`,`status`,`request_id`,`from_user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                bindEntity(stmt, value);
            }
        };
        this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MessageEntity` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // Only the key is bound; an entity whose uid is not in the table deletes nothing
                // and raises no error.
                stmt.bindLong(1, value.uid);
            }
        };
        this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // uid is both set and matched; position 12 gets the same value as position 1, so
                // the key itself never changes.
                return "UPDATE OR ABORT `MessageEntity` SET `uid` = ?,`view_type` = ?,`content` = ?,`type` = ?,`message_id` = ?,`timestamp` = ?,`user_id` = ?,`room_id` = ?,`status` = ?,`request_id` = ?,`from_user_id` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                bindEntity(stmt, value);
                stmt.bindLong(12, value.uid);
            }
        };
        // Each shared statement compiles its SQL once and is handed out again after release; an
        // acquire while another call holds it yields a fresh statement.
        this.__preparedStmtOfUpdateStatusByRoomId = statement(__db, "UPDATE MessageEntity SET status = ? WHERE room_id = ?");
        this.__preparedStmtOfUpdateStatusByMessageId = statement(__db, "UPDATE MessageEntity SET status = ? WHERE message_id = ?");
        this.__preparedStmtOfUpdateStatusByRequestId = statement(__db, "UPDATE MessageEntity SET status = ? WHERE request_id = ?");
        this.__preparedStmtOfUpdateImageUrlByRequestId = statement(__db, "UPDATE MessageEntity SET content = ? WHERE request_id = ?");
    }

    private static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    // Columns 1 to 11 in the order of the table.
    private static void bindEntity(SupportSQLiteStatement stmt, MessageEntity value) {
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.getViewType());
        bindNullable(stmt, 3, value.getContent());
        stmt.bindLong(4, value.getType());
        bindNullable(stmt, 5, value.getMessageId());
        bindNullable(stmt, 6, value.getTimestamp());
        bindNullable(stmt, 7, value.getUserId());
        bindNullable(stmt, 8, value.getRoomId());
        stmt.bindLong(9, value.getStatus());
        bindNullable(stmt, 10, value.getRequestId());
        bindNullable(stmt, 11, value.getFromUserId());
    }

    // Android's SQLite program rejects a null passed to bindString, so null strings are bound as
    // SQL NULL explicitly.
    private static void bindNullable(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertMsg(final MessageEntity message) {
        __db.assertNotSuspendingTransaction();
        // A single insert still gets a transaction; without setTransactionSuccessful the finally
        // rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessageEntity.insert(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertMsg(final List<MessageEntity> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows commit together: if one throws, endTransaction rolls back those already
            // inserted.
            __insertionAdapterOfMessageEntity.insert(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateMsg(final MessageEntity message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the changed row count, dropped here; an entity with no matching uid
            // changes nothing.
            __updateAdapterOfMessageEntity.handle(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateMsg(final List<MessageEntity> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMessageEntity.handleMultiple(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMsg(final List<MessageEntity> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches each entity by its uid only; its other fields are not compared.
            __deletionAdapterOfMessageEntity.handleMultiple(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // A query that throws reaches the subscriber's onError, since fromCallable passes the
    // exception on.
    @Override
    public Single<List<MessageEntity>> getMessageByRoomId(final String roomId) {
        // Nothing runs until the Single is subscribed; the query then runs on the subscribing
        // thread.
        return Single.fromCallable(() -> queryList(SELECT_BY_ROOM, roomId));
    }

    // The query goes through RoomDatabase.query, which fails on the main thread unless the builder
    // allowed main-thread queries.
    @Override
    public List<MessageEntity> getEntityByRoomId(final String roomId) {
        __db.assertNotSuspendingTransaction();
        return queryList(SELECT_BY_ROOM, roomId);
    }

    @Override
    public List<MessageEntity> getListByRoomId(final String roomId) {
        __db.assertNotSuspendingTransaction();
        return queryList(SELECT_BY_ROOM, roomId);
    }

    @Override
    public MessageEntity getEntityByRequestId(final String requestId) {
        __db.assertNotSuspendingTransaction();
        List<MessageEntity> list = queryList("SELECT * FROM MessageEntity WHERE request_id = ? LIMIT 1", requestId);
        // No match gives null rather than an exception; callers must check.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void updateStatusByRoomId(final String roomId, final int status) {
        // Status goes to position 1 and the key to 2, matching the SET and WHERE order of each
        // statement.
        update(__preparedStmtOfUpdateStatusByRoomId, status, roomId);
    }

    @Override
    public void updateStatusByMessageId(final String messageId, final int status) {
        update(__preparedStmtOfUpdateStatusByMessageId, status, messageId);
    }

    @Override
    public void updateStatusByRequestId(final String requestId, final int status) {
        update(__preparedStmtOfUpdateStatusByRequestId, status, requestId);
    }

    @Override
    public void updateImageUrlByRequestId(final String requestId, final String imageUrl) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageUrlByRequestId.acquire();
        // Content comes first and the request id second, as in the SQL; swapping them would write
        // the request id into content.
        bindNullable(_stmt, 1, imageUrl);
        bindNullable(_stmt, 2, requestId);
        execute(__preparedStmtOfUpdateImageUrlByRequestId, _stmt);
    }

    private void update(SharedSQLiteStatement statement, int status, String key) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindLong(1, status);
        bindNullable(_stmt, 2, key);
        execute(statement, _stmt);
    }

    private void execute(SharedSQLiteStatement statement, SupportSQLiteStatement _stmt) {
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so callers cannot tell an update that matched
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement is free for the next call even when the
            // update throws.
            statement.release(_stmt);
        }
    }

    private List<MessageEntity> queryList(String sql, String arg) {
        // 1 is the number of ? arguments; RoomSQLiteQuery objects come from a pool, hence the
        // release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        bindNullable(_statement, 1, arg);
        // false keeps the live cursor rather than copying it into memory first; no cancellation
        // signal is given.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop, so the column order of SELECT *
            // does not matter; a missing column throws IllegalArgumentException.
            final int _uid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _viewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
            final int _content = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _messageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
            final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _userId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _roomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _requestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
            final int _fromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_id");
            // A query with no rows returns an empty list, never null.
            final List<MessageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageEntity _item = new MessageEntity();
                // The four int columns are all NOT NULL in the table; only the string columns are
                // checked with isNull so SQL NULL becomes Java null.
                _item.setUid(_cursor.getInt(_uid));
                _item.setViewType(_cursor.getInt(_viewType));
                _item.setContent(_cursor.isNull(_content) ? null : _cursor.getString(_content));
                _item.setType(_cursor.getInt(_type));
                _item.setMessageId(_cursor.isNull(_messageId) ? null : _cursor.getString(_messageId));
                _item.setTimestamp(_cursor.isNull(_timestamp) ? null : _cursor.getString(_timestamp));
                _item.setUserId(_cursor.isNull(_userId) ? null : _cursor.getString(_userId));
                _item.setRoomId(_cursor.isNull(_roomId) ? null : _cursor.getString(_roomId));
                _item.setStatus(_cursor.getInt(_status));
                _item.setRequestId(_cursor.isNull(_requestId) ? null : _cursor.getString(_requestId));
                _item.setFromUserId(_cursor.isNull(_fromUserId) ? null : _cursor.getString(_fromUserId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // The table needs no type converters; KiliDatabase_Impl registers this empty list for the
        // DAO.
        return Collections.emptyList();
    }
}
