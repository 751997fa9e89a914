/*
 * Shows the account security settings screen. It lists the user's email, phone and WhatsApp number
 * and sends taps to the verify, password, entity-information and account-closure screens. Label
 * values first come from the cached profile in initView. They are then replaced by the view
 * model's binding-info LiveData once getUserBindingInfo delivers. The three nullable fields hold
 * the latest values and are passed to the verify screens. Two event-bus handlers react to profile
 * changes and bind success, and onResume refreshes the red dots from stored flags.
 */
package com.gx.k_user.ui

import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivitySecuritySettingBinding
import com.gx.k_user.dialog.UserQuickRegisterBindDialogFragment
import com.gx.k_user.viewmodel.UserSecuritySettingViewModel
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.event.BindSuccessEvent
import com.elrotia.data.event.ProfileChangeEvent
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.user.UserBindingInfoBean
import com.elrotia.widgets.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserSecuritySettingActivity :
    BaseAppViewBindingActivity<UserSecuritySettingViewModel, UserActivitySecuritySettingBinding>() {

    /**
     * Written by initView, the observers in createObserver and nothing else. Read by the click
     * handlers. Stays null until one of those sources supplies a value.
     */
    var phone: String? = null
    var email: String? = null
    var whatsAppPhoneNumber: String? = null

    override fun getToolbar(): MaterialToolbar {
        return mBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)


        // With a null profile the fields stay null and the labels keep their layout text.
        UserManager.getUserInfo().profile?.let {


            phone = it.phone
            email = it.email
            whatsAppPhoneNumber = it.whatsAppPhone

            mBinding.labelEmail.setDescription(it.email)
            mBinding.labelPhoneNumber.setDescription(it.phone)
            mBinding.labelWhatsApp.setDescription(it.whatsAppPhone)

        }

        mBinding.labelPhoneNumber.setOnClickListener { onPhoneNumberClick() }
        mBinding.labelEmail.setOnClickListener { onEmailClick() }
        mBinding.labelWhatsApp.setOnClickListener { onWhatsAppClick() }
        mBinding.labelSetPassword.setOnClickListener { onSetPasswordClick() }
        mBinding.labelEntityInformation.setOnClickListener { onEntityInformationClick() }
        mBinding.labelCloseAccount.setOnClickListener { onCloseAccountClick() }
        // The result arrives through the LiveData observed in createObserver, after the profile
        // values above, and overwrites them.
        mViewModel.getUserBindingInfo()

    }

    private fun onPhoneNumberClick() {
        UserVerifyPhoneActivity.startActivity(this, phone)
    }

    private fun onEmailClick() {
        UserVerifyEmailActivity.startActivity(this, email)
    }

    private fun onWhatsAppClick() {
        UserVerifyWhatsAppActivity.startActivity(this, whatsAppPhoneNumber)
    }

    private fun onSetPasswordClick() {
        val userInfo = UserManager.getUserInfo()
        //if不包含邮箱和手机号，跳转邮箱手机绑定对话框
        val email = userInfo.email ?: (userInfo.profile?.email ?: "")
        val phone = userInfo.phone ?: (userInfo.profile?.phone ?: "")
        // A password can only be set when at least one contact exists. With neither, the bind
        // dialog and a toast are shown and nothing else happens. A later BindSuccessEvent opens
        // the password screen through bindSuccessEvent.
        if (email.isEmpty() && phone.isEmpty()) {
            UserQuickRegisterBindDialogFragment.newInstance(2, 3, null, null)
                .show(supportFragmentManager, "bind email phone")

            ToastUtil.toast(getString(R.string.user_set_password_info_empty_toast))
            return
        }

        UserChangePasswordActivity.startActivity(this, false)

    }

    private fun onEntityInformationClick() {
        UserEntityInformationActivity.startEntityInformationActivity(this)
    }

    private fun onCloseAccountClick() {
        // 关闭账号

        if (UserManager.isLogin()) {
            // Runs only when logged in, and the access token goes in the query string alongside
            // systype=lite. When logged out the tap does nothing.
            PageJumpUtils.toWeb(
                WebViewInfo(
                    HttpConstant.getCloseAccountsWebUrl() + "?systype=lite&token=${UserManager.getUserInfo().accessToken}",
                    "Closure Account",
                    null,
                    -1,
                    null,
                    false,
                    false,
                )
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // A dot shows only when the stored int is exactly 1, and any other value hides it. The
        // flags are re-read on every resume, so changes made while this screen was paused show on
        // return.
        val phoneRedDot = MMKVManager.getInt("show_phone_red_dot_key")
        val emailRedDot = MMKVManager.getInt("show_email_red_dot_key")
        val whatsAppRedDot = MMKVManager.getInt("show_whats_app_phone_red_dot_key")

        mBinding.labelEmail.setRedDot(emailRedDot == 1)
        mBinding.labelPhoneNumber.setRedDot(phoneRedDot == 1)
        mBinding.labelWhatsApp.setRedDot(whatsAppRedDot == 1)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindSuccessEvent(event: BindSuccessEvent) {
        UserChangePasswordActivity.startActivity(this, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun profileChangeEvent(event: ProfileChangeEvent) {
        // Reads the profile from UserManager, not from the event. The phone, email and
        // whatsAppPhoneNumber fields are not updated here, so the verify screens still get the
        // earlier values.
        mBinding.labelPhoneNumber.setDescription(UserManager.getUserInfo().profile?.phone)
        mBinding.labelEmail.setDescription(UserManager.getUserInfo().profile?.email)
        mBinding.labelWhatsApp.setDescription(UserManager.getUserInfo().profile?.whatsAppPhone)
    }

    override fun initViewBinding(): UserActivitySecuritySettingBinding {
        return UserActivitySecuritySettingBinding.inflate(layoutInflater)
    }

    override fun createObserver() {
        mViewModel.phoneBindingInfo.observe(this) { userBindingInfoBean: UserBindingInfoBean ->
            phone = userBindingInfoBean.value
            // The field takes the raw value even when unverified, but the label shows it only when
            // verified and non-empty. For example, verified=false with value "123" sets phone to
            // "123" and leaves the description blank.
            mBinding.labelPhoneNumber.setDescription(if (userBindingInfoBean.verified && null != userBindingInfoBean.value && userBindingInfoBean.value!!.isNotEmpty()) userBindingInfoBean.value else "")
        }
        mViewModel.emailBindingInfo.observe(this) { userBindingInfoBean: UserBindingInfoBean ->
            email = userBindingInfoBean.value
            mBinding.labelEmail.setDescription(if (userBindingInfoBean.verified && null != userBindingInfoBean.value && userBindingInfoBean.value!!.isNotEmpty()) userBindingInfoBean.value else "")
        }
        mViewModel.whatsAppBindingInfo.observe(this) { userBindingInfoBean: UserBindingInfoBean ->
            whatsAppPhoneNumber = userBindingInfoBean.value
            mBinding.labelWhatsApp.setDescription(if (userBindingInfoBean.verified && null != userBindingInfoBean.value && userBindingInfoBean.value!!.isNotEmpty()) userBindingInfoBean.value else "")
        }


    }

    override fun eventBusEnable(): Boolean {
        return true
    }
}
