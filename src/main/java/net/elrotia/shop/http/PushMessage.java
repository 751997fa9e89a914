/*
 * Gson-style holder for a push message's type, text, link and id.
 */
package net.elrotia.shop.http;

public class PushMessage {
    public int type;
    public String title;
    public String desc;
    public String url;
    public String id;// 消息id
}
