/*
 * Models one phone contact with a name, number, avatar, group and top-up state, plus a selection
 * flag, and orders contacts by name through compareTo. compareTo takes an Object because the class
 * implements the raw Comparable. The @Expose marks take effect only if the Gson instance is built
 * to exclude unexposed fields.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneDto implements Comparable, Serializable {

    /**
     * transient keeps this UI flag out of Java and Gson serialization, so it resets to false after
     * a round trip.
     */
    private transient boolean selected;

    public int getTopUpStatus() {
        return topUpStatus;
    }

    public void setTopUpStatus(int topUpStatus) {
        this.topUpStatus = topUpStatus;
    }

    /**
     * With an Expose-filtering Gson this field is filled from "state" on reading but never written
     * back out.
     */
    @Expose(serialize = false)
    @SerializedName("state")
    private int topUpStatus;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    @Expose
    @SerializedName("avatar")
    private String photoUri;

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setGroupName(String item) {
        groupName = item;
    }

    public String getGroupName() {
        return groupName;
    }

    @Expose
    private String name;
    @Expose
    private String phone;
    private String groupName;

    public String getName() {
        return name;
    }

    public void setName(String item) {
        name = item;
    }

    public String getTelPhone() {
        return phone;
    }

    public void setTelPhone(String item) {
        phone = item;
    }

    public PhoneDto() {

    }

    /**
     * Leaves photoUri, groupName and topUpStatus at their defaults.
     */
    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.phone = telPhone;
    }

    @Override
    public String toString() {
        // Prints only name, phone and group, and a null field appears as the text null.
        return "name=" + name + ", telPhone=" + phone
                + ", group=" + groupName;
    }

    /**
     * Compares names case-insensitively by upper-casing both, so "bob" and "Bob" tie. A null name
     * sorts before any other name. A non-PhoneDto argument throws inside the try; the trace is
     * printed and 0 is returned, so that pair sorts as equal.
     */
    @Override
    public int compareTo(Object o) {
        try {
            PhoneDto user = (PhoneDto) o;
            if (this.name == null || user.name == null) {
                return this.name == null ? (user.name == null ? 0 : -1) : 1;
            }
            return this.name
                    .toUpperCase()
                    .compareTo(user.name.toUpperCase());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
