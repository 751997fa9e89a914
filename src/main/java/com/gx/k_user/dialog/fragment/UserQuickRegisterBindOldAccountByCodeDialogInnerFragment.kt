/*
 * Runs an inner dialog page where the user signs in to an existing account with an email or phone
 * verification code. The confirm button sends a code login through the shared view model. When
 * userInfo arrives and the parent's quickType is 1, it starts a Google bind using the parent's
 * idToken and accountId. The bind-result observers then save the user and close both the dialog
 * and the activity. Send-code taps request a code, and the code observers start a 60-second
 * countdown. mParentFragment is assigned in initView, and the listeners and observers here read
 * it.
 */
package com.gx.k_user.dialog.fragment

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.gx.k_user.R
import com.gx.k_user.databinding.UserDialogInnerFragmentQuickRegisterBindCodeBinding
import com.gx.k_user.dialog.UserQuickRegisterBindDialogFragment
import com.gx.k_user.viewmodel.UserBaseLoginByCodeViewModel
import com.gx.k_user.viewmodel.UserQuickRegisterBindDialogViewModel
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.base.BaseAppViewBingFragment
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.isEmpty
import com.elrotia.widgets.loading.LoadingPartLayout

/**
 * 绑定老账号通过验证码绑定弹框
 */
class UserQuickRegisterBindOldAccountByCodeDialogInnerFragment :
    BaseAppViewBingFragment<UserQuickRegisterBindDialogViewModel, UserDialogInnerFragmentQuickRegisterBindCodeBinding>() {

    /**
     * Assigned by casting parentFragment in initView, so this page only works when the host is
     * UserQuickRegisterBindDialogFragment. The parent supplies quickType, the tokens, the region
     * and dismissal.
     */
    private lateinit var mParentFragment: UserQuickRegisterBindDialogFragment
    /**
     * Picks the phone or email branch on confirm. It starts true, matching the
     * switchLoginType(true) call in initView.
     */
    private var isEmailSelected = true
    private val loginViewModel by viewModels<UserBaseLoginByCodeViewModel>()

    // 切换登录类型
    private fun switchLoginType(isEmail: Boolean) {
        // Each tab's colour, bold, indicator and form are set in opposite ways, so only one form
        // shows. handleBindResult reads viewEmailLogin's visibility to pick its label, so that
        // view must stay in step with this flag.
        isEmailSelected = isEmail
        mViewBinding.tvEmail.setTextColor(resources.getColor(if (isEmail) R.color.data_black_333333 else R.color.data_gray_666))
        mViewBinding.tvEmail.paint.isFakeBoldText = isEmail
        mViewBinding.viewEmailIndicator.visibility = if (isEmail) VISIBLE else GONE
        mViewBinding.viewEmailLogin.visibility = if (isEmail) VISIBLE else GONE
        mViewBinding.tvPhone.setTextColor(resources.getColor(if (isEmail) R.color.data_gray_666 else R.color.data_black_333333))
        mViewBinding.tvPhone.paint.isFakeBoldText = !isEmail
        mViewBinding.viewPhoneIndicator.visibility = if (isEmail) GONE else VISIBLE
        mViewBinding.viewPhoneLogin.visibility = if (!isEmail) VISIBLE else GONE
    }

    override fun createObserver() {
        // Fires after a code login succeeds. Only quickType 1 continues, binding Google with the
        // access token of the account just signed in. For any other quickType, this class does
        // nothing further.
        mViewModel.userInfo.observe(this) {
            if (mParentFragment.quickType == 1) {
                mViewModel.bindGoogleAccount(
                    mParentFragment.idToken,
                    mParentFragment.accountId,
                    it.accessToken,
                    mParentFragment.currentRegion?.id
                )
            }
        }
        // Both bind observers share handleBindResult, so a false result leaves the dialog open
        // with no message from this page.
        mViewModel.bindGoogleData.observe(this) {
            handleBindResult(it)
        }
        mViewModel.bindFacebookData.observe(this) {
            handleBindResult(it)
        }
        // A successful phone code request greys the countdown and starts a 60-second count. The
        // finish listener set in setListener turns the text red again.
        mViewModel.phoneCodeData.observe(this) {
            mViewBinding.viewPhoneLogin.countDownTextView.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.data_gray_a9
                )
            )
            mViewBinding.viewPhoneLogin.countDownTextView.startCountDown(60)
        }
        mViewModel.emailCodeData.observe(this) {
            mViewBinding.viewEmailLogin.countDownTextView.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.data_gray_a9
                )
            )
            mViewBinding.viewEmailLogin.countDownTextView.startCountDown(60)
        }
        // ERROR and TRY_AGAIN both become HIDE, so after a failure the overlay hides and confirm
        // becomes tappable again. Any other status passes through unchanged, and the button stays
        // disabled unless the result equals HIDE.
        mViewModel.parLoadingChange.observe(this) {
            val loadingStatus = when (it) {
                LoadingPartLayout.LoadingStatus.ERROR.ordinal -> {
                    LoadingPartLayout.LoadingStatus.HIDE.ordinal
                }

                LoadingPartLayout.LoadingStatus.TRY_AGAIN.ordinal -> {
                    LoadingPartLayout.LoadingStatus.HIDE.ordinal
                }

                else -> {
                    it as Int
                }
            }
            mViewBinding.btnConfirm.isEnabled =
                loadingStatus == LoadingPartLayout.LoadingStatus.HIDE.ordinal
            mViewBinding.layoutLoading.setLoadingStatus(loadingStatus)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mParentFragment = parentFragment as UserQuickRegisterBindDialogFragment
        // The parent fills the phone-country spinner for this page's phone form.
        mParentFragment.initPhoneCode(mViewBinding.viewPhoneLogin.spinnerPhoneCode)
        // The email tab is shown before listeners attach, so the first confirm uses the email
        // branch.
        switchLoginType(true)
        setListener()
    }

    override fun initViewBinding(): UserDialogInnerFragmentQuickRegisterBindCodeBinding {
        return UserDialogInnerFragmentQuickRegisterBindCodeBinding.inflate(layoutInflater)
    }

    private fun handleBindResult(isSuccess: Boolean) { // 绑定结果
        if (isSuccess) {
            // A success with no stored userInfo returns early, leaving the dialog and activity
            // open.
            val userInfo = mViewModel.userInfo.value ?: return
            // Records "emailCode" when the email form is visible and "phoneCode" otherwise.
            mViewModel.saveUserInfoAndFinish(
                false,
                userInfo,
                if (mViewBinding.viewEmailLogin.isVisible) {
                    "emailCode"
                } else {
                    "phoneCode"
                }
            )
            // Dismisses the parent dialog first, then finishes the host activity.
            mParentFragment.dismiss()
            mActivity.finish()
        }
    }

    fun setListener() {
        mViewBinding.llEmail.setOnClickListener {
            switchLoginType(true)
        }
        mViewBinding.llPhone.setOnClickListener {
            switchLoginType(false)
        }
        mViewBinding.ivClose.setOnClickListener {
            mParentFragment.dismiss()
        }
        mViewBinding.tvToCode.setOnClickListener {
            // Passes 1 to the parent, which swaps which inner page is shown.
            mParentFragment.switchBindTypeFragment(1)
        }
        mViewBinding.btnConfirm.setOnClickListener {
            // Tags both login calls with "google" when quickType is 1 and "bind" for any other
            // value.
            val source = if (mParentFragment.quickType == 1) "google" else "bind"

            // Fields are checked in order and the first empty one shows a toast and stops. Only
            // the phone login also sends the region id, which may be null.
            if (!isEmailSelected) { // 手机号登录
                if (mViewBinding.viewPhoneLogin.etPhone.isEmpty()) {
                    ToastUtil.toast(BaseApp.instance.getString(R.string.user_enter_phone_hint))
                    return@setOnClickListener
                }
                if (mViewBinding.viewPhoneLogin.etCodeByPhone.isEmpty()) {
                    ToastUtil.toast(BaseApp.instance.getString(R.string.user_verify_hint))
                    return@setOnClickListener
                }
                mViewModel.loginByPhoneCode(
                    mViewBinding.viewPhoneLogin.etPhone.text.toString(),
                    mViewBinding.viewPhoneLogin.etCodeByPhone.text.toString(),
                    mParentFragment.currentRegion?.id,
                    source
                )
            } else { // 邮箱登录
                if (mViewBinding.viewEmailLogin.etEmail.isEmpty()) {
                    ToastUtil.toast(getString(R.string.user_enter_email_hint))
                    return@setOnClickListener
                }
                if (mViewBinding.viewEmailLogin.etCodeByEmail.isEmpty()) {
                    ToastUtil.toast(getString(R.string.user_verify_hint))
                    return@setOnClickListener
                }
                mViewModel.loginByEmailCode(
                    mViewBinding.viewEmailLogin.etEmail.text.toString(),
                    mViewBinding.viewEmailLogin.etCodeByEmail.text.toString(),
                    source
                )
            }
        }

        mViewBinding.viewEmailLogin.countDownTextView.apply {
            // A red colour after the countdown ends marks the text as tappable for a new code.
            // Taps are not blocked here while counting.
            setOnCountDownFinishListener {
                this.setTextColor(ContextCompat.getColor(mActivity, R.color.data_red_E04545))
            }
            setOnClickListener {
                // The click is tracked before validation, so taps with an empty email are counted
                // too.
                TrackManager.appClick(this, "clickSendCode")
                if (mViewBinding.viewEmailLogin.etEmail.isEmpty()) {
                    ToastUtil.toast(getString(R.string.user_enter_email_hint))
                } else {
                    mViewModel.getCodeByEmail(mViewBinding.viewEmailLogin.etEmail.text.toString())
                }
            }
        }
        mViewBinding.viewPhoneLogin.countDownTextView.apply {
            setOnCountDownFinishListener {
                this.setTextColor(ContextCompat.getColor(mActivity, R.color.data_red_E04545))
            }
            setOnClickListener {
                TrackManager.appClick(this, "clickSendCode")
                if (mViewBinding.viewPhoneLogin.etPhone.isEmpty()) {
                    ToastUtil.toast(getString(R.string.user_enter_phone_hint))
                } else {
                    // With no region chosen in the parent, the country code and id come from
                    // UserManager instead.
                    mViewModel.getCodeByPhone(
                        mViewBinding.viewPhoneLogin.etPhone.text.toString(),
                        mParentFragment.currentRegion?.code ?: UserManager.getCountryCode(),
                        mParentFragment.currentRegion?.id ?: UserManager.getCountryId()
                    )
                }
            }
        }
    }
}
