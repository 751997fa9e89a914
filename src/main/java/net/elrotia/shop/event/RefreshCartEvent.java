/*
 * Cart refresh event built one of two ways: with cart ids and a callback, or with only a reload
 * flag.
 */
package net.elrotia.shop.event;

public class RefreshCartEvent {
    private EventCallBack callBack;
    private String cart_ids;
    /**
     * Defaults to false, so the ids-and-callback form never asks for a reload. The flag-only form
     * leaves the ids and the callback null.
     */
    private boolean reload = false;

    public RefreshCartEvent(String cart_ids, EventCallBack callBack) {
        this.cart_ids = cart_ids;
        this.callBack = callBack;
    }

    public RefreshCartEvent(boolean isReload) {
        this.reload = isReload;
    }

    public EventCallBack getCallBack() {
        return callBack;
    }

    public String getCart_ids() {
        return cart_ids;
    }

    public boolean isReload() {
        return reload;
    }

    public interface EventCallBack {
        void onBack();
    }

}
