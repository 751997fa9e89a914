/*
 * A submitted driver rating: integer score, text, and the chosen tags, which carry only their
 * text.
 */
package net.elrotia.shop.bean.driver;

import java.io.Serializable;
import java.util.List;

public class DriverCommentBaseBean implements Serializable{
    public int commentScore;
    public String commentContent;
    public List<DriverCommentChoiceTagItemBean> commentTags;
}
