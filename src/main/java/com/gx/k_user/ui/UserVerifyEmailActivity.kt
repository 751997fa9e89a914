/*
 * Screen where the user binds a new email or changes the current one: they enter an address,
 * request a code, then submit the address with that code. Taps on send and submit check the input
 * and call the view model. createObserver handles the view model's results. A code response stores
 * the returned sn and starts the countdowns. A bind response updates the stored user email and
 * closes the screen, first showing a coin dialog when coins were earned. initView wires the
 * listeners and sets the screen's mode, and onDestroy cancels both countdowns.
 */
package com.gx.k_user.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityModifyEmailAndPhoneBinding
import com.gx.k_user.manager.EmailAutoCompleteHelper
import com.gx.k_user.viewmodel.UserVerifyEmailViewModel
import com.gx.k_user.views.UserNoCodeTipsView
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.constant.DataConstant
import com.elrotia.data.dialog.CoinsSuccessDialogFragment
import com.elrotia.data.event.AccountRedDotChangeEvent
import com.elrotia.data.ext.util.isEmail
import com.elrotia.data.gxbean.GXVerifyCodeBean
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.manager.getMmkv
import com.elrotia.data.module.user.UserBindingInfoBean
import com.elrotia.widgets.ToastUtil
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

/**
 * 验证邮箱地址
 */
