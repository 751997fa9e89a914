/*
 * Holds one flash-sale goods item, with prices as strings and stock counts and timestamps as ints.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class FlashGoods implements Serializable {
    public String goods_id;
    public String goods_name;
    public String goods_price;
    public String goods_marketprice;
    public String goods_image;
    public String date;
    public String sales;
    public String discount;
    public String flash_price;
    /**
     * These are int timestamps, unlike the long stamps held in FlashInfoHome.
     */
    public int now_stamp;
    public int end_stamp;
    public int storage;
    public String flash_id;
    public String add_time;
    public String time_stage;
    public String flash_warning_tips;
    public int last_storage;
}
