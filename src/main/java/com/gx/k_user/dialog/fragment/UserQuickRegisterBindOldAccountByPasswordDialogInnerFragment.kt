/*
 * Binds an existing account by username and password inside a parent bind dialog that hosts this
 * page. The confirm button checks both fields and asks the shared view model to log in. When
 * quickType is 1, the user info from that login starts a Google bind request. A true bind result
 * (Google or Facebook) marks the user as having a password, saves the user, and closes the dialog
 * and the host activity. Loading status drives both the loading layout and whether the confirm
 * button is enabled.
 */
package com.gx.k_user.dialog.fragment

import android.os.Bundle
import com.gx.k_user.R
import com.gx.k_user.databinding.UserDialogInnerFragmentQuickRegisterBindPasswordBinding
import com.gx.k_user.dialog.UserQuickRegisterBindDialogFragment
import com.gx.k_user.viewmodel.UserQuickRegisterBindDialogViewModel
import com.elrotia.data.base.BaseAppViewBingFragment
import com.elrotia.data.ext.util.isEmail
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.isEmpty
import com.elrotia.widgets.loading.LoadingPartLayout

/**
 * 用户账号密码绑定界面
 */
class UserQuickRegisterBindOldAccountByPasswordDialogInnerFragment : BaseAppViewBingFragment<UserQuickRegisterBindDialogViewModel, UserDialogInnerFragmentQuickRegisterBindPasswordBinding>() {

    /**
     * Assigned in initView from parentFragment and read by the observers and click handlers; it is
     * lateinit, so reading it before initView throws.
     */
    lateinit var parentDialog: UserQuickRegisterBindDialogFragment

    override fun createObserver() {
        mViewModel.userInfo.observe(this) {
            // For any other quickType, a login result starts nothing here.
            if (parentDialog.quickType == 1) {
                mViewModel.bindGoogleAccount(parentDialog.idToken, parentDialog.accountId, it.accessToken, parentDialog.currentRegion?.id)
            }
        }

        mViewModel.bindGoogleData.observe(this) {
            onBindResult(it)
        }
        mViewModel.bindFacebookData.observe(this) {
            onBindResult(it)
        }
        mViewModel.parLoadingChange.observe(this) {
            var status = it
            // ERROR and TRY_AGAIN are both shown as HIDE, so the confirm button is enabled again
            // and the user can retry.
            if (status == LoadingPartLayout.LoadingStatus.ERROR.ordinal) {
                status = LoadingPartLayout.LoadingStatus.HIDE.ordinal
            }else if (status == LoadingPartLayout.LoadingStatus.TRY_AGAIN.ordinal) {
                status = LoadingPartLayout.LoadingStatus.HIDE.ordinal
            }
            mViewBinding.btnConfirm.isEnabled = status == LoadingPartLayout.LoadingStatus.HIDE.ordinal
            // The !! throws if a null status is posted.
            mViewBinding.layoutLoading.setLoadingStatus(status!!)
        }
    }

    /**
     * A false result is ignored, and nothing happens if userInfo holds no value.
     */
    private fun onBindResult(it: Boolean) {
        if (it) {
            mViewModel.userInfo.value?.let {user ->
                user.isSetPwd = true
                // Input that passes isEmail is saved as "email"; any other input is saved as
                // "phone".
                val phoneOrEmail = (if (mViewBinding.etUserName.text.toString().trim().isEmail()) "email" else if (mViewBinding.etUserName.text.toString().trim().isEmail().not()) "phone" else "")
                mViewModel.saveUserInfoAndFinish( false,user, phoneOrEmail)
                parentDialog.dismiss()
                mActivity.finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The cast throws if this fragment is hosted by any other parent.
        parentDialog = parentFragment as UserQuickRegisterBindDialogFragment
        parentDialog.initPhoneCode(mViewBinding.spinnerCountryNumber)

        mViewBinding.tvToCode.setOnClickListener {
            parentDialog.switchBindTypeFragment(2)
        }

        mViewBinding.ivClose.setOnClickListener {
            parentDialog.dismiss()
        }

        mViewBinding.btnConfirm.setOnClickListener {
            // The type sent to login is "google" when quickType is 1; otherwise it is "bind".
            val type = if (parentDialog.quickType == 1) "google" else "bind"

            if (mViewBinding.etUserName.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_account))
            } else if (mViewBinding.etUserPassword.isEmpty()) {
                ToastUtil.toast(getString(R.string.user_enter_password))
            } else {
                // Both values are trimmed, so spaces around the input are not sent to login.
                val userName = mViewBinding.etUserName.text.toString().trim()
                val userPwd = mViewBinding.etUserPassword.text.toString().trim()
                mViewModel.login(userName, userPwd, parentDialog.currentRegion?.id, type)
            }
        }

    }

    override fun initViewBinding(): UserDialogInnerFragmentQuickRegisterBindPasswordBinding {
        return UserDialogInnerFragmentQuickRegisterBindPasswordBinding.inflate(layoutInflater)
    }

}
