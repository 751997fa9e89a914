/*
 * Carries the home navigation shortcut entries in two lists. The nested ShortcutsBean is
 * Parcelable, writes and reads its five fields in one fixed order, and exposes a CREATOR that
 * Android uses to rebuild single instances and arrays from a Parcel.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeNviBean implements Parcelable {
    public List<ShortcutsBean> shortcuts;//首页导航快捷入口
    public List<ShortcutsBean> config;

    public static class ShortcutsBean implements Parcelable {
        public String name; // 名称
        public String icon; // ICON
        public String desc;// 子标题
        public int index;// 排序
        public String value;// 跳转信息：新链接，老 type

        /**
         * Reads the fields in exactly the order writeToParcel writes them: name, icon, desc,
         * index, value. Changing the order on one side without the other misaligns every later
         * read.
         */
        public ShortcutsBean(Parcel in) {
            name = in.readString();
            icon = in.readString();
            desc = in.readString();
            index = in.readInt();
            value = in.readString();
        }

        /**
         * No-argument constructor for building entries in code. The strings start null and index
         * starts at 0.
         */
        public ShortcutsBean() {
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcelled content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(icon);
            parcel.writeString(desc);
            parcel.writeInt(index);
            parcel.writeString(value);
        }

        /**
         * Android finds this field by its name CREATOR when unparcelling, so it must keep that
         * name and stay public static final.
         */
        public static final Creator<ShortcutsBean> CREATOR = new Creator<ShortcutsBean>() {
            @Override
            public ShortcutsBean createFromParcel(Parcel in) {
                return new ShortcutsBean(in);
            }

            @Override
            public ShortcutsBean[] newArray(int size) {
                return new ShortcutsBean[size];
            }
        };
    }

    public HomeNviBean(Parcel in) {

    }

    public HomeNviBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    public static final Creator<HomeNviBean> CREATOR = new Creator<HomeNviBean>() {
        @Override
        public HomeNviBean createFromParcel(Parcel in) {
            return new HomeNviBean(in);
        }

        @Override
        public HomeNviBean[] newArray(int size) {
            return new HomeNviBean[size];
        }
    };

}
