/*
 * Holds a receiver's address, name and phone.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiverInfo implements Serializable {
    public String address;
    /**
     * Gson fills name from "name" or, failing that, from "true_name"; if both keys appear, the
     * last one parsed wins.
     */
    @SerializedName(value = "name", alternate = "true_name")
    public String name;
    @SerializedName(value = "phone", alternate = "recvier_phone")
    public String phone;
}
