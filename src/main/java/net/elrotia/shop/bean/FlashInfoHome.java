/*
 * Holds two FlashGoods lists, the long begin, end and now stamps, and an int flag.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class FlashInfoHome implements Serializable {

    public List<FlashGoods> gs_goods_list;
    public List<FlashGoods> fbk_goods_list;
    public long begin_stamp;
    public long end_stamp;
    public long now_stamp;
    public int flash_is_current;

}
