/*
 * Selectable comment tag with id, grade, type and usage count.
 */
package net.elrotia.shop.bean.driver;

import java.io.Serializable;

public class DriverCommentTagItemBean implements Serializable{
    public String tagContents;
    public String tagId;
    public int tagGrade;
    public int tagType;
    public int tagUseNum;

    /**
     * Starts false and is not transient, so it is serialized along with the other fields.
     */
    public boolean isSelected=false;
}
