/*
 * Inner page of the bind dialog where the user enters a new phone number or email plus a
 * verification code and binds it to the current account. initView reads the stored user info to
 * choose the form: with an email only the phone form shows, with just a phone only the email form
 * shows, and with neither a tab row lets the user switch. A send-code tap asks the view model for
 * a code, and its observers start a 60-second countdown. Confirm looks up the code serial for the
 * typed account and calls bindEmail or bindPhone. initView must assign mParentFragment before any
 * listener or observer runs.
 */
package com.gx.k_user.dialog.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.gx.k_user.R
import com.gx.k_user.databinding.UserDialogInnerFragmentQuickRegisterBindPhoneBinding
import com.gx.k_user.dialog.UserQuickRegisterBindDialogFragment
import com.gx.k_user.viewmodel.UserBaseVerifyCodeViewModel
import com.gx.k_user.viewmodel.UserBindPhoneOrEmailDialogViewModel
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppViewBingFragment
import com.elrotia.data.event.BindSuccessEvent
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.isEmpty
import com.elrotia.widgets.loading.LoadingPartLayout.LoadingStatus
import org.greenrobot.eventbus.EventBus

/**
 * 绑定新手机号或邮箱弹窗的内部页面
 */
class UserBindNewPhoneOrEmailDialogInnerFragment : BaseAppViewBingFragment<UserBindPhoneOrEmailDialogViewModel, UserDialogInnerFragmentQuickRegisterBindPhoneBinding>() {
    /**
     * Assigned in initView by casting parentFragment. The observers and every click handler read
     * quickType, currentRegion and dismiss from it, so it has to be set before any of them fire.
     */
    lateinit var mParentFragment: UserQuickRegisterBindDialogFragment
    /**
     * Chooses which form confirm validates and submits: true means email, false means phone.
     * initView sets it when an account already exists and switchLoginType sets it on tab taps.
     * When the user has neither account it stays true until the phone tab is tapped.
     */
    private var emailMode = true

