/*
 * Abstract ConsecutiveScrollerLayout base that creates its view binding during construction and
 * offers a modal loading dialog and an optional in-layout loading status. The init block sets
 * width-matching, wrap-content params and calls initView, which takes initViewBinding's result or,
 * when that is null, reflectively inflates the binding class resolved from the generic type and
 * attaches it to this layout. showLoading and hideLoading share one stored dialog;
 * setLoadingStatus forwards to getPartLoadingLayout, which is null unless overridden.
 */
package com.elrotia.widgets.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.elrotia.base.mvvm.base.withGenericViewGroupBindingClass
import com.elrotia.widgets.loading.LoadingDialog
import com.elrotia.widgets.loading.LoadingPartLayout
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout
import kotlin.jvm.JvmOverloads

abstract class BaseScrollerLayout<V : ViewBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConsecutiveScrollerLayout(context, attrs, defStyleAttr), IBaseViewGroup {

    lateinit var mBinding: V

    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Asks withGenericViewGroupBindingClass for the binding class of this layout, then calls that
     * class's static inflate(LayoutInflater, ViewGroup, boolean) by reflection, so invoke takes a
     * null receiver; the result is cast unchecked to VB, and a class without that method makes
     * getMethod throw.
     */
    fun <VB : ViewBinding> ConsecutiveScrollerLayout.inflateWithGeneric(
        layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): VB = withGenericViewGroupBindingClass(this) { clazz: Class<VB> ->
        clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, layoutInflater, parent, attachToParent) as VB
    }

    open fun initViewBinding(): V? = null


    /**
     * initView runs inside the superclass init, so subclass overrides run before the subclass's
     * own property initializers.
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

    @CallSuper
    override fun initView(attrs: AttributeSet?) {
        // A non-null initViewBinding result takes precedence; reflection is used only when it
        // returns null.
        mBinding = initViewBinding() ?: inflateWithGeneric(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * 本方法由父类统一调用
     */
    fun initData() {

    }

    /**
     * Has no effect when getPartLoadingLayout returns null, which is the default.
     */
    fun setLoadingStatus(loadingStatus: Int) {
        getPartLoadingLayout()?.setLoadingStatus(loadingStatus)

    }

    open fun getPartLoadingLayout(): LoadingPartLayout? = null

    /**
     * Every call dismisses the stored dialog and replaces it. It is shown only when the context
     * is a non-finishing AppCompatActivity.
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
