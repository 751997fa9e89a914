/*
 * Abstract ConstraintLayout base that builds its view binding during construction and offers a
 * modal loading dialog plus an optional in-layout loading status. The init block sets
 * width-matching layout params, then calls initView, which uses initViewBinding's binding or, when
 * that is null, inflates one from the generic type attached to this layout, and then resolves the
 * hosting activity. showLoading and hideLoading share one stored dialog, and setLoadingStatus
 * forwards to whatever getPartLoadingLayout returns.
 */
package com.elrotia.widgets.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.elrotia.base.mvvm.base.inflateBindingWithGeneric
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.loading.LoadingDialog
import com.elrotia.widgets.loading.LoadingPartLayout
import kotlin.jvm.JvmOverloads

abstract class BaseConstraintLayout<VB : ViewBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr), IBaseViewGroup {
    var mActivity: AppCompatActivity? = null
    lateinit var mBinding: VB
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Runs from the superclass init, so subclass overrides of initView and initViewBinding execute
     * before the subclass's own property initializers.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2)
        initView(attrs)
        initData()
    }

    open fun initViewBinding(): VB? = null

    /**
     * Dismisses the stored dialog if there is one; any exception from dismiss is printed and
     * swallowed, and the reference is kept.
     */
    override fun hideLoading() {
        try {
            mLoadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CallSuper
    override fun initView(attrs: AttributeSet?) {
        mBinding = initViewBinding() ?: inflateBindingWithGeneric(
            LayoutInflater.from(context), this, true
        )
        mActivity = WidgetsUtils.getAppCompActivity(context)
    }

    fun initData() {

    }

    /**
     * Does nothing unless a subclass overrides getPartLoadingLayout, because the default returns
     * null.
     */
    fun setLoadingStatus(loadingStatus: Int) {
        getPartLoadingLayout()?.setLoadingStatus(loadingStatus)
    }


    open fun getPartLoadingLayout(): LoadingPartLayout? = null

    /**
     * Each call dismisses any earlier dialog before replacing the stored one. It is
     * shown only when the context itself is a non-finishing AppCompatActivity.
     */
    override fun showLoading() {
        hideLoading()
        mLoadingDialog = LoadingDialog()
        mLoadingDialog?.isCancelable = true
        if (context is AppCompatActivity && !(context as AppCompatActivity).isFinishing) {
            mLoadingDialog?.show((context as AppCompatActivity).supportFragmentManager, "loading")
        }
    }

}