    override fun createObserver() {
        // Fires when the view model emits user info after a bind; the value itself is ignored. It
        // closes the dialog and posts BindSuccessEvent, and when quickType is 1 it also finishes
        // the host activity.
        mViewModel.userInfo.observe(this, Observer { t ->
            mParentFragment.dismiss()
            EventBus.getDefault().post(BindSuccessEvent())
            if (mParentFragment.quickType == 1) {
                mActivity.finish()
            }
        })
        // A successful phone code request greys the phone countdown and starts a 60-second timer.
        // The finish listener in initView turns the text red again.
        mViewModel.phoneCodeData.observe(this, Observer { t ->
            mViewBinding.viewPhoneLogin.countDownTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.data_gray_a9))
            mViewBinding.viewPhoneLogin.countDownTextView.startCountDown(60)
        })
        // This is the email counterpart of the phone observer above and drives only the email
        // form's countdown view.
        mViewModel.emailCodeData.observe(this, Observer { t ->
            mViewBinding.viewEmailLogin.countDownTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.data_gray_a9))
            mViewBinding.viewEmailLogin.countDownTextView.startCountDown(60)
        })

        // ERROR and TRY_AGAIN are both mapped to HIDE, so this layout never shows an error or
        // retry state. For example, ERROR becomes HIDE and confirm is enabled again. Any other
        // status, such as loading, is shown as is and keeps confirm disabled.
        mViewModel.parLoadingChange.observe(this, Observer { status ->
            val shownStatus = if (status == LoadingStatus.ERROR.ordinal) {
                LoadingStatus.HIDE.ordinal
            } else if (status == LoadingStatus.TRY_AGAIN.ordinal) {
                LoadingStatus.HIDE.ordinal
            } else {
                status
            }
            mViewBinding.btnConfirm.isEnabled = (shownStatus == LoadingStatus.HIDE.ordinal)
            mViewBinding.layoutLoading.setLoadingStatus(shownStatus!!)
        })
    }

    /**
     * Wires the whole page. The visible form and emailMode are decided once, from the user info
     * read here, and every click handler below reads that state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mParentFragment = parentFragment as UserQuickRegisterBindDialogFragment
        mParentFragment.initPhoneCode(mViewBinding.viewPhoneLogin.spinnerPhoneCode)
        val userInfo = UserManager.getUserInfo()
        // The top-level field is used first and the profile field only when it is null. The phone
        // line below uses the same rule.
        val email = userInfo.email ?: userInfo.profile?.email
        val phone = userInfo.phone ?: userInfo.profile?.phone
        mViewBinding.tvSkip.visibility = if (mParentFragment.quickType == 1) View.VISIBLE else View.GONE
        if (!email.isNullOrEmpty() || !phone.isNullOrEmpty()) {
            mViewBinding.llEmailPhone.visibility = View.GONE
            mViewBinding.tvTitle.visibility = View.VISIBLE
            mViewBinding.tvTitle.text = if (!email.isNullOrEmpty()) {
                mViewBinding.tvTips1.text = getString(R.string.user_bind_phone_tips1)
                mViewBinding.viewEmailLogin.visibility = View.GONE
                mViewBinding.viewPhoneLogin.visibility = View.VISIBLE
                BaseApp.getInstance().getString(R.string.user_bind_phone_no)
            } else {
                mViewBinding.tvTips1.text = BaseApp.getInstance().getString(R.string.user_bind_email_tips1)
                mViewBinding.viewEmailLogin.visibility = View.VISIBLE
                mViewBinding.viewPhoneLogin.visibility = View.GONE
                BaseApp.getInstance().getString(R.string.user_bind_email)
            }
            // This keeps emailMode matching the visible form: an existing email means the user is
            // binding a phone.
            emailMode = email.isNullOrEmpty()
        } else {
            mViewBinding.llEmailPhone.visibility = View.VISIBLE
            mViewBinding.tvTitle.visibility = View.GONE
            mViewBinding.tvTips1.text = getString(R.string.user_bind_email_tips1)
        }
        mViewModel.codeType = 2
        // Close and skip behave the same. When quickType is 1, the user info is saved with source
        // "google" and both the dialog and the activity end. Otherwise only the dialog is
        // dismissed.
        mViewBinding.ivClose.setOnClickListener {
            if (mParentFragment.quickType == 1) {
                mViewModel.saveUserInfoAndFinish(true, userInfo, "google")
                mParentFragment.dismiss()
                mActivity.finish()
            } else {
                mParentFragment.dismiss()
            }
        }
        mViewBinding.tvSkip.setOnClickListener {
            if (mParentFragment.quickType == 1) {
                mViewModel.saveUserInfoAndFinish(true, userInfo, "google")
                mParentFragment.dismiss()
                mActivity.finish()
            } else {
                mParentFragment.dismiss()
            }
        }
        mViewBinding.btnConfirm.setOnClickListener {
            // This source tag goes to the bind call, so it tells quick-register binds apart from
            // plain binds.
            val source = if (mParentFragment.quickType == 1) {
                "google"
            } else {
                "bind"
            }
            // Checks run in order and stop at the first failure: first the account field, then the
            // code field. Only the fields of the active mode are checked.
            if (!emailMode && mViewBinding.viewPhoneLogin.etPhone.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_phone_hint))
            } else if (!emailMode && mViewBinding.viewPhoneLogin.etCodeByPhone.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_verify_hint))
            } else if (emailMode && mViewBinding.viewEmailLogin.etEmail.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_email_hint))
            } else if (emailMode && mViewBinding.viewEmailLogin.etCodeByEmail.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_verify_hint))
            } else if (emailMode) {
                //绑定邮箱
                val account = mViewBinding.viewEmailLogin.etEmail.text.toString().trim()
                // The serial is looked up by the trimmed email. If none is returned, a toast is
                // shown and no bind request is sent.
                val emailCodeSn = mViewModel.getEmailCodeSn(account)
                if (emailCodeSn.isNullOrEmpty()) {
                    ToastUtil.toast(R.string.user_send_code_empty)
                } else {
                    val pwd = mViewBinding.viewEmailLogin.etCodeByEmail.text.toString().trim()
                    mViewModel.bindEmail(account, pwd, emailCodeSn, source)
                }
            } else {
                //绑定手机号
                val phoneNumber = mViewBinding.viewPhoneLogin.etPhone.text.toString().trim()
                // The same lookup is done for the phone, keyed by the trimmed number.
                val phoneCodeSn = mViewModel.getPhoneCodeSn(phoneNumber)
                if (phoneCodeSn.isNullOrEmpty()) {
                    ToastUtil.toast(R.string.user_send_code_empty)
                } else {
                    val pwd = mViewBinding.viewPhoneLogin.etCodeByPhone.text.toString().trim()
                    mViewModel.bindPhone(phoneNumber, pwd, phoneCodeSn, source)
                }
            }
        }

        // 添加验证码后处理
        mViewBinding.viewPhoneLogin.countDownTextView.setOnCountDownFinishListener {
            // This restores the red colour once the countdown ends, undoing the grey set by the
            // phoneCodeData observer.
            mViewBinding.viewPhoneLogin.countDownTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.data_red_E04545))
        }
        mViewBinding.viewPhoneLogin.countDownTextView.setOnClickListener {
            TrackManager.appClick(mViewBinding.viewPhoneLogin.countDownTextView, "clickSendCode")
            // No request is made with an empty phone field, so no countdown starts.
            if (mViewBinding.viewPhoneLogin.etPhone.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_phone_hint))
            } else {
                val codeViewModel: UserBaseVerifyCodeViewModel = mViewModel
                // The region code and id come from the parent's current selection. When no region
                // is selected, they fall back to the country values held by UserManager.
                codeViewModel.getCodeByPhone(mViewBinding.viewPhoneLogin.etPhone.text.toString(), mParentFragment.currentRegion?.code
                        ?: UserManager.getCountryCode(), mParentFragment.currentRegion?.id
                        ?: UserManager.getCountryId(), RequestLoadingType.PART_LOADING)
            }
        }
        mViewBinding.viewEmailLogin.countDownTextView.setOnCountDownFinishListener {
            mViewBinding.viewEmailLogin.countDownTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.data_red_E04545))
        }
        mViewBinding.viewEmailLogin.countDownTextView.setOnClickListener {
            TrackManager.appClick(mViewBinding.viewEmailLogin.countDownTextView, "clickSendCode")
            // As with phone, an empty email field only shows a toast and requests nothing.
            if (mViewBinding.viewEmailLogin.etEmail.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_email_hint))
            } else {
                mViewModel.getCodeByEmail(mViewBinding.viewEmailLogin.etEmail.text.toString(), RequestLoadingType.PART_LOADING)
            }
        }

        // 切换到邮箱
        mViewBinding.llEmail.setOnClickListener {
            switchLoginType(true)
        }

        // 切换到手机号
        mViewBinding.llPhone.setOnClickListener {
            switchLoginType(false)
        }

    }

    override fun initViewBinding(): UserDialogInnerFragmentQuickRegisterBindPhoneBinding {
        return UserDialogInnerFragmentQuickRegisterBindPhoneBinding.inflate(layoutInflater)
    }

    /**
     * 切换登录方式
     */
    private fun switchLoginType(isEmail: Boolean) {
        // Sets emailMode and switches tab colours, bold text, indicators and form visibility
        // together, so only the selected form is visible and submitted.
        this.emailMode = isEmail
        mViewBinding.tvEmail.setTextColor(resources.getColor(if (isEmail) R.color.data_black_333333 else R.color.data_gray_666))
        mViewBinding.tvEmail.paint.isFakeBoldText = isEmail
        mViewBinding.viewEmailIndicator.visibility = if (isEmail) View.VISIBLE else View.GONE
        mViewBinding.viewEmailLogin.visibility = if (isEmail) View.VISIBLE else View.GONE
        mViewBinding.tvPhone.setTextColor(resources.getColor(if (isEmail) R.color.data_gray_666 else R.color.data_black_333333))
        mViewBinding.tvPhone.paint.isFakeBoldText = !isEmail
        mViewBinding.viewPhoneIndicator.visibility = if (isEmail) View.GONE else View.VISIBLE
        mViewBinding.viewPhoneLogin.visibility = if (isEmail) View.GONE else View.VISIBLE
    }

}
