/*
 * Maps the JSON keys pl_points, stagetext and addtimetext onto num, source and time for one points
 * record.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

public class IntegralDetails {
    @SerializedName("pl_points")
    public int num;
    @SerializedName("stagetext")
    public String source;
    @SerializedName("addtimetext")
    public String time;
}
