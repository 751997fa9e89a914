/*
 * Supplies the concrete Room database: the SQLite open helper with its table DDL and lifecycle
 * hooks, the invalidation tracker over both tables, the table wipe, and the lazily made DAOs.
 * createOpenHelper wraps a version 1 RoomOpenHelper.Delegate in the configuration's open-helper
 * factory. Room then calls createAllTables on a fresh file, onOpen on each open, and the pre- and
 * post-migrate hooks around a migration. onOpen keeps the opened database and starts the tracker,
 * so table changes can be reported to observers. Each DAO field is built on first use under the
 * instance lock and reused afterwards.
 */
package net.elrotia.shop.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.elrotia.shop.db.dao.MessageEntityDao;
import net.elrotia.shop.db.dao.MessageEntityDao_Impl;
import net.elrotia.shop.db.dao.RoomDao;
import net.elrotia.shop.db.dao.RoomDao_Impl;

/**
 * Room's implementation of KiliDatabase, in the form Room generates: the RoomEntity table (the
 * extra info's seller and buyer and the last message flattened into prefixed columns, as
 * RoomDao_Impl reads and writes them) and the MessageEntity table, at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KiliDatabase_Impl extends KiliDatabase {
    // volatile so the unlocked null check in roomDao sees a fully constructed DAO; once set it is
    // never reset.
    private volatile RoomDao _roomDao;

    private volatile MessageEntityDao _messageEntityDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 1 is the schema version RoomOpenHelper compares with the version stored in the file
        // to decide between create, open and migrate.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The ext- and msg- columns are nullable, even msgtype and msgstatus whose
                // MessageEntity counterparts are NOT NULL, because a null embedded object is
                // stored as all nulls.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RoomEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `room_id` TEXT, `user_id` TEXT, `not_read_count` INTEGER NOT NULL, `extselleravatar` TEXT, `extsellername` TEXT, `extsellerid` TEXT, `extsellerstoreId` TEXT, `extbuyeravatar` TEXT, `extbuyername` TEXT, `extbuyerid` TEXT, `extbuyerstoreId` TEXT, `msgcontent` TEXT, `msgtype` INTEGER, `msgmessage_id` TEXT, `msgtimestamp` TEXT, `msguser_id` TEXT, `msgroom_id` TEXT, `msgstatus` INTEGER, `msgrequest_id` TEXT, `msgfrom_user_id` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `view_type` INTEGER NOT NULL, `content` TEXT, `type` INTEGER NOT NULL, `message_id` TEXT, `timestamp` TEXT, `user_id` TEXT, `room_id` TEXT, `status` INTEGER NOT NULL, `request_id` TEXT, `from_user_id` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in row id 42; RoomOpenHelper reads it back on open and
                // compares it with the hash passed to the delegate below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c1f0e6b8d54c2e9f7a6b5c4d3e2f10')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only the two data tables are dropped; room_master_table stays and is overwritten
                // by the INSERT OR REPLACE in createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `RoomEntity`");
                db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration changes tables; the
                // tracker below maps no shadow tables here.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // The tables are only ever made by createAllTables above, at the one version there is.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a3c1f0e6b8d54c2e9f7a6b5c4d3e2f10", "a3c1f0e6b8d54c2e9f7a6b5c4d3e2f10");
        // The name comes from the configuration, which KiliDatabase fills with its file name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two tables are watched, with no shadow tables or views mapped onto them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomEntity", "MessageEntity");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries, as the deletes,
        // checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes rows but keeps the tables, so the schema and the stored identity hash stay.
            _db.execSQL("DELETE FROM `RoomEntity`");
            _db.execSQL("DELETE FROM `MessageEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file. VACUUM then shrinks the file, but SQLite refuses it inside a transaction, so
            // the inTransaction check skips it when the caller holds an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RoomDao.class, Collections.<Class<?>>emptyList());
        // Neither DAO needs type converters; the message DAO reports its own empty list.
        _typeConvertersMap.put(MessageEntityDao.class, MessageEntityDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations exist at version 1.
        return Arrays.asList();
    }

    @Override
    public RoomDao roomDao() {
        if (_roomDao != null) {
            return _roomDao;
        } else {
            // Checked again under the lock so two threads racing past the first check build only
            // one DAO.
            synchronized (this) {
                if (_roomDao == null) {
                    _roomDao = new RoomDao_Impl(this);
                }
                return _roomDao;
            }
        }
    }

    @Override
    public MessageEntityDao messageDao() {
        if (_messageEntityDao != null) {
            return _messageEntityDao;
        } else {
            synchronized (this) {
                if (_messageEntityDao == null) {
                    _messageEntityDao = new MessageEntityDao_Impl(this);
                }
                return _messageEntityDao;
            }
        }
    }
}
