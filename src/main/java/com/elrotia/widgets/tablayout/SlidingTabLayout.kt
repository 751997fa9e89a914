/*
 * Tabs are built from the titles in setViewPager as FrameLayouts in a horizontal LinearLayout, and
 * each one's title and dot views are kept in tabs, in the same order as the pages. currentTab is
 * the shared state: a tap goes through setCurrentTab, which moves the pager, and the pager's
 * callback calls selectTab to restyle, scroll and notify. Without a pager, selectTab is called
 * directly. onDraw paints the indicator under currentTab's tab, so each change of it ends in a
 * redraw.
 */
package com.elrotia.widgets.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

/**
 * A scrolling strip of text tabs kept in step with a ViewPager2: a tap selects the page, a swipe
 * selects the tab, and the selected tab is underlined by the indicator (a colour bar, or a
 * drawable) and kept in view. Each tab can carry a red dot with a count.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** One tab: its id and the title shown. */
    class SlidingTabBean {
        var id: String? = null
        var name: String? = null
    }

    /**
     * The scroll view's only child; each tab's root is added to it in order.
     */
    private val tabsContainer = LinearLayout(context)
    /**
     * Entry i matches the container's child i and page i of the pager.
     */
    private val tabs = ArrayList<TabHolder>()
    private var viewPager: ViewPager2? = null
    private var listener: OnTabSelectListener? = null
    private var textSelectColor = Color.parseColor("#333333")
    private var textUnselectColor = Color.parseColor("#999999")
    private var indicatorColor = Color.parseColor("#FA2C19")
    private var indicatorDrawable: Drawable? = null
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    /** The selected tab's index. */
    var currentTab = 0
        private set

    /**
     * Each page change, whether swiped or set in code, selects the tab with fromPager true, so the
     * listener is told even when the tab was already current.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectTab(position, fromPager = true)
        }
    }

    private class TabHolder(val root: FrameLayout, val title: TextView, val dot: TextView)

    init {
        /**
         * Stretches the container to at least the view's width; the tabs themselves stay at their
         * own width.
         */
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        /**
         * Without this a ViewGroup skips onDraw, and the indicator would never be painted.
         */
        setWillNotDraw(false)
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        addView(tabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager2?, titles: List<SlidingTabBean>) {
        // The previous pager stops driving the tabs before the new one is attached.
        this.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        this.viewPager = viewPager
        tabsContainer.removeAllViews()
        tabs.clear()
        titles.forEachIndexed { index, bean -> addTab(index, bean.name ?: "") }
        // The pager's page is clamped to the tab range: page 5 with 3 titles gives tab 2, and no
        // titles give 0. This sets the tab without moving the pager, scrolling or notifying.
        currentTab = (viewPager?.currentItem ?: 0).coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
        viewPager?.registerOnPageChangeCallback(pageCallback)
        updateTabStyles()
    }

    /**
     * The index is captured in the click listener, so tabs must only be added in order, as
     * setViewPager does.
     */
    private fun addTab(index: Int, name: String) {
        val title = TextView(context).apply {
            text = name
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val pad = (12 * density).toInt()
            setPadding(pad, 0, pad, 0)
        }
        val dot = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            gravity = Gravity.CENTER
            minWidth = (14 * density).toInt()
            val pad = (3 * density).toInt()
            setPadding(pad, 0, pad, 0)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E14646"))
                cornerRadius = 7 * density
            }
            visibility = View.GONE
        }
        val root = FrameLayout(context).apply {
            addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // The dot sits in the tab's top-end corner, 14dp tall; its 7dp corner radius is half
            // that height, which makes a pill, and its 14dp minimum width keeps one digit round.
            addView(dot, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (14 * density).toInt(), Gravity.END or Gravity.TOP).apply {
                topMargin = (4 * density).toInt()
            })
            setOnClickListener { onTabClick(index) }
        }
        tabsContainer.addView(root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        tabs.add(TabHolder(root, title, dot))
    }

    /**
     * A tap on the current tab only reports a reselect and changes nothing; other tabs are
     * selected with a smooth pager scroll.
     */
    private fun onTabClick(index: Int) {
        if (index == currentTab) {
            listener?.onTabReselect(index)
        } else {
            setCurrentTab(index, true)
        }
    }

    /**
     * Indexes outside the tabs are ignored.
     */
    fun setCurrentTab(index: Int, smoothScroll: Boolean) {
        if (index !in tabs.indices) return
        val pager = viewPager
        if (pager != null && pager.currentItem != index) {
            // The pager's callback selects the tab and notifies the listener.
            pager.setCurrentItem(index, smoothScroll)
        } else {
            selectTab(index, fromPager = false)
        }
    }

    private fun selectTab(index: Int, fromPager: Boolean) {
        if (index !in tabs.indices) return
        // Worked out before currentTab is overwritten.
        val changed = index != currentTab
        currentTab = index
        updateTabStyles()
        scrollToTab(index)
        // Without a pager, setting the tab that is already current updates styles and scroll but
        // tells nobody; a call from the pager always notifies.
        if (changed || fromPager) listener?.onTabSelect(index)
    }

    private fun scrollToTab(index: Int) {
        val tab = tabs[index].root
        // Posted so the tab's left and width are laid out before they are read. The target centres
        // the tab: left 300, width 100 and view width 400 give 300 + 50 - 200 = 150; a negative
        // result becomes 0.
        post { smoothScrollTo((tab.left + tab.width / 2 - width / 2).coerceAtLeast(0), 0) }
    }

    /**
     * Only text colour and weight change; invalidate then repaints the indicator at the new
     * currentTab.
     */
    private fun updateTabStyles() {
        tabs.forEachIndexed { i, holder ->
            val selected = i == currentTab
            holder.title.setTextColor(if (selected) textSelectColor else textUnselectColor)
            holder.title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        invalidate()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    fun setTextSelectColor(color: Int) {
        textSelectColor = color
        updateTabStyles()
    }

    fun setTextUnselectColor(color: Int) {
        textUnselectColor = color
        updateTabStyles()
    }

    fun setIndicatorColor(color: Int) {
        indicatorColor = color
        // Setting a colour drops any drawable, so the painted bar is used again.
        indicatorDrawable = null
        invalidate()
    }

    /** Uses the drawable (or mipmap) as the indicator under the selected tab. */
    fun setIndicatorResInt(@DrawableRes resId: Int) {
        // If no drawable is returned, the field becomes null and onDraw falls back to the colour
        // bar.
        indicatorDrawable = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    /** Shows a dot with the count on a tab; a count of 0 or less hides it. */
    fun showDot(position: Int, count: Int) {
        val holder = tabs.getOrNull(position) ?: return
        if (count > 0) {
            // Counts above 99 are capped in the text: 150 shows "99+".
            holder.dot.text = if (count > 99) "99+" else count.toString()
            holder.dot.visibility = View.VISIBLE
        } else {
            holder.dot.visibility = View.GONE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no tabs there is nothing to underline.
        val tab = tabs.getOrNull(currentTab)?.root ?: return
        val drawable = indicatorDrawable
        if (drawable != null) {
            // A drawable with no intrinsic size gets 20 by 3 dp. It is centred on the tab and sits
            // on the bottom edge: a tab at left 100, width 80, with w 40 px (density 2) starts at
            // 100 + 20 = 120.
            val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else (20 * density).toInt()
            val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else (3 * density).toInt()
            val left = tab.left + (tab.width - w) / 2
            drawable.setBounds(left, height - h, left + w, height)
            drawable.draw(canvas)
        } else {
            indicatorPaint.color = indicatorColor
            val w = 20 * density
            val h = 3 * density
            val left = tab.left + (tab.width - w) / 2
            // A corner radius of half the height gives the bar round ends.
            canvas.drawRoundRect(left, height - h, left + w, height.toFloat(), h / 2, h / 2, indicatorPaint)
        }
    }
}
