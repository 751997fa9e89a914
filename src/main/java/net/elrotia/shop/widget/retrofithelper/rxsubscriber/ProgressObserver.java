/*
 * Base RxJava observer that can show a shared loading dialog while a request runs and passes
 * results to subclass hooks. onSubscribe registers the disposable with a lifecycle listener and,
 * if loading is on, shows the dialog through LoadingFragmentManager and records the start time.
 * onNext and onError close the dialog and call _onNext or _onError, while onComplete delays
 * _onCompleted until the dialog has been up for at least 1000 ms. The observer also listens for
 * the dialog's dismissal, and a dismissal while the disposable is still held hands it to the
 * listener's remove. The fields disposable and isRegularDialogDismiss, shared by all these
 * callbacks, tell those cases apart.
 */
package net.elrotia.shop.widget.retrofithelper.rxsubscriber;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.elrotia.data.ext.lifecycle.KtxActivityManger;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ServerErrorMessageBean;
import net.elrotia.shop.interfaces.DialogFragmentStatesListener;
import net.elrotia.shop.manager.LoadingFragmentManager;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.mvvm.DisposableLifeCycleListener;
import net.elrotia.shop.widget.retrofithelper.rxexception.DefaultErrorBundle;
import net.elrotia.shop.widget.retrofithelper.rxexception.ErrorManager;

public abstract class ProgressObserver<T> implements Observer<T>, DialogFragmentStatesListener {
    /**
     * Set only when loading is requested at construction, and cleared by onError and complete, so
     * later calls skip all dialog work.
     */
    public WeakReference<FragmentActivity> activityRef;
    public String loadingMessage;
    public boolean showLoading;
    public boolean showError = true;
    public boolean useBlur = false;
    /**
     * loadingStartTime stays 0 when no dialog is shown; loadingEndTime is set by dismissLoading or
     * onComplete and is never reset, so onComplete reuses a value set by onNext.
     */
    public long loadingStartTime, loadingEndTime;
    /**
     * Held from onSubscribe until the first onNext, onError or dialog dismissal clears it;
     * onDismiss reads null as already handled.
     */
    public Disposable disposable;
    public DisposableLifeCycleListener lifeCycleListener;
    /**
     * True once a result, error or completion has started closing the dialog; onSubscribe resets
     * it to false.
     */
    public boolean isRegularDialogDismiss = false;
    public boolean removeDisposableOnDismiss = true;

    public int loadingHintResId = R.string.net_processing_hint;

    /**
     * Overloads without an activity use KtxActivityManger's current activity, and every overload
     * ends in the constructor taking activity, message, showLoading and listener.
     */
    public ProgressObserver(String message, DisposableLifeCycleListener lifeCycleListener) {
        this(KtxActivityManger.INSTANCE.getCurrentActivity(), message, true, lifeCycleListener);
    }

    public ProgressObserver(DisposableLifeCycleListener lifeCycleListener) {
        this(KtxActivityManger.INSTANCE.getCurrentActivity(), true, lifeCycleListener);
    }

    public ProgressObserver(boolean showLoading, DisposableLifeCycleListener lifeCycleListener) {
        this(KtxActivityManger.INSTANCE.getCurrentActivity(), showLoading, lifeCycleListener);
    }

    public ProgressObserver(boolean showLoading, boolean removeDisposableOnDismiss, DisposableLifeCycleListener lifeCycleListener) {
        this(KtxActivityManger.INSTANCE.getCurrentActivity(), showLoading, lifeCycleListener);
        this.removeDisposableOnDismiss = removeDisposableOnDismiss;
    }

    public ProgressObserver(FragmentActivity activity, DisposableLifeCycleListener lifeCycleListener) {
        this(activity, true, lifeCycleListener);
    }

    public ProgressObserver(boolean showLoading, boolean useBlur, boolean showError, DisposableLifeCycleListener lifeCycleListener) {
        this(KtxActivityManger.INSTANCE.getCurrentActivity(), showLoading, lifeCycleListener);
        this.showError = showError;
        this.useBlur = useBlur;
    }

    public ProgressObserver(boolean showLoading, boolean useBlur, boolean showError, boolean removeDisposableOnDismiss, DisposableLifeCycleListener lifeCycleListener) {
        this(KtxActivityManger.INSTANCE.getCurrentActivity(), showLoading, lifeCycleListener);
        this.showError = showError;
        this.useBlur = useBlur;
        this.removeDisposableOnDismiss = removeDisposableOnDismiss;
    }

    public ProgressObserver(FragmentActivity activity, boolean showLoading, DisposableLifeCycleListener lifeCycleListener) {
        this(activity, UIUtils.getString(R.string.net_processing_hint), showLoading, lifeCycleListener);
    }

    public ProgressObserver(FragmentActivity activity, boolean showLoading, boolean showError, DisposableLifeCycleListener lifeCycleListener) {
        this(activity, showLoading, lifeCycleListener);
        this.showError = showError;
    }

