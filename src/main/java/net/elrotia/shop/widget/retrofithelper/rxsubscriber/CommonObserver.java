package net.elrotia.shop.widget.retrofithelper.rxsubscriber;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose callbacks do nothing but log errors; subclasses override the ones they need.
 */
public class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("CommonObserver onError: " + e);
    }

    @Override
    public void onComplete() {
    }
}
