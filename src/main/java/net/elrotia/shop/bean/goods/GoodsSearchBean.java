/*
 * Gathers one goods search result: its category, its attribute and brand filters, its product list
 * and an int age confirmation flag. Every part has a plain getter and setter, and the getters
 * return the stored references, so the product list is shared with callers. Any part that is never
 * set stays null, or 0 for the flag.
 */
package net.elrotia.shop.bean.goods;

import java.util.List;

public class GoodsSearchBean {

    private GoodsCategoryBean category;
    private GoodsAttributeBean attributes;
    private List<GoodsBean> products;
    private int ifConfirmAge;

    public int getIfConfirmAge() {
        return ifConfirmAge;
    }

    public GoodsCategoryBean getCategory() {
        return category;
    }

    public GoodsAttributeBean getAttributes() {
        return attributes;
    }

    public List<GoodsBean> getProducts() {
        return products;
    }


    public void setCategory(GoodsCategoryBean category) {
        this.category = category;
    }

    public void setAttributes(GoodsAttributeBean attributes) {
        this.attributes = attributes;
    }

    public void setProducts(List<GoodsBean> products) {
        this.products = products;
    }

    public void setIfConfirmAge(int ifConfirmAge) {
        this.ifConfirmAge = ifConfirmAge;
    }

}
