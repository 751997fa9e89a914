/*
 * Turns room JSON into RoomEntity objects. parseArray walks the array under the top-level "data"
 * key and parseObject takes a single object, and both hand each element to parseRoomEntity. Any
 * parse or shape error is caught and printed, so callers get an empty list or null instead of an
 * exception. parseRoomEntity also splits the participants in extra_info into buyer and seller by
 * comparing each id with the logged-in member ID.
 */
package net.elrotia.shop.ui.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.db.entity.BaseMessageEntity;
import net.elrotia.shop.db.entity.RoomEntity;
import net.elrotia.shop.ui.message.bean.GetRoomRequestBean;

public class RoomEntityParser {

    /**
     * The returned list is never null. A missing "data" key throws inside the try and leaves the
     * list empty. If a later element fails, the elements already added stay in the list.
     */
    public static List<RoomEntity> parseArray(String jsonData) {
        List<RoomEntity> roomEntityList = new ArrayList<>();


        try {
            JsonElement jsonElement = new JsonParser().parse(jsonData);
            if (null != jsonElement) {

                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (null != jsonObject) {
                    JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                    if(null != jsonArray && jsonArray.size() > 0) {
                        for(JsonElement element : jsonArray) {
                            roomEntityList.add(parseRoomEntity(element));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return roomEntityList;
    }

    /**
     * Returns null on malformed JSON or when the root is not a JSON object.
     */
    public static RoomEntity parseObject(String jsonData) {
        try {
            JsonElement jsonElement = new JsonParser().parse(jsonData);
            if (null != jsonElement) {
                return parseRoomEntity(jsonElement.getAsJsonObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static RoomEntity parseRoomEntity(JsonElement jsonElement) {

        RoomEntity roomEntity = new RoomEntity();
        JsonObject keyObject = jsonElement.getAsJsonObject();
        if (null != keyObject) {
            JsonElement roomIdElement = keyObject.get("room_id");
            JsonElement userIdElement = keyObject.get("user_id");
            JsonElement notReadCountElement = keyObject.get("not_read_count");

            // Each key is optional, and an absent key leaves the RoomEntity's default for that
            // field.
            if (null != roomIdElement) {
                roomEntity.setRoomId(roomIdElement.getAsString());
            }
            if(null != userIdElement) {
                roomEntity.setUserId(userIdElement.getAsString());
            }
            if(null != notReadCountElement) {
                roomEntity.setNotReadCount(notReadCountElement.getAsInt());
            }

            // Gson maps last_message directly onto BaseMessageEntity, and a missing key gives a
            // null last message.
            roomEntity.setLastMessage(new Gson().fromJson(keyObject.get("last_message"), BaseMessageEntity.class));

            JsonElement extraElement = keyObject.get("extra_info");
            if(null != extraElement) {
                JsonObject extraObject = extraElement.getAsJsonObject();
                if(null != extraObject) {
                    JsonArray userInfoArray = extraObject.getAsJsonArray("user_info");
                    if(null != userInfoArray && userInfoArray.size() > 0) {
                        GetRoomRequestBean.ExtraInfoBean extraInfoBean = new GetRoomRequestBean.ExtraInfoBean();
                        Gson gson = new Gson();
                        List<GetRoomRequestBean.InfoBean> userInfoList = gson.fromJson(userInfoArray, new TypeToken<List<GetRoomRequestBean.InfoBean>>() {}.getType());
                        // An entry whose id equals the current member ID becomes the buyer and
                        // every other entry becomes the seller. For example, with ids 7 and 9 and
                        // member 7, entry 7 is the buyer and entry 9 the seller. If several
                        // entries fall into one role, the last one wins.
                        for(GetRoomRequestBean.InfoBean infoBean : userInfoList) {
                            String id = infoBean.getId();
                            if (!TextUtils.isEmpty(id) && id.equals(MyShopApplication.getInstance().getMemberID())) {
                                extraInfoBean.setBuyer(infoBean);
                            } else {
                                extraInfoBean.setSeller(infoBean);
                            }
                        }

                        roomEntity.setExtraInfo(extraInfoBean);
                    }
                }
            }
        }

        return roomEntity;
    }
}
