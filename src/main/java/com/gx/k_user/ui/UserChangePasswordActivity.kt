/*
 * Lets a user set a new password, either right after registering (skippable, with no verification)
 * or as a reset confirmed by a code sent to the account's email or phone. initView reads the mode
 * from the intent and fills read-only email and phone fields from the stored user info.
 * initPhoneCode fills the calling-code spinner and keeps currentRegion in step with it. The submit
 * click checks both password fields, then calls setNewPassword or resetPassword on the view model
 * with a parameter map. After a successful change a reset logs the user out and opens login, and
 * either mode closes the screen.
 */
package com.gx.k_user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityChangePasswordBinding
import com.gx.k_user.viewmodel.UserChangePasswordViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.RegularMatcher
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.ext.view.checkEmpty
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.isEmpty

@Route(path = "/user/changePassword")
class UserChangePasswordActivity : BaseAppViewBindingActivity<UserChangePasswordViewModel, UserActivityChangePasswordBinding>() {

    /**
     * Filled by ARouter under the key "isRegister", but initView sets it again from the intent
     * extra with the same key, defaulting to false.
     */
    @JvmField
    @Autowired(name = "isRegister")
    var isRegister = false

    /**
     * Region picked in the phone-code spinner; while it is null, the send-code click falls back to
     * the country code and id from UserManager.
     */
    var currentRegion: CountryInfo? = null
    /**
     * Picks the channel submit verifies through: true reads the email views, false the phone
     * views; set by initView and switchLoginType.
     */
    private var isEmailLogin = true

