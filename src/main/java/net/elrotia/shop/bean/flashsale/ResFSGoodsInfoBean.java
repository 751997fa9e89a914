/*
 * Holds one flash sale item: prices, discount, stock, progress, reminder state and image. Prices
 * and labels are kept as strings, while status, reminder count, progress and storage are numeric.
 */
package net.elrotia.shop.bean.flashsale;

public class ResFSGoodsInfoBean {

    public int status;

    public String goods_id;

    public String goods_marketprice;

    public String discount_off;

    public String goods_price;

    public String rate_progress_left_desc;

    public String goods_name;

    public int is_reminder; //是否设置提醒，1：已设置，0：未设置

    public int reminder_num;

    public String price;

    public int rate_progress;

    public int storage;

    public String stock_desc;

    public String image;
}
