/*
 * Binds a phone number to the account, or replaces one. The optional "phone" extra chooses between
 * verify and modify labels and shows the current number. Sending a code validates the typed number
 * and asks the view model for a code; the code response starts both countdowns. Submit needs the
 * code plus a send serial that the view model keeps for that number. A successful bind clears that
 * serial, updates the stored phone and closes the screen, after a coins dialog when coins were
 * earned.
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
import com.gx.k_user.viewmodel.UserVerifyPhoneViewModel
import com.gx.k_user.views.UserNoCodeTipsView
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.constant.DataConstant
import com.elrotia.data.dialog.CoinsSuccessDialogFragment
import com.elrotia.data.event.AccountRedDotChangeEvent
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class UserVerifyPhoneActivity :
    BaseAppViewBindingActivity<UserVerifyPhoneViewModel, UserActivityModifyEmailAndPhoneBinding>() {

    companion object {

        /**
         * The extra is added only when non-empty, so a null or empty number both open the screen
         * in verify mode.
         */
        fun startActivity(activity: FragmentActivity, phoneNumber: String?) {
            val intent = Intent(activity, UserVerifyPhoneActivity::class.java)
            if (!phoneNumber.isNullOrEmpty()) {
                intent.putExtra("phone", phoneNumber)
            }
            activity.startActivity(intent)
        }
    }

    override fun getToolbar(): MaterialToolbar {
        return mBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val phoneNumber = intent.getStringExtra("phone")
        Logger.i("phone:$phoneNumber")
        mBinding.toolbar.setTitle(if (!phoneNumber.isNullOrEmpty()) "Modify Phone Number" else "Verify Phone Number")
        mBinding.groupTopGray.visibility = if (!phoneNumber.isNullOrEmpty()) View.VISIBLE else View.GONE

        if (!phoneNumber.isNullOrEmpty()) {
            mBinding.tvCurrentText.text = "Current Phone Number"
            mBinding.tvCurrentValue.text = phoneNumber
        }
        mBinding.newValueEditText.setTitle(if (!phoneNumber.isNullOrEmpty()) "New Phone Number" else "")
        mBinding.codeEditText.setTitle(if (!phoneNumber.isNullOrEmpty()) "Code" else "")
        mBinding.newValueEditText.setIsPhone(true)
        mBinding.newValueEditText.setEditHint("Please enter your phone number")

        mBinding.newValueEditText.setIconId(ResourcesCompat.getDrawable(resources, R.mipmap.user_ic_et_phone, null))
        setupListeners()
        // This is set before the user can tap send, because the listeners only fire on user
        // action.
        mViewModel.codeType = 2

        clearPhoneRedDot()
        mBinding.tvTips1.text = getString(R.string.user_bind_phone_tips1)
    }

    /**
     * Any stored value other than 2 is overwritten with 2, and the event is posted only when the
     * old value was 1. So 0 becomes 2 silently, 1 becomes 2 with an event, and 2 is left alone.
     */
    private fun clearPhoneRedDot() {
        val value = MMKVManager.getInt("show_phone_red_dot_key")
        if (value != 2) {
            MMKVManager.saveInt("show_phone_red_dot_key", 2)
        }
        if (value == 1) {
            EventBus.getDefault().post(AccountRedDotChangeEvent())
        }
    }

    override fun createObserver() {
        // The payload is ignored; each code response restarts the no-code tip timer and the
        // send-code countdown.
        mViewModel.phoneCodeData.observe(this) { _ ->
            mBinding.accountNoCodeView.start()
            mBinding.codeEditText.startCountDown()
        }
        mViewModel.bindPhoneData.observe(this) { data ->
            if (data == null) {
                ToastUtil.toast("Bind phone failed")
                return@observe
            }
            // The number returned by the server wins. If it is empty, the raw field text is used,
            // untrimmed and with any leading zero still in place.
            val value = if (data.value.isNullOrEmpty()) mBinding.newValueEditText.clearEditText.text.toString() else (data.value ?: "")
            // The serial is cleared under the same value that is stored on the user below.
            mViewModel.clearPhoneSn(value)
            ToastUtil.toast("Bind phone success")
            UserManager.updatePhone(value)

            if (data.earnedCoins>0) {
                // 获得 coins 时弹窗提示
                val coinsDialog = CoinsSuccessDialogFragment.newInstance(data.earnedCoins, DataConstant.GET_COINS_SUCCESS)
                coinsDialog.show(supportFragmentManager, "get coins success")
                // The listener is attached after show, so the activity closes only when the coins
                // dialog is dismissed.
                coinsDialog.onDismissListener = DialogInterface.OnDismissListener {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    private fun setupListeners() {
        mBinding.accountNoCodeView.setTipsType(1001)

        mBinding.accountNoCodeView.setFinishCallback(object : UserNoCodeTipsView.CountDownFinishCallback {
            // When the countdown ends, the no-code tips are shown only while the code field is
            // still empty.
            override fun onFinishVisible(): Boolean {
                return TextUtils.isEmpty(mBinding.codeEditText.clearEditText.text.toString())
            }
        })

        mBinding.codeEditText.setSendCodeListener {
            // The send path checks the trimmed text as typed and does not strip a leading zero.
            val phoneNumber = mBinding.newValueEditText.clearEditText.text.toString().trim()
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.toastCenter("Please input a valid phone number", 1)
                return@setSendCodeListener
            }
            if (validatePhone(phoneNumber)) {
                val country = UserManager.getCountryCode()
                mViewModel.getCodeByPhone(phoneNumber, country, UserManager.getCountryId())
            }
        }
        mBinding.btnSubmit.setOnClickListener {
            var phoneNumber = mBinding.newValueEditText.clearEditText.text.toString().trim()
            val code = mBinding.codeEditText.clearEditText.text.toString().trim()
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.toastCenter("Please input a valid phone number", 1)
                return@setOnClickListener
            }
            // Only the first "0" is removed, for example "0712345678" becomes "712345678".
            // Validation and the serial lookup below both use this stripped value.
            if (phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.replaceFirst("0", "")
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.toast("Please enter code")
                return@setOnClickListener
            }
            if (validatePhone(phoneNumber)) {
                // The serial is looked up by the exact stripped number. An empty result means no
                // code request is recorded for that number.
                val sendSn = mViewModel.getPhoneCodeSn(phoneNumber)
                if (sendSn.isNullOrEmpty()) {
                    ToastUtil.toast("Please enter SEND to obtain verification code first")
                    return@setOnClickListener
                }
                mViewModel.submit(phoneNumber, code, sendSn)
            }
        }
    }

    /**
     * The check is length only. "12345678" (8 chars) fails and sets the error text, while
     * "123456789" passes and clears it with an empty message.
     */
    fun validatePhone(value: String): Boolean {
        if (value.length < 9) {
            mBinding.newValueEditText.setErrorStatus("Please input a valid phone number")
            return false
        } else {
            mBinding.newValueEditText.setErrorStatus("")
            return true
        }
    }

    /**
     * Both timers are cancelled here so they stop updating this activity's views after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.codeEditText.cancelCountDown()
        mBinding.accountNoCodeView.cancel()
    }

    /**
     * The base class uses this inflated binding as mBinding, which every other method here reads.
     */
    override fun initViewBinding(): UserActivityModifyEmailAndPhoneBinding {
        return UserActivityModifyEmailAndPhoneBinding.inflate(layoutInflater)
    }

}
