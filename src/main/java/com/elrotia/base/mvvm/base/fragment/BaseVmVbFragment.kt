/*
 * Fragment base whose view comes from a view binding that the subclass creates in initViewBinding
 * and that is held only until onDestroyView. The binding's root is used to move the toolbar and a
 * tagged title bar below the status bar.
 */
package com.elrotia.base.mvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elrotia.base.R
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.base.setTopPaddingOrMargin
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM>() {

    private var _binding: VB? = null

    val mViewBinding: VB get() = _binding!!

    override fun layoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are not passed on, so initViewBinding decides how and where
        // the view is inflated.
        _binding = initViewBinding()
        return mViewBinding.root
    }

    abstract fun initViewBinding(): VB

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun setViewInsets() {
        getToolbar()?.setTopPaddingOrMargin(mViewBinding.root.getStatusBarTop())
        // apply top bar tagged with title_bar_tag
        mViewBinding.root.findViewWithTag<View>(getString(R.string.title_bar_tag))
            ?.setTopPaddingOrMargin(mViewBinding.root.getStatusBarTop())
    }

}
