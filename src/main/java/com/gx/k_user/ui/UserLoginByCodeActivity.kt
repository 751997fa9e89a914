/*
 * Runs the sign-in and create-account screen that uses a one-time code sent by SMS or by email.
 * initView reads the stored login config to pick the starting method, then wires the listeners,
 * the phone-code spinner, email autocompletion and the terms link. Tapping a send-code view asks
 * the view model for a code, and createObserver reacts to phoneCodeData or emailCodeData by
 * graying that view, starting its countdown and starting the matching no-code tips view. The view
 * model's currentType (0 phone, anything else email) is the shared state: tab clicks write it,
 * while the login button and both tips callbacks read it.
 */
package com.gx.k_user.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityLoginCodeBinding
import com.gx.k_user.manager.EmailAutoCompleteHelper
import com.gx.k_user.viewmodel.UserBaseLoginByCodeViewModel
import com.gx.k_user.views.UserNoCodeTipsView
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrackManager
import com.elrotia.data.utils.SoftKeyBoardListener
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.isEmpty
import com.elrotia.widgets.ext.isTrimEmpty
import com.elrotia.widgets.ext.textStringTrim

/**
 * ARouter path other modules navigate to; the loginType extra is injected on arrival.
 */
@Route(path = "/user/code")
class UserLoginByCodeActivity : UserBaseLoginActivity<UserBaseLoginByCodeViewModel, UserActivityLoginCodeBinding>() {

    @JvmField
    @Autowired(name = "loginType")
    var loginType = 0 // 2: create account

