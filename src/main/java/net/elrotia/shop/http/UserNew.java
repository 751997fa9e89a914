/*
 * Serializable holder of a member's name, key, token, phone and user id.
 */
package net.elrotia.shop.http;

import java.io.Serializable;

public class UserNew implements Serializable {
    public String member_name;
    public String key;
    public String access_token;
    public String phone;
    public String userid;
}
