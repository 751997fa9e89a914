/*
 * Stores tracking events in `tb_track_data` and lets callers work through them in batches. insert
 * adds or replaces a row, and queryLimit reads the ten rows with the lowest timestamp.
 * updateRetryCountById writes a new retry count for one id, and delete removes a list of entities
 * by id. Every method is blocking and runs its write in a transaction on the calling thread, after
 * Room checks that no suspending transaction is open. delete and updateRetryCountById match rows
 * only by id.
 */
package com.elrotia.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrotia.data.db.entity.TrackDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDao_Impl implements TrackDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TrackDataEntity> __insertionAdapterOfTrackDataEntity;

  public final EntityDeletionOrUpdateAdapter<TrackDataEntity> __deletionAdapterOfTrackDataEntity;

  // The shared statement must be acquired and released around each use. Its placeholders are
  // newRetryCount first and id second.
  public final SharedSQLiteStatement __preparedStmtOfUpdateRetryCountById;

  public TrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackDataEntity = new EntityInsertionAdapter<TrackDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL
        // id. A nonzero id is inserted as given, and INSERT OR REPLACE overwrites any row it
        // clashes with.
        return "INSERT OR REPLACE INTO `tb_track_data` (`id`,`trackEventName`,`trackData`,`retryCount`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TrackDataEntity value) {
        // The id is a primitive long and is always bound. The value 0 is the one that nullif above
        // turns into NULL.
        statement.bindLong(1, value.getId());
        if (value.getTrackEventName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTrackEventName());
        }
        if (value.getTrackData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTrackData());
        }
        statement.bindLong(4, value.getRetryCount());
        statement.bindLong(5, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfTrackDataEntity = new EntityDeletionOrUpdateAdapter<TrackDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_track_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TrackDataEntity value) {
        // The delete matches only on id, so an entity with id 0 deletes only a row whose id is 0.
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateRetryCountById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_track_data SET retryCount = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TrackDataEntity trackModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackDataEntity.insert(trackModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<TrackDataEntity> trackModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity inside this single transaction. If one
      // delete throws, none of them commit. An empty list runs no delete and just commits.
      __deletionAdapterOfTrackDataEntity.handleMultiple(trackModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TrackDataEntity> queryLimit() {
    // The ten rows with the lowest timestamp come first. For example, rows with timestamps 9, 1
    // and 5 are returned in the order 1, 5, 9.
    final String _sql = "SELECT * FROM tb_track_data ORDER BY timestamp ASC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrackEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackEventName");
      final int _cursorIndexOfTrackData = CursorUtil.getColumnIndexOrThrow(_cursor, "trackData");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<TrackDataEntity> _result = new ArrayList<TrackDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackDataEntity _item;
        final long _tmpId;
        // id, retryCount and timestamp map to primitives and are read without a NULL check. Only
        // the two String columns keep NULL as null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTrackEventName;
        if (_cursor.isNull(_cursorIndexOfTrackEventName)) {
          _tmpTrackEventName = null;
        } else {
          _tmpTrackEventName = _cursor.getString(_cursorIndexOfTrackEventName);
        }
        final String _tmpTrackData;
        if (_cursor.isNull(_cursorIndexOfTrackData)) {
          _tmpTrackData = null;
        } else {
          _tmpTrackData = _cursor.getString(_cursorIndexOfTrackData);
        }
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new TrackDataEntity(_tmpId,_tmpTrackEventName,_tmpTrackData,_tmpRetryCount,_tmpTimestamp);
        _result.add(_item);
      }
      // The list holds at most 10 entries and is empty, not null, when the table has no rows.
      return _result;
    } finally {
      _cursor.close();
      // The query is used once, so it goes back to the pool as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public int updateRetryCountById(final long id, final int newRetryCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCountById.acquire();
    int _argIndex = 1;
    // The bind order follows the SQL: index 1 is the new retry count in SET and index 2 is the id
    // in WHERE. Swapping them would write to a different row.
    _stmt.bindLong(_argIndex, newRetryCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The result is the number of rows changed, which is 0 when no row has this id. It is kept
      // before commit and returned once the finally block has ended the transaction and released
      // the statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRetryCountById.release(_stmt);
    }
  }

  // The list is empty because every field here binds as a long, int or String directly, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
