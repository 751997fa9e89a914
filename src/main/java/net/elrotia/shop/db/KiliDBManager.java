/*
 * Reads and writes the message table and the queue of tracked events, through the helper shared
 * across the process. Messages are written from Message beans by addMsg and read back by
 * getMessageByCursor, which relies on the column order of the CREATE TABLE in DbOpenHelper. The
 * group list, unread counts and read marks all use the status values described on the class.
 * Events are stored as JSON text with saveRecord, read back as Record objects oldest first, and
 * dropped together by clearRecords. Most read and record methods catch and print errors, returning
 * empty or partial results instead of throwing.
 */
package net.elrotia.shop.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.bean.Message;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.track.Record;

import org.json.JSONObject;

/**
 * Gives access to the message table, and to the tracked events waiting to be sent, through the
 * shared DbOpenHelper. The message queries below treat status 1 as unread and 2 as read.
 */
public class KiliDBManager {
    /**
     * Built when the class loads, which needs MyShopApplication.getInstance() to be ready by then.
     * getInstance therefore returns this same object.
     */
    private static KiliDBManager dbManager = new KiliDBManager();
    private DbOpenHelper dbHelper;

    private KiliDBManager() {
        dbHelper = DbOpenHelper.getInstance(MyShopApplication.getInstance().getApplicationContext());
    }

    public static synchronized KiliDBManager getInstance() {
        if (dbManager == null) {
            synchronized (KiliDBManager.class) {
                if (dbManager == null) {
                    dbManager = new KiliDBManager();
                }
            }
        }
        return dbManager;
    }

