package net.elrotia.shop.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods class of a store: level 1 classes group the level 2 ones, which name their parent.
 */
public class StoreGoodsClassList implements Serializable {

    @SerializedName("stc_id")
    private String id;
    @SerializedName("stc_name")
    private String name;
    @SerializedName("stc_parent_id")
    private String parentId;
    private int level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    /** The classes of the JSON list classJson whose parent is parentId. */
    public static ArrayList<StoreGoodsClassList> newInstanceCList(String classJson, int parentId) {
        ArrayList<StoreGoodsClassList> children = new ArrayList<>();
        ArrayList<StoreGoodsClassList> all = new Gson().fromJson(classJson, new TypeToken<ArrayList<StoreGoodsClassList>>() {
        }.getType());
        if (all == null) return children;
        for (StoreGoodsClassList item : all) {
            if (String.valueOf(parentId).equals(item.parentId)) {
                children.add(item);
            }
        }
        return children;
    }
}
