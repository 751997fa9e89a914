/*
 * Base screen for social and phone sign-in that subclasses wire to their own views.
 * initGoogleLogin and initFacebookLogin attach click handlers that start each provider's flow.
 * Results come back through onActivityResult or the Facebook callback and end in view model calls.
 * For Google, parseGoogleAccount either logs in directly (shopping login) or asks whether the
 * account is registered; a new-user answer opens quick registration, whose result is fed back into
 * loginByGoogle. initPhoneCode fills a calling-code spinner and tracks the chosen region in
 * currentRegion, and setAgreeTermsLink turns a consent sentence into two links.
 */
package com.gx.k_user.ui

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.gx.k_user.R
import com.gx.k_user.viewmodel.UserBaseLoginViewModel
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.track.TrackManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class UserBaseLoginActivity<VM : UserBaseLoginViewModel, DB : ViewDataBinding> : BaseAppActivity<VM, DB>() {

    /**
     * Created by initGoogleLogin; both the sign-in click handler and the sign-out in
     * parseGoogleAccount use it, so initGoogleLogin must run before those paths.
     */
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * Only set by initFacebookLogin; until then, Facebook results reaching onActivityResult are
     * ignored by the null-safe call.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Request codes that tell results apart in onActivityResult; Facebook results go through the
     * else branch rather than by matching code 10002.
     */
    val googleLoginCode = 10001
    val facebookLoginCode = 10002
    val quickRegisterImproveRequestCode = 10003
    /**
     * Region whose calling code is chosen in the spinner from initPhoneCode; stays null if the
     * region list is empty, or if no entry matches the stored country and nothing has been
     * selected yet.
     */
    var currentRegion: CountryInfo? = null

    /**
     * Filled from the launch extras by the ARouter injection in initView; when true, Google
     * sign-in skips the registration check and logs in directly.
     */
    @JvmField
    @Autowired(name = "isShoppingLogin")
    var isShoppingLogin = false

    override fun eventBusEnable() = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    /**
     * Fires when the registration check finds a new Google user; opens quick registration with
     * mode 1 and request code 10003, so the token and id it returns come back to onActivityResult.
     */
    override fun createObserver() {
        mViewModel.isNewUserData.observe(this) { response ->
            response?.let {
                PageJumpUtils.toQuickRegisterImprove(
                    this@UserBaseLoginActivity,
                    it.idToken,
                    it.accountId,
                    1, quickRegisterImproveRequestCode
                )
            }
        }
    }

    /**
     * Any exception in the branches, including the ApiException from a failed or cancelled Google
     * sign-in, is caught here and the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                quickRegisterImproveRequestCode -> {
                    val token = data?.getStringExtra("idToken")
                    val id = data?.getStringExtra("accountId")
                    // Both extras must be non-empty; otherwise finishing quick registration leads
                    // to no login.
                    if (!token.isNullOrEmpty() && !id.isNullOrEmpty()) {
                        mViewModel.loginByGoogle(token, id)
                    }
                }
                googleLoginCode -> {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    // getResult throws ApiException when sign-in failed, which skips
                    // parseGoogleAccount.
                    val result = task.getResult(ApiException::class.java)
                    result?.let { parseGoogleAccount(it) }
                }
                else -> callbackManager?.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
        }
    }

    //登出退出页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Only a logout event with isLogin set closes the screen, and an activity that is already
        // finishing is left alone.
        if (!isFinishing) {
            if (event.isLogin) {
                this@UserBaseLoginActivity.finish()
            }
        }
    }

    /**
     * Registers a success callback that turns a Facebook login into a view model login, using the
     * app id from resources; onCancel and onError take no action.
     */
    fun initFacebookLogin(facebookLoginView: View) {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                //登陆成功时此方法被调用
                mViewModel.loginByFaceBook(result, BaseApp.getInstance().getString(R.string.user_facebook_app_id))
            }

            override fun onCancel() {
                //用户取消了对话框时此方法被调用。
            }

            override fun onError(error: FacebookException) {
                //当发生错误时会调用此方法
            }
        })

        //facebook登录
        facebookLoginView.setOnClickListener {
            TrackManager.appClick(it, "clickFacebookLogin")
            // Requests profile and email read permissions; the outcome arrives through
            // onActivityResult and callbackManager.
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }
    }

    /**
     * Builds the client to request an ID token for the configured client id plus the email,
     * because parseGoogleAccount needs the token.
     */
    fun initGoogleLogin(googleLoginView: View) {
        // 配置 Google 登录
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.user_google_login_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)
        googleLoginView.setOnClickListener {
            TrackManager.appClick(it, "clickGoogleLogin")
            // A cached signed-in account skips the account picker; parseGoogleAccount signs out
            // afterwards, so the next click normally shows the picker again.
            val account = GoogleSignIn.getLastSignedInAccount(this)
            if (account != null) {
                parseGoogleAccount(account)
            } else {
                val signInIntent = googleSignInClient!!.signInIntent
                startActivityForResult(signInIntent, googleLoginCode)
            }
        }
    }

    /**
     * Without an ID token no login or check is made, but the sign-out still runs. A missing
     * account id is sent as an empty string, and false is passed as the third argument on both
     * paths.
     */
    fun parseGoogleAccount(googleAccount: GoogleSignInAccount) {
        //获取用户信息
        val token = googleAccount.idToken
        if (token != null) {
            if (isShoppingLogin) {
                mViewModel.loginByGoogle(token, (googleAccount.id ?: ""), false)
            } else {
                mViewModel.isRegisterByGoogle(token, (googleAccount.id ?: ""), false)
            }
        }
        //退出登录
        googleSignInClient?.signOut()
    }

    /**
     * Hides the spinner when there are no regions; otherwise lists each region as "+" plus its
     * calling code in the same order, so a spinner position indexes phoneCodeList directly.
     */
    open fun initPhoneCode(spinner: Spinner) {
        try {
            //手机号区号
            val phoneCodeList = UserManager.getRegionList()
            if (phoneCodeList == null || phoneCodeList.isEmpty()) {
                spinner.visibility = View.GONE
                return
            }
            val phoneCodeStringList = mutableListOf<String>()
            phoneCodeList.forEach { info ->
                phoneCodeStringList.add("+${info.callingCode}")
            }
            var defaultSelectedIndex = 0//默认是第一个
            // The stored country is read on every pass; the last region with a matching id sets
            // both the default index and currentRegion, else index 0 is shown and currentRegion is
            // left unchanged here.
            phoneCodeList.forEachIndexed { index, countryInfo ->
                //匹配国家
                val currentSelectedCountry = UserManager.getCountryInfo()
                if (currentSelectedCountry != null && countryInfo.id == currentSelectedCountry.id) {
                    currentRegion = countryInfo
                    defaultSelectedIndex = index
                }
            }
            val phoneCodeAdapter = ArrayAdapter<String>(this, R.layout.user_spinner_phone_text, phoneCodeStringList)
            phoneCodeAdapter.setDropDownViewResource(R.layout.user_spinner_phone_dropdown)
            spinner.adapter = phoneCodeAdapter
            spinner.setSelection(defaultSelectedIndex)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    try {
                        // The position maps one-to-one to phoneCodeList because the adapter list
                        // was built from it in order.
                        currentRegion = phoneCodeList[position]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * fullText must contain " and " at or after index 20. The first link covers index 20 up to "
     * and ", and the second runs from just after it to the end. For a 60-character text with " and
     * " at 38, the spans are 20–38 for terms and 43–60 for privacy.
     */
    fun setAgreeTermsLink(fullText: String, textView: TextView) {
        val spannableString = SpannableString(fullText)
        val tIndex = fullText.indexOf(" and ")
        val pEndIndex = fullText.length
        //设置点击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true // 设置下划线
                ds.color = resources.getColor(R.color.data_blue_248AFF) // 设置颜色
            }

            override fun onClick(widget: View) {
                // Opens the terms page in the in-app web view, titled with the terms string.
                PageJumpUtils.toWeb(WebViewInfo(HttpConstant.getTermsConditionsUrl(), resources.getString(R.string.user_terms_conditions), null, 0, null, false, false))

            }
        }, 20, tIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true // 设置下划线
                ds.color = resources.getColor(R.color.data_blue_248AFF) // 设置颜色
            }

            override fun onClick(widget: View) {
                // Opens the privacy policy the same way, titled with the privacy string.
                PageJumpUtils.toWeb(WebViewInfo(HttpConstant.getPrivacyPolicyUrl(), resources.getString(R.string.user_privacy_policy), null, 0, null, false, false))
            }
        }, tIndex + " and ".length, pEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //            利用ClickableSpan时，自己定义的TextView要调setMovementMethod，否则无效
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }
}
