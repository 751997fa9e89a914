/*
 * Defines the app's single Room database of nine tables and hands out one shared instance.
 * getInstance builds it lazily from the application context under a lock. buildDatabase registers
 * a chain of schema migrations that Room applies in order when it opens an older file on disk.
 * Room implements each DAO accessor, and each works against that shared instance.
 */
package com.elrotia.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.db.dao.CategoryRecordDao
import com.elrotia.data.db.dao.CdnCacheDao
import com.elrotia.data.db.dao.ExposureDao
import com.elrotia.data.db.dao.MsgInfoDao
import com.elrotia.data.db.dao.MsgRoomDao
import com.elrotia.data.db.dao.MsgUserDao
import com.elrotia.data.db.dao.ReferDao
import com.elrotia.data.db.dao.SearchHistoryDao
import com.elrotia.data.db.dao.TrackDao
import com.elrotia.data.db.entity.CategoryRecordEntity
import com.elrotia.data.db.entity.CdnCacheEntity
import com.elrotia.data.db.entity.ExposureEntity
import com.elrotia.data.db.entity.MsgInfoEntity
import com.elrotia.data.db.entity.MsgRoomEntity
import com.elrotia.data.db.entity.MsgUserEntity
import com.elrotia.data.db.entity.ReferEntity
import com.elrotia.data.db.entity.SearchHistoryEntity
import com.elrotia.data.db.entity.TrackDataEntity

//指定数据库中包含的表类以及数据库版本号
@Database(
        entities = [SearchHistoryEntity::class, ReferEntity::class, CdnCacheEntity::class, MsgRoomEntity::class, MsgInfoEntity::class, MsgUserEntity::class, CategoryRecordEntity::class, TrackDataEntity::class, ExposureEntity::class],
        version = 8,
        exportSchema = false
)
/**
 * The version in the annotation must equal 8, the end of the last migration, for Room to reach it
 * from older files.
 */
abstract class AppDatabase : RoomDatabase() {

    //将用于创建Dao的抽象方法
    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun referDao(): ReferDao

    abstract fun cdnCacheDao(): CdnCacheDao

    abstract fun msgRoomDao(): MsgRoomDao

    abstract fun msgInfoDao(): MsgInfoDao

    abstract fun msgUserDao(): MsgUserDao

    abstract fun categoryRecordDao(): CategoryRecordDao

    abstract fun trackDao(): TrackDao

    abstract fun exposureDao(): ExposureDao

    companion object {

        /**
         * Marked volatile so that a thread skipping the lock in getInstance still sees an instance
         * fully published by another thread.
         */
        @Volatile
        private var instance: AppDatabase? = null
        //数据库名字
        val DB_NAME = "k_database.db"

        /**
         * Uses double-checked locking. The first null check avoids the lock once the database is
         * built. The second check, inside the lock, stops two threads that both saw null from
         * building two databases.
         */
        fun getInstance(): AppDatabase {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = buildDatabase(BaseApp.getInstance())
                    }
                }
            }
            return instance!!
        }

        //使用DatabaseBuilder构建
        fun buildDatabase(context: Context): AppDatabase {
            // The migrations chain 1→2→3→6→7→8, so Room can step from version 1, 2, 3, 6 or 7 up
            // to 8. No step starts at 4 or 5, and with no destructive fallback configured, Room
            // throws when asked to open such a file. Calling this method directly creates a
            // separate instance outside the singleton.
            return Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME)
                    .addCallback(DatabaseCreateCallback)
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .build()
        }

        object DatabaseCreateCallback : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {

            }
        }

        /**
         * Creates the three message tables. t_message_user is keyed on id and type together, so
         * one id can appear once per type. Room checks the migrated schema against the entity
         * classes, so these column definitions must match them.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("create table t_message_room (id TEXT NOT NULL,last_msg TEXT,last_msg_type INTEGER NOT NULL,last_msg_stamp INTEGER,unread_num INTEGER,store_name TEXT,receive_user_id TEXT NOT NULL,store_icon TEXT,PRIMARY KEY(id))")
                database.execSQL("create table t_message_info (msg_id TEXT NOT NULL,msg_type INTEGER NOT NULL,msg_time INTEGER,msg_room_id TEXT NOT NULL,msg_user_id TEXT NOT NULL,msg_user_type INTEGER NOT NULL,is_readed INTEGER NOT NULL,msg_content TEXT,PRIMARY KEY(msg_id))")
                database.execSQL("create table t_message_user (id TEXT NOT NULL,name TEXT,type INT NOT NULL,icon TEXT, PRIMARY KEY(id,type))")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("create table category_record (category_id INTEGER NOT NULL,user_id TEXT,timestamp INTEGER NOT NULL,id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)")
            }
        }

        /**
         * A no-op step, so a version 3 file moves to version 6 without any schema change.
         */
        private val MIGRATION_3_6 = object : Migration(3, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("create table tb_track_data (retryCount INTEGER NOT NULL,timestamp INTEGER NOT NULL,trackEventName TEXT NOT NULL,trackData TEXT NOT NULL,id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)")
                // Added as nullable with no default, so existing rows get NULL for store_id.
                database.execSQL("ALTER TABLE t_message_room ADD COLUMN store_id TEXT")
            }
        }

        /**
         * Adds the exposure table and a nullable tag column to category_record; existing category
         * rows get a NULL tag.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("create table tb_goods_exposure_track_data (listing_id INTEGER,sku_id INTEGER,exposure_id TEXT NOT NULL,exposure_time INTEGER NOT NULL,exposure_duration INTEGER NOT NULL,is_clicked INTEGER NOT NULL,price INTEGER NOT NULL,position INTEGER NOT NULL,is_ad INTEGER NOT NULL,page TEXT,src_page TEXT,internal_model TEXT,internal_type TEXT,internal_value TEXT,id INTEGER PRIMARY KEY AUTOINCREMENT)")
                database.execSQL("ALTER TABLE category_record ADD COLUMN tag TEXT")
            }
        }

    }
}
