package net.elrotia.shop.widget.retrofithelper.rxexception;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Makes every failure of a request stream a ServerException with the code and message ErrorManager
 * gives it, so observers see one kind of error.
 */
public class RxExceptionHelper {

    public static <T> ObservableTransformer<T, T> applyTransformer() {
        return upstream -> upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable throwable) {
                if (throwable instanceof ServerException || !(throwable instanceof Exception)) {
                    return Observable.error(throwable);
                }
                net.elrotia.shop.bean.ServerErrorMessageBean bean = ErrorManager.handleError(new DefaultErrorBundle((Exception) throwable));
                return Observable.error(new ServerException(bean.code, bean.message));
            }
        });
    }
}
