/*
 * Carries the sign-in answer as public fields: account id, username, email, phone, avatar_url, a
 * token, and access_token with refresh_token and expires_in. Seven of the nine fields have
 * getters; token and avatar_url are read only as fields.
 */
package net.elrotia.shop.bean.account;

import java.io.Serializable;

/**
 * The answer to a Google or Facebook sign-in.
 */
public class LoginViaGoogleBean implements Serializable {

    public String id;
    public String token;
    public String username;
    public String email;
    public String phone;
    public String avatar_url;
    public String access_token;
    public long expires_in;
    public String refresh_token;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
