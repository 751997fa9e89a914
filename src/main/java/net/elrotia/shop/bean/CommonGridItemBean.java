/*
 * One grid cell: an int src paired with a title string.
 */
package net.elrotia.shop.bean;

public class CommonGridItemBean {
    public int src;
    public String title;
}
