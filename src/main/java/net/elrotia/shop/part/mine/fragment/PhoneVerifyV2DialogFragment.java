/*
 * Runs a bottom dialog in which the user enters a phone number, requests a verification code and
 * submits it. The embedded verify-code view calls back into this listener, storing the returned
 * VerifyCodeBean on success and clearing it on complete; show also clears it. verifyCode needs
 * that bean, sends phone, code and the bean's sn to verifyAccountPhone, then dismisses and posts a
 * VerifyAccountPhoneEvent carrying bizType on EventBus.
 */
package net.elrotia.shop.part.mine.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VerifyCodeBean;
import net.elrotia.shop.bean.VerifyPhoneInfo;
import net.elrotia.shop.databinding.DialogOrderPhoneVerifyBinding;
import net.elrotia.shop.event.VerifyAccountPhoneEvent;
import net.elrotia.shop.interfaces.VerifyCodeListener;
import net.elrotia.shop.manager.AccountManager;
import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;
import net.elrotia.shop.utils.CommonUtils;
import net.elrotia.shop.utils.ToastUtils;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.dialogfragment.BaseDialogFragment;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.ProgressObserver;

import org.greenrobot.eventbus.EventBus;

public class PhoneVerifyV2DialogFragment  extends BaseDialogFragment<DialogOrderPhoneVerifyBinding> implements VerifyCodeListener {
    /**
     * Holds the result of the last code request; its sn is sent along with the code, and null
     * means no code is pending.
     */
    public VerifyCodeBean verifyCodeBean;
    public String phone;
    /**
     * Set through setId and passed in the posted event; stays 0 if never set.
     */
    public int bizType;
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_order_phone_verify;
    }

    @Override
    public int setDisplayAnimation() {
        return 2;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(Context context, View root, AttributeSet attrs) {
        // Registering this fragment as listener is what lets success and complete update
        // verifyCodeBean.
        mBinding.verifyCodeView.setVerifyCodeListener(this);
        mBinding.setView(this);
        CommonUtils.setHintTextSize(mBinding.etPhone,UIUtils.getString(R.string.please_enter_phone),12);
        CommonUtils.setHintTextSize(mBinding.etCode,UIUtils.getString(R.string.error_verify_empty),12);

    }

    @Override
    public void success(VerifyCodeBean result) {
        verifyCodeBean = result;
    }

    @Override
    public void fail(String msg, int errorType) {

    }

    @Override
    public void complete() {
        verifyCodeBean = null;
    }

    /**
     * Rejects an empty phone with a toast before asking the verify-code view to request a code for
     * the account's country code.
     */
    public void getVerifyCode() {
        String phone = mBinding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.error_phone_empty);
            return;
        }
        mBinding.verifyCodeView.getVerifyCode(AccountManager.getInstance().getCountryInfo().getCode(), phone, 2);
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        // Cleared after showing so a code from an earlier showing cannot be submitted.
        verifyCodeBean = null;
    }
    /**
     * 验证码
     */
    public void verifyCode() {
        // The pending-code check comes first, so without a requested code this toast shows even
        // when the fields are empty.
        if (verifyCodeBean == null) {
            ToastUtils.showShort(UIUtils.getString(R.string.send_code_empty));
            return;
        }
        // Trimmed, so a code of only spaces counts as empty; the phone is used as typed.
        final String code = mBinding.etCode.getText().toString().trim();
        String phone = mBinding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.error_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(UIUtils.getString(R.string.error_verify_empty));
            return;
        }
        // Sends the phone, trimmed code and the sn from the stored bean; ProgressObserver receives
        // the parsed VerifyPhoneInfo in _onNext.
        Observable ob = RetrofitJsonManager.getInstance().apiService.verifyAccountPhone(phone, code, verifyCodeBean.sn).compose(RxJavaHttpHelper.applyTransformer());
        ob.subscribe(new ProgressObserver<VerifyPhoneInfo>(getBaseActivity(), null){
            @Override
            public void _onNext(VerifyPhoneInfo result) {
                postVerifyResult(result);
            }

            public void postVerifyResult(VerifyPhoneInfo result) {
                // Closes the dialog, then posts the result with bizType and a fixed 0 for EventBus
                // subscribers.
                PhoneVerifyV2DialogFragment.this.dismiss();
                EventBus.getDefault().post(new VerifyAccountPhoneEvent(result,bizType,0));
            }
        });
    }
    @Override
    public boolean isHeightMatchParent() {
        return true;
    }
    public void setPhone(String phone){
        this.phone=phone;
    }
    public void setLineColor(boolean focus,View view){
        // Focused or filled lines use buttonColor, otherwise gray_99.
        view.setBackgroundColor(UIUtils.getColor(focus?R.color.buttonColor:R.color.gray_99));
    }

    @Override
    public void initEvent(Context context) {
        // Both fields share the rule: the underline turns to the highlight colour on focus, stays
        // highlighted after losing focus if the field has text, and turns grey only when unfocused
        // and empty.
        mBinding.etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setLineColor(true,mBinding.etCodeLine);
                } else {
                    if (!TextUtils.isEmpty(mBinding.etCode.getText()))
                        setLineColor(true,mBinding.etCodeLine);
                    else
                        setLineColor(false,mBinding.etCodeLine);

                }
            }
        });
        mBinding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setLineColor(true,mBinding.etPhoneLine);
                } else {
                    if (!TextUtils.isEmpty(mBinding.etPhone.getText()))
                        setLineColor(true,mBinding.etPhoneLine);
                    else
                        setLineColor(false,mBinding.etPhoneLine);

                }
            }
        });
    }
    public void setId(int id){
        bizType = id;
    }
}
