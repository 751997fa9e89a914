/*
 * Countdown callbacks where only onComplete is required. onStart hands over the Disposable so the
 * receiver can dispose of the countdown.
 */
package net.elrotia.shop.interfaces;

import io.reactivex.disposables.Disposable;

public abstract class TimeCountdownListener {

    public void onStart(Disposable disposable) {

    }

    public void onNext(long time) {

    }

    public abstract void onComplete();

    public void onError() {

    }

    public void onEmpty() {

    }
}
