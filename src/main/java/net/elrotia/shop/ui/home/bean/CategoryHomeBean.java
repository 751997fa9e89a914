/*
 * Gson-mapped category tree node, Serializable so a fragment can carry it in a Bundle; child holds
 * its sub-categories.
 */
package net.elrotia.shop.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryHomeBean implements Serializable {

    public int id;
    public String gc_name;
    /**
     * Can be overwritten with 3 in memory by HomeCategoryFragment for entries taken from the third
     * level.
     */
    public int grade;
    public String gc_icon;
    public String bind_cid;
    public String bind_keywords;
    @SerializedName("parent_id")
    public int parentId;
    public String url;
    public String gc_id;
    public List<CategoryHomeBean> child;
}
