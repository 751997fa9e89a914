/*
 * A question paired with one reply object rather than a list, plus its reply count.
 */
package net.elrotia.shop.bean.ask;

import java.io.Serializable;

public class MyReplyBean implements Serializable {
    public String contentsId;
    public String contents;
    public String extContents;
    public String commentId;
    public String commentExtendContent;
    public int replyCount;
    public ReplyInfoBean reply;
}
