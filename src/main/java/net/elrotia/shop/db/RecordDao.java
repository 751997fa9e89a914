/*
 * Turns Record objects into JSON text and leaves storage to the KiliDBManager singleton. Saving
 * serializes a record through eventToJSON and stores the resulting string. Reading and clearing go
 * straight to the manager.
 */
package net.elrotia.shop.db;

import android.content.Context;

import java.util.List;

import net.elrotia.shop.track.Record;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordDao {
    public static final String COLUMN_NAME_ACTION_NAME = "action_name";
    public static final String COLUMN_NAME_ACTION_TYPE = "action_type";
    public static final String COLUMN_NAME_LOG_TIME = "log_time";
    public static final String COLUMN_NAME_REF_ID = "ref_id";
    public static final String COLUMN_NAME_REF_TYPE = "ref_type";
    public static final String COLUMN_NAME_PARAMS = "params";
    public static final String COLUMN_NAME_RECORD_VALUE = "record_value";

    public static final String TABLE_NAME_RECORD = "records";

    public RecordDao(Context context) {
    }

    /**
     * Saves one record: eventToJSON builds the object, and only its string form reaches the
     * database manager.
     */
    public void saveRecord(Record record) {
        JSONObject recordJson = eventToJSON(record);
        String recordStr = recordJson.toString();
        KiliDBManager.getInstance().saveRecord(recordStr);
    }

    public List<Record> getRecords() {
        return KiliDBManager.getInstance().getRecords();
    }
    public void clearRecords() {
        KiliDBManager.getInstance().clearRecords();
    }

    /**
     * Copies the record's fields under the COLUMN_NAME keys. params is nested as a JSON object
     * only when it is non-null. On a JSONException the trace is printed and the object is returned
     * with whatever keys were already added.
     */
    public JSONObject eventToJSON(Record event) {
        JSONObject object = new JSONObject();
        try {
            object.put(COLUMN_NAME_ACTION_NAME, event.action_name);
            object.put(COLUMN_NAME_ACTION_TYPE, event.action_type);
            object.put(COLUMN_NAME_LOG_TIME, event.log_time);
            object.put(COLUMN_NAME_REF_ID, event.ref_id);
            object.put(COLUMN_NAME_REF_TYPE, event.ref_type);
            if (event.params != null) {
                object.put(COLUMN_NAME_PARAMS, new JSONObject(event.params));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

}
