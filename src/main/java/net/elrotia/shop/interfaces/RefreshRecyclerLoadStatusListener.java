/*
 * Load-status callbacks tagged with an apiStamp. Only onSucceed must be implemented, and every
 * other method defaults to doing nothing.
 */
package net.elrotia.shop.interfaces;

/**
 * Desc: 刷新，加载更多有状态的listener
 */

public abstract class RefreshRecyclerLoadStatusListener<E> {

    abstract public void onSucceed(E data, int apiStamp);

    public void onError(String e, int type) {

    }

    /**
     * Drops apiStamp and forwards, so a subclass overriding only the two-argument form still gets
     * these errors.
     */
    public void onError(String e, int apiStamp, int type) {
        onError(e, type);
    }

    public void onStart(int apiStamp) {

    }

    public void onEmpty(int apiStamp) {

    }

    public void onRetry(int apiStamp) {

    }

}
