/*
 * Serializable container for the home page's sections: banners, category and brand lists, several
 * goods lists, and single selective and flash info objects.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {
    public List<Banner> adv_list;
    public SelectiveHome sr_list;
    public List<Goods> hot_sales;//热卖
    public List<Goods> rec_list;//推荐
    public List<CategoryHome> hot_category;//热点分类
    public List<Goods> new_arrival_list;//新品
    public List<Brand> brand;//主题品牌
    public List<Goods> hot_todays_deal;//今日特价
    public FlashInfoHome flash_info;
}
