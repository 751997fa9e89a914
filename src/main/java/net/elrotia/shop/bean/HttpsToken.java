/*
 * Holds a token response: access and refresh token strings, the token type, and expires_in as a
 * long.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class HttpsToken implements Serializable {
    public String access_token;
    public String token_type;
    public String refresh_token;
    public long expires_in;
}
