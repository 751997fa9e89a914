/*
 * A login screen for signing in with account and password, which also offers Google, Facebook and
 * one-tap sign-in. initView wires the click listeners and then starts the one-tap flow. The
 * one-tap flow and the Google fallback are each throttled by their own timestamp stored in MMKV,
 * checked with TimeUtil.isToday. One-tap results come back through onActivityResult with request
 * codes 1001 or 1002. They are routed either to the view model's password login or to its Google
 * ID-token login.
 */
package com.gx.k_user.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityLoginPasswordBinding
import com.gx.k_user.manager.UserOneTapLoginManager
import com.gx.k_user.viewmodel.UserBaseLoginByPasswordViewModel
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.getMmkv
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.isEmpty
import com.elrotia.widgets.ext.textStringTrim
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@Route(path = "/user/loginByPassword")
class UserLoginByPasswordActivity : UserBaseLoginActivity<UserBaseLoginByPasswordViewModel, UserActivityLoginPasswordBinding>() {
    /**
     * This is assigned in startOneTapLogin when the dialog has not been shown today, or in
     * onActivityResult when a one-tap result arrives and it is still unset.
     */
    lateinit var oneTapLoginManager: UserOneTapLoginManager

    override fun layoutId(): Int = R.layout.user_activity_login_password

    override fun getToolbar(): MaterialToolbar? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Injection runs before listeners are attached and before the one-tap flow starts, so any
        // ARouter-injected fields are already filled when those handlers read them.
        ARouter.getInstance().inject(this)
        initListener()
        // Runs on every initView, so a sign-in prompt may appear as soon as the page opens,
        // subject to the stored-timestamp checks.
        startOneTapLogin()
        setAgreeTermsLink("${resources.getString(R.string.user_policy)}", mDataBinding.tvAgreeTermsLink)
    }

    override fun createObserver() {
        super.createObserver()
    }
    private fun initListener() {
        initGoogleLogin(mDataBinding.includeViewThirdLogin.llGoogle)
        initFacebookLogin(mDataBinding.includeViewThirdLogin.llFacebook)
        mDataBinding.tvLoginCode.setOnClickListener {
            // The first argument differs per entry point: 1 for the code-login link, 3 for forgot
            // password and 2 for register, with isShoppingLogin passed through unchanged.
            PageJumpUtils.toLoginByCode(1, isShoppingLogin)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mDataBinding.tvForgetPassword.setOnClickListener {
            PageJumpUtils.toLoginByCode(3, isShoppingLogin)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mDataBinding.tvToRegister.setOnClickListener {
            PageJumpUtils.toLoginByCode(2, isShoppingLogin)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mDataBinding.btLogin.setOnClickListener {
            // The account is checked first, so with both fields empty only the account toast
            // shows; the tracking call below runs on every click whatever the validation result.
            if (mDataBinding.etUserName.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_account))
            } else if (mDataBinding.etUserPassword.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_password))
            } else {
                // Both values are trimmed before sending; this path passes false as the third
                // argument, while the one-tap saved-credential path passes true.
                mViewModel.login(mDataBinding.etUserName.textStringTrim(), mDataBinding.etUserPassword.textStringTrim(), false, regionId = UserManager.getCountryId())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mDataBinding.cbFindPwdLook.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) { //眼睛开启 显示密码
                mDataBinding.etUserPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else { //眼睛闭着
                mDataBinding.etUserPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Moves the caret to the end of the text after the transformation changes, falling
            // back to 0 when the text is null.
            mDataBinding.etUserPassword.setSelection(mDataBinding.etUserPassword.text?.length ?: 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }

    }

    /**
     * Does nothing when the stored Google timestamp is today; when no timestamp was ever stored,
     * it defaults to 0. A cached account is parsed directly, otherwise the sign-in intent is
     * launched with googleLoginCode, which requires googleSignInClient to have been set. The
     * timestamp is written after either branch, so a cached-account login also uses up the day.
     */
    fun startGoogleLogin() {
        val showDialogTimeMill = getMmkv().decodeLong("showGoogleLoginDialogTimeMill", 0L)
        val isToday = TimeUtil.isToday(showDialogTimeMill)
        if (isToday) return
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            parseGoogleAccount(account)
        } else {
            val googleSignInClient = this.googleSignInClient!!
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, googleLoginCode)
        }
        getMmkv().encode("showGoogleLoginDialogTimeMill", System.currentTimeMillis())
    }


    /**
     * The timestamp is stored before the dialog is shown, so a dialog that fails still counts for
     * today. A failure falls back to startGoogleLogin, which checks its own separate key, and the
     * same-day branch does the same.
     */
    fun startOneTapLogin() {
        val showDialogTimeMill = getMmkv().decodeLong("showOneTapLoginDialogTimeMill", 0L)
        val isToday = TimeUtil.isToday(showDialogTimeMill)
        if (!isToday) {
            oneTapLoginManager = UserOneTapLoginManager(this)
            getMmkv().encode("showOneTapLoginDialogTimeMill", System.currentTimeMillis())
            oneTapLoginManager.setOneFailureListener(object : UserOneTapLoginManager.OnOneTapFailureListener {
                override fun onCallback(e: Exception) {
                    startGoogleLogin()
                }
            })
                .showOneTapLoginDialog()
        } else {
            startGoogleLogin()
        }
    }

    override fun viewScreenTrack() = "passwordLoginSignUp"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes are treated as one-tap results; a cancelled result is ignored silently.
        if (requestCode == 1001 || requestCode == 1002) {
            if (resultCode == RESULT_CANCELED) {
                return
            } else {
                try {
                    // On the same-day path the manager was never created, so it is built here
                    // because its oneTapClient is needed to read the intent.
                    if (!::oneTapLoginManager.isInitialized) oneTapLoginManager = UserOneTapLoginManager(this)
                    val googleCredential = oneTapLoginManager.oneTapClient?.getSignInCredentialFromIntent(data)
                    val idToken = googleCredential?.googleIdToken
                    val username = googleCredential?.id
                    val password = googleCredential?.password
                    when {
                        // A saved id and password are preferred over an ID token; when neither is
                        // present nothing happens, and parsing exceptions are only printed.
                        !username.isNullOrEmpty() && !password.isNullOrEmpty() -> {
                            mViewModel.login(username, password, true, regionId = UserManager.getCountryId())
                        }
                        !idToken.isNullOrEmpty() -> {
                            // 谷歌一键免密登录
                            mViewModel.loginByGoogle(idToken, "", true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
