/*
 * Keeps chat participants in t_message_user and looks one up by id and type. addUser writes the
 * whole row with insert-or-replace inside a transaction. findUser runs a blocking query and turns
 * at most one row into a MsgUserEntity, or returns null.
 */
package com.elrotia.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrotia.data.db.entity.MsgUserEntity;

import java.util.Collections;
import java.util.List;

public final class MsgUserDao_Impl implements MsgUserDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MsgUserEntity> __insertionAdapterOfMsgUserEntity;

  public MsgUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgUserEntity = new EntityInsertionAdapter<MsgUserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means adding a user whose key already exists overwrites the stored name, icon
        // and type with the new values.
        return "INSERT OR REPLACE INTO `t_message_user` (`id`,`name`,`icon`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgUserEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        stmt.bindLong(4, value.getType());
      }
    };
  }

  @Override
  public void addUser(final MsgUserEntity userEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
    try {
      __insertionAdapterOfMsgUserEntity.insert(userEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MsgUserEntity findUser(final String userId, final int type) {
    // LIMIT 1 caps the result at one row, which is all that moveToFirst below reads.
    final String _sql = "SELECT * FROM t_message_user where id=? and type=? order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final MsgUserEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result = new MsgUserEntity(_tmpId,_tmpName,_tmpIcon,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released, and both happen even if building
      // the entity throws.
      _statement.release();
    }
  }

  /**
   * Empty because every column maps directly to String or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
