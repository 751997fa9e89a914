/*
 * Holds a category's id, name, picture, bind_cid and bind_keywords behind getters only, plus a
 * selected flag that is the one field with a setter, so list code can mark a category on or off
 * without touching the rest.
 */
package net.elrotia.shop.bean.search;

import java.io.Serializable;

/**
 * A category of the search results, with the words it binds.
 */
public class SearchCategoryBean implements Serializable {

    public String id;
    public String name;
    public String pic;
    public String bind_cid;
    public String bind_keywords;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getBind_cid() {
        return bind_cid;
    }

    public String getBind_keywords() {
        return bind_keywords;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
