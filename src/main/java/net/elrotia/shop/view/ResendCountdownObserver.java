/*
 * Runs the cooldown after a resend: each value is shown with an "S" suffix on a disabled button.
 * On completion the button is re-enabled, restyled by codeViewType and given back its configured
 * text, and every listener's complete is called. It reads the view and button from the
 * ResendCodeObserver that created it. It stores its subscription on the view so
 * VerifyCodeView.onDestroy can cancel it.
 */
package net.elrotia.shop.view;

import io.reactivex.disposables.Disposable;

import net.elrotia.shop.R;
import net.elrotia.shop.databinding.ViewVerifyCodeBinding;
import net.elrotia.shop.interfaces.VerifyCodeListener;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.CommonObserver;

public class ResendCountdownObserver extends CommonObserver<Integer> {
    public final ResendCodeObserver resendCodeObserver;

    public ResendCountdownObserver(ResendCodeObserver resendCodeObserver) {
        super();
        this.resendCodeObserver = resendCodeObserver;
    }

    @Override
    public void onNext(Integer value) {
        super.onNext(value);
        resendCodeObserver.textView.setText(value + "S");
        resendCodeObserver.textView.setEnabled(false);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        resendCodeObserver.textView.setEnabled(true);
        // Type 0 restores the button's configured background with red_ff05 text; any other type
        // keeps its background and recolors the text and the binding's viewLine with red_ff6d.
        if (VerifyCodeView.getCodeViewType(resendCodeObserver.verifyCodeView) == 0) {
            resendCodeObserver.textView.setBackgroundResource(VerifyCodeView.getBackgroundRes(resendCodeObserver.verifyCodeView));
            resendCodeObserver.textView.setTextColor(UIUtils.getColor(R.color.red_ff05));
        } else {
            resendCodeObserver.textView.setTextColor(UIUtils.getColor(R.color.red_ff6d));
            ((ViewVerifyCodeBinding) VerifyCodeView.getBindingTwo(resendCodeObserver.verifyCodeView)).viewLine.setBackgroundResource(R.color.red_ff6d);
        }
        resendCodeObserver.textView.setText(VerifyCodeView.getTextRes(resendCodeObserver.verifyCodeView));
        for (VerifyCodeListener verifyCodeListener : VerifyCodeView.getListeners(resendCodeObserver.verifyCodeView)) {
            verifyCodeListener.complete();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        VerifyCodeView.setDisposable(resendCodeObserver.verifyCodeView, d);
    }

}
