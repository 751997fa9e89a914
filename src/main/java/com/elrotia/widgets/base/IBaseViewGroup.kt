package com.elrotia.widgets.base

import android.util.AttributeSet

/**
 * What the base layouts (BaseConstraintLayout, BaseFrameLayout, BaseLinearLayout,
 * BaseScrollerLayout) share: they build their content in initView and can cover themselves with a
 * loading dialog.
 */
interface IBaseViewGroup {

    fun initView(attrs: AttributeSet?)

    fun showLoading()

    fun hideLoading()
}
