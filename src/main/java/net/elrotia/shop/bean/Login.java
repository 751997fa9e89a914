/*
 * Holds the login response: a message, user id, name, key, access and refresh tokens, expiry and a
 * few hint values.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

/*
**	 登陆
 */
public class Login {
    public String msg;
    /**
     * Gson fills userid from either the "userid" or the "member_id" key.
     */
    @SerializedName(value = "userid",alternate = "member_id")
    public String userid;
    public String username;
    public String key;
    public String access_token;
    public String refresh_token;
    public long expires_in;//122, 过期时间
    public int has_address; // 1,0
    public String cash_rewards_register; // Kili Moni-webUrl;
    /** Login Coupon */
    public int voucher_price; // 100
    public String tips_track_order; // Track your order status
}
