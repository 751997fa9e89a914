package net.elrotia.shop.view.flashTabView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A row of custom tab views (the flash-sale sessions) that scrolls sideways. Tapping a tab or
 * calling select() makes it the selected one: the listeners hear the tab left and the tab chosen,
 * with their indexes, and the chosen tab is scrolled into view.
 */
class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(tab: View, currentIndex: Int)
        fun onTabUnselected(tab: View, currentIndex: Int)
    }

    private val tabStrip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val listeners = mutableListOf<OnTabSelectedListener>()
    private var selectedIndex = -1

    init {
        isHorizontalScrollBarEnabled = false
        addView(tabStrip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun addTab(tab: View) {
        val index = tabStrip.childCount
        tabStrip.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        tab.setOnClickListener { select(index) }
    }

    /** Removes every tab and forgets the selection; the listeners stay. */
    fun removeAllView() {
        tabStrip.removeAllViews()
        selectedIndex = -1
    }

    /** Selecting the tab already selected, or an index out of range, does nothing. */
    fun select(index: Int) {
        if (index == selectedIndex || index !in 0 until tabStrip.childCount) return
        val previous = selectedIndex
        selectedIndex = index
        if (previous in 0 until tabStrip.childCount) {
            val old = tabStrip.getChildAt(previous)
            old.isSelected = false
            listeners.forEach { it.onTabUnselected(old, previous) }
        }
        val tab = tabStrip.getChildAt(index)
        tab.isSelected = true
        listeners.forEach { it.onTabSelected(tab, index) }
        smoothScrollTo(tab.left - (width - tab.width) / 2, 0)
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }
}
