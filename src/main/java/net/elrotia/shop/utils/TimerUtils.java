/*
 * Builds RxJava countdown streams that tick on a new thread and deliver on the Android main
 * thread. Negative times are clamped to 0, so subscribers get at least one item.
 */
package net.elrotia.shop.utils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TimerUtils {
    @NonNull
    public static Observable<Integer> countdown(int time) {
        if (time < 0) time = 0;
        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) {
                        // The first tick arrives immediately, so countdown(3) emits 3, 2, 1, 0
                        // across three seconds. take(countTime + 1) completes the stream after 0.
                        return countTime - aLong.intValue();
                    }
                })
                .take(countTime + 1);
    }

    @NonNull
    public static Observable<Long> countdownTime(long time, TimeUnit timeUnit) {
        if (time < 0) time = 0;
        // The period is 1000 in the given unit, so with MILLISECONDS it ticks once a second and
        // emits raw tick counts 0, 1, 2, ... until the time + 1000 window closes.
        return Observable.interval(0, 1000, timeUnit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(time + 1000L, timeUnit);
    }

    @NonNull
    public static Observable<Long> countdown(long time, TimeUnit timeUnit) {
        if (time < 0) time = 0;
        final long countTime = time;
        return Observable.interval(0, 1000, timeUnit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        // Each tick subtracts 1000 units. With MILLISECONDS and 3000, the stream
                        // emits 3000, 2000, 1000, 0 within the time-limited window.
                        return countTime - aLong * 1000L;
                    }
                })
                .take(time + 1000L, timeUnit);
    }
}
