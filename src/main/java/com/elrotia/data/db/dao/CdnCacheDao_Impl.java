/*
 * Stores the CDN pages cached per country in cdn_cache and reads them back by country and tag.
 * Whole-entity writes (insert, delete, update) go through adapters built once in the constructor,
 * while each column update reuses one compiled statement, acquired per call and released in
 * finally. Each write runs in a transaction that commits only if the statement did not throw.
 * Reads share readEntity to turn a cursor row into a CdnCacheEntity, and string arguments pass
 * through bindNullable, so a null binds SQL NULL, which matches no row in a WHERE comparison.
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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrotia.data.db.entity.CdnCacheEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access object for `cdn_cache`: the cached CDN pages of a country, looked up by tag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CdnCacheDao_Impl implements CdnCacheDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CdnCacheEntity> __insertionAdapterOfCdnCacheEntity;

  public final EntityDeletionOrUpdateAdapter<CdnCacheEntity> __deletionAdapterOfCdnCacheEntity;

  public final EntityDeletionOrUpdateAdapter<CdnCacheEntity> __updateAdapterOfCdnCacheEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUserType;

  public final SharedSQLiteStatement __preparedStmtOfUpdateExpired;

  public final SharedSQLiteStatement __preparedStmtOfUpdateData;

  public CdnCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCdnCacheEntity = new EntityInsertionAdapter<CdnCacheEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL; with OR REPLACE, a row clashing on a unique key is
        // replaced rather than kept.
        return "INSERT OR REPLACE INTO `cdn_cache` (`id`,`timestamp`,`url`,`tag`,`data`,`expired`,`country`,`user_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CdnCacheEntity value) {
        bindEntity(statement, value);
      }
    };
    this.__deletionAdapterOfCdnCacheEntity = new EntityDeletionOrUpdateAdapter<CdnCacheEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes by id alone; the other fields of the entity passed in play no part.
        return "DELETE FROM `cdn_cache` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CdnCacheEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    // Matches by id alone; all other columns are overwritten with the entity's values.
    this.__updateAdapterOfCdnCacheEntity = new EntityDeletionOrUpdateAdapter<CdnCacheEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cdn_cache` SET `id` = ?,`timestamp` = ?,`url` = ?,`tag` = ?,`data` = ?,`expired` = ?,`country` = ?,`user_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CdnCacheEntity value) {
        bindEntity(statement, value);
        // Place 9 is the WHERE id; places 1 to 8 come from bindEntity, so the id is also written
        // back onto itself.
        statement.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfUpdateUserType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches every row of the country, whatever its tag.
        final String _query = "UPDATE cdn_cache set user_type = ? where country = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks one tag of one country as stale without touching its data; CdnCacheViewModel
        // fetches such a row again even when its timestamp is current, as long as the map lists a
        // url for the tag.
        final String _query = "UPDATE cdn_cache set expired = 1 where tag= ? AND country = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the new content and clears the stale mark in one statement, so a refreshed row
        // reads as current again.
        final String _query = "UPDATE cdn_cache set timestamp= ?,data= ?,expired = 0 where tag= ? AND country = ?";
        return _query;
      }
    };
  }

  // Columns 1 to 8 in the order of the table.
  private static void bindEntity(SupportSQLiteStatement statement, CdnCacheEntity value) {
    // The insert and the update list the same eight columns in the same order, so one binder
    // serves both.
    statement.bindLong(1, value.getId());
    statement.bindLong(2, value.getTimestamp());
    bindNullable(statement, 3, value.getUrl());
    bindNullable(statement, 4, value.getTag());
    bindNullable(statement, 5, value.getData());
    statement.bindLong(6, value.getExpired());
    bindNullable(statement, 7, value.getCountry());
    bindNullable(statement, 8, value.getUserType());
  }

  // Takes SupportSQLiteProgram so both the shared write statements and the RoomSQLiteQuery reads
  // can use it.
  private static void bindNullable(SupportSQLiteProgram statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insertCache(final CdnCacheEntity netCacheEntity) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, endTransaction runs without the success mark and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCdnCacheEntity.insert(netCacheEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCache(final CdnCacheEntity netCacheEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id has no row changes nothing and raises no error.
      __deletionAdapterOfCdnCacheEntity.handle(netCacheEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final CdnCacheEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id has no row changes nothing; OR ABORT makes a constraint clash throw,
      // and the transaction, not marked successful, then leaves the table unchanged.
      __updateAdapterOfCdnCacheEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserType(final String country, final String userType) {
    __db.assertNotSuspendingTransaction();
    // The arguments are bound before the transaction begins; the statement is handed back in
    // finally even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserType.acquire();
    bindNullable(_stmt, 1, userType);
    bindNullable(_stmt, 2, country);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserType.release(_stmt);
    }
  }

  @Override
  public void updateExpired(final String country, final String tag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpired.acquire();
    // The placeholders run tag then country, the reverse of the parameters, so the binding follows
    // the SQL, not the signature.
    bindNullable(_stmt, 1, tag);
    bindNullable(_stmt, 2, country);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExpired.release(_stmt);
    }
  }

  @Override
  public void updateData(final String tag, final String data, final long timestamp, final String country) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateData.acquire();
    // Placeholders are timestamp, data, tag, country: for ("home", json, 42, "US") the row with
    // tag home and country US gets timestamp 42 and that json, with expired set to 0.
    _stmt.bindLong(1, timestamp);
    bindNullable(_stmt, 2, data);
    bindNullable(_stmt, 3, tag);
    bindNullable(_stmt, 4, country);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateData.release(_stmt);
    }
  }

  @Override
  public CdnCacheEntity getCacheByTag(final String country, final String tag) {
    final String _sql = "SELECT * FROM cdn_cache WHERE country = ? AND tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindNullable(_statement, 1, country);
    bindNullable(_statement, 2, tag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CdnCacheEntity _result;
      // Only the first row the cursor yields is returned, so if two rows share a country and tag
      // the other is never seen; no row gives null.
      if (_cursor.moveToFirst()) {
        _result = readEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CdnCacheEntity> getCacheByCountry(final String country) {
    final String _sql = "SELECT * FROM cdn_cache WHERE country = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindNullable(_statement, 1, country);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; a country with no rows, or a null one, gives an empty list
      // rather than null.
      final List<CdnCacheEntity> _result = new ArrayList<CdnCacheEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The entity is built through its six-argument constructor; id and user_type are set after.
  private static CdnCacheEntity readEntity(Cursor _cursor) {
    // Indices are looked up by name on each call, so readEntity works on any cursor over all eight
    // columns and throws if one is missing.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
    final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
    final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
    final String _tmpTag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
    final String _tmpCountry = _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry);
    final String _tmpData = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
    final int _tmpExpired = _cursor.getInt(_cursorIndexOfExpired);
    // The constructor's order is timestamp, url, tag, country, data, expired, which puts country
    // before data unlike the table; CdnCacheViewModel builds new rows in the same order.
    final CdnCacheEntity _item = new CdnCacheEntity(_tmpTimestamp, _tmpUrl, _tmpTag, _tmpCountry, _tmpData, _tmpExpired);
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    _item.setUserType(_cursor.isNull(_cursorIndexOfUserType) ? null : _cursor.getString(_cursorIndexOfUserType));
    return _item;
  }

  // Every column maps to a long, int or String, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
