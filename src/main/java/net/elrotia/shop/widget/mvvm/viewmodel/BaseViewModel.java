package net.elrotia.shop.widget.mvvm.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.elrotia.shop.widget.mvvm.DisposableLifeCycleListener;
import net.elrotia.shop.widget.mvvm.model.BaseModel;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMView;

/**
 * The logic of a screen: it makes requests through mModel and answers through mView; the screen's
 * proxy passes it the binding, the view and the screen's life cycle. The requests it starts are
 * disposed when the screen is destroyed (or stops, when isStopRxJava()).
 */
public abstract class BaseViewModel<V extends BaseMVVMView, D extends ViewDataBinding, M extends BaseModel> implements DisposableLifeCycleListener {

    public V mView;
    public D mBinding;
    public M mModel;
    public Activity mActivity;
    private final CompositeDisposable stopDisposables = new CompositeDisposable();
    private final CompositeDisposable destroyDisposables = new CompositeDisposable();

    public void onAttachView(V view) {
        mView = view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume(Activity activity) {
    }

    public void onPause() {
    }

    public void onStop() {
        stopDisposables.clear();
    }

    public void onDestroy() {
        stopDisposables.clear();
        destroyDisposables.clear();
        mView = null;
        mActivity = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** @return true when the view model handled the back press */
    public boolean onBackPressed() {
        return false;
    }

    /** @return true when the view model handled the key */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean isStopRxJava() {
        return false;
    }

    @Override
    public void addRxStop(Disposable disposable) {
        stopDisposables.add(disposable);
    }

    @Override
    public void addRxDestroy(Disposable disposable) {
        destroyDisposables.add(disposable);
    }

    @Override
    public void remove(Disposable disposable) {
        if (disposable == null) return;
        stopDisposables.remove(disposable);
        destroyDisposables.remove(disposable);
    }
}
