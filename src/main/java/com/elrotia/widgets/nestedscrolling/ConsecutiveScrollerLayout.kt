/*
 * Lays out every child one under another at its full height and scrolls the whole stack itself
 * through scrollY, so a list child shows all its items and moves with the page. onMeasure records
 * the content height, and maxScrollY derives the scroll range from it. Every scroll path (drags,
 * flings, scrollToChild) goes through the clamping scrollTo, and each scroll change re-pins sticky
 * children by translating them, then reports to the listener with the current scroll state. Touch
 * handling takes over vertical drags once they pass the touch slop and turns a fast release into
 * an OverScroller fling.
 */
package com.elrotia.widgets.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import com.elrotia.widgets.R
import kotlin.math.abs

/**
 * A vertical layout whose children are stacked at their full height and scrolled together as one
 * page, lists included. A child marked layout_isSticky stays pinned at the top (below the sticky
 * offset) once the page scrolls past it.
 */
open class ConsecutiveScrollerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** Called on every change of the scroll position. */
    fun interface OnVerticalScrollChangeListener {
        /**
         * scrollY is the new position, oldScrollY the one before, and scrollState one of the
         * SCROLL_STATE constants at that moment.
         */
        fun onScrollChange(v: View, scrollY: Int, oldScrollY: Int, scrollState: Int)
    }

    class LayoutParams : MarginLayoutParams {
        var isSticky = false

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout_Layout)
            isSticky = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_Layout_layout_isSticky, false)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f
    private var downY = 0f
    private var dragging = false
    private var scrollListener: OnVerticalScrollChangeListener? = null
    private var stickyOffset = 0
    private var contentHeight = 0
    private var scrollState = SCROLL_STATE_IDLE

    init {
        // Needed for getChildDrawingOrder to be consulted at all.
        isChildrenDrawingOrderEnabled = true
    }

    fun setOnVerticalScrollChangeListener(listener: OnVerticalScrollChangeListener?) {
        scrollListener = listener
    }

    /** Extra distance from the top at which sticky children are pinned. */
    fun setStickyOffset(offset: Int) {
        if (stickyOffset != offset) {
            stickyOffset = offset
            updateSticky()
        }
    }

    /**
     * Content height minus the inner height, never below 0: 3000 px of content in a 1000 px view
     * with no padding gives a range of 2000.
     */
    private val maxScrollY: Int get() = (contentHeight - (height - paddingTop - paddingBottom)).coerceAtLeast(0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var total = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width)
            // A fixed height is kept. Anything else (match or wrap) is measured with no height
            // limit, so each child takes its whole content height.
            val childHeightSpec = if (lp.height >= 0) MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            child.measure(childWidthSpec, childHeightSpec)
            total += child.measuredHeight + lp.topMargin + lp.bottomMargin
        }
        contentHeight = total
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The layout's own height is content plus padding unless the parent's spec limits it; a
        // smaller height is what makes the page scroll.
        setMeasuredDimension(width, resolveSize(total + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var y = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            y += lp.topMargin
            child.layout(paddingLeft + lp.leftMargin, y, paddingLeft + lp.leftMargin + child.measuredWidth, y + child.measuredHeight)
            y += child.measuredHeight + lp.bottomMargin
        }
        // When content shrinks, this pulls the scroll back inside the new range.
        if (scrollY > maxScrollY) scrollTo(0, maxScrollY)
        updateSticky()
    }

    override fun scrollTo(x: Int, y: Int) {
        // Every scroll passes through here, scrollBy included: x is always kept at 0, and y is
        // clamped to 0..maxScrollY.
        super.scrollTo(0, y.coerceIn(0, maxScrollY))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updateSticky()
        scrollListener?.onScrollChange(this, t, oldt, scrollState)
    }

    private fun updateSticky() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as? LayoutParams ?: continue
            if (!lp.isSticky) continue
            val pinTop = scrollY + paddingTop + stickyOffset
            // Shifts the child down by how far its top has passed the pin line. With top 500,
            // scrollY 600 and no padding or offset, the translation is 100, which keeps the child
            // at the top of the visible area. A child still below the line gets 0.
            child.translationY = if (child.top < pinTop) (pinTop - child.top).toFloat() else 0f
        }
    }

    /** Sticky children are drawn last, so a pinned one lies over the others and takes the touches there; each keeps its place in the layout order. */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int =
        (0 until childCount).sortedBy { (getChildAt(it).layoutParams as? LayoutParams)?.isSticky == true }[drawingPosition]

    /** Scrolls so that the child's top meets the top of this layout. */
    fun scrollToChild(child: View) = scrollToChildWithOffset(child, 0)

    /** Scrolls so that the child's top sits `offset` pixels below the top of this layout. */
    fun scrollToChildWithOffset(child: View, offset: Int) {
        var view = child
        var top = 0
        // Adds up the tops of the child and its ancestors until it reaches the direct child of
        // this layout. If the walk leaves the tree without reaching this layout, nothing scrolls.
        while (view.parent != null && view.parent !== this) {
            top += view.top
            view = view.parent as? View ?: return
        }
        if (view.parent !== this) return
        val target = view.top + top - paddingTop - offset
        stopScroll()
        // Before the first layout the height and range are not known yet, so the scroll waits for
        // a post.
        if (height == 0) post { scrollTo(0, target) } else scrollTo(0, target)
    }

    fun stopScroll() {
        if (!scroller.isFinished) scroller.abortAnimation()
        setScrollState(SCROLL_STATE_IDLE)
    }

    private fun setScrollState(state: Int) {
        // Only records the state; the listener sees it with the next scroll change.
        scrollState = state
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // the moves a child (a picture pager) had before the layout took the finger count for its fling
        (velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }).addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                // A touch during a fling stops the fling and lets the layout take the gesture at
                // once.
                dragging = !scroller.isFinished
                if (dragging) scroller.abortAnimation()
            }
            // a finger drawn down while at the top is left to the layout around (a pull to refresh)
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(ev.y - downY) > touchSlop && (ev.y < downY || canScrollVertically(-1))) {
                dragging = true
                lastY = ev.y
                // Keeps the parent from taking the drag away once this layout owns it.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                downY = event.y
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.y - downY) > touchSlop) dragging = true
                if (dragging) {
                    setScrollState(SCROLL_STATE_DRAGGING)
                    // When the finger moves up, y falls and the delta is positive, so scrollY
                    // grows and the page moves further into the content.
                    scrollBy(0, (lastY - event.y).toInt())
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                tracker.computeCurrentVelocity(1000, maxFling.toFloat())
                // Negated because a finger flung upward has a negative velocity but must raise
                // scrollY.
                val velocity = -tracker.yVelocity.toInt()
                if (dragging && abs(velocity) > minFling) {
                    setScrollState(SCROLL_STATE_SETTLING)
                    // The fling is bounded to 0..maxScrollY, and computeScroll then steps it frame
                    // by frame.
                    scroller.fling(0, scrollY, 0, velocity, 0, 0, 0, maxScrollY)
                    postInvalidateOnAnimation()
                } else {
                    setScrollState(SCROLL_STATE_IDLE)
                }
                dragging = false
                recycleTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                setScrollState(SCROLL_STATE_IDLE)
                recycleTracker()
            }
        }
        // Always consumes the event, so this layout keeps receiving the rest of the gesture.
        return true
    }

    private fun recycleTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the scroller's current position and asks for another frame until
            // the fling ends; a settling state then drops back to idle.
            scrollTo(0, scroller.currY)
            postInvalidateOnAnimation()
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE)
        }
    }

    /**
     * A negative direction asks whether content above is hidden (scrollY > 0); a positive one asks
     * whether more lies below.
     */
    override fun canScrollVertically(direction: Int): Boolean =
        if (direction < 0) scrollY > 0 else scrollY < maxScrollY

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    /**
     * Only this layout's own LayoutParams are accepted. Others are converted through
     * generateLayoutParams, which keeps width and height and starts with isSticky false.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    companion object {
        /**
         * States passed to the listener: idle, finger dragging, and fling settling.
         */
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SETTLING = 2
    }
}
