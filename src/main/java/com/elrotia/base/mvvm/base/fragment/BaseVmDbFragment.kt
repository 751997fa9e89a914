/*
 * Extends the view-model fragment base so its view comes from a data binding that is held only
 * between onCreateView and onDestroyView. The binding's root is used to move the toolbar and a
 * tagged title bar below the status bar.
 */
package com.elrotia.base.mvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.elrotia.base.R
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.base.inflateBindingWithGeneric
import com.elrotia.base.mvvm.base.setTopPaddingOrMargin
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    private var _binding: DB? = null

    val mDataBinding: DB get() = _binding!!

    /**
     * Zero is never inflated, because onCreateView below replaces the base inflation.
     */
    override fun layoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBindingWithGeneric(inflater, container, false)
        return mDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The title bar is found only if its tag equals the text of R.string.title_bar_tag, and both
     * views get the root's status-bar top as padding or margin.
     */
    override fun setViewInsets() {
        // apply to toolbar
        getToolbar()?.setTopPaddingOrMargin(mDataBinding.root.getStatusBarTop())
        // apply top bar tagged with title_bar_tag
        mDataBinding.root.findViewWithTag<View>(BaseApp.instance.getString(R.string.title_bar_tag))
            ?.setTopPaddingOrMargin(mDataBinding.root.getStatusBarTop())
    }

}
