/*
 * Abstract FrameLayout base that inflates the data-binding layout chosen by layout() during
 * construction and provides a modal loading dialog. The init block sets width-matching,
 * wrap-content params and then calls initView, which inflates and attaches the layout only when
 * layout() is positive and otherwise leaves mDataBinding uninitialized. The lifecycle owner is
 * looked up while the view has no parent yet, so onAttachedToWindow assigns it again once
 * attached. showLoading and hideLoading share one stored dialog reference.
 */
package com.elrotia.widgets.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.elrotia.widgets.loading.LoadingDialog
import kotlin.jvm.JvmOverloads

abstract class BaseFrameLayout<DB : ViewDataBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), IBaseViewGroup {
    lateinit var mDataBinding: DB
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * initView runs here in the superclass init, before any subclass property initializers, so
     * layout() must not depend on subclass fields.
     */
    init {
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        initView(attrs)
        initData()
    }

    override fun hideLoading() {
        try {
            mLoadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Guards subclasses whose layout() is not positive, since reading an uninitialized
        // lateinit binding would throw.
        if (::mDataBinding.isInitialized) {
            mDataBinding.lifecycleOwner = findViewTreeLifecycleOwner()
        }
    }

    @CallSuper
    override fun initView(attrs: AttributeSet?) {
        if (layout() > 0) {
            mDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), layout(), this, true
            )
            mDataBinding.lifecycleOwner = findViewTreeLifecycleOwner()
        }
    }

    /**
     * 本方法由父类统一调用
     */
    fun initData() {

    }

    /**
     * 布局资源 id，大于 0 时才通过 DataBinding 加载布局
     */
    abstract fun layout(): Int

    override fun showLoading() {
        // Replaces the stored reference without dismissing an earlier dialog; the new one is shown
        // only when the context is a non-finishing AppCompatActivity.
        mLoadingDialog = LoadingDialog()
        mLoadingDialog!!.setCancelable(true)
        if (context is AppCompatActivity && !(context as AppCompatActivity).isFinishing) {
            mLoadingDialog!!.show((context as AppCompatActivity).supportFragmentManager, "loading")
        }
    }
}
