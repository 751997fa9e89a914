/*
 * Shows the message center by putting the fragment from
 * FragmentController.getMessageCenterFragment(-1) into fl_content during view setup. The activity
 * provides no toolbar and observes nothing.
 */
package net.elrotia.shop.part.message.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityMessageCenterBinding
import net.elrotia.shop.utils.FragmentController

class MessageCenterActivity : BaseAppActivity<BaseViewModel, ActivityMessageCenterBinding>() {

    @SuppressLint("CommitTransaction")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // replace swaps out whatever fragment already sits in fl_content instead of stacking a new
        // one, and the transaction is never added to the back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, FragmentController.getMessageCenterFragment(-1))
            .commit()
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun layoutId(): Int {
        return R.layout.activity_message_center
    }

    override fun createObserver() {

    }
}
