/*
 * Describes one selective entry, which can carry a single listing, a listings list or a things
 * list. ListingsBean holds one product with current and list price ranges and a status code.
 * ThingsBean groups a main listing with alternative listings and a separate showAlterListings
 * list.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class SenceSelectivesListBean {
    public long id;
    public String name;
    public long articleId;
    /**
     * A String here, unlike the int status codes in the nested beans.
     */
    public String status;
    public String image;
    public String type;
    public boolean imageVisible;
    /**
     * A single listing, held apart from the listings list below.
     */
    public ListingsBean listing;

    /**
     * 一起买 listings列表
     */
    public List<ListingsBean> listings;

    /**
     * 套装Things列表
     */
    public List<ThingsBean> things;

    /**
     * Prices come as min and max pairs, so a product with one price has equal min and max values.
     */
    public static class ListingsBean {
        /**
         * 用户未登录状态下，商品有货则会显示现价，但是无货则会显示原价和现价
         */
        public long listingId;//商品Id
        public String title;//商品标题
        public String image;//商品图片
        public String desc;//商品副标题
        public int minListPrice;//最低价只要是进入购物车才会传，进入详情则不传
        public int maxListPrice;//最高价只要是进入购物车才会传，进入详情则不传
        public int minPrice;//最低现价
        public int maxPrice;//最高现价
        /**
         * 1有货，0无货，10不可见，
         * 36发布中，16草稿）
         * 除了1有货 都显示无货并更改背景
         */
        public int status;
    }

    /**
     * things 类型对应的数据类
     */
    public static class ThingsBean {

        public String name;
        public int index;

        public List<AlterListingsBean> alterListings;

        public MainListingBean mainListing;
        /**
         * 1 有货，显示商品替代项 的筛选：
         * 其他都显示商品主项
         */
        public List<AlterListingsBean> showAlterListings;

        /**
         * AlterListingsBean and MainListingBean share price, status, title and image fields but
         * are separate types, so values move between them only field by field.
         */
        public static class AlterListingsBean {
            public int maxListPrice;
            public int maxPrice;
            public int minListPrice;
            public int minPrice;
            public long listingId;
            public int status;
            public String image; //商品图片
            public String title; //商品标题
        }

        public static class MainListingBean {
            public long listingId;
            public int status;
            public String title;
            public String image; //商品图片
            public int minListPrice;//最低价只要是进入购物车才会传，进入详情则不传
            public int maxListPrice;//最高价只要是进入购物车才会传，进入详情则不传
            public int minPrice;//最低现价
            public int maxPrice;//最高现价
        }
    }


}
