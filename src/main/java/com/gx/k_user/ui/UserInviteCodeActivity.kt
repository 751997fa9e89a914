/*
 * Invite-code entry screen: skip closes it, and submit checks for an empty field before sending
 * the entered text to the view model. The screen closes once the view model reports success.
 */
package com.gx.k_user.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityInviteCodeBinding
import com.gx.k_user.viewmodel.UserInviteCodeViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.ext.view.checkEmpty
import com.elrotia.widgets.ToastUtil

/**
 * 输入邀请码
 */
@Route(path = "/user/inviteCode")
class UserInviteCodeActivity : BaseAppActivity<UserInviteCodeViewModel, UserActivityInviteCodeBinding>() {

    override fun layoutId(): Int = R.layout.user_activity_invite_code
    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        mDataBinding.tvSkip.setOnClickListener {
            finish()
        }
        mDataBinding.btnSubmit.setOnClickListener {
            // An empty field shows an error toast and sends nothing.
            if (mDataBinding.etCode.checkEmpty()) {
                ToastUtil.toast(R.string.user_code_input_error_hint)
                return@setOnClickListener
            }
            mViewModel.submitInviteCode(mDataBinding.etCode.text.toString())
        }
    }

    override fun createObserver() {
        // A false result keeps the screen open so the user can retry or skip.
        mViewModel.isSubmitInviteCodeSuccess.observe(this) { isModify ->
            if (isModify) {
                finish()
            }
        }
    }

}
