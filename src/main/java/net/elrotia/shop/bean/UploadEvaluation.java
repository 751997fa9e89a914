/*
 * Collects one order's evaluation before upload: goods reviews keyed by goods id, one delivery
 * review, service reviews keyed by store id, and the user and order ids. Fields are private and
 * have no defaults, so each getter returns null until its setter runs.
 */
package net.elrotia.shop.bean;

import java.util.HashMap;

public class UploadEvaluation {
    // goods id 商品id
    private HashMap<String, UploadGoodsEvaluation> goods;
    // 运送快递
    private UploadDeliveryEvaluation delivery;
    // 店铺id
    private HashMap<String, UploadServiceEvaluation> store;

    private String userId;
    private String orderId;

    public HashMap<String, UploadGoodsEvaluation> getGoods() {
        return goods;
    }

    public void setGoods(HashMap<String, UploadGoodsEvaluation> goods) {
        this.goods = goods;
    }


    public UploadDeliveryEvaluation getDelivery() {
        return delivery;
    }

    public void setDelivery(UploadDeliveryEvaluation delivery) {
        this.delivery = delivery;
    }

    /**
     * Values in this map are UploadServiceEvaluation, not UploadStoreEvaluation.
     */
    public void setStore(HashMap<String, UploadServiceEvaluation> store) {
        this.store = store;
    }

    public HashMap<String, UploadServiceEvaluation> getStore() {
        return store;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
