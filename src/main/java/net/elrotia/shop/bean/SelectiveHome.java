/*
 * Home payload carrying selected goods and redeemable goods as two separate lists.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class SelectiveHome implements Serializable {
    public List<GoodsSelective> selected_goods;
    public List<RedeemGoods> redeem_list;

}
