/*
 * Handles the reply to a first code request from VerifyCodeView.getVerifyCode. On success it grays
 * out the button, hands the VerifyCodeBean to every listener and subscribes a CountdownObserver to
 * TimerUtils.countdown(60). On error it clears the view's requesting flag and forwards the message
 * and code to every listener. The countdown observer reads verifyCodeView and textView back from
 * this object, so the button styled here is the one re-enabled later.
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

public class SendCodeObserver extends ProgressObserver {
    public final VerifyCodeView verifyCodeView;
    public final TextView textView;

    public SendCodeObserver(VerifyCodeView verifyCodeView, boolean isShowDialog, DisposableLifeCycleListener disposableLifeCycleListener, TextView textView) {
        super(isShowDialog, disposableLifeCycleListener);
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
        // Type 0 grays the whole button with the gray drawable; other types gray only the text and
        // the binding's viewLine.
        if (VerifyCodeView.getCodeViewType(verifyCodeView) == 0) {
            textView.setBackgroundResource(R.drawable.shape_gray99_8dp);
            textView.setTextColor(UIUtils.getColor(R.color.gray_99));
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.gray_99));
            ((ViewVerifyCodeBinding) VerifyCodeView.getBinding(verifyCodeView)).viewLine.setBackgroundResource(R.color.gray_99);
        }
        if (VerifyCodeView.getListeners(verifyCodeView).size() != 0) {
            for (VerifyCodeListener verifyCodeListener : VerifyCodeView.getListeners(verifyCodeView)) {
                verifyCodeListener.success(verifyCodeBean);
            }
        }
        TimerUtils.countdown(60).subscribe(new CountdownObserver(this));
    }

    @Override
    public void _onError(String message, int code) {
        super._onError(message, code);
        // Without this reset the view would stay locked: apart from this line, only
        // CountdownObserver.onComplete clears the flag, and no countdown starts after an error.
        verifyCodeView.requesting = false;

        for (VerifyCodeListener verifyCodeListener : VerifyCodeView.getListeners(verifyCodeView)) {
            verifyCodeListener.fail(message, code);
        }
    }
}
