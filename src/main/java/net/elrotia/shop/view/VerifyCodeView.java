/*
 * A send-code button that asks the server for a phone or email verification code and then runs a
 * cooldown. initView reads codeViewType from XML attributes and decides which bound TextView acts
 * as the button and which text and background it returns to. getVerifyCode chooses the API call
 * and subscribes a SendCodeObserver; that observer and its countdown report success, fail and
 * complete to every registered listener. The static getters and setDisposable let the observers in
 * this package read and write this view's fields, and onDestroy cancels the stored disposable.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ViewVerifyCodeBinding;
import net.elrotia.shop.interfaces.VerifyCodeListener;
import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;

public class VerifyCodeView extends BaseCustomView<ViewVerifyCodeBinding> {
    public Disposable disposable;
    /**
     * Assigned in initData. Every listener added to it receives success, fail and complete from
     * the observers, in the order the listeners were added.
     */
    public List<VerifyCodeListener> listeners;
    public int codeViewType;//0 默认验证码 1 发送验证码
    public int backgroundRes;//需要背景和文字的
    public int textRes;
    /**
     * Set by getVerifyCode and cleared by CountdownObserver.onComplete or
     * SendCodeObserver._onError; while it is true, further three-argument getVerifyCode calls do
     * nothing.
     */
    public boolean requesting;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public VerifyCodeView(Context context) {
        super(context);
    }

    public static int getBackgroundRes(VerifyCodeView view) {
        return view.backgroundRes;
    }

    public static int getTextRes(VerifyCodeView view) {
        return view.textRes;
    }

    public static int getCodeViewType(VerifyCodeView view) {
        return view.codeViewType;
    }

    public static List<VerifyCodeListener> getListeners(VerifyCodeView view) {
        return view.listeners;
    }

    public static void setDisposable(VerifyCodeView view, Disposable disposable) {
        view.disposable = disposable;
    }

    public static ViewDataBinding getBinding(VerifyCodeView view) {
        return view.mBinding;
    }

    /**
     * getBinding, getBindingOne and getBindingTwo all return the same mBinding.
     */
    public static ViewDataBinding getBindingOne(VerifyCodeView view) {
        return view.mBinding;
    }

    public static ViewDataBinding getBindingTwo(VerifyCodeView view) {
        return view.mBinding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_code;
    }

    @Override
    public void initData(Context context) {
        listeners = new ArrayList<>();
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        TypedArray verifyVodeViewStyle = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
        // Any value other than 1 takes the type 0 branch below, including values outside 0 and 1.
        codeViewType = verifyVodeViewStyle.getInteger(R.styleable.VerifyCodeView_codeViewType, 0);
        if (codeViewType == 1) {
            mBinding.llSend.setVisibility(VISIBLE);
            mBinding.tvVerifyCode.setVisibility(GONE);
            textRes = R.string.send;
            backgroundRes = R.color.white;
        } else {
            backgroundRes = verifyVodeViewStyle.getResourceId(R.styleable.VerifyCodeView_codeViewBackground, R.drawable.shape_verify_select_background);
            textRes = verifyVodeViewStyle.getResourceId(R.styleable.VerifyCodeView_codeViewText, R.string.send_code);
            float textSize = verifyVodeViewStyle.getDimension(R.styleable.VerifyCodeView_codeViewTextSize, context.getResources().getDimension(R.dimen.sp_12));
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX rather than
            // being scaled again as sp.
            mBinding.tvVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);//字体大小
            mBinding.tvVerifyCode.setBackgroundResource(backgroundRes);
            mBinding.tvVerifyCode.setText(textRes);
        }
        // The TypedArray must be recycled after the last read; every attribute is read above this
        // point.
        verifyVodeViewStyle.recycle();
    }

    @Override
    public void initEvent(Context context) {

    }

    /**
     * 获取验证码
     *
     * @param countryCode 国家码
     * @param phone 需要发送验证码的手机号或邮箱
     * @param type  场景，5、7、8 为邮箱验证码
     */
    public void getVerifyCode(String countryCode, String phone, int type) {
        if (requesting) {
            return;
        }
        boolean isShowDialog = true;
        requesting = true;
        // Type 0 uses tvVerifyCode and any other type uses tvSendCode; the observers restyle this
        // same view.
        TextView textView = codeViewType == 0 ? mBinding.tvVerifyCode : mBinding.tvSendCode;
        Observable observable;
        // Email scenes map onto the email API's own codes: 5 becomes 3, 7 becomes 2 and 8 becomes
        // 1, so a call with type 7 requests getVerifyCodeEmail(phone, 2).
        if (type == 5 || type == 7 || type == 8) {//邮箱
            int emailCodeType = 0;
            if (type == 5) {
                emailCodeType = 3;
            } else if (type == 7) {
                emailCodeType = 2;
            } else if (type == 8) {
                emailCodeType = 1;
            }
            observable = RetrofitJsonManager.getInstance().apiService.getVerifyCodeEmail(phone, emailCodeType);//邮箱
        } else {
            // Every non-email type sends the fixed value 2 to getVerifyCode, not the type that was
            // passed in.
            observable = RetrofitJsonManager.getInstance()
                    .apiService.getVerifyCode(countryCode, phone, 2);
        }

        // The progress dialog is shown unless type is 1.
        observable.compose(RxJavaHttpHelper.applyTransformer())
                .subscribe(new SendCodeObserver(this, type == 1 ? false : isShowDialog, null, textView));
    }

    /**
     * Sends type to the server unchanged and uses ResendCodeObserver. It neither checks nor sets
     * requesting, so it can run during a cooldown started by the three-argument overload.
     */
    public void getVerifyCode(String countryCode, String phone, int type, boolean showDialog) {
        boolean isShowDialog = showDialog;
        TextView textView = codeViewType == 0 ? mBinding.tvVerifyCode : mBinding.tvSendCode;
        RetrofitJsonManager.getInstance()
                .apiService.getVerifyCode(countryCode, phone, type)
                .compose(RxJavaHttpHelper.applyTransformer())
                .subscribe(new ResendCodeObserver(this, isShowDialog, false, false, null, textView));
    }


    /**
     * 设置验证码监听
     *
     * @param verifyCodeListener
     */
    public void setVerifyCodeListener(VerifyCodeListener verifyCodeListener) {
        listeners.add(verifyCodeListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable holds whatever setDisposable stored last, which in this package is the
        // subscription of the running countdown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
