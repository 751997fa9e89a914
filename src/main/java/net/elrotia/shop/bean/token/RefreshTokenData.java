/*
 * Serializable envelope for a token refresh reply: an `int` code, a message and the `HttpsToken`
 * payload.
 */
package net.elrotia.shop.bean.token;

import java.io.Serializable;

import net.elrotia.shop.bean.HttpsToken;

public class RefreshTokenData implements Serializable {
    public int code;
    public String message;
    public HttpsToken data;
}
