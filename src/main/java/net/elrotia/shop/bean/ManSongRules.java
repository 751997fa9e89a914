/*
 * One entry of ManSongInfo.rules, linked back by mansong_id, naming a goods item with its image,
 * price text and integer discount.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class ManSongRules implements Serializable {
    public int discount;//优惠金额
    public int goods_id;
    public String goods_image_url;
    public String mansong_goods_name;
    public String mansong_id;
    public String price;
    public String rule_id;
}
