/*
 * View-binding variant: subclasses build the binding in initViewBinding, and its root becomes the
 * content view in the base onCreate. layoutId returns 0 because the content comes from the
 * binding, not a layout resource. setViewInsets adds the status-bar top inset to the toolbar and
 * to a view tagged title_bar_tag.
 */
package com.elrotia.base.mvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.elrotia.base.R
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.base.setTopPaddingOrMargin
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

/**
 * All ViewModel + ViewViewBinding
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {


    lateinit var mBinding: VB

    override fun initDataBind(): View {
        // Runs inside the base onCreate before init, so mBinding is ready in initView and in every
        // later hook.
        mBinding = initViewBinding()
        return mBinding.root
    }
    abstract fun initViewBinding(): VB

    override fun layoutId(): Int = 0


    override fun setViewInsets() {
        // 统计视图顶部Padding，应对状态栏区域
        getToolbar()?.let { it.setTopPaddingOrMargin(mBinding.root.getStatusBarTop()) }
        // 支持在布局中自定义辅助使用的secondToolbar高度添加, 子类自定义注意tag
        mBinding.root.findViewWithTag<View>(getString(R.string.title_bar_tag))?.let { it.setTopPaddingOrMargin(mBinding.root.getStatusBarTop()) }
    }

    @CallSuper
    override fun initView(savedInstanceState: Bundle?) {

    }

}
