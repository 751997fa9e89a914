package net.elrotia.shop.bean.review;

import java.io.Serializable;
import java.util.List;

/**
 * The ids of an order's earlier review (per goods, the store service entry and the dispatch entry),
 * so a repeat review updates them instead of adding new ones.
 */
public class OrderCommentBean implements Serializable {
    private List<GoodsBean> goods;
    private String store_service;
    private String store_dispatch;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getStore_service() {
        return store_service;
    }

    public String getStore_dispatch() {
        return store_dispatch;
    }

    public static class GoodsBean implements Serializable {
        private String goods_id;
        private String comment_id;

        public String getGoods_id() {
            return goods_id;
        }

        public String getComment_id() {
            return comment_id;
        }
    }
}
