/*
 * Keeps a search history in the `search_history` table through Room. Inserts replace any row they
 * clash with, and deleteAll empties the table through one shared statement. queryLimit returns a
 * Flow of the eight rows with the highest createTime and re-emits whenever the table changes.
 * queryByKeywords is a blocking lookup of one row by exact keyword, and it releases its query as
 * soon as it has read the result. The writes and the blocking read run on the calling thread, and
 * Room rejects them if they are called from inside a suspending transaction.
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

import com.elrotia.data.db.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  public final RoomDatabase __db;

  // The binds use indexes 1 to 5 in the column order of the INSERT OR REPLACE statement. The id
  // and keyWord may be bound as NULL, and openId is checked the same way.
  public final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_history` (`id`,`keyWord`,`createTime`,`openId`,`regionId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getKeyWord() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getKeyWord());
        }
        // createTime and regionId are primitive longs, so they are always bound as values and
        // never as NULL.
        statement.bindLong(3, value.getCreateTime());
        if (value.getOpenId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOpenId());
        }
        statement.bindLong(5, value.getRegionId());
      }
    };
    // The statement has no placeholders, so deleteAll only acquires it, runs it and releases it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchHistoryEntity searchHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(searchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally so that it goes back to the shared holder even if the
    // delete throws. The row count from executeUpdateDelete is dropped.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<SearchHistoryEntity>> queryLimit() {
    // The rows are sorted newest first by createTime and cut to 8. For example, with ten rows
    // whose createTime runs from 1 to 10, the Flow emits the rows for 10 down to 3. The query does
    // not decide the order of rows that share a createTime.
    final String _sql = "SELECT * FROM search_history ORDER BY createTime DESC LIMIT 8";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to search_history through this database, including insert and deleteAll, re-runs
    // call(). After deleteAll, the Flow emits an empty list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"search_history"}, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpKeyWord;
            if (_cursor.isNull(_cursorIndexOfKeyWord)) {
              _tmpKeyWord = null;
            } else {
              _tmpKeyWord = _cursor.getString(_cursorIndexOfKeyWord);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final String _tmpOpenId;
            if (_cursor.isNull(_cursorIndexOfOpenId)) {
              _tmpOpenId = null;
            } else {
              _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
            }
            final long _tmpRegionId;
            _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
            _item = new SearchHistoryEntity(_tmpId,_tmpKeyWord,_tmpCreateTime,_tmpOpenId,_tmpRegionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query has no arguments, but it is still released to the pool only when the Callable is
      // finalized, because every re-run reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public SearchHistoryEntity queryByKeywords(final String keyWord) {
    // The keyword is matched with plain equality, so a lookup finds only stored rows whose keyWord
    // is exactly equal to the argument.
    final String _sql = "SELECT * FROM search_history WHERE keyWord = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyWord binds NULL, and `keyWord = NULL` is never true, so the method returns null.
    if (keyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWord);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final SearchHistoryEntity _result;
      // Only the first row is read. With no ORDER BY, the SQL does not decide which row comes back
      // when several share the same keyword.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpKeyWord;
        if (_cursor.isNull(_cursorIndexOfKeyWord)) {
          _tmpKeyWord = null;
        } else {
          _tmpKeyWord = _cursor.getString(_cursorIndexOfKeyWord);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpOpenId;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpenId = null;
        } else {
          _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        }
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _result = new SearchHistoryEntity(_tmpId,_tmpKeyWord,_tmpCreateTime,_tmpOpenId,_tmpRegionId);
      } else {
        // The method returns null when no row matches, so callers must check for null before using
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      // This is a one-off read, so the cursor is closed and the query goes back to the pool at
      // once instead of waiting for finalization.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
