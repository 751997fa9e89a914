/*
 * Abstract LinearLayout base that inflates a data-binding layout chosen by layout() and offers a
 * modal loading dialog. Construction sets width-matching, wrap-content params, then calls initView
 * and the empty initData in that order. initView inflates and attaches the layout only for a
 * positive layout() value, so mDataBinding stays uninitialized otherwise. Since the view has no
 * parent during construction, the lifecycle owner found then may be null, and onAttachedToWindow
 * sets it again after attachment. The loading methods share a single stored dialog.
 */
package com.elrotia.widgets.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.elrotia.widgets.loading.LoadingDialog
import kotlin.jvm.JvmOverloads

abstract class BaseLinearLayout<DB : ViewDataBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr), IBaseViewGroup {
    lateinit var mDataBinding: DB

    private var mLoadingDialog: LoadingDialog? = null


    init {
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Because this runs in the superclass init, overrides of initView and layout() run before
        // subclass properties are initialized.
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

    /**
     * 本方法由父类统一调用
     */
    fun initData() {

    }

    /**
     * 子类初始化时，与 dataBinding 绑定时使用。子类可通过重写 initView 追加一些动作
     */
    @CallSuper
    override fun initView(attr: AttributeSet?) {
        if (layout() > 0) {
            mDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), layout(), this, true
            )
            mDataBinding.lifecycleOwner = findViewTreeLifecycleOwner()
        }
    }

    abstract fun layout(): Int

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips the assignment when layout() was not positive, avoiding an uninitialized lateinit
        // access.
        if (::mDataBinding.isInitialized) {
            mDataBinding.lifecycleOwner = findViewTreeLifecycleOwner()
        }
    }


    override fun showLoading() {
        // The previous dialog is not dismissed here, only overwritten; showing happens only for a
        // non-finishing AppCompatActivity context.
        mLoadingDialog = LoadingDialog()
        mLoadingDialog!!.isCancelable = true
        if (context is AppCompatActivity && !(context as AppCompatActivity).isFinishing) {
            mLoadingDialog!!.show((context as AppCompatActivity).supportFragmentManager, "loading")
        }
    }


}
