/*
 * Screen shown after a Google or Facebook quick sign-up, where the user picks between binding an
 * existing account, binding a phone, or skipping. Route and intent arguments fill the fields in
 * initView. Next either opens the bind dialog in mode 1 or asks the view model for a temporary
 * login. createObserver then reacts to the two results: full user info closes the screen, and
 * temporary user info opens the bind dialog in mode 3. Back returns the token and account id to
 * the caller.
 */
package com.gx.k_user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityQuickRegisterImproveBinding
import com.gx.k_user.dialog.UserQuickRegisterBindDialogFragment
import com.gx.k_user.viewmodel.UserQuickRegisterImproveViewModel
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
import org.json.JSONObject

@Route(path = "/user/quickRegisterImprove")
class UserQuickRegisterImproveActivity : BaseAppViewBindingActivity<UserQuickRegisterImproveViewModel, UserActivityQuickRegisterImproveBinding>() {
    /**
     * Closes the screen whenever the view model publishes full user info; the payload itself is
     * not read.
     */
    private inner class UserInfoFinishObserver : (UserInfoData) -> Unit {
        override fun invoke(userInfo: UserInfoData) {
            finishActivity(userInfo)
        }

        private fun finishActivity(userInfo: UserInfoData) {
            this@UserQuickRegisterImproveActivity.finish()
        }
    }

    /**
     * Opens the bind dialog in mode 3 with the current quickType, idToken and accountId when
     * temporary user info arrives.
     */
    private inner class UserInfoTempDialogObserver : (UserInfoData) -> Unit {
        override fun invoke(userInfo: UserInfoData) {
            showBindDialog(userInfo)
        }

        private fun showBindDialog(userInfo: UserInfoData) {

            UserQuickRegisterBindDialogFragment.newInstance(quickType, 3, idToken, accountId).show(supportFragmentManager, "quick_register")

        }
    }

    companion object {
        const val GOOGLE_QUICK_REGISTER_TYPE = 1
        const val BIND_TYPE = 2
    }

    @JvmField
    @Autowired(name = "idToken")
    var idToken: String? = null

    @JvmField
    @Autowired(name = "accountId")
    var accountId: String? = null

    /**
     * Any value other than GOOGLE_QUICK_REGISTER_TYPE takes the Facebook branch in the Next
     * handler.
     */
    @JvmField
    @Autowired(name = "quickType")
    var quickType = GOOGLE_QUICK_REGISTER_TYPE
    override fun getToolbar(): MaterialToolbar = mBinding.toolbar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Intent extras overwrite the injected values; a missing quickType falls back to 1
        // (Google).
        idToken = intent?.getStringExtra("idToken")
        accountId = intent?.getStringExtra("accountId")
        quickType = intent?.getIntExtra("quickType", GOOGLE_QUICK_REGISTER_TYPE) ?: GOOGLE_QUICK_REGISTER_TYPE
        mBinding.btnNext.setOnClickListener {
            val eventObj = JSONObject()
            // If the account option is not checked, the phone label is recorded, even when neither
            // option is checked.
            eventObj.put("quick_register_bind_type", if (mBinding.rbBindAccount.isChecked) mBinding.rbBindAccount.text else mBinding.rbBindPhone.text)
            BaseDataApplication.sensorTrack.appClick(it, "quick_register_improve_next", eventObj)
            // The two checks are independent; with neither option checked, only the tracking event
            // fires.
            if (mBinding.rbBindAccount.isChecked) {
                UserQuickRegisterBindDialogFragment.newInstance(quickType, 1, this.idToken, this.accountId).show(supportFragmentManager, "quick_register")
            }
            if (mBinding.rbBindPhone.isChecked) {
                if (quickType == GOOGLE_QUICK_REGISTER_TYPE) {
                    mViewModel.loginByGoogleTemp(idToken, accountId, UserManager.getCountryId())
                } else {
                    mViewModel.loginByFaceBookTemp(getString(R.string.user_facebook_app_id), idToken, accountId, UserManager.getCountryId())
                }
            }
        }
        mBinding.tvSkip.setOnClickListener {
            BaseDataApplication.sensorTrack.appClick(it, "quick_register_improve_skip")
            // Skip always goes through loginByGoogle, whatever quickType is, with null values
            // replaced by empty strings and false as the third argument.
            val idToken = idToken ?: ""
            //Google 处理跳过按钮
            mViewModel.loginByGoogle(idToken, accountId ?: "", false)
        }
        // Phone-binding tips are visible only while the phone option is checked.
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkedId -> mBinding.llBindTips.visibility = if (checkedId == R.id.rb_bind_phone) View.VISIBLE else View.GONE }
    }

    override fun createObserver() {
        mViewModel.userInfo.observe(this, UserInfoFinishObserver())
        mViewModel.userInfoTemp.observe(this, UserInfoTempDialogObserver())
    }

    override fun viewScreenTrack(): String {
        return "QuickRegisterImproveActivity"
    }

    /**
     * Back finishes with RESULT_OK and returns idToken and accountId, so the caller gets them back
     * instead of a plain cancel.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("idToken", idToken)
        data.putExtra("accountId", accountId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun initViewBinding(): UserActivityQuickRegisterImproveBinding {
        return UserActivityQuickRegisterImproveBinding.inflate(layoutInflater)
    }
}
