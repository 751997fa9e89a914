/*
 * Holds one search hot-key entry and implements Parcelable so it can be placed in an Intent or
 * Bundle. The Parcel constructor and writeToParcel handle the six fields in the same order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotKeyBean implements Parcelable {
    private String term = "";
    public String url;
    public String color;
    public String bg_color;
    private String remark = ""; // 备注
    private String search_total_desc = ""; // 搜索状态文字

    protected HotKeyBean(Parcel in) {
        // Reads must follow writeToParcel's order exactly: term, url, color, bg_color, remark,
        // search_total_desc. Reordering either side shifts every later value.
        term = in.readString();
        url = in.readString();
        color = in.readString();
        bg_color = in.readString();
        remark = in.readString();
        search_total_desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(term);
        dest.writeString(url);
        dest.writeString(color);
        dest.writeString(bg_color);
        dest.writeString(remark);
        dest.writeString(search_total_desc);
    }

    public static final Creator<HotKeyBean> CREATOR = new Creator<HotKeyBean>() {
        @Override
        public HotKeyBean createFromParcel(Parcel in) {
            return new HotKeyBean(in);
        }

        @Override
        public HotKeyBean[] newArray(int size) {
            return new HotKeyBean[size];
        }
    };

    /**
     * readString may return null and overwrite the "" initializer. For that reason term, remark
     * and search_total_desc fall back to "" here, while url, color and bg_color are returned as
     * they are.
     */
    public String getTerm() {
        return term == null ? "" : term;
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSearch_total_desc() {
        return search_total_desc == null ? "" : search_total_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