    companion object {
        fun startActivity(activity: Activity, isRegister: Boolean) {
            val startIntent = Intent(activity, UserChangePasswordActivity::class.java)
            // The extra key matches both the @Autowired name and the key initView reads, so either
            // route of entry sees the same flag.
            startIntent.putExtra("isRegister", isRegister)
            activity.startActivity(startIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun getToolbar(): MaterialToolbar {
        return mBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isRegister = intent.getBooleanExtra("isRegister", false)
        // Register mode hides every verification view, so submit only sends the two passwords
        // through setNewPassword.
        if (isRegister) {
            mBinding.toolbar.title = getString(R.string.user_secure_your_account)
            mBinding.tvSkip.visibility = View.VISIBLE
            mBinding.tvTips.visibility = View.VISIBLE
            mBinding.viewEmailLogin.visibility = View.GONE
            mBinding.viewPhoneLogin.visibility = View.GONE
            mBinding.llEmailPhone.visibility = View.GONE
        } else {
            // Set on the view model only in reset mode.
            mViewModel.codeType = 2

            val userInfo: UserInfoData = UserManager.getUserInfo()
            var email = userInfo.email
            // Only a null top-level value falls back to the profile; an empty string is kept and
            // later counts as absent in the checks below.
            if (email == null) email = userInfo.profile?.email

            var phone = userInfo.phone
            if (phone == null) phone = userInfo.profile?.phone

            // The spinner is filled only when a phone number exists, since the phone view stays
            // hidden otherwise.
            if (phone?.isNotEmpty() == true) {
                initPhoneCode(mBinding.viewPhoneLogin.spinnerPhoneCode)
            }

            // The user can't edit these fields, so code requests and submit always use the values
            // written here from the stored account.
            mBinding.viewEmailLogin.etEmail.isEnabled = false
            mBinding.viewPhoneLogin.etPhone.isEnabled = false
            mBinding.viewPhoneLogin.spinnerPhoneCode.isEnabled = false

            when {
                // With both contacts the screen starts on email and shows the tab row, so
                // switchLoginType can move between them.
                null != email && email.isNotEmpty() && null != phone && phone.isNotEmpty() -> {
                    isEmailLogin = true
                    mBinding.viewEmailLogin.visibility = View.VISIBLE
                    mBinding.viewPhoneLogin.visibility = View.GONE
                    mBinding.llEmailPhone.visibility = View.VISIBLE
                    mBinding.viewEmailLogin.etEmail.setText(email)
                    mBinding.viewPhoneLogin.etPhone.setText(phone)
                }

                else -> {
                    mBinding.llEmailPhone.visibility = View.GONE
                    mBinding.viewEmailLogin.visibility = if (null != email && email.isNotEmpty()) {
                        mBinding.viewEmailLogin.etEmail.setText(email)
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    mBinding.viewPhoneLogin.visibility = if (null != phone && phone.isNotEmpty()) {
                        mBinding.viewPhoneLogin.etPhone.setText(phone)
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // With only a phone this is false; with neither contact both views stay hidden
                    // and submit still takes the phone path.
                    isEmailLogin = null != email && email.isNotEmpty()
                }
            }
            mBinding.toolbar.title = getString(R.string.user_reset_your_password)
            mBinding.tvSkip.visibility = View.GONE
            mBinding.tvTips.visibility = View.GONE
        }
    }

    private fun initPhoneCode(spinner: Spinner) {
        try {
            val regions: List<CountryInfo>? = UserManager.getRegionList()

            val codeData: MutableList<String> = ArrayList()
            if (null != regions)
                for (item in regions) {
                    // Entries keep the order of regions, so a spinner position indexes regions
                    // directly, e.g. position 3 is regions[3].
                    codeData.add("+" + item.callingCode)
                }

            // preselect the region matching the user's country
            var selectPosition = 0
            // The country is read again on each pass and the last match wins; with no match
            // selectPosition stays 0 and currentRegion stays null.
            if (null != regions) for ((index, item) in regions.withIndex()) {
                val countryInfo = UserManager.getCountryInfo()
                if (null != countryInfo && item.id == countryInfo.id) {
                    selectPosition = index
                    currentRegion = item
                }
            }

            val phoneAdapter = ArrayAdapter(this, R.layout.user_spinner_phone_text, codeData)
            phoneAdapter.setDropDownViewResource(R.layout.user_spinner_phone_dropdown)
            spinner.adapter = phoneAdapter
            spinner.setSelection(selectPosition)

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        // A null region list gives a null currentRegion. The send-code click then
                        // falls back to UserManager.getCountryCode() and countryId.
                        if (currentRegion == null && position == selectPosition) return
                        // Example: with no matching region, selectPosition is 0 and the first
                        // callback at 0 returns above, leaving currentRegion null. Picking
                        // position 3 then sets regions[3], and going back to 0 sets regions[0],
                        // since currentRegion is no longer null.
                        currentRegion = regions?.get(position)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            }
        } catch (e: Exception) {
            // Any failure while building the list is printed and swallowed, leaving the spinner as
            // it was.
            e.printStackTrace()
        }
    }

    override fun setPageListener() {
        super.setPageListener()
        // Skip is visible only in register mode and just closes the screen without setting a
        // password.
        mBinding.tvSkip.setOnClickListener {
            finish()
        }

        mBinding.btnSubmit.setOnClickListener {
            // Checks run in order and each one stops at its first failure with a toast: empty
            // password, empty confirmation (both toast the field hint), mismatch, length, then
            // allowed characters.
            if (mBinding.viewPassword.etPassword.checkEmpty()) {
                ToastUtil.toast(mBinding.viewPassword.etPassword.hint.toString())
                return@setOnClickListener
            }
            if (mBinding.viewConfirmPassword.etPassword.checkEmpty()) {
                ToastUtil.toast(mBinding.viewConfirmPassword.etPassword.hint.toString())
                return@setOnClickListener
            }

            val password: String = mBinding.viewPassword.etPassword.text.toString()
            val confirmPassword: String = mBinding.viewConfirmPassword.etPassword.text.toString()
            if (password != confirmPassword) {
                ToastUtil.toast(R.string.user_password_input_not_same)
                return@setOnClickListener
            }

            // Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 are rejected even when
            // both fields match.
            if (password.length < 6) {
                ToastUtil.toast(R.string.user_password_least_characters)
                return@setOnClickListener
            }

            if (password.length > 20) {
                ToastUtil.toast(R.string.user_password_most_characters)
                return@setOnClickListener
            }

            if (!RegularMatcher.isCharNumberSpaceDot(password)) {
                ToastUtil.toast(R.string.user_password_invalid_symbol)
                return@setOnClickListener
            }
            // Both branches send password and confirmPassword; the reset branch adds sn, code and
            // verificationType to the same map.
            val param = HashMap<String, String>()
            param["password"] = password
            param["confirmPassword"] = confirmPassword

            if (isRegister) {
                mViewModel.setNewPassword(param)
            } else {
                // sn comes from the view model, keyed by the trimmed email or phone; if it is null
                // or empty the submit stops before the code field is even checked.
                var sn: String?
                if (isEmailLogin) {
                    val email = mBinding.viewEmailLogin.etEmail.text.toString().trim()
                    sn = mViewModel.getEmailCodeSn(email)
                } else {
                    val phone = mBinding.viewPhoneLogin.etPhone.text.toString().trim()
                    sn = mViewModel.getPhoneCodeSn(phone)
                }
                var code: String = if (isEmailLogin) {
                    mBinding.viewEmailLogin.etCodeByEmail.text.toString().trim()
                } else {
                    mBinding.viewPhoneLogin.etCodeByPhone.text.toString().trim()
                }
                if (sn.isNullOrEmpty()) {
                    ToastUtil.toast(getString(R.string.user_code_input_error_hint))
                    return@setOnClickListener
                }
                if (code.isEmpty()) {
                    ToastUtil.toast(getString(R.string.user_enter_code_hint))
                    return@setOnClickListener
                }

                // sn is known to be non-empty here, so it fits the String map.
                param["sn"] = sn
                param["code"] = code
                // "2" = email verification, "1" = phone verification
                param["verificationType"] = if (isEmailLogin) "2" else "1"

                mViewModel.resetPassword(param)
            }
        }

        // When the countdown ends the label turns red again, marking that a new code can be
        // requested.
        mBinding.viewPhoneLogin.countDownTextView.setOnCountDownFinishListener {
            mBinding.viewPhoneLogin.countDownTextView.setTextColor(ContextCompat.getColor(this, R.color.data_red_E04545))
        }

        mBinding.viewPhoneLogin.countDownTextView.setOnClickListener {
            TrackManager.appClick(mBinding.viewPhoneLogin.countDownTextView, "clickSendCode")
            if (mBinding.viewPhoneLogin.etPhone.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_phone_hint))
            } else {
                // Region code and id come from the spinner choice, or from UserManager when no
                // region was chosen.
                mViewModel.getCodeByPhone(mBinding.viewPhoneLogin.etPhone.text.toString(),
                    currentRegion?.code ?: UserManager.getCountryCode(), currentRegion?.id ?: UserManager.getCountryId(), RequestLoadingType.DIALOG_LOADING)
            }
        }

        mBinding.viewEmailLogin.countDownTextView.setOnCountDownFinishListener {
            mBinding.viewEmailLogin.countDownTextView.setTextColor(ContextCompat.getColor(this, R.color.data_red_E04545))
        }

        mBinding.viewEmailLogin.countDownTextView.setOnClickListener {
            TrackManager.appClick(mBinding.viewEmailLogin.countDownTextView, "clickSendCode")

            if (mBinding.viewEmailLogin.etEmail.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_email_hint))
            } else {
                // The email code request needs only the address; the countdown starts when
                // emailCodeData emits.
                mViewModel.getCodeByEmail(mBinding.viewEmailLogin.etEmail.text.toString(), RequestLoadingType.DIALOG_LOADING)
            }
        }

        // The tabs are shown only when both contacts exist, so these clicks change the channel
        // only in that case.
        mBinding.llEmail.setOnClickListener { switchLoginType(true) }

        mBinding.llPhone.setOnClickListener { switchLoginType(false) }
    }

