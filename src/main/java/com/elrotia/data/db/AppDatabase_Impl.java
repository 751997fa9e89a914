/*
 * Implements the app's Room database over nine tables: search history, refer, CDN cache, message
 * rooms, message info, message users, category records, track data and goods exposure data.
 * createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper factory. On
 * open, that delegate creates the tables for a new file or runs migrations for an older one,
 * checks the real schema against the expected column and index descriptions, and then stores the
 * database and starts invalidation tracking. The same nine table names appear in table creation,
 * drops, schema checks, the invalidation tracker and clearAllTables, so adding or renaming a table
 * means editing every one of those lists. DAO implementations are created lazily, one per
 * accessor, and cached in volatile fields under a lock on this object.
 */
package com.elrotia.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elrotia.data.db.dao.CategoryRecordDao;
import com.elrotia.data.db.dao.CategoryRecordDao_Impl;
import com.elrotia.data.db.dao.CdnCacheDao;
import com.elrotia.data.db.dao.CdnCacheDao_Impl;
import com.elrotia.data.db.dao.ExposureDao;
import com.elrotia.data.db.dao.ExposureDao_Impl;
import com.elrotia.data.db.dao.MsgInfoDao;
import com.elrotia.data.db.dao.MsgInfoDao_Impl;
import com.elrotia.data.db.dao.MsgRoomDao;
import com.elrotia.data.db.dao.MsgRoomDao_Impl;
import com.elrotia.data.db.dao.MsgUserDao;
import com.elrotia.data.db.dao.MsgUserDao_Impl;
import com.elrotia.data.db.dao.ReferDao;
import com.elrotia.data.db.dao.ReferDao_Impl;
import com.elrotia.data.db.dao.SearchHistoryDao;
import com.elrotia.data.db.dao.SearchHistoryDao_Impl;
import com.elrotia.data.db.dao.TrackDao;
import com.elrotia.data.db.dao.TrackDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase that Room instantiates. Every abstract DAO accessor is answered
 * here by a cached implementation bound to this database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for the search history DAO. It stays null until the first accessor call. It is volatile
  // so the unlocked null check in the accessor sees a fully constructed instance published by
  // another thread. The eight DAO fields below follow the same rule.
  public volatile SearchHistoryDao _searchHistoryDao;

  public volatile ReferDao _referDao;

  public volatile CdnCacheDao _cdnCacheDao;

  public volatile MsgRoomDao _msgRoomDao;

  public volatile MsgInfoDao _msgInfoDao;

  public volatile MsgUserDao _msgUserDao;

  public volatile CategoryRecordDao _categoryRecordDao;

  public volatile TrackDao _trackDao;

  public volatile ExposureDao _exposureDao;

  // Builds the SQLite open helper for this database. The returned helper opens nothing yet; the
  // first getWritableDatabase or getReadableDatabase call triggers the delegate callbacks below.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 8 given to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to choose between creating the tables, migrating them, or just
    // opening. The two hash strings passed after the delegate are checked against the row in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Runs for a new database file, and after dropAllTables during a destructive fallback. IF
      // NOT EXISTS keeps a repeat run from failing on tables that already exist.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyWord` TEXT, `createTime` INTEGER NOT NULL, `openId` TEXT, `regionId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `refer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userPhone` TEXT, `userId` TEXT, `authorCode` TEXT, `referCode` TEXT, `referSource` TEXT, `referSourceId` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `referType` TEXT, `uniqueKey` TEXT)");
        // Unique index, so inserting a second refer row with the same non-null uniqueKey raises a
        // conflict. SQLite still allows any number of rows whose uniqueKey is NULL. Validation
        // expects this exact index name, column and ordering.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_refer_uniqueKey` ON `refer` (`uniqueKey`)");
        // expired gets DEFAULT 0, so an insert that omits it stores 0. The default text must stay
        // identical to the "0" default expected during schema validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cdn_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `url` TEXT, `tag` TEXT, `data` TEXT, `expired` INTEGER NOT NULL DEFAULT 0, `country` TEXT, `user_type` TEXT)");
        // Keyed by a TEXT id with no autoincrement, so callers must supply the id. Inserting a row
        // with an existing id conflicts on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_message_room` (`id` TEXT NOT NULL, `last_msg_type` INTEGER NOT NULL, `last_msg` TEXT, `last_msg_stamp` INTEGER, `unread_num` INTEGER, `store_name` TEXT, `store_icon` TEXT, `store_id` TEXT, `receive_user_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_message_info` (`msg_id` TEXT NOT NULL, `msg_type` INTEGER NOT NULL, `msg_content` TEXT, `msg_time` INTEGER, `msg_room_id` TEXT NOT NULL, `msg_user_id` TEXT NOT NULL, `msg_user_type` INTEGER NOT NULL, `is_readed` INTEGER NOT NULL, PRIMARY KEY(`msg_id`))");
        // Composite primary key: one id may appear once per type. For example, (u1, 1) and (u1, 2)
        // can both exist, but a second (u1, 1) conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_message_user` (`id` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `category_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `tag` TEXT, `user_id` TEXT, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_track_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackEventName` TEXT NOT NULL, `trackData` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // Unlike tb_track_data, this id column lacks NOT NULL. The validation below therefore
        // expects notNull false for it, and the two must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_goods_exposure_track_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listing_id` INTEGER, `sku_id` INTEGER, `exposure_time` INTEGER NOT NULL, `exposure_duration` INTEGER NOT NULL, `is_clicked` INTEGER NOT NULL, `is_ad` INTEGER NOT NULL, `exposure_id` TEXT NOT NULL, `src_page` TEXT, `page` TEXT, `internal_model` TEXT, `internal_type` TEXT, `internal_value` TEXT, `price` INTEGER NOT NULL, `position` INTEGER NOT NULL)");
        // Bookkeeping table that RoomOpenHelper reads on later opens to compare the stored
        // identity hash with the one this class expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which must equal the first hash string passed to the
        // RoomOpenHelper constructor. A mismatch on a later open makes Room reject the file
        // instead of using a schema it cannot verify.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7cd41e6f7c0906f8f84af3b769ca2598')");
      }

      // Called during a destructive migration. It removes every app table so createAllTables can
      // rebuild them empty. room_master_table is not dropped here.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        db.execSQL("DROP TABLE IF EXISTS `refer`");
        db.execSQL("DROP TABLE IF EXISTS `cdn_cache`");
        db.execSQL("DROP TABLE IF EXISTS `t_message_room`");
        db.execSQL("DROP TABLE IF EXISTS `t_message_info`");
        db.execSQL("DROP TABLE IF EXISTS `t_message_user`");
        db.execSQL("DROP TABLE IF EXISTS `category_record`");
        db.execSQL("DROP TABLE IF EXISTS `tb_track_data`");
        db.execSQL("DROP TABLE IF EXISTS `tb_goods_exposure_track_data`");
        // mCallbacks is null when no callbacks were registered with the database builder, so the
        // loop is guarded. Each registered callback learns that all data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once, right after the tables of a new file are created. It only forwards the event to
      // the registered callbacks.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration step has finished.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Stores the open database in the base class, so later DAO work uses this connection
        // rather than reopening one.
        mDatabase = db;
        // Sets up change tracking on this connection before the user callbacks run, so work done
        // in those callbacks is already tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before migrations alter tables, this removes Room's FTS content-sync triggers so they do
      // not fire against half-migrated tables.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No extra work is needed after migrations; schema validation follows separately.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
      // in the file. It runs after tables are created and after migrations. The first table that
      // differs returns an invalid result carrying both descriptions, and RoomOpenHelper then
      // refuses to open the database. When all nine tables match, the result is valid.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, notNull, primary-key position (0 means not part of
        // the key), default value text and origin. For example, id here is INTEGER, nullable,
        // first key column and without a default, which mirrors the CREATE TABLE line that omits
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("keyWord", new TableInfo.Column("keyWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because this table declares no foreign keys or indices in its CREATE
        // statement. An index added to the SQL must also be added here, or validation will report
        // a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
        // Returns at the first mismatch, so later tables are not checked and the message names
        // only this table.
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          // The message names both the table and its entity class, then prints the expected and
          // found descriptions so a failing migration can be diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.elrotia.data.db.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Eleven columns, matching the refer CREATE statement. startTime and endTime are the only
        // NOT NULL columns besides none at all for id.
        final HashMap<String, TableInfo.Column> _columnsRefer = new HashMap<String, TableInfo.Column>(11);
        _columnsRefer.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("userPhone", new TableInfo.Column("userPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("authorCode", new TableInfo.Column("authorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("referCode", new TableInfo.Column("referCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("referSource", new TableInfo.Column("referSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("referSourceId", new TableInfo.Column("referSourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("referType", new TableInfo.Column("referType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefer.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRefer = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique index from createAllTables: same name, unique flag true, the single
        // column uniqueKey in ascending order.
        _indicesRefer.add(new TableInfo.Index("index_refer_uniqueKey", true, Arrays.asList("uniqueKey"), Arrays.asList("ASC")));
        final TableInfo _infoRefer = new TableInfo("refer", _columnsRefer, _foreignKeysRefer, _indicesRefer);
        final TableInfo _existingRefer = TableInfo.read(db, "refer");
        if (!_infoRefer.equals(_existingRefer)) {
          return new RoomOpenHelper.ValidationResult(false, "refer(com.elrotia.data.db.entity.ReferEntity).\n"
                  + " Expected:\n" + _infoRefer + "\n"
                  + " Found:\n" + _existingRefer);
        }
        // Here id is notNull true because the CREATE statement declares it AUTOINCREMENT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCdnCache = new HashMap<String, TableInfo.Column>(8);
        _columnsCdnCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCdnCache.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCdnCache.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCdnCache.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCdnCache.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as SQL text, so "0" must stay in step with DEFAULT 0 in the
        // CREATE statement.
        _columnsCdnCache.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCdnCache.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCdnCache.put("user_type", new TableInfo.Column("user_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCdnCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCdnCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCdnCache = new TableInfo("cdn_cache", _columnsCdnCache, _foreignKeysCdnCache, _indicesCdnCache);
        final TableInfo _existingCdnCache = TableInfo.read(db, "cdn_cache");
        if (!_infoCdnCache.equals(_existingCdnCache)) {
          return new RoomOpenHelper.ValidationResult(false, "cdn_cache(com.elrotia.data.db.entity.CdnCacheEntity).\n"
                  + " Expected:\n" + _infoCdnCache + "\n"
                  + " Found:\n" + _existingCdnCache);
        }
        // The TEXT id is primary-key position 1. receive_user_id and last_msg_type are the only
        // other NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsMsgRoom = new HashMap<String, TableInfo.Column>(9);
        _columnsMsgRoom.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgRoom.put("last_msg_type", new TableInfo.Column("last_msg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgRoom.put("last_msg", new TableInfo.Column("last_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // last_msg_stamp and unread_num are nullable INTEGER columns, so a row may hold no
        // timestamp or count at all.
        _columnsMsgRoom.put("last_msg_stamp", new TableInfo.Column("last_msg_stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgRoom.put("unread_num", new TableInfo.Column("unread_num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgRoom.put("store_name", new TableInfo.Column("store_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgRoom.put("store_icon", new TableInfo.Column("store_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgRoom.put("store_id", new TableInfo.Column("store_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgRoom.put("receive_user_id", new TableInfo.Column("receive_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgRoom = new TableInfo("t_message_room", _columnsMsgRoom, _foreignKeysMsgRoom, _indicesMsgRoom);
        final TableInfo _existingMsgRoom = TableInfo.read(db, "t_message_room");
        if (!_infoMsgRoom.equals(_existingMsgRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "t_message_room(com.elrotia.data.db.entity.MsgRoomEntity).\n"
                  + " Expected:\n" + _infoMsgRoom + "\n"
                  + " Found:\n" + _existingMsgRoom);
        }
        // msg_id is the sole primary key. msg_room_id and msg_user_id are required TEXT columns,
        // but no index or foreign key ties them to other tables.
        final HashMap<String, TableInfo.Column> _columnsMsgInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsMsgInfo.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgInfo.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgInfo.put("msg_content", new TableInfo.Column("msg_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgInfo.put("msg_time", new TableInfo.Column("msg_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgInfo.put("msg_room_id", new TableInfo.Column("msg_room_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgInfo.put("msg_user_id", new TableInfo.Column("msg_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgInfo.put("msg_user_type", new TableInfo.Column("msg_user_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgInfo.put("is_readed", new TableInfo.Column("is_readed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgInfo = new TableInfo("t_message_info", _columnsMsgInfo, _foreignKeysMsgInfo, _indicesMsgInfo);
        final TableInfo _existingMsgInfo = TableInfo.read(db, "t_message_info");
        if (!_infoMsgInfo.equals(_existingMsgInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "t_message_info(com.elrotia.data.db.entity.MsgInfoEntity).\n"
                  + " Expected:\n" + _infoMsgInfo + "\n"
                  + " Found:\n" + _existingMsgInfo);
        }
        // Four columns, with the composite key expressed by primary-key positions.
        final HashMap<String, TableInfo.Column> _columnsMsgUser = new HashMap<String, TableInfo.Column>(4);
        _columnsMsgUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgUser.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 marks type as the second key column after id (position 1), matching PRIMARY
        // KEY(id, type). Swapping these positions would fail validation.
        _columnsMsgUser.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgUser = new TableInfo("t_message_user", _columnsMsgUser, _foreignKeysMsgUser, _indicesMsgUser);
        final TableInfo _existingMsgUser = TableInfo.read(db, "t_message_user");
        if (!_infoMsgUser.equals(_existingMsgUser)) {
          return new RoomOpenHelper.ValidationResult(false, "t_message_user(com.elrotia.data.db.entity.MsgUserEntity).\n"
                  + " Expected:\n" + _infoMsgUser + "\n"
                  + " Found:\n" + _existingMsgUser);
        }
        // Matches category_record. id is an autoincrement key declared NOT NULL; tag and user_id
        // may be NULL.
        final HashMap<String, TableInfo.Column> _columnsCategoryRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsCategoryRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryRecord.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryRecord.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryRecord.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryRecord = new TableInfo("category_record", _columnsCategoryRecord, _foreignKeysCategoryRecord, _indicesCategoryRecord);
        final TableInfo _existingCategoryRecord = TableInfo.read(db, "category_record");
        if (!_infoCategoryRecord.equals(_existingCategoryRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "category_record(com.elrotia.data.db.entity.CategoryRecordEntity).\n"
                  + " Expected:\n" + _infoCategoryRecord + "\n"
                  + " Found:\n" + _existingCategoryRecord);
        }
        // Every column of tb_track_data is NOT NULL, including trackEventName and trackData, so
        // inserts must always supply both strings.
        final HashMap<String, TableInfo.Column> _columnsTrackData = new HashMap<String, TableInfo.Column>(5);
        _columnsTrackData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackData.put("trackEventName", new TableInfo.Column("trackEventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackData.put("trackData", new TableInfo.Column("trackData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackData.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackData = new TableInfo("tb_track_data", _columnsTrackData, _foreignKeysTrackData, _indicesTrackData);
        final TableInfo _existingTrackData = TableInfo.read(db, "tb_track_data");
        if (!_infoTrackData.equals(_existingTrackData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_track_data(com.elrotia.data.db.entity.TrackDataEntity).\n"
                  + " Expected:\n" + _infoTrackData + "\n"
                  + " Found:\n" + _existingTrackData);
        }
        // Fifteen columns. listing_id and sku_id are nullable integers, while exposure_id, price
        // and position are required.
        final HashMap<String, TableInfo.Column> _columnsExposure = new HashMap<String, TableInfo.Column>(15);
        _columnsExposure.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("listing_id", new TableInfo.Column("listing_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("sku_id", new TableInfo.Column("sku_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("exposure_time", new TableInfo.Column("exposure_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("exposure_duration", new TableInfo.Column("exposure_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("is_clicked", new TableInfo.Column("is_clicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("is_ad", new TableInfo.Column("is_ad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("exposure_id", new TableInfo.Column("exposure_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("src_page", new TableInfo.Column("src_page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("internal_model", new TableInfo.Column("internal_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("internal_type", new TableInfo.Column("internal_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("internal_value", new TableInfo.Column("internal_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposure.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExposure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExposure = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExposure = new TableInfo("tb_goods_exposure_track_data", _columnsExposure, _foreignKeysExposure, _indicesExposure);
        final TableInfo _existingExposure = TableInfo.read(db, "tb_goods_exposure_track_data");
        if (!_infoExposure.equals(_existingExposure)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_goods_exposure_track_data(com.elrotia.data.db.entity.ExposureEntity).\n"
                  + " Expected:\n" + _infoExposure + "\n"
                  + " Found:\n" + _existingExposure);
        }
        // Reached only when all nine tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7cd41e6f7c0906f8f84af3b769ca2598", "2cda83c741b08a69709d85ce64c47d7c");
    // Passes the database name and the callback above into the helper configuration. A null name
    // from the configuration gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database configuration, so the concrete SQLite helper can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the nine tables whose changes notify observable queries. A table left out of this
  // list would never trigger refreshes.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no table is mapped to a shadow table and no view is mapped to its
    // underlying tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history","refer","cdn_cache","t_message_room","t_message_info","t_message_user","category_record","tb_track_data","tb_goods_exposure_track_data");
  }

  // Deletes every row from all nine tables in one transaction, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the nine deletes means they commit together or not at all. AUTOINCREMENT counters
      // kept by SQLite are not reset by DELETE, so new ids keep counting up from the previous
      // highest.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `refer`");
      _db.execSQL("DELETE FROM `cdn_cache`");
      _db.execSQL("DELETE FROM `t_message_room`");
      _db.execSQL("DELETE FROM `t_message_info`");
      _db.execSQL("DELETE FROM `t_message_user`");
      _db.execSQL("DELETE FROM `category_record`");
      _db.execSQL("DELETE FROM `tb_track_data`");
      _db.execSQL("DELETE FROM `tb_goods_exposure_track_data`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so a failed delete still ends the transaction. Because
      // setTransactionSuccessful was not reached in that case, the deletes roll back.
      super.endTransaction();
      // Forces a full checkpoint so the write-ahead log is copied into the main file before
      // vacuuming. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // the compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation needs. Room uses this
  // to check that every required converter was supplied when the database was built.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReferDao.class, ReferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CdnCacheDao.class, CdnCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgRoomDao.class, MsgRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgInfoDao.class, MsgInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgUserDao.class, MsgUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryRecordDao.class, CategoryRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExposureDao.class, ExposureDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are declared. The empty list leaves only migrations supplied through the
  // builder, or a destructive fallback, for upgrades from older versions.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation. The first read of the volatile field avoids locking once the DAO
  // exists. The second check inside the lock stops two racing threads from each building an
  // instance, so all callers share one DAO for the life of this database object.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      // Locks on this database object, the same monitor used by every DAO accessor, so concurrent
      // first calls to different accessors wait on each other briefly.
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Same lazy, locked pattern as searchHistoryDao. The refer DAO is built against this database
  // object, so it works through this object's open helper.
  @Override
  public ReferDao referDao() {
    if (_referDao != null) {
      return _referDao;
    } else {
      synchronized(this) {
        if(_referDao == null) {
          _referDao = new ReferDao_Impl(this);
        }
        return _referDao;
      }
    }
  }

  // Same lazy, locked pattern. The cached instance is returned to all later callers without
  // locking.
  @Override
  public CdnCacheDao cdnCacheDao() {
    if (_cdnCacheDao != null) {
      return _cdnCacheDao;
    } else {
      synchronized(this) {
        if(_cdnCacheDao == null) {
          _cdnCacheDao = new CdnCacheDao_Impl(this);
        }
        return _cdnCacheDao;
      }
    }
  }

  // Same pattern for the message room DAO. The first call from any thread creates it, and the lock
  // guards only that creation.
  @Override
  public MsgRoomDao msgRoomDao() {
    if (_msgRoomDao != null) {
      return _msgRoomDao;
    } else {
      synchronized(this) {
        if(_msgRoomDao == null) {
          _msgRoomDao = new MsgRoomDao_Impl(this);
        }
        return _msgRoomDao;
      }
    }
  }

  // Same pattern for the message info DAO.
  @Override
  public MsgInfoDao msgInfoDao() {
    if (_msgInfoDao != null) {
      return _msgInfoDao;
    } else {
      synchronized(this) {
        if(_msgInfoDao == null) {
          _msgInfoDao = new MsgInfoDao_Impl(this);
        }
        return _msgInfoDao;
      }
    }
  }

  // Same pattern for the message user DAO.
  @Override
  public MsgUserDao msgUserDao() {
    if (_msgUserDao != null) {
      return _msgUserDao;
    } else {
      synchronized(this) {
        if(_msgUserDao == null) {
          _msgUserDao = new MsgUserDao_Impl(this);
        }
        return _msgUserDao;
      }
    }
  }

  // Same pattern for the category record DAO.
  @Override
  public CategoryRecordDao categoryRecordDao() {
    if (_categoryRecordDao != null) {
      return _categoryRecordDao;
    } else {
      synchronized(this) {
        if(_categoryRecordDao == null) {
          _categoryRecordDao = new CategoryRecordDao_Impl(this);
        }
        return _categoryRecordDao;
      }
    }
  }

  // Same pattern for the track data DAO.
  @Override
  public TrackDao trackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  // Same pattern for the exposure DAO. This is the last of the nine accessors, each backed by its
  // own volatile field above.
  @Override
  public ExposureDao exposureDao() {
    if (_exposureDao != null) {
      return _exposureDao;
    } else {
      synchronized(this) {
        if(_exposureDao == null) {
          _exposureDao = new ExposureDao_Impl(this);
        }
        return _exposureDao;
      }
    }
  }
}
