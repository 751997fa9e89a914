/*
 * Turns server response wrappers into plain data streams: handleResult checks each
 * BaseRequestData, emits its data through ofData when the code is 0, and otherwise fails the
 * stream with a ServerException. ofData and emitData build a one-shot Observable that emits a
 * single value and completes.
 */
package net.elrotia.shop.rxjava;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BaseRequestData;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.retrofithelper.rxexception.DefaultErrorBundle;
import net.elrotia.shop.widget.retrofithelper.rxexception.ErrorManager;
import net.elrotia.shop.widget.retrofithelper.rxexception.ServerException;

public class RxJavaDataHelper {

    public static Observable ofData(Object data) {
        return emitData(data);
    }

    /**
     * The value is emitted again for each subscriber, since the work runs inside create; if onNext
     * throws, the error goes to ErrorManager and then to the subscriber.
     */
    public static Observable emitData(final Object data) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    ErrorManager.handleError(new DefaultErrorBundle(e));
                    emitter.onError(e);
                }
            }
        });
    }

    public static <T> ObservableTransformer<BaseRequestData<T>, T> handleResult() {   //compose判断结果
        return new ObservableTransformer<BaseRequestData<T>, T>() {
            @Override
            public ObservableSource apply(Observable<BaseRequestData<T>> httpResultObservable) {
                // apply runs when compose is called, so this logs the assembling thread, not the
                // one the request runs on.
                Logger.d("handleResult : " + Thread.currentThread().getName());
                Observable observable = httpResultObservable
                        .flatMap(new Function<BaseRequestData<T>, Observable<T>>() {
                            @Override
                            public Observable<T> apply(BaseRequestData<T> tHttpResult) {
                                // A null wrapper becomes a ServerException with code -1 and the
                                // app's network error text.
                                if (tHttpResult == null)
                                    return Observable.error(new ServerException(-1, UIUtils.getString(R.string.error_net)));
                                if (tHttpResult.code == 0) {
                                    return ofData(tHttpResult.data);
                                } else {
                                    // Any nonzero code fails the stream with the server's own code
                                    // and msg; code 5 with msg "x" gives ServerException(5, "x"),
                                    // and a null msg becomes the text "null".
                                    return Observable.error(new ServerException(tHttpResult.code, String.valueOf(tHttpResult.msg)));
                                }
                            }
                        });
                // In RxJava the subscribeOn nearest the source decides the subscribing thread, so
                // this only takes effect if none was applied upstream.
                observable = observable.subscribeOn(Schedulers.io());
                return observable;
            }
        };
    }

}
