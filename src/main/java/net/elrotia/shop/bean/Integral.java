/*
 * Gson fills getNum, a String, from the "points_signin" key, and point is an int.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

public class Integral {
    @SerializedName("points_signin")
    public String getNum;
    public int point;
}
