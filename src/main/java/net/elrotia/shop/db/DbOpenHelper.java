/*
 * Creates and upgrades the SQLite file behind the app's stored messages and queued tracked events,
 * through one helper shared by the whole process. A fresh install runs onCreate and gets both
 * tables at once. An older install runs onUpgrade, which must end with the same two tables:
 * versions below 4 rebuild the message table and add the record table, and version 4 only adds the
 * record table. Both CREATE statements lack IF NOT EXISTS, so each table may be created only once
 * on any path.
 */
package net.elrotia.shop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;

public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this triggers onUpgrade, which has a branch for each version step (below 4, below
     * 5); a new version needs its own branch there.
     */
    private static final int DATABASE_VERSION = 5;
    /**
     * Built lazily by getInstance and kept for the life of the process.
     */
    private static DbOpenHelper instance;
    private static final String DATABASE_NAME = "kili.db";
    private static final String MESSAGE_TABLE_CREATE =
            "CREATE TABLE message (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "type INTEGER, " +
                    "sid TEXT, " +
                    "content TEXT, " +
                    "senderType INTEGER, " +
                    "businessId TEXT, " +
                    "businessName TEXT, " +
                    "businessLogo TEXT, " +
                    "time TEXT, " +
                    "status INTEGER, " +
                    "title TEXT, " +
                    "mGroup TEXT, " +
                    "orderId TEXT, " +
                    "targetType TEXT, " +
                    "targetValue TEXT, " +
                    "targetValue2 TEXT, " +
                    "orderState TEXT, " +
                    "paySn TEXT, " +
                    "userName TEXT," +
                    "userAvatar TEXT," +

                    "data1 TEXT, " +
                    "data2 TEXT, " +
                    "data3 TEXT" +
                    ");";

    /**
     * The tracked events waiting to be sent (RecordDao), each kept as its JSON text.
     */
    private static final String RECORD_TABLE_CREATE =
            "CREATE TABLE " + RecordDao.TABLE_NAME_RECORD + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    RecordDao.COLUMN_NAME_RECORD_VALUE + " TEXT" +
                    ");";

    private DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Uses double-checked locking so only one helper is built. It stores the application context,
     * so a passed Activity is not held by the long-lived singleton.
     */
    public static DbOpenHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (SQLiteOpenHelper.class) {
                if (instance == null) {
                    instance = new DbOpenHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new table must be added both here and in onUpgrade; otherwise fresh and upgraded
        // installs diverge.
        db.execSQL(this.MESSAGE_TABLE_CREATE);
        db.execSQL(RECORD_TABLE_CREATE);
        LogUtils.e("DbOpenHelper onCreate");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.e("DbOpenHelper onUpgrade");
        //旧版本低于4时重建消息表
        if (oldVersion < 4) {
            // Empties the stored preGetMsgTime value in the same step that drops every stored
            // message.
            SpUtil.setString(MyShopApplication.getInstance(), "preGetMsgTime", "");
            LogUtils.e("DbOpenHelper onUpgrade");
            db.execSQL("drop table message");
            db.execSQL(this.MESSAGE_TABLE_CREATE);
            // Installs older than 4 also lack the record table, so it is created here. The early
            // return skips the version-5 branch, whose second CREATE TABLE would fail on the now
            // existing table.
            db.execSQL(RECORD_TABLE_CREATE);
            return;
        }
        // Version 5 adds the table of events waiting to be sent.
        if (oldVersion < 5) {
            db.execSQL(RECORD_TABLE_CREATE);
        }
    }

}
