/*
 * Holds one tag's text and whether it is selected.
 */
package net.elrotia.shop.bean;

import net.elrotia.shop.utils.UIUtils;

public class SearchShippedTagBean {
    public boolean isCheck;
    public String content;

    public SearchShippedTagBean(boolean isCheck,String content) {
        this.isCheck = isCheck;
        this.content = content;
    }

    /**
     * Resolves the string resource id to text at construction. The no-arg form leaves content null
     * and the tag unchecked.
     */
    public SearchShippedTagBean(boolean isCheck,int content) {
        this.isCheck = isCheck;
        this.content = UIUtils.getString(content);
    }

    public SearchShippedTagBean() {

    }
}
