package net.elrotia.shop.part.order.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentHowCodBinding

/**
 * "How cash on delivery works", opened from the order's COD notice; what it says is its layout's,
 * and its "Got it" closes it.
 */
class HowCodDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentHowCodBinding>() {

    override fun layoutId(): Int = R.layout.dialog_fragment_how_cod

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.root.findViewById<View>(R.id.tv_got_it).setOnClickListener { dismiss() }
    }

    /** The window is sized in onStart, once it exists: the screen's width, as tall as the text. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun createObserver() {
    }
}
