package net.elrotia.shop.bean;

/**
 * Pre-sale data. All values are ints and read as 0 when missing. Only time_left has a stated unit,
 * seconds.
 */
public class PreSell {
    public int deposit_end_date;//定金预付结束时间
    public int deposit_price;//定金价格
    public int deposit_start_date;
    public int final_end_date;//尾款付款日结束时间
    public int final_start_date;
    public int presell_price;//预售抢购价格
    public int time_left;//距离第二次抢购 -- 单位秒
}
