package net.elrotia.shop.rfnet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One reply of the older API read through Retrofit: the code (200 is success), the message, and
 * the payload under "datas" (or "data").
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    @SerializedName(value = "datas", alternate = {"data"})
    public T datas;
}
