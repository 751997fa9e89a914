/*
 * Lets the signed-in user subscribe an email address. initView prefills the field from the stored
 * user info, checks the input on submit and passes the trimmed address to
 * EmailSettingViewModel.emailSubscribe. The result comes back through subscribeResponse, which
 * createObserver watches so it can show a toast and close the page on success. setAgreeTermsLink
 * turns two parts of the agreement text into links that open the terms and the privacy policy in a
 * web page.
 */
package net.elrotia.shop.part.mine.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.ext.util.isEmail
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.widgets.ToastUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityEmailSettingBinding
import net.elrotia.shop.part.mine.viewModel.EmailSettingViewModel

/**
 * Email setting page
 */
@Route(path = "/app/emailSetting")
class EmailSettingActivity : BaseAppActivity<EmailSettingViewModel, ActivityEmailSettingBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_email_setting
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val userInfo = UserManager.getUserInfo()
        // The top-level email takes priority. The profile email is used only when the top-level
        // one is null, and an empty result leaves the field blank.
        val email = userInfo.email ?: userInfo.profile?.email
        email?.let {
            if (email.isNotEmpty()) {
                mDataBinding.etEmailAddress.clearEditText.setText(it)
            }
        }
        // The checks run in order: empty field, address format on the trimmed text, then the terms
        // checkbox. The first check that fails shows a toast, records the click and returns
        // without calling the view model.
        mDataBinding.btnSubmit.setOnClickListener {
            // check data
            if (mDataBinding.etEmailAddress.clearEditText.text.isNullOrEmpty()) {
                ToastUtil.toast(getString(R.string.please_enter_email))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // check email format
            if (!mDataBinding.etEmailAddress.clearEditText.text.toString().trim().isEmail()) {
                ToastUtil.toast(getString(R.string.please_enter_correct_email))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // check cb checked
            if (!mDataBinding.cbTerms.isChecked) {
                ToastUtil.toast(getString(com.gx.k_user.R.string.user_agree_hint))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The same trimmed text that passed the format check is sent.
            mViewModel.emailSubscribe(mDataBinding.etEmailAddress.clearEditText.text.toString().trim())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val agreeProtocolText =
            resources.getString(com.gx.k_user.R.string.user_policy)
        setAgreeTermsLink(
            agreeProtocolText,
            mDataBinding.tvAgreeTermsLink
        )
    }

    /**
     * Splits the text at the first " and ": the terms link runs from index 20 up to it, and the
     * privacy link runs from just after it to the end. The text must contain " and " at index 20
     * or later, or the span ranges are invalid. For example, if " and " starts at index 45, the
     * terms link covers 20–44 and the privacy link starts at 50, skipping the five characters of "
     * and ".
     */
    private fun setAgreeTermsLink(agreeProtocolText: String, tvAgreeTextRegister: TextView) {
        val style = SpannableString(agreeProtocolText)
        val first =
            agreeProtocolText.indexOf(" and ")
        val end = agreeProtocolText.length
        style.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(p0: View) {
                val url = HttpConstant.getTermsConditionsUrl()
                val title =
                    resources.getString(com.gx.k_user.R.string.user_terms_conditions)
                PageJumpUtils.toWeb(WebViewInfo(url, title))
                SensorsDataAutoTrackHelper.trackViewOnClick(p0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // Set after super so this fixed blue replaces the default link colour, while the
                // underline stays on.
                ds.color =
                    resources.getColor(com.gx.k_user.R.color.data_blue_248AFF)
            }
        }, 20, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(p0: View) {
                val url = HttpConstant.getPrivacyPolicyUrl()
                val title =
                    resources.getString(com.gx.k_user.R.string.user_privacy_policy)
                PageJumpUtils.toWeb(WebViewInfo(url, title))
                SensorsDataAutoTrackHelper.trackViewOnClick(p0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color =
                    resources.getColor(com.gx.k_user.R.color.data_blue_248AFF)
            }
        }, first + 5, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the links would
        // only be styled.
        tvAgreeTextRegister.movementMethod = LinkMovementMethod.getInstance()
        tvAgreeTextRegister.text = style
    }

    override fun createObserver() {
        mViewModel.subscribeResponse.observe(this, Observer {
            // A false result is ignored, so the page stays open and shows no message.
            if (it) {
                // handle subscribe success
                ToastUtil.toast(getString(R.string.email_subscribe_success))
                finish()
            }
        })
    }
}