    /**
     * Both views keep their text, so switching tabs never loses a typed code; only the active
     * channel and the tab styling change.
     */
    fun switchLoginType(isEmail: Boolean) {
        isEmailLogin = isEmail

        mBinding.tvEmail.setTextColor(resources.getColor(if (isEmail) R.color.data_black_333333 else R.color.data_gray_666))
        mBinding.tvEmail.paint.isFakeBoldText = isEmail
        mBinding.viewEmailIndicator.visibility = if (isEmail) View.VISIBLE else View.GONE
        mBinding.viewEmailLogin.visibility = if (isEmail) View.VISIBLE else View.GONE

        mBinding.tvPhone.setTextColor(resources.getColor(if (isEmail) R.color.data_gray_666 else R.color.data_black_333333))
        mBinding.tvPhone.paint.isFakeBoldText = !isEmail
        mBinding.viewPhoneIndicator.visibility = if (isEmail) View.GONE else View.VISIBLE
        mBinding.viewPhoneLogin.visibility = if (isEmail) View.GONE else View.VISIBLE
    }

    override fun createObserver() {
        // A code response greys the label and starts a 60-second countdown, and the finish
        // listener above turns it red again.
        mViewModel.phoneCodeData.observe(this) {
            mBinding.viewPhoneLogin.countDownTextView.setTextColor(ContextCompat.getColor(this, R.color.data_gray_a9))
            mBinding.viewPhoneLogin.countDownTextView.startCountDown(60)
        }

        mViewModel.emailCodeData.observe(this) {
            mBinding.viewEmailLogin.countDownTextView.setTextColor(ContextCompat.getColor(this, R.color.data_gray_a9))
            mBinding.viewEmailLogin.countDownTextView.startCountDown(60)
        }

        // A reset logs the user out and sends them to login, since the old password no longer
        // works; register mode only toasts. Both close the screen.
        mViewModel.isSetPasswordSuccess.observe(this) {
            if (!isRegister) {
                ToastUtil.toast(getString(R.string.user_password_set_successfully_log_in_again))
                UserManager.logout()
                PageJumpUtils.toLogin(false)
            } else {
                ToastUtil.toast(getString(R.string.user_password_set_successfully))
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Supplies the generated binding for this screen's layout.
     */
    override fun initViewBinding(): UserActivityChangePasswordBinding {
        return UserActivityChangePasswordBinding.inflate(layoutInflater)
    }
}