class UserVerifyEmailActivity :
    BaseAppViewBindingActivity<UserVerifyEmailViewModel, UserActivityModifyEmailAndPhoneBinding>() {

    /**
     * Attached to the new-email field in initView; its suffix list is replaced only when the app's
     * whitelist is non-empty.
     */
    lateinit var mEmailAutoCompleteHelper: EmailAutoCompleteHelper

    /**
     * 初始化监听
     */
    private fun initListeners() {
        //倒计时结束时, 验证码未输入才显示提示
        mBinding.accountNoCodeView.setFinishCallback(
            object : UserNoCodeTipsView.CountDownFinishCallback {
                // Returning false hides the no-code tip, so a user who has already typed any code
                // when the countdown ends does not see it.
                override fun onFinishVisible(): Boolean {
                    return TextUtils.isEmpty(mBinding.codeEditText.clearEditText.text.toString())
                }
            })
        // Sending and submitting both read the field text at tap time, so edits made after sending
        // are what gets checked.
        mBinding.codeEditText.setSendCodeListener { view -> sendEmailCode(view) }
        mBinding.btnSubmit.setOnClickListener { view -> submitVerification(view) }
    }

    /**
     * 发送邮箱验证码接口
     * @param view
     */
    private fun sendEmailCode(view: View) {
        // An empty address only shows a toast; a non-empty invalid one is flagged in the field by
        // validateEmail and no code is requested.
        val email = mBinding.newValueEditText.clearEditText.text.toString().trim()
        if (TextUtils.isEmpty(email)) {
            ToastUtil.toast("Please input a valid email")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        //校验合法性
        if (validateEmail(email)) {
            //仅在邮箱合法时进行发送验证码
            mViewModel.getCodeByEmail(email)
        }
        // The click is tracked on every path, including the early return above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 提交验证
     * @param view
     */
    private fun submitVerification(view: View) {
        // Both values are trimmed, so input made only of spaces counts as empty.
        val email = mBinding.newValueEditText.clearEditText.text.toString().trim()
        val code = mBinding.codeEditText.clearEditText.text.toString().trim()
        if (TextUtils.isEmpty(email)) {
            ToastUtil.toast("Please input a valid email")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast("Please enter code")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        //校验合法性
        if (validateEmail(email)) {
            // The sn is looked up for this exact address; if no code was requested for it, for
            // example after editing the address, submission is blocked.
            val sn = mViewModel.getEmailCodeSn(email)
            if (sn.isNullOrEmpty()) {
                ToastUtil.toast("Please enter SEND to obtain verification code first")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            mViewModel.submit(email, code, sn)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 清除邮箱红点
     */
    private fun clearEmailRedDot() {
        //邮箱红点状态
        val showEmailRedDot = MMKVManager.getInt("show_email_red_dot_key")
        // State 2 marks the dot as cleared; any other value is overwritten with 2.
        if (showEmailRedDot != 2) {
            MMKVManager.saveInt("show_email_red_dot_key", 2)
        }
        // The refresh event is posted only when the previous state was 1, so other states change
        // silently.
        if (showEmailRedDot == 1) {
            //之前显示过红点, 通知刷新红点状态
            EventBus.getDefault().post(AccountRedDotChangeEvent())
        }
    }

    /**
     * 邮箱地址校验
     */
    fun validateEmail(value: String): Boolean {
        // Besides returning the result, this sets or clears the field's error text, so each call
        // changes the UI.
        if (!value.isEmail()) {
            //邮箱不合法, 输入框显示错误提示
            mBinding.newValueEditText.setErrorStatus("Please input a valid email.")
            return false
        }
        mBinding.newValueEditText.setErrorStatus("")
        return true
    }

    override fun createObserver() {
        // Countdowns start only after a successful code response, not on tap, and the sn is kept
        // both in storage and in the view model.
        mViewModel.emailCodeData.observe(this) { data: GXVerifyCodeBean ->
            //发送邮箱验证码 返回 sn
            getMmkv().encode(
                "emailCodeSn" + mBinding.codeEditText.clearEditText.text,
                data.sn
            )
            //记录sn
            mViewModel.codeSn = data.sn
            //开始倒计时按钮样式
            mBinding.accountNoCodeView.start()
            //开始倒计时, 发送状态重置
            mBinding.codeEditText.startCountDown()
        }

        mViewModel.bindEmailData.observe(
            this
        ) { data: UserBindingInfoBean? ->
            if (data != null) {
                // When the server returns no address, the typed field text is used as is, without
                // trimming.
                var email = data.value
                if (email.isNullOrEmpty()) {
                    email = mBinding.newValueEditText.clearEditText.text.toString()
                }
                // Clearing the sn means a later submit for this address needs a fresh code.
                mViewModel.clearEmailSn(email)
                ToastUtil.toast("Bind email success")
                UserManager.updateEmail(email)
                // With coins earned, finishing waits for the dialog to be dismissed; with zero or
                // fewer, the screen closes at once. A null result keeps the screen open with a
                // failure toast.
                if (data.earnedCoins > 0) {
                    val dialog = CoinsSuccessDialogFragment.newInstance(data.earnedCoins, DataConstant.GET_COINS_SUCCESS)
                    dialog.show(supportFragmentManager, "get coins success")
                    dialog.onDismissListener = DialogInterface.OnDismissListener { finish() }
                } else {
                    finish()
                }
            } else {
                ToastUtil.toast("Bind email failed")
            }
        }
    }

    /**
     * 绑定标题
     */
    override fun getToolbar(): MaterialToolbar = mBinding.toolbar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The extra exists only when startActivity got a non-empty address; its presence switches
        // the title, the gray header and the field labels to modify mode.
        val email = intent.getStringExtra("email")
        Logger.i("email:$email")
        mBinding.toolbar.title = if (email?.isNotEmpty() == true) "Modify Email" else "Verify Email"
        mBinding.groupTopGray.isVisible = email?.isNotEmpty() == true
        if (email?.isNotEmpty() == true) {
            mBinding.tvCurrentText.text = "Current Email"
            mBinding.tvCurrentValue.text = email
        }
        //邮箱选择列表佈局初始化管理
        mEmailAutoCompleteHelper = EmailAutoCompleteHelper.attach(mBinding.newValueEditText.clearEditText)
        //添加邮箱白名单后缀名
        getAppViewModel().emailWhitelist?.let {
            // An empty whitelist leaves the helper's own suffixes in place.
            if (it.isNotEmpty()) {
                mEmailAutoCompleteHelper.emailSuffixes = it.toMutableList()
            }
        }

        mBinding.newValueEditText.setTitle(if (email?.isNotEmpty() == true) "New Email" else "")
        mBinding.codeEditText.setTitle(if (email?.isNotEmpty() == true) "Code" else "")
        mBinding.newValueEditText.setIsPhone(false)
        mBinding.newValueEditText.setEditHint("Enter your email")
        mBinding.codeEditText.setEditHint("Enter email code")
        mBinding.newValueEditText.setIconId(
            ResourcesCompat.getDrawable(resources, R.mipmap.user_ic_et_email, null)
        )
        mBinding.accountNoCodeView.setTipsType(1002)
        mViewModel.codeType = 2
        //添加邮箱提示文本
        mBinding.tvTips1.text = getString(R.string.user_bind_email_tips1)
        //初始化邮箱地址输入框监听事件
        initListeners()
        //清除红点
        clearEmailRedDot()
    }

    /**
     * Both countdowns are cancelled here so their timers do not keep running after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        //销毁
        mBinding.codeEditText.cancelCountDown()
        mBinding.accountNoCodeView.cancel()
    }

    override fun initViewBinding() = UserActivityModifyEmailAndPhoneBinding.inflate(layoutInflater)

    companion object {
        /**
         * @param email 原邮箱值或者不传
         */
        fun startActivity(activity: FragmentActivity, email: String?) {
            val intent = Intent(activity, UserVerifyEmailActivity::class.java)
            // A null or empty address omits the extra, so the screen opens in verify mode.
            if (email?.isNotEmpty() == true) {
                intent.putExtra(
                    "email", email
                )
            }
            activity.startActivity(intent)
        }
    }
}
