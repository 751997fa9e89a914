/*
 * Holds one category's name and id, plus a selection flag for the UI.
 */
package net.elrotia.shop.bean.flashsale;

public class CategoryStatusBean {

    public String gc_name;
    public String gc_id;
    public boolean isChoiced;
}
