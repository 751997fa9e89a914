/*
 * Groups adv images, free-gift goods and listed goods, with hasMore flagging whether further
 * results remain.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewUserGoodsList implements Serializable {
    public ArrayList<NewUserGoodsAdv> adv_list;
    public ArrayList<NewUserGoods> free_gifts;
    public ArrayList<NewUserGoods> goods_list;
    public boolean hasMore;
}
