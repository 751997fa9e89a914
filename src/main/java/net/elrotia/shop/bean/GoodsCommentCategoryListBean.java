/*
 * One review category: an id, display text and a count kept as a string.
 */
package net.elrotia.shop.bean;

public class GoodsCommentCategoryListBean {
    public int id;
    public String display;
    public String count;
}
