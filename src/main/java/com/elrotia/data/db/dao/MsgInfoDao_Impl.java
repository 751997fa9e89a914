/*
 * Stores chat messages in t_message_info and reads them back per room, either as the single newest
 * message or as a Flow of the whole room in time order. Writes use an insertion adapter and a
 * shared update statement, both built once in the constructor against the same RoomDatabase. Each
 * write runs inside its own transaction, so a failing statement is rolled back. Reads bind the
 * room id, copy each cursor row column by column into a MsgInfoEntity, and close the cursor in a
 * finally block. Each blocking method first checks that it is not being called inside a suspending
 * transaction.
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

import com.elrotia.data.db.entity.MsgInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class MsgInfoDao_Impl implements MsgInfoDao {
  /**
   * Database that every statement and query in this class runs against; the adapter and the shared
   * statement are tied to it at construction.
   */
  public final RoomDatabase __db;

  /**
   * Prepares its INSERT once and reuses it for every addMsg call.
   */
  public final EntityInsertionAdapter<MsgInfoEntity> __insertionAdapterOfMsgInfoEntity;

  /**
   * One compiled UPDATE shared across setAllMsgReaded calls. acquire hands out the cached
   * statement, or a new one if the cached one is busy, and release must follow each acquire so the
   * cached one can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateReaded;

  public MsgInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgInfoEntity = new EntityInsertionAdapter<MsgInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that conflicts with an existing key or unique constraint is
        // skipped without error, so re-adding a message keeps the stored copy, including its
        // is_readed value.
        return "INSERT OR IGNORE INTO `t_message_info` (`msg_id`,`msg_type`,`msg_content`,`msg_time`,`msg_room_id`,`msg_user_id`,`msg_user_type`,`is_readed`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgInfoEntity value) {
        if (value.getMsg_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg_id());
        }
        stmt.bindLong(2, value.getMsg_type());
        if (value.getMsg_content() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsg_content());
        }
        if (value.getMsg_time() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMsg_time());
        }
        if (value.getMsg_room_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsg_room_id());
        }
        if (value.getMsg_user_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg_user_id());
        }
        stmt.bindLong(7, value.getMsg_user_type());
        stmt.bindLong(8, value.is_readed());
      }
    };
    this.__preparedStmtOfUpdateReaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update t_message_info set is_readed = 1 where msg_time <= ? and msg_room_id= ?";
        return _query;
      }
    };
  }

  @Override
  public void addMsg(final MsgInfoEntity msg) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgInfoEntity.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAllMsgReaded(final String roomId, final int time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReaded.acquire();
    int _argIndex = 1;
    // Argument 1 is the time bound and argument 2 is the room, matching the order of the ? marks
    // in the UPDATE.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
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
      // Released after the transaction ends, even on failure, so the shared statement is free for
      // the next caller.
      __preparedStmtOfUpdateReaded.release(_stmt);
    }
  }

  @Override
  public Flow<List<MsgInfoEntity>> getAllMsgInfo(final String roomId) {
    // Ascending by time, so the oldest message comes first; SQLite sorts NULL times before all
    // others.
    final String _sql = "select * from t_message_info where msg_room_id= ? order by msg_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"t_message_info"}, new Callable<List<MsgInfoEntity>>() {
      @Override
      public List<MsgInfoEntity> call() {
        // Each emission opens a new cursor on the same bound statement. The cursor is closed in
        // finally, but the statement stays alive for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
          final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_time");
          final int _cursorIndexOfMsgRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_room_id");
          final int _cursorIndexOfMsgUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_user_id");
          final int _cursorIndexOfMsgUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_user_type");
          final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_readed");
          // Sized from the row count; an empty room yields an empty list, not null.
          final List<MsgInfoEntity> _result = new ArrayList<MsgInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsgInfoEntity _item;
            final String _tmpMsg_id;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsg_id = null;
            } else {
              _tmpMsg_id = _cursor.getString(_cursorIndexOfMsgId);
            }
            final int _tmpMsg_type;
            _tmpMsg_type = _cursor.getInt(_cursorIndexOfMsgType);
            final String _tmpMsg_content;
            if (_cursor.isNull(_cursorIndexOfMsgContent)) {
              _tmpMsg_content = null;
            } else {
              _tmpMsg_content = _cursor.getString(_cursorIndexOfMsgContent);
            }
            // msg_time may be NULL in the table, so it is read into a boxed Integer. msg_type,
            // msg_user_type and is_readed are read with getInt and no null check.
            final Integer _tmpMsg_time;
            if (_cursor.isNull(_cursorIndexOfMsgTime)) {
              _tmpMsg_time = null;
            } else {
              _tmpMsg_time = _cursor.getInt(_cursorIndexOfMsgTime);
            }
            final String _tmpMsg_room_id;
            if (_cursor.isNull(_cursorIndexOfMsgRoomId)) {
              _tmpMsg_room_id = null;
            } else {
              _tmpMsg_room_id = _cursor.getString(_cursorIndexOfMsgRoomId);
            }
            final String _tmpMsg_user_id;
            if (_cursor.isNull(_cursorIndexOfMsgUserId)) {
              _tmpMsg_user_id = null;
            } else {
              _tmpMsg_user_id = _cursor.getString(_cursorIndexOfMsgUserId);
            }
            final int _tmpMsg_user_type;
            _tmpMsg_user_type = _cursor.getInt(_cursorIndexOfMsgUserType);
            final int _tmpIs_readed;
            _tmpIs_readed = _cursor.getInt(_cursorIndexOfIsReaded);
            _item = new MsgInfoEntity(_tmpMsg_id,_tmpMsg_type,_tmpMsg_content,_tmpMsg_time,_tmpMsg_room_id,_tmpMsg_user_id,_tmpMsg_user_type,_tmpIs_readed);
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

  @Override
  public MsgInfoEntity getLastMsgInfo(final String msgRoomId) {
    final String _sql = "select * from t_message_info where msg_room_id= ? order by msg_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgRoomId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_time");
      final int _cursorIndexOfMsgRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_room_id");
      final int _cursorIndexOfMsgUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_user_id");
      final int _cursorIndexOfMsgUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_user_type");
      final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_readed");
      final MsgInfoEntity _result;
      // moveToFirst is false for an empty result, which gives the null case; LIMIT 1 means at most
      // one row is ever read.
      if(_cursor.moveToFirst()) {
        final String _tmpMsg_id;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsg_id = null;
        } else {
          _tmpMsg_id = _cursor.getString(_cursorIndexOfMsgId);
        }
        final int _tmpMsg_type;
        _tmpMsg_type = _cursor.getInt(_cursorIndexOfMsgType);
        final String _tmpMsg_content;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsg_content = null;
        } else {
          _tmpMsg_content = _cursor.getString(_cursorIndexOfMsgContent);
        }
        final Integer _tmpMsg_time;
        if (_cursor.isNull(_cursorIndexOfMsgTime)) {
          _tmpMsg_time = null;
        } else {
          _tmpMsg_time = _cursor.getInt(_cursorIndexOfMsgTime);
        }
        final String _tmpMsg_room_id;
        if (_cursor.isNull(_cursorIndexOfMsgRoomId)) {
          _tmpMsg_room_id = null;
        } else {
          _tmpMsg_room_id = _cursor.getString(_cursorIndexOfMsgRoomId);
        }
        final String _tmpMsg_user_id;
        if (_cursor.isNull(_cursorIndexOfMsgUserId)) {
          _tmpMsg_user_id = null;
        } else {
          _tmpMsg_user_id = _cursor.getString(_cursorIndexOfMsgUserId);
        }
        final int _tmpMsg_user_type;
        _tmpMsg_user_type = _cursor.getInt(_cursorIndexOfMsgUserType);
        final int _tmpIs_readed;
        _tmpIs_readed = _cursor.getInt(_cursorIndexOfIsReaded);
        _result = new MsgInfoEntity(_tmpMsg_id,_tmpMsg_type,_tmpMsg_content,_tmpMsg_time,_tmpMsg_room_id,_tmpMsg_user_id,_tmpMsg_user_type,_tmpIs_readed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flow query, this one-shot query goes back to the pool as soon as its cursor is
      // closed.
      _statement.release();
    }
  }

  /**
   * Empty because every column maps directly to String, int or Integer, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
