/*
 * One details item: a type string and its content string.
 */
package net.elrotia.shop.bean;

public class GoodsDetailsRecyclerListBean {

    public String type;
    public String content;
}
