package net.elrotia.shop.widget.mvvm;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a screen's requests so they are disposed when it stops or is destroyed.
 */
public interface DisposableLifeCycleListener {

    /** Whether requests are disposed when the screen stops (else when it is destroyed). */
    boolean isStopRxJava();

    void addRxStop(Disposable disposable);

    void addRxDestroy(Disposable disposable);

    void remove(Disposable disposable);
}
