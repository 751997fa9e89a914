/*
 * Plain holder for a typed message's title and body text, with no behaviour.
 */
package net.elrotia.shop.bean;

public class GoodsSystemMessageBean {
    public int type;
    public String title;
    public String content;
}