    /**
     * 获取消息列表
     *
     * @return
     */
    public synchronized List<Message> getMessageGroup() {
        List<Message> messageList = new ArrayList<Message>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db != null && db.isOpen()) {
            Cursor cursor = db.rawQuery("SELECT * FROM message GROUP BY mGroup ORDER BY time ASC", null);
            while (cursor.moveToNext()) {
                Message message = getMessageByCursor(cursor);
                int group_um_read_count = 0;
                // GROUP BY puts all NULL mGroup rows into one group, but mGroup=? never matches
                // NULL, so the null group needs its own IS NULL count. For example, a group "A"
                // with three rows at status 1 gets unReadCount 3.
                Cursor countCursor = message.group == null
                        ? db.rawQuery("SELECT count(*) FROM message WHERE mGroup IS NULL AND status=?", new String[]{"1"})
                        : db.rawQuery("SELECT count(*) FROM message WHERE mGroup=? AND status=?", new String[]{message.group, "1"});
                if (countCursor.moveToNext()) {
                    group_um_read_count = countCursor.getInt(0);
                    LogUtils.e("未读：" + group_um_read_count);
                }
                countCursor.close();
                message.unReadCount = group_um_read_count;

                messageList.add(message);

            }
            cursor.close();
        }
        return messageList;
    }

    /**
     * Reads by column position, so indexes 0 to 19 must follow the CREATE TABLE order: _id, type,
     * sid through userAvatar. data1 to data3 are not read. Inserting a column before userAvatar
     * would shift every later field.
     */
    private Message getMessageByCursor(Cursor cursor) {
        int id = cursor.getInt(0);
        int type = cursor.getInt(1);
        String sid = cursor.getString(2);
        String content = cursor.getString(3);
        int sender_type = cursor.getInt(4);
        String b_id = cursor.getString(5);
        String b_name = cursor.getString(6);
        String b_logo = cursor.getString(7);
        String time = cursor.getString(8);
        int status = cursor.getInt(9);

        String title = cursor.getString(10);
        String group = cursor.getString(11);
        String order_id = cursor.getString(12);
        // targetType and orderState are TEXT columns read with getInt, so SQLite converts the
        // stored text to a number.
        int target_type = cursor.getInt(13);
        String target_value = cursor.getString(14);
        String target_value2 = cursor.getString(15);
        int order_state = cursor.getInt(16);
        String pay_sn = cursor.getString(17);
        String user_name = cursor.getString(18);
        String user_avatar = cursor.getString(19);
        Message message = new Message(type, sid, content, sender_type, b_id, b_name, b_logo, time, status, title, group, order_id, target_type, target_value, target_value2, order_state, pay_sn, user_name, user_avatar);
        // _id is not a constructor argument, so it is set here. delete depends on it.
        message._id = id;
        return message;
    }

    /**
     * Leaves the database open, like the list version.
     */
    public void addMessage(Message message) {
        // The row's _id is left to AUTOINCREMENT, so the id on the passed message is not used for
        // it.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null && db.isOpen()) {
            addMsg(message, db);
        }
    }

    /**
     * 添加消息到数据库中
     *
     * @param message
     * @param db
     */
    private void addMsg(Message message, SQLiteDatabase db) {
        // The bean's id goes into the sid column. data1 to data3 are never written and stay NULL.
        ContentValues cv = new ContentValues();
        cv.put("type", message.type);
        cv.put("sid", message.id);
        cv.put("content", message.content);
        cv.put("senderType", message.sender_type);
        cv.put("businessId", message.b_id);
        cv.put("businessName", message.b_name);
        cv.put("businessLogo", message.b_logo);
        cv.put("time", message.time);
        cv.put("status", message.status);
        cv.put("title", message.title);
        cv.put("mGroup", message.group);
        cv.put("orderId", message.order_id);
        cv.put("targetType", message.target_type);
        cv.put("targetValue", message.target_value);
        cv.put("targetValue2", message.target_value_2);
        cv.put("orderState", message.order_state);
        cv.put("paySn", message.pay_sn);
        cv.put("userName", message.user_name);
        cv.put("userAvatar", message.user_avatar);
        db.insert("message", null, cv);
    }

    /**
     * Inserts the whole batch on one connection and leaves the shared database open.
     */
    public void addMessage(List<Message> list) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null && db.isOpen()) {
            for (Message message : list) {
                // Maps m_type to target_type before insert: 1 gives 3, 2 gives 4, 3 gives 5. Any
                // other m_type keeps its target_type. The passed messages themselves are changed.
                if (message.m_type == 1) {
                    message.target_type = 3;
                } else if (message.m_type == 2) {
                    message.target_type = 4;
                } else if (message.m_type == 3) {
                    message.target_type = 5;
                }
                addMsg(message, db);
            }
        }
    }


    /**
     * Deletes only messages; the record table is left as is. Errors are printed, not thrown.
     */
    public void clearAllMessages() {
        try {
            dbHelper.getWritableDatabase().execSQL("DELETE FROM message");//delete Message
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the type-4 messages of one business in time order. time is TEXT, so the order is
     * string order.
     */
    public List<Message> getTalkMessages(String businessId) {
        List<Message> messageList = new ArrayList<Message>();
        // a null id matches no row
        if (businessId == null) {
            return messageList;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db != null && db.isOpen()) {
            // The business id is a bound argument, not spliced into the SQL.
            Cursor cursor = db.rawQuery("SELECT * FROM message WHERE type=4 AND businessId=? ORDER BY time ASC", new String[]{businessId});
            while (cursor.moveToNext()) {
                Message message = getMessageByCursor(cursor);
                messageList.add(message);
            }
            cursor.close();
        }
        return messageList;
    }

    public void setRead(Message message) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null && db.isOpen()) {
            // Marks every message in the given message's group as read (status 2), not only this
            // message.
            db.execSQL("UPDATE message SET status=2 WHERE mGroup=?", new String[]{message.group});
        }
    }

    /**
     * 删除一条消息
     */
    public void delete(Message message) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null && db.isOpen()) {
            // Matches on _id, which in this class is set only by getMessageByCursor, so pass a
            // message read from the table.
            db.execSQL("DELETE FROM message WHERE _id=?", new String[]{message._id + ""});
        }
    }

    /**
     * Counts status-1 rows across all groups; gives 0 on an empty table or on any error.
     */
    public int getUnReadMsgNum() {
        int result = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db != null && db.isOpen()) {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM message WHERE status=1", null);
                if (cursor.moveToNext()) {
                    result = cursor.getInt(0);
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取全局未读消息
     *
     * @return
     */
    public List<Message> getUnReadMsg() {
        // On an error, returns whatever rows were read before it, possibly none.
        List<Message> unReadMsgList = new ArrayList<Message>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db != null && db.isOpen()) {
                Cursor cursor = db.rawQuery("SELECT * FROM message WHERE status=1", null);
                while (cursor.moveToNext()) {
                    Message message = getMessageByCursor(cursor);
                    unReadMsgList.add(message);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unReadMsgList;
    }


    /**
     * Both getters return the helper's database handle and open it if it is not open. Because the
     * singleton keeps dbHelper, later calls go through the getters again and reopen it.
     */
    public void close() {
        if (dbHelper != null) {
            if (dbHelper.getReadableDatabase() != null) {
                dbHelper.getReadableDatabase().close();
            }
            if (dbHelper.getWritableDatabase() != null) {
                dbHelper.getWritableDatabase().close();
            }
        }
    }

    /** Keeps one tracked event, given as its JSON text (RecordDao.eventToJSON). */
    public void saveRecord(String recordJson) {
        // Errors are printed, so a failed insert loses the event without telling the caller.
        try {
            ContentValues values = new ContentValues();
            values.put(RecordDao.COLUMN_NAME_RECORD_VALUE, recordJson);
            dbHelper.getWritableDatabase().insert(RecordDao.TABLE_NAME_RECORD, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The kept tracked events, oldest first; a row that can't be read is skipped. */
    public List<Record> getRecords() {
        List<Record> records = new ArrayList<>();
        try {
            // Ordering by the AUTOINCREMENT _id gives insertion order, so events come back oldest
            // first.
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT " + RecordDao.COLUMN_NAME_RECORD_VALUE
                    + " FROM " + RecordDao.TABLE_NAME_RECORD + " ORDER BY _id ASC", null);
            while (cursor.moveToNext()) {
                try {
                    // A row whose text is not valid JSON throws here; the inner catch skips it and
                    // the loop goes on to the next row.
                    JSONObject json = new JSONObject(cursor.getString(0));
                    Record record = new Record();
                    // Missing string keys give null, while missing action_type and log_time give
                    // 0.
                    record.action_name = json.optString(RecordDao.COLUMN_NAME_ACTION_NAME, null);
                    record.action_type = json.optInt(RecordDao.COLUMN_NAME_ACTION_TYPE);
                    record.log_time = json.optLong(RecordDao.COLUMN_NAME_LOG_TIME);
                    record.ref_id = json.optString(RecordDao.COLUMN_NAME_REF_ID, null);
                    record.ref_type = json.optString(RecordDao.COLUMN_NAME_REF_TYPE, null);
                    JSONObject params = json.optJSONObject(RecordDao.COLUMN_NAME_PARAMS);
                    // params is stored as a nested JSON object and handed back as its text. When
                    // params is absent or not an object, the field is null.
                    record.params = params == null ? null : params.toString();
                    records.add(record);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /** Drops every kept tracked event (once they are sent). */
    public void clearRecords() {
        try {
            // Deletes every row in one statement. AUTOINCREMENT does not reuse _id values, so
            // later events still sort after earlier ones.
            dbHelper.getWritableDatabase().delete(RecordDao.TABLE_NAME_RECORD, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
