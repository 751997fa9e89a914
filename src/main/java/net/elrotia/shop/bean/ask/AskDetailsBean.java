/*
 * One page of questions: the page number, the total count and the question list.
 */
package net.elrotia.shop.bean.ask;

import java.io.Serializable;
import java.util.List;

public class AskDetailsBean implements Serializable {
    public int pageNo;
    public int total;
    public List<AskInfoBean> questionList;
}
