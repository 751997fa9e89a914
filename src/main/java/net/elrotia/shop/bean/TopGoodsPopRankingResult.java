/*
 * One ranking page: its goods list with a title and description.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class TopGoodsPopRankingResult {
    public List<Goods> selected_goods_list;
    public String title;
    public String desc;

}
