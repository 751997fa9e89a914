package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contacts的充值记录
 */
public class ContactsTopUpRecord implements Serializable {

    /**
     * 姓名
     */
    public String name;

    /**
     * 手机号
     */
    public String phone;

    /**
     * 时间
     */
    public String time;

    /**
     * 充值金额
     */
    @SerializedName("telephone_charges")
    public String amount;

    /**
     * 状态
     */
    public int state;
}
