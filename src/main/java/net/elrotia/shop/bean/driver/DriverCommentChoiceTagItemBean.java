/*
 * A chosen comment tag, reduced to its text alone.
 */
package net.elrotia.shop.bean.driver;

import java.io.Serializable;

public class DriverCommentChoiceTagItemBean implements Serializable{
    public String tagContents;
}
