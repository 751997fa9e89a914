/*
 * Wraps a tab strip from the layout binding, with a transparent background set in initView.
 * Callers select a tab by index and get click callbacks that carry the tab's index.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.elrotia.widgets.base.BaseConstraintLayout

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsNavigateBinding

class DetailsNavigateView : BaseConstraintLayout<LayoutDetailsNavigateBinding> {
    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        setBackgroundColor(resources.getColor(R.color.transparent))
    }

    fun setTabPosition(position: Int) {
        mBinding.tabLayoutDetailsNav.selectTab(mBinding.tabLayoutDetailsNav.getTabAt(position))
    }

    fun setTabSelectedListener(listener: TabClickListener) {
        // Listeners go only on tabs that exist at call time, so call this after the tabs are
        // populated; tabs added later get none.
        for (i in 0 until mBinding.tabLayoutDetailsNav.tabCount) {
            val tab = mBinding.tabLayoutDetailsNav.getTabAt(i)
            tab!!.view.setOnClickListener {
                // Each pass of the loop has its own i, so every lambda reports the index of its
                // own tab.
                listener.onClick(it, i)
            }
        }
    }

    interface TabClickListener {
        fun onClick(tab: View?, position: Int)
    }

}
