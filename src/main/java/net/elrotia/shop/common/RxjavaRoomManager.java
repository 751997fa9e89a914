package net.elrotia.shop.common;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a screen's background work (database, files, blocking requests) on the io threads and
 * delivers the results on the main thread; the screen disposes everything it started with
 * dispose() when it goes. Each call takes the type of its own work.
 */
public class RxjavaRoomManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public <T> void addDisposable(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }

    public <T> void addDisposable(Flowable<T> flowable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        disposables.add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }

    public <T> void addDisposable(Single<T> single, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError));
    }

    public void addDisposable(Completable completable, Action onComplete) {
        disposables.add(completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete, Throwable::printStackTrace));
    }

    /** Work the screen started itself, to be disposed with the rest. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        disposables.clear();
    }
}
