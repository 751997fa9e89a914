/*
 * One page of questions awaiting answers, with page number and total.
 */
package net.elrotia.shop.bean.ask;

import java.io.Serializable;
import java.util.List;

public class WaitReplyBean implements Serializable {
    public int pageNo;
    public int total;
    public List<AskInfoBean> waitAnswerList;
}
