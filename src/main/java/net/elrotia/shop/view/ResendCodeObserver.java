/*
 * Handles the reply to a resend request from the four-argument VerifyCodeView.getVerifyCode. On
 * success it grays out the button, hands the returned VerifyCodeBean to every listener and
 * subscribes a ResendCountdownObserver to TimerUtils.countdown(60). On error it forwards the
 * message and code to every listener. It shares its verifyCodeView and textView fields with that
 * countdown observer, which reads them back through its constructor argument.
 */
package net.elrotia.shop.view;

import android.widget.TextView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VerifyCodeBean;
import net.elrotia.shop.databinding.ViewVerifyCodeBinding;
import net.elrotia.shop.interfaces.VerifyCodeListener;
import net.elrotia.shop.utils.TimerUtils;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.mvvm.DisposableLifeCycleListener;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.ProgressObserver;

public class ResendCodeObserver extends ProgressObserver {
    public final VerifyCodeView verifyCodeView;
    public final TextView textView;

    public ResendCodeObserver(VerifyCodeView verifyCodeView, boolean isShowDialog, boolean hideParTitle,  boolean isActivityDialog, DisposableLifeCycleListener disposableLifeCycleListener, TextView textView) {
        super(isShowDialog,hideParTitle,isActivityDialog,disposableLifeCycleListener);
        this.verifyCodeView = verifyCodeView;
        this.textView = textView;
    }

    @Override
    public void _onNext(Object data) {
        // Casts the payload to VerifyCodeBean, so a reply of any other type fails here with
        // ClassCastException.
        onCodeSent((VerifyCodeBean) data);
    }

    public void onCodeSent(VerifyCodeBean verifyCodeBean) {
        if (VerifyCodeView.getCodeViewType(verifyCodeView) == 0) {
            textView.setBackgroundResource(R.drawable.shape_gray99_8dp);
            textView.setTextColor(UIUtils.getColor(R.color.gray_99));
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.gray_99));
            ((ViewVerifyCodeBinding) VerifyCodeView.getBindingOne(verifyCodeView)).viewLine.setBackgroundResource(R.color.gray_99);
        }
        if (VerifyCodeView.getListeners(verifyCodeView).size() != 0) {
            for (VerifyCodeListener verifyCodeListener : VerifyCodeView.getListeners(verifyCodeView)) {
                verifyCodeListener.success(verifyCodeBean);
            }
        }
        // The countdown observer receives this object rather than the view, so it later restores
        // the same textView this reply grayed out.
        TimerUtils.countdown(60).subscribe(new ResendCountdownObserver(this));
    }

    @Override
    public void _onError(String message, int code) {
        super._onError(message, code);
        for (VerifyCodeListener verifyCodeListener : VerifyCodeView.getListeners(verifyCodeView)) {
            verifyCodeListener.fail(message, code);
        }
    }

}
