package net.elrotia.shop.rfnet.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.rfnet.bean.BaseResponse;

/**
 * Hears one older-API reply: a code 200 hands its payload to onSuccess; any other code, and any
 * failure, goes to onError, which logs it.
 */
public abstract class RfBaseObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onSuccess(T bean);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response != null && response.code == 200) {
            onSuccess(response.datas);
        } else {
            onError(new IllegalStateException(response == null ? "Empty response" : "Code " + response.code + ": " + response.msg));
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("RfBaseObserver", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
