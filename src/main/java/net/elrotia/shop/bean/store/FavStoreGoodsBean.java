/*
 * Public-field model holding one goods entry's image URL string.
 */
package net.elrotia.shop.bean.store;

public class FavStoreGoodsBean {
    public String image_url;// 商品小图
}
