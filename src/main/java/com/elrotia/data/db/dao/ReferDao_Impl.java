/*
 * Maps ReferEntity objects to and from the `refer` table through a RoomDatabase. The constructor
 * builds three reusable write statements that the insert and delete methods share:
 * insert-or-replace, delete by id, and delete by uniqueKey and userId. Each write runs in its own
 * transaction on the calling thread. The two queries return coroutine Flows that bind their
 * arguments once and then re-run the same bound query each time the `refer` table is invalidated.
 * Every read turns cursor columns back into a ReferEntity by column name, keeping SQL NULL as Java
 * null for the nullable fields.
 */
package com.elrotia.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrotia.data.db.entity.ReferEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReferDao_Impl implements ReferDao {
  // Every statement, transaction and Flow in this class goes through this database, and the Flows
  // use it to learn when `refer` has changed.
  public final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that clashes with an existing one on a unique constraint
  // replaces it instead of making the insert fail.
  public final EntityInsertionAdapter<ReferEntity> __insertionAdapterOfReferEntity;

  // Matches on `id` alone, so only the id of the entity passed to delete matters.
  public final EntityDeletionOrUpdateAdapter<ReferEntity> __deletionAdapterOfReferEntity;

  // SharedSQLiteStatement lends out a compiled statement, so each acquire must be paired with a
  // release, even when the statement throws.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReferEntity = new EntityInsertionAdapter<ReferEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the bind indexes 1 to 11 used in bind below, so adding or
        // moving a column means changing both places.
        return "INSERT OR REPLACE INTO `refer` (`id`,`userPhone`,`userId`,`authorCode`,`referCode`,`referSource`,`referSourceId`,`startTime`,`endTime`,`referType`,`uniqueKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReferEntity value) {
        // Each nullable field is checked first and bound with bindNull, because Android's SQLite
        // statements reject a null passed to bindString.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getUserPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserPhone());
        }
        if (value.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserId());
        }
        if (value.getAuthorCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAuthorCode());
        }
        if (value.getReferCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getReferCode());
        }
        if (value.getReferSource() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getReferSource());
        }
        if (value.getReferSourceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getReferSourceId());
        }
        // startTime and endTime are primitive longs, so they are always bound as numbers and never
        // as NULL.
        statement.bindLong(8, value.getStartTime());
        statement.bindLong(9, value.getEndTime());
        if (value.getReferType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getReferType());
        }
        if (value.getUniqueKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getUniqueKey());
        }
      }
    };
    this.__deletionAdapterOfReferEntity = new EntityDeletionOrUpdateAdapter<ReferEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `refer` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReferEntity value) {
        // If the id is null, the WHERE clause becomes `id = NULL`, which is never true in SQL, so
        // the delete removes no row.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The two placeholders are bound in order in delete(String, String): index 1 is uniqueKey
        // and index 2 is userId.
        final String _query = "DELETE FROM refer WHERE uniqueKey = ? AND userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReferEntity refer) {
    // Room rejects this blocking call if it is made from inside a suspending transaction. The
    // insert itself then runs in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReferEntity.insert(refer);
      // This line is only reached if the insert did not throw. endTransaction in finally then
      // commits, or rolls back when an exception skipped this line.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReferEntity refer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, and this method drops that count.
      __deletionAdapterOfReferEntity.handle(refer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String uniqueKey, final String userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. The finally block returns
    // it to the shared holder whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, and `= NULL` never matches, so rows whose uniqueKey or userId is
    // NULL cannot be removed through this method.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flow<List<ReferEntity>> query(final String referType, final long endTime) {
    // The endTime comparison is strict. For example, passing 1000 leaves out a row whose endTime
    // is 1000 but keeps one whose endTime is 1001.
    final String _sql = "SELECT * FROM refer WHERE referType = ? AND endTime > ?";
    // The 2 is the number of placeholders. The statement comes from a pool and goes back to it in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null referType binds NULL, and `referType = NULL` matches nothing, so the Flow emits empty
    // lists.
    if (referType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Because the table list holds only "refer", any write to that table through this database
    // re-runs call() and emits a new list. The false means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"refer"}, new Callable<List<ReferEntity>>() {
      @Override
      public List<ReferEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if a
          // column is missing from the SELECT * result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "authorCode");
          final int _cursorIndexOfReferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referCode");
          final int _cursorIndexOfReferSource = CursorUtil.getColumnIndexOrThrow(_cursor, "referSource");
          final int _cursorIndexOfReferSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referSourceId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfReferType = CursorUtil.getColumnIndexOrThrow(_cursor, "referType");
          final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
          // The list is presized from the cursor's row count. It comes back empty, never null,
          // when no row matches.
          final List<ReferEntity> _result = new ArrayList<ReferEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReferEntity _item;
            final Long _tmpId;
            // The id is a nullable Long, so a NULL column is checked for and kept as null instead
            // of going through getLong.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpUserPhone;
            if (_cursor.isNull(_cursorIndexOfUserPhone)) {
              _tmpUserPhone = null;
            } else {
              _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAuthorCode;
            if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
              _tmpAuthorCode = null;
            } else {
              _tmpAuthorCode = _cursor.getString(_cursorIndexOfAuthorCode);
            }
            final String _tmpReferCode;
            if (_cursor.isNull(_cursorIndexOfReferCode)) {
              _tmpReferCode = null;
            } else {
              _tmpReferCode = _cursor.getString(_cursorIndexOfReferCode);
            }
            final String _tmpReferSource;
            if (_cursor.isNull(_cursorIndexOfReferSource)) {
              _tmpReferSource = null;
            } else {
              _tmpReferSource = _cursor.getString(_cursorIndexOfReferSource);
            }
            final String _tmpReferSourceId;
            if (_cursor.isNull(_cursorIndexOfReferSourceId)) {
              _tmpReferSourceId = null;
            } else {
              _tmpReferSourceId = _cursor.getString(_cursorIndexOfReferSourceId);
            }
            // startTime and endTime map to primitive longs and are read without a NULL check,
            // unlike the String columns around them.
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final String _tmpReferType;
            if (_cursor.isNull(_cursorIndexOfReferType)) {
              _tmpReferType = null;
            } else {
              _tmpReferType = _cursor.getString(_cursorIndexOfReferType);
            }
            final String _tmpUniqueKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
              _tmpUniqueKey = null;
            } else {
              _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            }
            // The constructor arguments follow the same order as the columns in the insert
            // statement.
            _item = new ReferEntity(_tmpId,_tmpUserPhone,_tmpUserId,_tmpAuthorCode,_tmpReferCode,_tmpReferSource,_tmpReferSourceId,_tmpStartTime,_tmpEndTime,_tmpReferType,_tmpUniqueKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is shared by every re-run of the Flow, so it is given back to the pool
      // only when this Callable is finalized, not after each call.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ReferEntity> queryByKeywords(final String uniqueKey, final String userId,
      final long endTime) {
    // Three placeholders are bound in order: uniqueKey, then userId, then the endTime floor. The
    // endTime comparison is strict here as well.
    final String _sql = "SELECT * FROM refer WHERE uniqueKey = ? AND userId = ? AND endTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    // This Flow emits the matching entity, or null when no row matches, and emits again after
    // every change to `refer`.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"refer"}, new Callable<ReferEntity>() {
      @Override
      public ReferEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "authorCode");
          final int _cursorIndexOfReferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referCode");
          final int _cursorIndexOfReferSource = CursorUtil.getColumnIndexOrThrow(_cursor, "referSource");
          final int _cursorIndexOfReferSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referSourceId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfReferType = CursorUtil.getColumnIndexOrThrow(_cursor, "referType");
          final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
          final ReferEntity _result;
          // Only the first row is read. The query has no ORDER BY, so if several rows match, the
          // SQL does not decide which one is returned.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpUserPhone;
            if (_cursor.isNull(_cursorIndexOfUserPhone)) {
              _tmpUserPhone = null;
            } else {
              _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAuthorCode;
            if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
              _tmpAuthorCode = null;
            } else {
              _tmpAuthorCode = _cursor.getString(_cursorIndexOfAuthorCode);
            }
            final String _tmpReferCode;
            if (_cursor.isNull(_cursorIndexOfReferCode)) {
              _tmpReferCode = null;
            } else {
              _tmpReferCode = _cursor.getString(_cursorIndexOfReferCode);
            }
            final String _tmpReferSource;
            if (_cursor.isNull(_cursorIndexOfReferSource)) {
              _tmpReferSource = null;
            } else {
              _tmpReferSource = _cursor.getString(_cursorIndexOfReferSource);
            }
            final String _tmpReferSourceId;
            if (_cursor.isNull(_cursorIndexOfReferSourceId)) {
              _tmpReferSourceId = null;
            } else {
              _tmpReferSourceId = _cursor.getString(_cursorIndexOfReferSourceId);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final String _tmpReferType;
            if (_cursor.isNull(_cursorIndexOfReferType)) {
              _tmpReferType = null;
            } else {
              _tmpReferType = _cursor.getString(_cursorIndexOfReferType);
            }
            final String _tmpUniqueKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
              _tmpUniqueKey = null;
            } else {
              _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            }
            _result = new ReferEntity(_tmpId,_tmpUserPhone,_tmpUserId,_tmpAuthorCode,_tmpReferCode,_tmpReferSource,_tmpReferSourceId,_tmpStartTime,_tmpEndTime,_tmpReferType,_tmpUniqueKey);
          } else {
            // No matching row, including the case where a null argument made the WHERE clause
            // impossible to satisfy, yields a null emission rather than an exception.
            _result = null;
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

  // The list is empty because every column here is a String or a long that binds directly, so the
  // DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
