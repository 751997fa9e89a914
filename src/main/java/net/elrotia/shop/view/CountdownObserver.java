/*
 * Runs the cooldown after a code is first sent: each countdown value is shown with an "S" suffix
 * on a disabled button. Completion re-enables the button with the view's configured background,
 * text and color, clears requesting and notifies every listener. All the state it changes belongs
 * to the SendCodeObserver that created it.
 */
package net.elrotia.shop.view;

import io.reactivex.disposables.Disposable;

import net.elrotia.shop.R;
import net.elrotia.shop.interfaces.VerifyCodeListener;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.CommonObserver;

public class CountdownObserver extends CommonObserver<Integer> {
    public final SendCodeObserver sendCodeObserver;

    public CountdownObserver(SendCodeObserver sendCodeObserver) {
        super();
        this.sendCodeObserver = sendCodeObserver;
    }

    @Override
    public void onNext(Integer value) {
        super.onNext(value);
        sendCodeObserver.textView.setText(value + "S");
        sendCodeObserver.textView.setEnabled(false);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        sendCodeObserver.textView.setEnabled(true);
        sendCodeObserver.textView.setBackgroundResource(VerifyCodeView.getBackgroundRes(sendCodeObserver.verifyCodeView));
        sendCodeObserver.textView.setText(VerifyCodeView.getTextRes(sendCodeObserver.verifyCodeView));
        sendCodeObserver.textView.setTextColor(UIUtils.getColor(R.color.red_ff05));
        // Until this runs, getVerifyCode returns at once, so a second request can't start during
        // the cooldown.
        sendCodeObserver.verifyCodeView.requesting = false;
        for (VerifyCodeListener verifyCodeListener : VerifyCodeView.getListeners(sendCodeObserver.verifyCodeView)) {
            verifyCodeListener.complete();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Kept on the view so its onDestroy can cancel a countdown that is still running.
        VerifyCodeView.setDisposable(sendCodeObserver.verifyCodeView, d);
    }

}
