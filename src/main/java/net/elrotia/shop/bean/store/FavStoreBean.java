/*
 * Public-field model of one favourite store: string id, logo, name, count and background image,
 * plus a list of goods entries.
 */
package net.elrotia.shop.bean.store;

import java.util.List;

public class FavStoreBean {
    public String store_id;
    public String store_logo;
    public String store_name;
    public String store_collect;// 收藏商店数
    public String store_image_url;// 店铺背景图片
    public List<FavStoreGoodsBean> store_new_goods;
}