    /**
     * Called from initView before currentType is set, so listeners exist before the first
     * selectLoginType call.
     */
    fun initListeners() {
        initGoogleLogin(mDataBinding.includeViewThirdLogin.llGoogle)
        initFacebookLogin(mDataBinding.includeViewThirdLogin.llFacebook)
        mDataBinding.tvLoginPassword.setOnClickListener {
            // Hands off to the password screen and finishes this one so the code screen is not
            // left beneath it.
            PageJumpUtils.toLogin(isShoppingLogin)
            finish()
        }

        //选择手机登录方式
        mDataBinding.tvPhone.setOnClickListener {
            // Writing currentType also updates the layout, because initView binds the same
            // observable; the email tips view is hidden since it belongs to the other mode.
            mViewModel.currentType.set(0)
            mDataBinding.accountNoEmailCodeView.visibility = View.GONE
            selectLoginType(0)
        }

        //选择邮箱登录方式
        mDataBinding.tvEmail.setOnClickListener {
            mViewModel.currentType.set(1)
            mDataBinding.accountNoSmsCodeView.visibility = View.GONE
            selectLoginType(1)
        }

        //Email 倒计时结束
        mDataBinding.viewEmailLogin.countDownTextView.setOnCountDownFinishListener {
            mDataBinding.viewEmailLogin.countDownTextView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.data_red_E04545
                )
            )
        }

        //Email获取验证码
        mDataBinding.viewEmailLogin.countDownTextView.setOnClickListener {
            TrackManager.appClick(mDataBinding.viewEmailLogin.countDownTextView, "clickSendCode")
            if (mDataBinding.viewEmailLogin.etEmail.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_email_hint))
            } else {
                mViewModel.getCodeByEmail(mDataBinding.viewEmailLogin.etEmail.textStringTrim())
            }
        }

        //Phone 倒计时结束
        mDataBinding.viewPhoneLogin.countDownTextView.setOnCountDownFinishListener {
            mDataBinding.viewPhoneLogin.countDownTextView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.data_red_E04545
                )
            )
        }

        //Phone获取验证码
        mDataBinding.viewPhoneLogin.countDownTextView.setOnClickListener {
            TrackManager.appClick(mDataBinding.viewPhoneLogin.countDownTextView, "clickSendCode")
            if (mDataBinding.viewPhoneLogin.etPhone.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_phone_hint))
            } else {
                // Region code and id each fall back to the values stored in UserManager when no
                // region has been chosen.
                mViewModel.getCodeByPhone(
                    mDataBinding.viewPhoneLogin.etPhone.textStringTrim(),
                    currentRegion?.code
                        ?: UserManager.getCountryCode(),
                    currentRegion?.id ?: UserManager.getCountryId()
                )
            }
        }

        //登录
        mDataBinding.btLogin.setOnClickListener {
            // Checks run in order (terms, then phone or email, then code), and the first failure
            // shows a toast and stops; any currentType other than 0 takes the email branch.
            if (!mDataBinding.cbTerms.isChecked) {
                ToastUtil.toast(getString(R.string.user_agree_hint))
            } else if (mViewModel.currentType.get() == 0) {
                if (mDataBinding.viewPhoneLogin.etPhone.isTrimEmpty()) {
                    ToastUtil.toast(getString(R.string.user_enter_phone_hint))
                } else if (mDataBinding.viewPhoneLogin.etCodeByPhone.isTrimEmpty()) {
                    ToastUtil.toast(getString(R.string.user_verify_hint))
                } else {
                    // The region id falls back to 0 here when no region is selected.
                    mViewModel.loginByPhoneCode(
                        mDataBinding.viewPhoneLogin.etPhone.textStringTrim(),
                        mDataBinding.viewPhoneLogin.etCodeByPhone.textStringTrim(),
                        currentRegion?.id ?: 0
                    )
                }
            } else {
                if (mDataBinding.viewEmailLogin.etEmail.isTrimEmpty()) {
                    ToastUtil.toast(getString(R.string.user_enter_email_hint))
                } else if (mDataBinding.viewEmailLogin.etCodeByEmail.isTrimEmpty()) {
                    ToastUtil.toast(getString(R.string.user_verify_hint))
                } else {
                    mViewModel.loginByEmailCode(
                        mDataBinding.viewEmailLogin.etEmail.textStringTrim(),
                        mDataBinding.viewEmailLogin.etCodeByEmail.textStringTrim()
                    )
                }
            }
        }

        mDataBinding.accountNoSmsCodeView.setTipsType(1001)
        // Asked by the tips view when its countdown finishes; it shows only if the phone code is
        // still blank and phone mode is active, e.g. after typing "1234" it returns false.
        mDataBinding.accountNoSmsCodeView.setFinishCallback(object :
            UserNoCodeTipsView.CountDownFinishCallback {
            override fun onFinishVisible(): Boolean {
                return TextUtils.isEmpty(mDataBinding.viewPhoneLogin.etCodeByPhone.textStringTrim())
                        && mViewModel.currentType.get() == 0
            }
        })
        mDataBinding.accountNoEmailCodeView.setTipsType(1002)
        mDataBinding.accountNoEmailCodeView.setFinishCallback(object :
            UserNoCodeTipsView.CountDownFinishCallback {
            // Uses != 0 so it matches the login button's email branch for every non-phone value.
            override fun onFinishVisible(): Boolean {
                return TextUtils.isEmpty(mDataBinding.viewEmailLogin.etCodeByEmail.textStringTrim())
                        && mViewModel.currentType.get() != 0
            }
        })

        // Hides the logo while the soft keyboard is up and shows it again when the keyboard
        // closes.
        SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                mDataBinding.ivLogo.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                mDataBinding.ivLogo.visibility = View.VISIBLE
            }
        })
    }

    override fun createObserver() {
        // Calls super first so the base class registers its own observers before these.
        super.createObserver()
        // Runs each time the view model posts a phone-code result: it starts the no-code tips
        // timer and grays the send view until its countdown ends.
        mViewModel.phoneCodeData.observe(this) {
            mDataBinding.accountNoSmsCodeView.start()
            mDataBinding.viewPhoneLogin.countDownTextView.setTextColor(
                ContextCompat.getColor(
                    this@UserLoginByCodeActivity,
                    R.color.data_gray_a9
                )
            )
            // Counts down from 60; when it finishes, the listener set in initListeners turns the
            // text red again.
            mDataBinding.viewPhoneLogin.countDownTextView.startCountDown(60)
        }
        mViewModel.emailCodeData.observe(this) {
            mDataBinding.accountNoEmailCodeView.start()
            mDataBinding.viewEmailLogin.countDownTextView.setTextColor(
                ContextCompat.getColor(
                    this@UserLoginByCodeActivity,
                    R.color.data_gray_a9
                )
            )
            mDataBinding.viewEmailLogin.countDownTextView.startCountDown(60)
        }
    }


    /**
     * 选择了登录方式
     */
    fun selectLoginType(selectPos: Int) {
        // Only recolors the tab icons; values other than 0 and 1 change nothing.
        when (selectPos) {
            0 -> {
                tintTabDrawables(
                    mDataBinding.tvPhone,
                    mDataBinding.tvEmail
                )
            }
            1 -> {
                tintTabDrawables(
                    mDataBinding.tvEmail,
                    mDataBinding.tvPhone
                )
            }
            else -> {
            }
        }
    }

    /**
     * 设置顶部tabs图片的颜色
     */
    fun tintTabDrawables(tvSelect: TextView, tvUnSelect: TextView) {
        // SRC_IN paints each present compound drawable (start, top, end, bottom) in one solid
        // color; null slots are skipped by the safe call.
        for (drawable in tvSelect.compoundDrawablesRelative) {
            drawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.data_red_E04545
                    ), PorterDuff.Mode.SRC_IN
                )
        }
        for (drawable in tvUnSelect.compoundDrawablesRelative) {
            drawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.data_black_50
                    ), PorterDuff.Mode.SRC_IN
                )
        }
    }

    //Email自动补全
    lateinit var mEmailAutoCompleteHelper: EmailAutoCompleteHelper
    /**
     * initListeners must run before currentType is set, since selectLoginType and the bindings
     * below depend on the views it prepares.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()

        val  loginConfig = UserManager.getLoginConfig()
        // A defaultMethod of 1 selects phone (0); any other value, such as 2, selects email (1).
        mViewModel.currentType.set(if (loginConfig.defaultMethod == 1) 0 else 1) // 0:手机 1:邮箱
        selectLoginType(mViewModel.currentType.get())
        // Gives the layout the same observable that the tab clicks and the login button use.
        mDataBinding.currentType = mViewModel.currentType
        mViewModel.codeType = 1

        //初始化手机区号
        initPhoneCode(mDataBinding.viewPhoneLogin.spinnerPhoneCode)

        mDataBinding.btLogin.text = if (loginType == 2) "Create Account" else "Login"

        //自动补充Email
        mEmailAutoCompleteHelper = EmailAutoCompleteHelper.attach(mDataBinding.viewEmailLogin.etEmail)
        val emailWhitelist = getAppViewModel().emailWhitelist
        // The helper's suffix list is replaced only when the whitelist is non-null and non-empty;
        // otherwise it keeps its own list.
        if (emailWhitelist?.isNotEmpty() == true) {
            mEmailAutoCompleteHelper.emailSuffixes = emailWhitelist.toMutableList()
        }

        val termsSource = resources.getString(R.string.user_policy)
        val termsHyperlink = mDataBinding.tvAgreeTermsLink
        // Builds the clickable terms text from the user_policy string into the agreement view.
        setAgreeTermsLink(termsSource, termsHyperlink)
    }

    /**
     * Layout the base class inflates into mDataBinding.
     */
    override fun layoutId() = R.layout.user_activity_login_code

    /**
     * Returning null tells the base class this screen has no toolbar.
     */
    override fun getToolbar(): MaterialToolbar? = null


    /**
     * Stops both tips views' timers so their finish callbacks, which read mDataBinding and
     * mViewModel, do not run after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.accountNoSmsCodeView.cancel()
        mDataBinding.accountNoEmailCodeView.cancel()
    }

    /**
     * Screen name that the base class reports for view tracking.
     */
    override fun viewScreenTrack(): String {
        return "loginSignUpEmailOrSms"
    }
}