    public ProgressObserver(FragmentActivity activity, String message, boolean showLoading, DisposableLifeCycleListener lifeCycleListener) {
        // With showLoading false activityRef stays null, and every dialog path checks both values.
        if (showLoading)
            activityRef = new WeakReference<FragmentActivity>(activity);
        this.loadingMessage = message;
        this.showLoading = showLoading;
        this.lifeCycleListener = lifeCycleListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (lifeCycleListener != null) {
            // isStopRxJava decides whether the disposable goes to addRxStop or to addRxDestroy.
            if (lifeCycleListener.isStopRxJava()) {
                lifeCycleListener.addRxStop(d);
            } else {
                lifeCycleListener.addRxDestroy(d);
            }
        }
        this.disposable = d;
        // Resetting here makes any dismissal before a result count as irregular in onDismiss.
        isRegularDialogDismiss = false;
        if (showLoading && activityRef != null) {
            subscribeWithLoading(d);
        } else {
            _onSubscribe(d);
        }
    }

    public void _onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // Set before dismissing so that onDismiss, once emitNext has cleared disposable, returns
        // early instead of calling remove.
        isRegularDialogDismiss = true;
        if (showLoading && activityRef != null) {
            dismissLoading(t);
            // Exceptions thrown by _onNext are printed and swallowed, never forwarded to onError.
            try {
                emitNext(t);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            }
        } else {
            try {
                emitNext(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // DefaultErrorBundle is given an Exception, so a non-Exception Throwable such as an Error
        // is wrapped first.
        Exception error = e instanceof Exception ? (Exception) e : new Exception(e);
        isRegularDialogDismiss = true;
        // With disposable null and the flag set, a later onDismiss returns at once, so nothing is
        // removed from the listener.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        if (showLoading && activityRef != null) {
            // Clearing the reference releases the activity here, because RxJava never calls
            // onComplete after onError, so complete does not run.
            activityRef = null;
            ServerErrorMessageBean errorBean = ErrorManager.handleError(new DefaultErrorBundle(error), showError);
            // The subclass hook runs before the dialog is dismissed.
            _onError(errorBean.message, errorBean.code);
            try {
                LoadingFragmentManager.getInstance().dismissLoadingDialog();
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
            }
        } else {
            ServerErrorMessageBean errorBean = ErrorManager.handleError(new DefaultErrorBundle(error), showError);
            _onError(errorBean.message, errorBean.code);
        }
    }

    public void _onError(String message, int code) {
        loadingStartTime = 0;
    }

    public void _onCompleted() {

    }

    @Override
    public void onComplete() {
        // Delays complete() until at least 1000 ms after the dialog was shown. Example: start 10000
        // and end 10300 delays complete() by 700 ms. Without a dialog loadingStartTime is 0, so the
        // difference is large and complete() runs at once.
        if (loadingEndTime == 0) {
            // Still 0 means dismissLoading never ran, as when no onNext arrived or no dialog was
            // shown, so the dialog is closed here.
            loadingEndTime = System.currentTimeMillis();
            if (showLoading && activityRef != null) {
                // Marked regular, but disposable is still held, so onDismiss still passes it to
                // remove when removeDisposableOnDismiss is set.
                isRegularDialogDismiss = true;
                try {
                    LoadingFragmentManager.getInstance().dismissLoadingDialog();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        if ((loadingEndTime - loadingStartTime) < 1000) {
            UIUtils.postDelayed((new Runnable() {
                @Override
                public void run() {
                    complete();
                }
            }), 1000 - (loadingEndTime - loadingStartTime));
        } else {
            complete();
        }
    }

    /**
     * Clears the start time and activity reference before the subclass hook, whether it runs at
     * once or from the delayed task.
     */
    public final void complete() {
        loadingStartTime = 0;
        activityRef = null;
        _onCompleted();
    }

    public final void dismissLoading(T t) {
        Logger.d("dismissLoadingDialog===>");
        loadingEndTime = System.currentTimeMillis();
        LoadingFragmentManager.getInstance().dismissLoadingDialog();
    }

    public final void emitNext(T t) {
        Logger.d("ProgressObserver progressNext");
        // Clearing disposable before _onNext lets a later onDismiss from this dismissal return
        // early.
        disposable = null;
        _onNext(t);
    }

    public abstract void _onNext(T t);

    public final void subscribeWithLoading(Disposable d) {
        // If the activity has been collected, the method returns without showing a dialog.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        loadingStartTime = 0;
        try {
            // Recorded before showing so the 1000 ms minimum in onComplete counts from this point.
            loadingStartTime = System.currentTimeMillis();
            LoadingFragmentManager.getInstance().showLoadingDialog(activityRef.get(), loadingMessage);
            LoadingFragmentManager.getInstance().setUseBlur(useBlur);
            Logger.d("loadingDialogFragment dialogInterface11111");
            // Registering this observer routes the dialog's dismissal to onDismiss.
            LoadingFragmentManager.getInstance().setDialogFragmentStatesListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs _onSubscribe even when showing the dialog throws.
            _onSubscribe(d);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Logger.d("ProgressObserver onDismiss2 isRegularDialogDismiss" + isRegularDialogDismiss + "mDisposable" + (disposable == null));
        // Already handled by onNext, onError or an earlier onDismiss, each of which cleared
        // disposable.
        if (isRegularDialogDismiss && disposable == null) {
            return;
        }
        isRegularDialogDismiss = true;
        // With removeDisposableOnDismiss false the disposable stays registered with the listener;
        // this observer drops its own reference either way.
        if (lifeCycleListener != null && removeDisposableOnDismiss) {
            lifeCycleListener.remove(disposable);
        }
        disposable = null;
        Logger.d("ProgressObserver onDismiss1");
    }
}
