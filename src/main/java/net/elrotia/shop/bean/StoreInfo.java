/*
 * Holds a store's name, avatar, title picture, goods and collect counts, favourite flag,
 * description, credit, evaluate count and slider banners as public fields. Only the first six have
 * getters, so store_desc, store_credit, evaluate_count and mb_sliders are read as fields. Writing
 * an instance with Java serialization also needs the mb_sliders list and its StoreBanner items to
 * be serializable.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A store's profile as the older store page shows it.
 */
public class StoreInfo implements Serializable {

    public String store_name;
    public String store_avatar;
    public String mb_title_img;
    public String goods_count;
    public int store_collect;
    public boolean is_favorate;
    public String store_desc;
    public float store_credit;
    public String evaluate_count;
    public List<StoreBanner> mb_sliders;

    public String getStore_name() {
        return store_name;
    }

    public String getStore_avatar() {
        return store_avatar;
    }

    public String getMb_title_img() {
        return mb_title_img;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public int getStore_collect() {
        return store_collect;
    }

    public boolean getIs_favorate() {
        return is_favorate;
    }
}
