/*
 * Data-binding variant: initDataBind inflates layoutId() through DataBindingUtil.setContentView,
 * which stores the binding and sets the content view, and then returns the binding root to the
 * base onCreate. setViewInsets offsets the toolbar and any view tagged with title_bar_tag by the
 * status-bar top inset.
 */
package com.elrotia.base.mvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrotia.base.R
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.base.setTopPaddingOrMargin
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

/**
 * All ViewModel + ViewDataBinding
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    /**
     * Assigned during onCreate before init runs, so it can be used in initView and createObserver.
     */
    lateinit var mDataBinding: DB

    override fun initDataBind(): View {
        mDataBinding = DataBindingUtil.setContentView(this, layoutId())
        return mDataBinding.root
    }

    override fun setViewInsets() {
        getToolbar()?.let { it.setTopPaddingOrMargin(mDataBinding.root.getStatusBarTop()) }
        // findViewWithTag returns null when no view has the title_bar_tag string, and in that case
        // the step is skipped.
        mDataBinding.root.findViewWithTag<View>(getString(R.string.title_bar_tag))?.let { it.setTopPaddingOrMargin(mDataBinding.root.getStatusBarTop()) }
    }

    @CallSuper
    override fun initView(savedInstanceState: Bundle?) {

    }
}
