/*
 * Event that pairs a goods id with a callback, so the receiver can hand four results back to the
 * sender through onBack.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.GoodsDetails;

public class GetGoodsDetailEvent {
    private String goods_id;
    private EventCallBack callBack;

    public GetGoodsDetailEvent(String goods_id, EventCallBack callBack) {
        this.goods_id = goods_id;
        this.callBack = callBack;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public EventCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(EventCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives pc1, the GoodsDetails, libao_id and memberLevel, in that order.
     */
    public interface EventCallBack {
        void onBack(String pc1, GoodsDetails details, String libao_id, String memberLevel);
    }

}
