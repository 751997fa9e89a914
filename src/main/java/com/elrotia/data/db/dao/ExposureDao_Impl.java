/*
 * Stores exposure records in the table tb_goods_exposure_track_data through Room and reads them
 * back as ExposureEntity objects. The constructor builds one insert adapter, one update adapter
 * and three reusable delete statements over the shared RoomDatabase, and each write method wraps
 * one of them in its own transaction. Read methods run a SELECT, look up every column index by
 * name once, then rebuild each entity field by field, turning SQL NULL into Java null for the
 * nullable fields. The pending check, the upload marking and the save-or-update methods hand this
 * same object to ExposureDao.DefaultImpls inside an outer transaction, so every statement those
 * calls issue through it commits or rolls back together.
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

import com.elrotia.data.db.entity.ExposureEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every write below follows the same shape: begin a transaction, run one statement, mark it
 * successful, and end it in finally, so a thrown exception leaves the table unchanged.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExposureDao_Impl implements ExposureDao {
  // Database that every adapter and statement below is bound to, and whose transactions wrap each
  // write.
  public final RoomDatabase __db;

  // Builds and binds the INSERT for one entity; insertExposure and insertExposures both reuse it.
  public final EntityInsertionAdapter<ExposureEntity> __insertionAdapterOfExposureEntity;

  // Matches rows by id; an entity whose id is null updates nothing, because the WHERE clause then
  // compares with NULL, which never matches in SQL.
  public final EntityDeletionOrUpdateAdapter<ExposureEntity> __updateAdapterOfExposureEntity;

  // The three delete statements are compiled once and reused across calls through acquire and
  // release, so each call only rebinds its argument.
  public final SharedSQLiteStatement __deleteByExposureIdStatement;

  public final SharedSQLiteStatement __deleteExpiredStatement;

  public final SharedSQLiteStatement __deleteAllStatement;

  // No SQL runs here; each createQuery is only called when the adapter or statement needs its
  // compiled form.
  public ExposureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExposureEntity = new EntityInsertionAdapter<ExposureEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict stops the statement and throws, so the caller's
        // transaction is never marked successful and rolls back. The fifteen placeholders follow
        // the column list order exactly.
        return "INSERT OR ABORT INTO `tb_goods_exposure_track_data` (`id`,`listing_id`,`sku_id`,`exposure_time`,`exposure_duration`,`is_clicked`,`is_ad`,`exposure_id`,`src_page`,`page`,`internal_model`,`internal_type`,`internal_value`,`price`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExposureEntity entity) {
        // Bind positions must match the column order in the query above. Nullable wrapper fields
        // bind NULL explicitly, because bindLong takes a primitive and unboxing a null Long would
        // throw NullPointerException.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getListingId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getListingId());
        }
        if (entity.getSkuId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSkuId());
        }
        // Primitive fields can never be null, so they bind directly; isClicked and isAd are ints
        // widened to long, stored as 0 or 1 or whatever value the entity holds.
        statement.bindLong(4, entity.getExposureTime());
        statement.bindLong(5, entity.getExposureDuration());
        statement.bindLong(6, entity.isClicked());
        statement.bindLong(7, entity.isAd());
        // The six text columns may be null and are bound the same way as the nullable ids.
        if (entity.getExposureId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExposureId());
        }
        if (entity.getSrcPage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSrcPage());
        }
        if (entity.getPage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPage());
        }
        if (entity.getInternalModel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getInternalModel());
        }
        if (entity.getInternalType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getInternalType());
        }
        if (entity.getInternalValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInternalValue());
        }
        // price binds as a long and position, an int, is widened; neither has a null check.
        statement.bindLong(14, entity.getPrice());
        statement.bindLong(15, entity.getPosition());
      }
    };
    this.__updateAdapterOfExposureEntity = new EntityDeletionOrUpdateAdapter<ExposureEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fifteen in SET, including id itself, plus id again in WHERE, so
        // the row's id is rewritten to the value it already has.
        return "UPDATE OR ABORT `tb_goods_exposure_track_data` SET `id` = ?,`listing_id` = ?,`sku_id` = ?,`exposure_time` = ?,`exposure_duration` = ?,`is_clicked` = ?,`is_ad` = ?,`exposure_id` = ?,`src_page` = ?,`page` = ?,`internal_model` = ?,`internal_type` = ?,`internal_value` = ?,`price` = ?,`position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExposureEntity entity) {
        // Positions 1 to 15 mirror the insert binding so that both adapters write the same columns
        // the same way.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getListingId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getListingId());
        }
        if (entity.getSkuId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSkuId());
        }
        statement.bindLong(4, entity.getExposureTime());
        statement.bindLong(5, entity.getExposureDuration());
        statement.bindLong(6, entity.isClicked());
        statement.bindLong(7, entity.isAd());
        if (entity.getExposureId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExposureId());
        }
        if (entity.getSrcPage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSrcPage());
        }
        if (entity.getPage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPage());
        }
        if (entity.getInternalModel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getInternalModel());
        }
        if (entity.getInternalType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getInternalType());
        }
        if (entity.getInternalValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInternalValue());
        }
        statement.bindLong(14, entity.getPrice());
        statement.bindLong(15, entity.getPosition());
        // Position 16 feeds the WHERE clause. For an entity with id 42, 42 is bound at both 1 and
        // 16, so only row 42 changes; with a null id no row changes.
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getId());
        }
      }
    };
    this.__deleteByExposureIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument binds NULL, and exposure_id = NULL matches no row, so nothing is
        // deleted.
        final String _query = "DELETE FROM tb_goods_exposure_track_data WHERE exposure_id  = ?";
        return _query;
      }
    };
    this.__deleteExpiredStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with a cutoff of 1000, a row at 999 is deleted but a row at exactly
        // 1000 stays, which getExposuresSince(1000) then returns.
        final String _query = "DELETE FROM tb_goods_exposure_track_data WHERE exposure_time < ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM tb_goods_exposure_track_data";
        return _query;
      }
    };
  }

  @Override
  public void insertExposure(final ExposureEntity exposure) {
    // Throws if the current thread is inside one of Room's suspending transactions, where a
    // blocking call like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT once; the generated row id that insert returns is not passed on.
      __insertionAdapterOfExposureEntity.insert(exposure);
      __db.setTransactionSuccessful();
    } finally {
      // Ending in finally commits only if setTransactionSuccessful was reached; after an exception
      // the insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertExposures(final List<ExposureEntity> exposures) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction: if the third item conflicts, the first two inserts are
      // undone as well. An empty list runs no statement and commits an empty transaction.
      __insertionAdapterOfExposureEntity.insert(exposures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExposure(final ExposureEntity exposure) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, but that count is dropped, so a caller cannot tell
      // an update of zero rows from a real one.
      __updateAdapterOfExposureEntity.handle(exposure);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExposureByExposureId(final String exposureId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts; the binding
    // replaces whatever the previous call left in it.
    final SupportSQLiteStatement _stmt = __deleteByExposureIdStatement.acquire();
    int _argIndex = 1;
    if (exposureId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exposureId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction and in finally, so the statement is handed back for
      // reuse even when the delete throws.
      __deleteByExposureIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteExpiredExposures(final long expirationTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteExpiredStatement.acquire();
    int _argIndex = 1;
    // Rows whose exposure_time is below this value are deleted; the value is compared as a plain
    // integer with no unit conversion.
    _stmt.bindLong(_argIndex, expirationTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteExpiredStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllExposures() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, so the statement goes straight into the transaction.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<ExposureEntity> checkAndGetPendingExposures(final long expirationTime) {
    // Unlike the single-statement methods, this one does not call assertNotSuspendingTransaction
    // before starting its transaction.
    __db.beginTransaction();
    try {
      // The default implementation receives this object, so any query or write it makes goes
      // through the methods here. Their own transactions nest inside this one, and on Android's
      // SQLite a nested transaction that ends without success makes the whole outer transaction
      // roll back.
      List<ExposureEntity> _result = ExposureDao.DefaultImpls.checkAndGetPendingExposures(ExposureDao_Impl.this, expirationTime);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally first, so the transaction is committed before the
      // list reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ExposureEntity> getAllExposures() {
    final String _sql = "SELECT * FROM tb_goods_exposure_track_data";
    // Takes a pooled query object sized for zero arguments; it goes back to the pool in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop. A missing column throws here,
      // so renaming a column in the entity requires changing these strings.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
      final int _cursorIndexOfExposureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_time");
      final int _cursorIndexOfExposureDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_duration");
      final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clicked");
      final int _cursorIndexOfIsAd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ad");
      final int _cursorIndexOfExposureId = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_id");
      final int _cursorIndexOfSrcPage = CursorUtil.getColumnIndexOrThrow(_cursor, "src_page");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfInternalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_model");
      final int _cursorIndexOfInternalType = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_type");
      final int _cursorIndexOfInternalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_value");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Sized to the row count so the list never grows while rows are added; an empty table yields
      // an empty list, never null.
      final List<ExposureEntity> _result = new ArrayList<ExposureEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExposureEntity _item;
        final Long _tmpId;
        // Nullable columns are checked with isNull first, so a NULL id becomes a null Long instead
        // of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpListingId;
        if (_cursor.isNull(_cursorIndexOfListingId)) {
          _tmpListingId = null;
        } else {
          _tmpListingId = _cursor.getLong(_cursorIndexOfListingId);
        }
        final Long _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getLong(_cursorIndexOfSkuId);
        }
        // Columns held in primitive fields are read directly without an isNull check.
        final long _tmpExposureTime;
        _tmpExposureTime = _cursor.getLong(_cursorIndexOfExposureTime);
        final long _tmpExposureDuration;
        _tmpExposureDuration = _cursor.getLong(_cursorIndexOfExposureDuration);
        final int _tmpIsClicked;
        _tmpIsClicked = _cursor.getInt(_cursorIndexOfIsClicked);
        final int _tmpIsAd;
        _tmpIsAd = _cursor.getInt(_cursorIndexOfIsAd);
        final String _tmpExposureId;
        if (_cursor.isNull(_cursorIndexOfExposureId)) {
          _tmpExposureId = null;
        } else {
          _tmpExposureId = _cursor.getString(_cursorIndexOfExposureId);
        }
        final String _tmpSrcPage;
        if (_cursor.isNull(_cursorIndexOfSrcPage)) {
          _tmpSrcPage = null;
        } else {
          _tmpSrcPage = _cursor.getString(_cursorIndexOfSrcPage);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        final String _tmpInternalModel;
        if (_cursor.isNull(_cursorIndexOfInternalModel)) {
          _tmpInternalModel = null;
        } else {
          _tmpInternalModel = _cursor.getString(_cursorIndexOfInternalModel);
        }
        final String _tmpInternalType;
        if (_cursor.isNull(_cursorIndexOfInternalType)) {
          _tmpInternalType = null;
        } else {
          _tmpInternalType = _cursor.getString(_cursorIndexOfInternalType);
        }
        final String _tmpInternalValue;
        if (_cursor.isNull(_cursorIndexOfInternalValue)) {
          _tmpInternalValue = null;
        } else {
          _tmpInternalValue = _cursor.getString(_cursorIndexOfInternalValue);
        }
        final long _tmpPrice;
        _tmpPrice = _cursor.getLong(_cursorIndexOfPrice);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        // Argument order must match the ExposureEntity constructor; swapping two columns of the
        // same type would compile but silently mix up their values.
        _item = new ExposureEntity(_tmpId,_tmpListingId,_tmpSkuId,_tmpExposureTime,_tmpExposureDuration,_tmpIsClicked,_tmpIsAd,_tmpExposureId,_tmpSrcPage,_tmpPage,_tmpInternalModel,_tmpInternalType,_tmpInternalValue,_tmpPrice,_tmpPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExposureEntity> getExposuresSince(final long sinceTime) {
    // Inclusive lower bound, the exact complement of the strict cutoff in the expired delete.
    final String _sql = "SELECT * FROM tb_goods_exposure_track_data WHERE exposure_time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound before the query runs; the pooled statement was acquired
    // with room for one argument.
    _statement.bindLong(_argIndex, sinceTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
      final int _cursorIndexOfExposureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_time");
      final int _cursorIndexOfExposureDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_duration");
      final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clicked");
      final int _cursorIndexOfIsAd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ad");
      final int _cursorIndexOfExposureId = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_id");
      final int _cursorIndexOfSrcPage = CursorUtil.getColumnIndexOrThrow(_cursor, "src_page");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfInternalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_model");
      final int _cursorIndexOfInternalType = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_type");
      final int _cursorIndexOfInternalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_value");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Same row-to-entity mapping as getAllExposures, applied only to rows at or after sinceTime.
      final List<ExposureEntity> _result = new ArrayList<ExposureEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExposureEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpListingId;
        if (_cursor.isNull(_cursorIndexOfListingId)) {
          _tmpListingId = null;
        } else {
          _tmpListingId = _cursor.getLong(_cursorIndexOfListingId);
        }
        final Long _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getLong(_cursorIndexOfSkuId);
        }
        final long _tmpExposureTime;
        _tmpExposureTime = _cursor.getLong(_cursorIndexOfExposureTime);
        final long _tmpExposureDuration;
        _tmpExposureDuration = _cursor.getLong(_cursorIndexOfExposureDuration);
        final int _tmpIsClicked;
        _tmpIsClicked = _cursor.getInt(_cursorIndexOfIsClicked);
        final int _tmpIsAd;
        _tmpIsAd = _cursor.getInt(_cursorIndexOfIsAd);
        final String _tmpExposureId;
        if (_cursor.isNull(_cursorIndexOfExposureId)) {
          _tmpExposureId = null;
        } else {
          _tmpExposureId = _cursor.getString(_cursorIndexOfExposureId);
        }
        final String _tmpSrcPage;
        if (_cursor.isNull(_cursorIndexOfSrcPage)) {
          _tmpSrcPage = null;
        } else {
          _tmpSrcPage = _cursor.getString(_cursorIndexOfSrcPage);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        final String _tmpInternalModel;
        if (_cursor.isNull(_cursorIndexOfInternalModel)) {
          _tmpInternalModel = null;
        } else {
          _tmpInternalModel = _cursor.getString(_cursorIndexOfInternalModel);
        }
        final String _tmpInternalType;
        if (_cursor.isNull(_cursorIndexOfInternalType)) {
          _tmpInternalType = null;
        } else {
          _tmpInternalType = _cursor.getString(_cursorIndexOfInternalType);
        }
        final String _tmpInternalValue;
        if (_cursor.isNull(_cursorIndexOfInternalValue)) {
          _tmpInternalValue = null;
        } else {
          _tmpInternalValue = _cursor.getString(_cursorIndexOfInternalValue);
        }
        final long _tmpPrice;
        _tmpPrice = _cursor.getLong(_cursorIndexOfPrice);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item = new ExposureEntity(_tmpId,_tmpListingId,_tmpSkuId,_tmpExposureTime,_tmpExposureDuration,_tmpIsClicked,_tmpIsAd,_tmpExposureId,_tmpSrcPage,_tmpPage,_tmpInternalModel,_tmpInternalType,_tmpInternalValue,_tmpPrice,_tmpPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExposureEntity getExposureByExposureId(final String exposureId) {
    // LIMIT 1 returns just one row even if several rows share this exposure_id; which one comes
    // back is not specified.
    final String _sql = "SELECT * FROM tb_goods_exposure_track_data WHERE exposure_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (exposureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exposureId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
      final int _cursorIndexOfExposureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_time");
      final int _cursorIndexOfExposureDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_duration");
      final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clicked");
      final int _cursorIndexOfIsAd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ad");
      final int _cursorIndexOfExposureId = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure_id");
      final int _cursorIndexOfSrcPage = CursorUtil.getColumnIndexOrThrow(_cursor, "src_page");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfInternalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_model");
      final int _cursorIndexOfInternalType = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_type");
      final int _cursorIndexOfInternalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_value");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final ExposureEntity _result;
      // moveToFirst is false when no row matched, which takes the branch that returns null instead
      // of throwing.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpListingId;
        if (_cursor.isNull(_cursorIndexOfListingId)) {
          _tmpListingId = null;
        } else {
          _tmpListingId = _cursor.getLong(_cursorIndexOfListingId);
        }
        final Long _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getLong(_cursorIndexOfSkuId);
        }
        final long _tmpExposureTime;
        _tmpExposureTime = _cursor.getLong(_cursorIndexOfExposureTime);
        final long _tmpExposureDuration;
        _tmpExposureDuration = _cursor.getLong(_cursorIndexOfExposureDuration);
        final int _tmpIsClicked;
        _tmpIsClicked = _cursor.getInt(_cursorIndexOfIsClicked);
        final int _tmpIsAd;
        _tmpIsAd = _cursor.getInt(_cursorIndexOfIsAd);
        final String _tmpExposureId;
        if (_cursor.isNull(_cursorIndexOfExposureId)) {
          _tmpExposureId = null;
        } else {
          _tmpExposureId = _cursor.getString(_cursorIndexOfExposureId);
        }
        final String _tmpSrcPage;
        if (_cursor.isNull(_cursorIndexOfSrcPage)) {
          _tmpSrcPage = null;
        } else {
          _tmpSrcPage = _cursor.getString(_cursorIndexOfSrcPage);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        final String _tmpInternalModel;
        if (_cursor.isNull(_cursorIndexOfInternalModel)) {
          _tmpInternalModel = null;
        } else {
          _tmpInternalModel = _cursor.getString(_cursorIndexOfInternalModel);
        }
        final String _tmpInternalType;
        if (_cursor.isNull(_cursorIndexOfInternalType)) {
          _tmpInternalType = null;
        } else {
          _tmpInternalType = _cursor.getString(_cursorIndexOfInternalType);
        }
        final String _tmpInternalValue;
        if (_cursor.isNull(_cursorIndexOfInternalValue)) {
          _tmpInternalValue = null;
        } else {
          _tmpInternalValue = _cursor.getString(_cursorIndexOfInternalValue);
        }
        final long _tmpPrice;
        _tmpPrice = _cursor.getLong(_cursorIndexOfPrice);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result = new ExposureEntity(_tmpId,_tmpListingId,_tmpSkuId,_tmpExposureTime,_tmpExposureDuration,_tmpIsClicked,_tmpIsAd,_tmpExposureId,_tmpSrcPage,_tmpPage,_tmpInternalModel,_tmpInternalType,_tmpInternalValue,_tmpPrice,_tmpPosition);
      } else {
        // Callers must handle null, which means no row with this exposure_id exists.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markExposuresAsUploaded(final List<String> exposureIds) {
    // The marking logic lives in the interface's default implementation; this wrapper only adds
    // the enclosing transaction around it.
    __db.beginTransaction();
    try {
      // Passing this routes the default implementation's calls through the methods above, inside
      // the same transaction.
      ExposureDao.DefaultImpls.markExposuresAsUploaded(ExposureDao_Impl.this, exposureIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrUpdateExposure(final ExposureEntity exposure) {
    __db.beginTransaction();
    try {
      // Whatever lookup and write the default implementation chooses for this entity happens
      // inside one transaction, so no other write to the table can interleave through this
      // database between them.
      ExposureDao.DefaultImpls.saveOrUpdateExposure(ExposureDao_Impl.this, exposure);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrUpdateExposures(final List<ExposureEntity> exposures) {
    __db.beginTransaction();
    try {
      // All entities in the list are handled in one transaction; an exception on any of them rolls
      // back the changes made for the others.
      ExposureDao.DefaultImpls.saveOrUpdateExposures(ExposureDao_Impl.this, exposures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every column maps to long, int or String directly, so no type converters are needed and the
  // list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
