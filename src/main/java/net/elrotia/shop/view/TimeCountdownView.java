/*
 * Shows a countdown split into hour, minute and second fields, built from the gap between two time
 * strings. setTime stores the gap in remainingTime, draws it once and calls startCountdown. That
 * method subscribes to a one-second interval whose values are remainingTime minus the elapsed
 * seconds in milliseconds. Positive values redraw the fields and go to the listener's onNext; the
 * first value at or below zero disposes the stream and calls onComplete. running guards against a
 * second stream, disposable holds the current one, and onDestroy cancels it.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ViewTimeCountdownViewBinding;
import net.elrotia.shop.interfaces.TimeCountdownListener;
import net.elrotia.shop.utils.TimeUtils;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.CommonObserver;

public class TimeCountdownView extends BaseCustomView<ViewTimeCountdownViewBinding> {
    /**
     * Milliseconds left when the countdown was started; it is never decremented, because each tick
     * subtracts the elapsed time from it instead.
     */
    public long remainingTime;
    public TimeCountdownListener listener;
    public boolean running = false;
    public Disposable disposable;
    public String startTime, endTime;

    public TimeCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // The parsing of the two strings is left to TimeUtils; the map in startCountdown treats
        // the result as milliseconds.
        remainingTime = TimeUtils.getTimeDifferLong(startTime, endTime);
        Logger.d("time" + remainingTime);
        setTimeView(remainingTime);
        // If a countdown is already running, this call returns at once. The running stream then
        // reads the new remainingTime on its next tick, so the display jumps to the new value
        // minus the seconds already elapsed.
        startCountdown();
    }

    public TimeCountdownView(Context context) {
        super(context);
    }

    public static TimeCountdownListener getListener(TimeCountdownView view) {
        return view.listener;
    }

    public static long getRemainingTime(TimeCountdownView view) {
        return view.remainingTime;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_time_countdown_view;
    }

    private void setTimeView(long times) {
        long timesHour = 0;
        timesHour = TimeUtils.dateDiffHour(times);
        // %2d pads with a space, not a zero, so 5 hours shows as " 5".
        mBinding.tvHour.setText(String.format("%2d", timesHour));//设置小时格式
        long timesMinute = TimeUtils.dateDiffMinute(times);
        mBinding.tvMinute.setText(String.format("%2d", timesMinute));//设置分钟格式
        long seconds = TimeUtils.dateDiffSecond(times);
        mBinding.tvSecond.setText(String.format("%2d", seconds));//设置秒格式
    }

    public final void startCountdown() {
        // running goes back to false only when the countdown ends, so each view runs at most one
        // interval stream at a time.
        if (running) {
            return;
        }
        running = true;
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(v -> remainingTime - v.intValue() * 1000)//倒计时总时间
                .subscribe(new CommonObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Saved before any tick arrives, so onNext can dispose the stream from
                        // inside its own callback.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        super.onNext(value);
                        // With remainingTime = 3000 the values are 3000, 2000, 1000, 0. The first
                        // value at or below zero stops the stream, goes to listener.onComplete once
                        // and leaves the display unchanged.
                        if (value <= 0) {
                            disposable.dispose();
                            running = false;
                            if (listener != null) {
                                listener.onComplete();
                            }
                        } else {
                            refreshTime(TimeCountdownView.this, value);
                            if (listener != null) {
                                listener.onNext(value);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public static void refreshTime(TimeCountdownView view, long time) {
        view.setTimeView(time);
    }


    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

    }

    @Override
    public void initEvent(Context context) {

    }

    public void setTimeCountdownListener(TimeCountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticking, which would otherwise keep this view and its listener alive.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
