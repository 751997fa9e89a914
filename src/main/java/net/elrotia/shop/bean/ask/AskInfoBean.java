/*
 * A question with its reply thread, paging counters and asker.
 */
package net.elrotia.shop.bean.ask;

import java.io.Serializable;
import java.util.List;

public class AskInfoBean implements Serializable {
    public String contentsId;
    public String contents;
    public String extContents;
    public String commentId;
    public String commentExtendContent;
    public int total;
    public int pageNo;
    public int replyCount;
    public UserAskInfoBean buyer;
    public List<ReplyInfoBean> replyList; //nonnull when getQuestionList not null
    /**
     * A Boolean object rather than a primitive, so it can be null as well as true or false;
     * unboxing a null throws.
     */
    public Boolean canAnswer;
}
