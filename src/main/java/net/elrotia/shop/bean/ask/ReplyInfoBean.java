/*
 * One reply with its text, extra text, a long reply time and the author.
 */
package net.elrotia.shop.bean.ask;

import java.io.Serializable;

public class ReplyInfoBean implements Serializable {
    public String replyContents;
    public String extContents;
    public long replyTime;
    public UserAskInfoBean buyer;
}
