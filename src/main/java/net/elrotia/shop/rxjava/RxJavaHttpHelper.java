/*
 * Bundles the standard handling for a BaseRequestData request into one transformer, so callers
 * compose once and receive bare data.
 */
package net.elrotia.shop.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import net.elrotia.shop.bean.BaseRequestData;
import net.elrotia.shop.widget.retrofithelper.rxexception.RxExceptionHelper;
import net.elrotia.shop.widget.retrofithelper.rxschedulers.RxSchedulersHelper;

public class RxJavaHttpHelper {
    public static <T> ObservableTransformer<BaseRequestData<T>, T> applyTransformer() {
        return new ObservableTransformer<BaseRequestData<T>, T>() {
            @Override
            public ObservableSource apply(Observable<BaseRequestData<T>> observable) {
                // Order matters: the exception and scheduler transformers wrap the raw response
                // stream, and handleResult runs last, turning the wrapper into T and nonzero codes
                // into errors.
                return observable
                        .compose(RxExceptionHelper.applyTransformer())   //RxExceptionHelper.applyTransformer()网络请求过程中异常处理
                        .compose(RxSchedulersHelper.applyIoTransformer())    //RxSchedulersHelper.applyIoTransformer() io转换线程
                        .compose(RxJavaDataHelper.handleResult());  //RxJavaDataHelper.handleResult()请求结果异常处理
            }
        };
    }
}
