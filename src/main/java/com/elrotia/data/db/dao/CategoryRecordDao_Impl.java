/*
 * Stores and reads the rows of category_record, each a visit by a user to a category or tag with
 * its time. Each write runs inside a database transaction that commits only when the statement
 * finished without throwing, so a failed insert or purge leaves the table as it was. The three
 * lookups bind their arguments into a query and hand it to one shared reader that turns the cursor
 * into entities. The purge reuses one compiled delete statement across calls.
 */
package com.elrotia.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrotia.data.db.entity.CategoryRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access object for `category_record`: the categories and tags a user looked at, with the
 * time of the visit.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryRecordDao_Impl implements CategoryRecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CategoryRecordEntity> __insertionAdapterOfCategoryRecordEntity;

  // One compiled delete shared across calls: acquire hands it out and release gives it back.
  public final SharedSQLiteStatement __preparedStmtOfDeleteOldCategories;

  public CategoryRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryRecordEntity = new EntityInsertionAdapter<CategoryRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL rather than 0; OR REPLACE makes a row that clashes on a
        // unique key be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `category_record` (`id`,`category_id`,`tag`,`user_id`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoryRecordEntity value) {
        // Placeholders 1 to 5 follow the column list above; a null tag or user id is stored as SQL
        // NULL.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCategoryId());
        if (value.getTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTag());
        }
        if (value.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserId());
        }
        statement.bindLong(5, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteOldCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category_record WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public long insertRecord(final CategoryRecordEntity categoryRecord) {
    __db.assertNotSuspendingTransaction();
    // Unless setTransactionSuccessful runs before endTransaction, the insert is rolled back, which
    // is what happens when it throws.
    __db.beginTransaction();
    try {
      // The value returned is the row id SQLite gave the inserted row.
      final long _result = __insertionAdapterOfCategoryRecordEntity.insertAndReturnId(categoryRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Purges the rows of every user older than the cutoff.
  @Override
  public void deleteOldCategories(final long cutoffTimestamp) {
    __db.assertNotSuspendingTransaction();
    // The cutoff is bound before the transaction starts; a row whose timestamp equals the cutoff
    // is kept, since the test is strictly less than.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldCategories.acquire();
    _stmt.bindLong(1, cutoffTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back even when the delete throws.
      __preparedStmtOfDeleteOldCategories.release(_stmt);
    }
  }

  @Override
  public List<CategoryRecordEntity> getCategoryRecord(final String userId, final long categoryId) {
    final String _sql = "SELECT * FROM category_record WHERE user_id = ? AND category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null userId binds NULL, and user_id = NULL is never true in SQL, so the lookup then
    // returns an empty list.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    _statement.bindLong(2, categoryId);
    return query(_statement);
  }

  // One placeholder per id; an empty list matches nothing.
  @Override
  public List<CategoryRecordEntity> getCategoryRecord(final String userId, final List<Long> categoryIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM category_record WHERE user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND category_id IN (");
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The user id takes placeholder 1 and the ids follow from 2: for ids [3, 7] the text ends IN
    // (?,?), there are 3 arguments, and 3 and 7 go to places 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (Long _item : categoryIds) {
      // A null element binds NULL, which no row's category_id equals.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return query(_statement);
  }

  @Override
  public List<CategoryRecordEntity> getTagRecord(final String userId, final String tag) {
    final String _sql = "SELECT * FROM category_record WHERE user_id = ? AND tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (tag == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, tag);
    }
    return query(_statement);
  }

  // Shared by all three lookups: reads every row the statement yields and releases both cursor and
  // statement in finally, so a caller must not use the statement afterwards.
  private List<CategoryRecordEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a result missing any of the five throws before a row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<CategoryRecordEntity> _result = new ArrayList<CategoryRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        // Only tag and user_id are checked for NULL and map to null fields; id, category_id and
        // timestamp are read straight as longs.
        final String _tmpTag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
        final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
        final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(new CategoryRecordEntity(_tmpId, _tmpCategoryId, _tmpTag, _tmpUserId, _tmpTimestamp));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
