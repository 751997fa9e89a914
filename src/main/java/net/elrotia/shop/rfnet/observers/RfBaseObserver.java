package net.elrotia.shop.rfnet.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.rfnet.bean.BaseResponse;

/**
 * Receives an API answer: its data when the code says success, otherwise an error carrying the
 * server's message. Errors are logged.
 */
public abstract class RfBaseObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onSuccess(T bean);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.datas);
        } else {
            onError(new IllegalStateException("code " + response.code + ": " + response.error));
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e.toString());
    }

    @Override
    public void onComplete() {
    }
}
