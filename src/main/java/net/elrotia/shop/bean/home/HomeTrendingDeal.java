/*
 * Groups an ArrayList of Goods under a gc_id and gc_name pair.
 */
package net.elrotia.shop.bean.home;

import java.util.ArrayList;

import net.elrotia.shop.bean.Goods;

public class HomeTrendingDeal{
    public String gc_id;
    public String gc_name;
    public ArrayList<Goods> list;
}
