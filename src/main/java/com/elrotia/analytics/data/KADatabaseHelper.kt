/*
 * Opens the SQLite event store named in KADbConstant and creates its single table when the
 * database is first created. Each row holds an autoincrement id, the serialized event text, an
 * insertion timestamp and an instant-event flag that defaults to 0.
 */
package com.elrotia.analytics.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.elrotia.analytics.data.KADbConstant.DATABASE_NAME
import com.elrotia.analytics.data.KADbConstant.DATABASE_VERSION
import com.elrotia.analytics.data.KADbConstant.KEY_DATA
import com.elrotia.analytics.data.KADbConstant.KEY_ID
import com.elrotia.analytics.data.KADbConstant.KEY_IS_INSTANT_EVENT
import com.elrotia.analytics.data.KADbConstant.KEY_TIME
import com.elrotia.analytics.data.KADbConstant.TABLE_NAME

class KADatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql())
    }

    /**
     * Upgrades do nothing, so raising DATABASE_VERSION leaves existing tables and rows as they
     * are.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    companion object {
        private fun createTableSql(): String {
            return String.format(
                "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s INTEGER NOT NULL, %s INTEGER NOT NULL DEFAULT 0);",
                TABLE_NAME,
                KEY_ID,
                KEY_DATA,
                KEY_TIME,
                KEY_IS_INSTANT_EVENT
            )
        }
    }
}
