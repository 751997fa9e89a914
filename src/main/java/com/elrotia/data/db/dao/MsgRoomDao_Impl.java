/*
 * Keeps one row per chat room in t_message_room: the last message, its stamp, the unread count and
 * the store shown for the room. It also lists a user's rooms, newest first, as a Flow. A whole row
 * is written through an insert-or-replace adapter, while four shared UPDATE statements change
 * fields in place: last message, store details, unread count plus one, and unread count reset.
 * Each write acquires its statement, binds arguments in the order of the ? marks, runs in its own
 * transaction and releases the statement in finally. The list query runs again whenever the table
 * changes, so the Flow reflects each of these writes.
 */
package com.elrotia.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrotia.data.db.entity.MsgRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class MsgRoomDao_Impl implements MsgRoomDao {
  /**
   * Database that the adapter, the four shared statements and the list query all run against.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MsgRoomEntity> __insertionAdapterOfMsgRoomEntity;

  /**
   * Each of the four shared statements below is compiled once and handed out by acquire. Every
   * acquire must be followed by a release so the cached statement can be reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateLastMsg;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStore;

  /**
   * Increments inside SQL rather than reading and rewriting the count in Java, so one statement
   * bumps it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUnreadPlusOne;

  public final SharedSQLiteStatement __preparedStmtOfReadAll;

  public MsgRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgRoomEntity = new EntityInsertionAdapter<MsgRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that conflicts on a key or unique constraint and inserts the
        // new one. Every column, including unread_num, then takes the entity's value, so re-adding
        // an existing room replaces the count that unreadPlusOne had built up with whatever the
        // entity carries.
        return "INSERT OR REPLACE INTO `t_message_room` (`id`,`last_msg_type`,`last_msg`,`last_msg_stamp`,`unread_num`,`store_name`,`store_icon`,`store_id`,`receive_user_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgRoomEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getLast_msg_type());
        if (value.getLast_msg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLast_msg());
        }
        if (value.getLast_msg_stamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLast_msg_stamp());
        }
        if (value.getUnread_num() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUnread_num());
        }
        if (value.getStore_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStore_name());
        }
        if (value.getStore_icon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStore_icon());
        }
        if (value.getStore_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStore_id());
        }
        if (value.getReceive_user_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReceive_user_id());
        }
      }
    };
    this.__preparedStmtOfUpdateLastMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update t_message_room set last_msg= ?,last_msg_stamp= ? where id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update t_message_room set store_name= ?,store_icon= ? where id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnreadPlusOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If unread_num is NULL the sum stays NULL, so the count only grows once the row holds a
        // number, for example after readAllMsg sets it to 0; a count of 3 becomes 4.
        final String _query = "update t_message_room set unread_num = unread_num + 1 where id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfReadAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update t_message_room set unread_num = 0  where id= ?";
        return _query;
      }
    };
  }

  @Override
  public void addRoomInfo(final MsgRoomEntity room) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgRoomEntity.insert(room);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRoomInfo(final String msgRoomId, final String lastMsg, final int lastMsgStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMsg.acquire();
    int _argIndex = 1;
    // Arguments follow the ? order: message text, then stamp, then the room id in the WHERE
    // clause.
    if (lastMsg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMsg);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastMsgStamp);
    _argIndex = 3;
    if (msgRoomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgRoomId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastMsg.release(_stmt);
    }
  }

  @Override
  public void updateStoreInfo(final String msgRoomId, final String storeName,
      final String storeIcon) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStore.acquire();
    int _argIndex = 1;
    if (storeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storeName);
    }
    _argIndex = 2;
    if (storeIcon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storeIcon);
    }
    _argIndex = 3;
    if (msgRoomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgRoomId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStore.release(_stmt);
    }
  }

  @Override
  public void unreadPlusOne(final String msgRoomId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnreadPlusOne.acquire();
    int _argIndex = 1;
    if (msgRoomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgRoomId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnreadPlusOne.release(_stmt);
    }
  }

  @Override
  public void readAllMsg(final String roomId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReadAll.acquire();
    int _argIndex = 1;
    if (roomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReadAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<MsgRoomEntity>> getAllMsgRoom(final String receiveUserId) {
    final String _sql = "select * from t_message_room where receive_user_id=? order by last_msg_stamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiveUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiveUserId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"t_message_room"}, new Callable<List<MsgRoomEntity>>() {
      @Override
      public List<MsgRoomEntity> call() {
        // Runs on every change to t_message_room, including the single-field updates above, and
        // builds a fresh list each time. The cursor is closed after each run, while the statement
        // lives on.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_type");
          final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
          final int _cursorIndexOfLastMsgStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_stamp");
          final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "store_name");
          final int _cursorIndexOfStoreIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "store_icon");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
          final int _cursorIndexOfReceiveUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_user_id");
          final List<MsgRoomEntity> _result = new ArrayList<MsgRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsgRoomEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpLast_msg_type;
            _tmpLast_msg_type = _cursor.getInt(_cursorIndexOfLastMsgType);
            final String _tmpLast_msg;
            if (_cursor.isNull(_cursorIndexOfLastMsg)) {
              _tmpLast_msg = null;
            } else {
              _tmpLast_msg = _cursor.getString(_cursorIndexOfLastMsg);
            }
            // last_msg_stamp and unread_num are read into boxed types so that NULL is kept;
            // last_msg_type uses getInt with no null check.
            final Long _tmpLast_msg_stamp;
            if (_cursor.isNull(_cursorIndexOfLastMsgStamp)) {
              _tmpLast_msg_stamp = null;
            } else {
              _tmpLast_msg_stamp = _cursor.getLong(_cursorIndexOfLastMsgStamp);
            }
            final Integer _tmpUnread_num;
            if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
              _tmpUnread_num = null;
            } else {
              _tmpUnread_num = _cursor.getInt(_cursorIndexOfUnreadNum);
            }
            final String _tmpStore_name;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStore_name = null;
            } else {
              _tmpStore_name = _cursor.getString(_cursorIndexOfStoreName);
            }
            final String _tmpStore_icon;
            if (_cursor.isNull(_cursorIndexOfStoreIcon)) {
              _tmpStore_icon = null;
            } else {
              _tmpStore_icon = _cursor.getString(_cursorIndexOfStoreIcon);
            }
            final String _tmpStore_id;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStore_id = null;
            } else {
              _tmpStore_id = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceive_user_id;
            if (_cursor.isNull(_cursorIndexOfReceiveUserId)) {
              _tmpReceive_user_id = null;
            } else {
              _tmpReceive_user_id = _cursor.getString(_cursorIndexOfReceiveUserId);
            }
            _item = new MsgRoomEntity(_tmpId,_tmpLast_msg_type,_tmpLast_msg,_tmpLast_msg_stamp,_tmpUnread_num,_tmpStore_name,_tmpStore_icon,_tmpStore_id,_tmpReceive_user_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because all columns map directly to String, int, Integer or Long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
