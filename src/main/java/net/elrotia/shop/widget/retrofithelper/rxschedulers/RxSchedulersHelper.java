/*
 * Supplies a transformer that subscribes on the IO scheduler and delivers emissions on the Android
 * main thread.
 */
package net.elrotia.shop.widget.retrofithelper.rxschedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulersHelper {
    public static <T> ObservableTransformer<T, T> applyIoTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn applies wherever it sits in the chain, so placing it after observeOn
                // still runs the subscription on IO.
                return upstream.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        };
    }
}
