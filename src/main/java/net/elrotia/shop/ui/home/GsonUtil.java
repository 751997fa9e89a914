/*
 * Null-tolerant lookups on a Gson JsonObject that return a named member only when it has the
 * expected JSON type.
 */
package net.elrotia.shop.ui.home;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GsonUtil {
    public static JsonObject getJsonObject(String memberName,JsonObject jsonObject) {
        JsonObject result = null;
        JsonElement element = jsonObject.get(memberName);
        // A missing member, an explicit JSON null or a member of another type all yield null, so
        // callers must check the result.
        if(element!=null&&element.isJsonObject()) {
            result = element.getAsJsonObject();
        }
        return result;
    }

    public static JsonArray getJsonArray(String memberName,JsonObject jsonObject) {
        JsonArray result = null;
        JsonElement element = jsonObject.get(memberName);
        if(element!=null&&element.isJsonArray()) {
            result = element.getAsJsonArray();
        }
        return result;
    }
}
