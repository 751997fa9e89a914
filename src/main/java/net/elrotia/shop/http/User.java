/*
 * Serializable user profile and auth data filled by Gson. The JSON keys member_mobile,
 * member_mobile_bind and member_email_bind map to phone, isBindPhone and isEmailPhone.
 */
package net.elrotia.shop.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    public String username;
    public String key;
    public String access_token;
    @SerializedName("member_mobile")
    public String phone;
    public String firstname;
    public String lastname;
    public String email;
    public String userid;
    public int order_count;
    public int voucher_price;
    public String cash_rewards;
    public String member_avatar;
    public int new_member;
    public String refresh_token;//刷新oauth token
    public int expires_in;//有效期
    @SerializedName("member_mobile_bind")
    public int isBindPhone;
    @SerializedName("member_email_bind")
    public int isEmailPhone;
}
