/*
 * One system message with a nested link target. The numeric fields are boxed Integer, so they are
 * null rather than 0 when unset, and unboxing a null into an int throws NullPointerException.
 */
package net.elrotia.shop.bean;

public class MessageSystemListBean {
    public Integer id;
    public String title;
    public Integer type;
    public String describe;
    public String avatarUrl;
    public String lastTime;
    public Integer unreadCount;
    public boolean hasRead;

    public ContentBean content;

    public static class ContentBean {
        public Integer linkType;
        public String linkValue;
        public Integer talkId;
    }
}
