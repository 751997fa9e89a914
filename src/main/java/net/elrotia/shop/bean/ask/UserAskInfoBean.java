/*
 * Author identity for questions and replies: id, display name, avatar URL.
 */
package net.elrotia.shop.bean.ask;

import java.io.Serializable;

public class UserAskInfoBean implements Serializable {
    public String buyerId;
    public String buyerName;
    public String buyerAvatarUrl;
}
