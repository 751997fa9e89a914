/*
 * One step of refund progress; Gson reads the act_time key into time.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

public class RefundProgress {
    public int status;
    public String message;
    @SerializedName("act_time")
    public String time;
}
