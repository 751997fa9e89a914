/*
 * Wraps the event database as a process-wide singleton that gives the SDK insert, batch query,
 * count, delete-by-id and clear operations. An insert stores the event's JSON text with the
 * current time and an instant flag taken from KAInstantEventUtils. queryEvents reads the oldest
 * rows first and returns their ids next to their texts. A caller can therefore pass that batch's
 * ids back to deleteByIds as a JSONArray to remove exactly those rows.
 */
package com.elrotia.analytics.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.elrotia.analytics.KALog
import com.elrotia.analytics.data.KADbConstant.KEY_DATA
import com.elrotia.analytics.data.KADbConstant.KEY_ID
import com.elrotia.analytics.data.KADbConstant.KEY_IS_INSTANT_EVENT
import com.elrotia.analytics.data.KADbConstant.KEY_TIME
import com.elrotia.analytics.data.KADbConstant.TABLE_NAME
import com.elrotia.analytics.util.KAInstantEventUtils
import org.json.JSONArray
import org.json.JSONObject

internal class KADbProvider private constructor(context: Context) {

    private val dbHelper: KADatabaseHelper = KADatabaseHelper(context)

    private val context: Context = context.applicationContext

    /**
     * Builds an SQL IN list by appending each element's string form and a comma, then dropping the
     * trailing comma. For example, [3, 7] gives "(3,7)", while a null or empty array gives "()".
     */
    fun buildIdList(idArray: JSONArray?): String {
        val buffer = StringBuilder()
        buffer.append("(")
        if (idArray != null && idArray.length() > 0) {
            val length = idArray.length()
            for (i in 0 until length) {
                buffer.append(idArray[i])
                buffer.append(",")
            }
            buffer.replace(buffer.length - 1, buffer.length, "")
        }
        buffer.append(")")
        return buffer.toString()
    }

    /**
     * The delete runs inside a transaction, and endTransaction in finally commits only if
     * setTransactionSuccessful was reached; otherwise it rolls back.
     */
    fun clearTable() {
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        try {
            db.delete(TABLE_NAME, null, null)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        db.close()
    }

    /**
     * Removes rows whose id is in the list and returns the number of rows still stored, both
     * instant and regular, because 2 matches neither filter branch in queryDataCount. An exception
     * is logged and gives 0.
     */
    fun deleteByIds(ids: JSONArray): Int {
        val db = dbHelper.writableDatabase
        try {
            db.delete(TABLE_NAME, "$KEY_ID in ${buildIdList(ids)}", null)
            return queryDataCount(2)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
        return 0
    }

    fun insert(event:JSONObject):Long{
        val db = dbHelper.writableDatabase
        val isInstantEvent = KAInstantEventUtils.isInstantEvent(event)
        val contentValues = ContentValues()
        contentValues.put(KEY_DATA,event.toString())
        // The row time is the moment of insertion, not any time inside the event, and queryEvents
        // orders rows by it.
        contentValues.put(KEY_TIME,System.currentTimeMillis())
        contentValues.put(KEY_IS_INSTANT_EVENT,isInstantEvent)
        // Per SQLiteDatabase.insert, this is the new row id, or -1 if the insert failed.
        val result = db.insert(TABLE_NAME, null, contentValues)
        db.close()
        return result
    }

    /**
     * Maps 0 to regular events and 1 to instant events by filtering on the instant flag. Any other
     * value, such as the 2 used by deleteByIds, counts every row.
     */
    fun queryDataCount(select:Int): Int {
        var selectionArgs: Array<String>? = null
        if (select == 0) {
            selectionArgs = arrayOf("0")
        } else if (select == 1) {
            selectionArgs = arrayOf("1")
        }
        return if (selectionArgs != null) {
            queryDataCount(arrayOf("_id"), "_is_instant_event=?", selectionArgs, null)
        } else {
            queryDataCount(arrayOf("_id"), null, null, null)
        }
    }

    /**
     * 查询指定数量的数据
     *
     * @param limit 数量
     * @return 包含2个元素的数组，第1个为数据库中的ID，第2个为数据
     */
    fun queryEvents(limit:Int):Array<Any>{
        val db = dbHelper.readableDatabase
        val recordIds: MutableList<Long> = ArrayList()
        val events: MutableList<String> = ArrayList()
        var cursor: Cursor? = null
        try {
            // The LIMIT is appended to the orderBy argument, so a limit of 50 returns the 50
            // oldest rows by insertion time.
            cursor = db.query(
                TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                "$KEY_TIME ASC LIMIT $limit"
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val event =
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATA))
                    val id =
                        cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID))
                    recordIds.add(id)
                    events.add(event!!)
                }
            }
        } catch (e: Exception) {
            // A failure is logged, and whatever ids and texts were collected before it are still
            // returned.
            KALog.printStackTrace(e)
        } finally {
            cursor?.close()
            db.close()
        }
        // The result is untyped: index 0 holds a List<Long> of row ids and index 1 a List<String>
        // of event texts, both in time order, so callers must cast them.
        return arrayOf(recordIds,events)
    }

    /**
     * Counts matching rows by running the query and reading the cursor's count. A null cursor or
     * any exception gives 0, and the cursor is closed on every path.
     */
    fun queryDataCount(
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Int {
        val db = dbHelper.readableDatabase
        var cursor: Cursor? = null
        return try {
            cursor = db.query(
                TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder
            )
            cursor?.count ?: 0
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            0
        } finally {
            cursor?.close()
        }
    }

    companion object {
        private var instance: KADbProvider? = null

        /**
         * 单例获取数据库操作Provider
         *
         * @param context context
         * @return KADbProvider
         */
        @Synchronized
        fun getInstance(context: Context): KADbProvider {
            // getInstance is synchronized on the companion, so concurrent first calls create only
            // one provider. Later calls ignore their context argument.
            if (instance == null) {
                instance = KADbProvider(context)
            }
            return instance!!
        }
    }

}
