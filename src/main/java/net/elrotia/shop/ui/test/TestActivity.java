/*
 * Requests the coin-reminder data from RFPhpService once, when the screen's data is initialised,
 * and only logs success or failure while the welcome layout is shown. The request runs on an IO
 * thread and reports back on the main thread. The Disposable received at subscribe time is stored
 * so that onDestroy can cancel a request that is still running. Clicks are only passed on to
 * Sensors click tracking.
 */
package net.elrotia.shop.ui.test;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CheckInfoBean;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.rfnet.bean.BaseResponse;
import net.elrotia.shop.rfnet.observers.RfBaseObserver;
import net.elrotia.shop.rfnet.php.RFPhpService;
import net.elrotia.shop.ui.BaseActivity;

public class TestActivity extends BaseActivity {

    private Observable<BaseResponse<CheckInfoBean>> tempObservable;
    private Disposable disposable;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome);

    }

    @Override
    protected void initData() {
      // Kept in a field; onDestroy disposes the subscription made from it.
      tempObservable = RFPhpService.getInstance().getCoinReminder();
      // Network work runs on the IO scheduler and the observer callbacks run on the main thread,
      // so the callbacks may touch views.
      tempObservable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnSubscribe(new Consumer<Disposable>() {
                  @Override
                  public void accept(Disposable d) {
                      // Runs as soon as subscribe is called, before any result arrives, so the
                      // field is already set for onDestroy while the request is pending.
                      disposable = d;
                  }
              })
              .subscribe(new RfBaseObserver<CheckInfoBean>() {
                  @Override
                  public void onSuccess(CheckInfoBean bean) {
                      LogUtils.e("tags","tags");
                  }

                  @Override
                  public void onError(Throwable e) {
                      LogUtils.e("tags","tags");
                      // After logging, the error is still passed to RfBaseObserver's own handling.
                      super.onError(e);
                  }
              });
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected void onDestroy() {
        // Stays null if initData never subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
