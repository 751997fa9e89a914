package net.elrotia.shop.bean.review;

import java.io.Serializable;
import java.util.List;

/**
 * The reviews already written for an order ("comments" of an order in the order list): each goods
 * item with the id of its review, and the ids of the store-service and dispatch reviews, which a
 * review written again replaces.
 */
public class OrderCommentBean implements Serializable {

    private List<GoodsBean> goods;
    private String store_service;
    private String store_dispatch;

    public String getStore_service() {
        return store_service;
    }

    public String getStore_dispatch() {
        return store_dispatch;
    }

    public List<GoodsBean> getGoods() {
        return goods;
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
