package net.elrotia.shop.ui.newarrival;

import java.io.Serializable;

/**
 * One category of the older new-arrivals page ("cate_list" of the server's answer): its id and
 * name. Id "0" is the "All" tab the page puts first.
 */
public class NewArrivalCategoryBean implements Serializable {
    private String gc_id;
    private String gc_name;

    public String getGcId() {
        return gc_id;
    }

    public void setGcId(String gcId) {
        this.gc_id = gcId;
    }

    public String getGcName() {
        return gc_name;
    }

    public void setGcName(String gcName) {
        this.gc_name = gcName;
    }
}
