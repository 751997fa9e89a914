/*
 * Runs a screen that verifies a WhatsApp phone number, or changes it when the launching intent
 * carries a current number. The user types a number, taps send to request a code through the view
 * model, then submits the number, the code and the serial stored for that number. Two LiveData
 * streams drive the rest: a code response starts both countdowns, and a binding response updates
 * the stored number and closes the screen. Send and submit read the same field with the same
 * leading-zero rule, so the serial saved on send is found again on submit.
 */
package com.gx.k_user.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityModifyEmailAndPhoneBinding
import com.gx.k_user.viewmodel.UserVerifyWhatsAppPhoneViewModel
import com.gx.k_user.views.UserNoCodeTipsView
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.constant.DataConstant
import com.elrotia.data.dialog.CoinsSuccessDialogFragment
import com.elrotia.data.event.AccountRedDotChangeEvent
import com.elrotia.data.gxbean.GXVerifyCodeBean
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserBindingInfoBean
import com.elrotia.widgets.ToastUtil
import org.greenrobot.eventbus.EventBus

class UserVerifyWhatsAppActivity: BaseAppViewBindingActivity<UserVerifyWhatsAppPhoneViewModel, UserActivityModifyEmailAndPhoneBinding>() {

    companion object {
        /**
         * Puts the "phone" extra only when the number is non-empty, so initView sees no extra for
         * a null or empty number and opens in verify mode.
         */
        fun startActivity(activity: FragmentActivity, phoneNumber: String?) {
            val intent = Intent(activity, UserVerifyWhatsAppActivity::class.java)
            if (phoneNumber?.isNotEmpty() == true)
                intent.putExtra("phone", phoneNumber)
            activity.startActivity(intent)
        }
    }

    override fun initViewBinding(): UserActivityModifyEmailAndPhoneBinding {
        return UserActivityModifyEmailAndPhoneBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): MaterialToolbar = mBinding.toolbar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A non-empty extra switches the title, the gray current-number group and the field titles
        // to modify mode; otherwise that group is hidden and the titles are blank.
        var beforePhone = intent.getStringExtra("phone")
        mBinding.toolbar.setTitle(if (beforePhone?.isNotEmpty() == true) "Modify WhatsApp Phone Number" else "Verify WhatsApp Phone Number")
        mBinding.groupTopGray.visibility = if (beforePhone?.isNotEmpty() == true) {
            mBinding.tvCurrentText.text = "Current WhatsApp Phone Number"
            mBinding.tvCurrentValue.text = beforePhone
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.newValueEditText.setTitle(if (beforePhone?.isNotEmpty() == true) "New Phone Number" else "")
        mBinding.codeEditText.setTitle(if (beforePhone?.isNotEmpty() == true) "Code" else "")
        this.mBinding.newValueEditText.setIsPhone(true)
        this.mBinding.newValueEditText.setEditHint("WhatsApp phone number")
        this.mBinding.newValueEditText.setIconId(ResourcesCompat.getDrawable(this.resources, R.mipmap.user_ic_et_phone, null))
        initListeners()
        // The code type is assigned here, once, each time the view is built, and is not changed
        // elsewhere in this class.
        mViewModel.codeType = 4
        clearRedDot()
        mBinding.tvTips1.text = getString(R.string.user_bind_whats_app_phone_tips1)
        mBinding.tvTips2.text = getString(R.string.user_whats_app_bind_tips_2)
        mBinding.tvTips3.text = getString(R.string.user_bind_whats_app_tips_3)

    }

    override fun createObserver() {
        // Any emission, including null, starts both countdowns, because showCountDown does not
        // read the bean.
        mViewModel.phoneCodeData.observe(this) {
            showCountDown(it)
        }
        mViewModel.bindPhoneData.observe(this) {
            onBindResult(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both running countdowns when the activity is destroyed, so that neither keeps
        // ticking against views that no longer exist.
        mBinding.codeEditText.cancelCountDown()
        mBinding.accountNoCodeView.cancel()
    }

    private fun validatePhoneNumber(phone: String): Boolean {
        // Only length is checked, not digits. For example, "12345678" (8 characters) sets the
        // error text and returns false, while "123456789" passes and an empty string clears the
        // error.
        return if (phone.length < 9) {
            mBinding.newValueEditText.setErrorStatus("Please input a valid phone number")
            false
        } else {
            mBinding.newValueEditText.setErrorStatus("")
            true
        }
    }

    private fun initListeners() {
        // The countdown view is given tips type 1001 and a callback that returns true only while
        // the code field is empty.
        mBinding.accountNoCodeView.setTipsType(1001)
        mBinding.accountNoCodeView.setFinishCallback(object : UserNoCodeTipsView.CountDownFinishCallback {
            override fun onFinishVisible(): Boolean {
                return TextUtils.isEmpty(mBinding.codeEditText.clearEditText.text.toString())
            }
        })
        mBinding.codeEditText.setSendCodeListener {
            val phone = enteredPhone()
            // An empty entry shows a toast and never reaches validation. A non-empty one must pass
            // the length check before the code is requested with the user's country code and
            // country id.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastCenter("Please input a valid phone number", 1)
                return@setSendCodeListener
            }
            if (validatePhoneNumber(phone)) {
                mViewModel.getCodeByPhone(phone, UserManager.getCountryCode(), UserManager.getCountryId())
            }
        }
        mBinding.btnSubmit.setOnClickListener {
            var phone = mBinding.newValueEditText.clearEditText.text.toString().trim()
            val code = mBinding.codeEditText.clearEditText.text.toString().trim()
            // Emptiness is checked on the trimmed text before the zero is stripped, so "0" passes
            // this check, becomes empty and then fails validation with the field error.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastCenter("Please input a valid phone number", 1)
                return@setOnClickListener
            }
            // Only one leading zero is stripped, on send and on submit, before validation and the
            // serial lookup. For example, "0712345678" becomes "712345678". A 9-character input
            // starting with 0 drops to 8 characters and fails the length check.
            phone = if (phone.startsWith("0")) {
                phone.replaceFirst("0", "")
            } else {
                phone
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.toast("Please enter code")
                return@setOnClickListener
            }
            if (validatePhoneNumber(phone)) {
                // The serial is looked up by the same stripped number that send used. When none is
                // stored, a toast asks for a code and nothing is submitted.
                val sn = mViewModel.getPhoneCodeSn(phone)
                if (sn.isNullOrEmpty()) {
                    ToastUtil.toast("Please enter SEND to obtain verification code first")
                    return@setOnClickListener
                }
                mViewModel.submit(phone, code, sn)
            }
        }
    }

    /** The number typed, trimmed and without one leading zero, as sent and submitted. */
    private fun enteredPhone() = mBinding.newValueEditText.clearEditText.text.toString().trim()
        .let { if (it.startsWith("0")) it.replaceFirst("0", "") else it }

    private fun clearRedDot() {
        // Only a stored 2 skips the write. For example, a stored 1 is saved as 2 and an
        // AccountRedDotChangeEvent is posted, a stored 0 is saved as 2 with no event, and a stored
        // 2 leaves both unchanged.
        val isShowRedDot = MMKVManager.getInt("show_whats_app_phone_red_dot_key")
        if (isShowRedDot != 2) {
            MMKVManager.saveInt("show_whats_app_phone_red_dot_key", 2)
        }
        if (isShowRedDot == 1) {
            EventBus.getDefault().post(AccountRedDotChangeEvent())
        }
    }

    private fun showCountDown(gxVerifyCodeBean: GXVerifyCodeBean?) {
        mBinding.accountNoCodeView.start()
        mBinding.codeEditText.startCountDown()
    }

    private fun onBindResult(phoneBean: UserBindingInfoBean?) {
        if(phoneBean != null) {
            // When the server returns no value, the number submitted from the input field is used
            // to clear the serial and update the stored number.
            val phone = if(phoneBean.value.isNullOrEmpty()) {
                enteredPhone()
            } else {
                phoneBean.value.orEmpty()
            }
            mViewModel.clearPhoneSn(phone)
            UserManager.updateWhatsAppPhone(phone)
            // With coins earned, a dialog shows the amount and the activity finishes only when
            // that dialog is dismissed. With no coins, a toast is shown and the activity finishes
            // at once.
            if(phoneBean.earnedCoins > 0) {
                //bind phone success and earned coins
                val bindPhoneDialog = CoinsSuccessDialogFragment.newInstance(phoneBean.earnedCoins, DataConstant.GET_COINS_SUCCESS)
                bindPhoneDialog.show(supportFragmentManager, "get coins success")
                bindPhoneDialog.onDismissListener = DialogInterface.OnDismissListener {
                    finish()
                }
            } else {
                ToastUtil.toast("Bind WhatsApp phone number success")
                finish()
            }
        } else {
            // A null result only shows a toast. The screen stays open and the stored serial is
            // kept, so the user can submit again.
            ToastUtil.toast("Bind WhatsApp phone failed")
        }
    }

}
