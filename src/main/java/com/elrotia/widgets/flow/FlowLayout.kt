/*
 * onMeasure and onLayout walk the children in the same way. Both skip GONE children, count each
 * child's width and height with its margins, and start a new row when a child would pass the
 * usable width, unless the row is still empty. onMeasure measures each child, sums row heights
 * plus rowSpacing between rows, and stops counting at maxRows. onLayout then places children row
 * by row from the padding and gives those past maxRows a zero rectangle. The generateLayoutParams
 * and checkLayoutParams overrides ensure every child has margin layout params.
 */
package com.elrotia.widgets.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next one does not fit.
 * childSpacing is the gap between children of a row, rowSpacing the gap between rows (pixels).
 * Only the first maxRows rows are shown; the children of later rows take no space.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var childSpacing = 0
    private var rowSpacing = 0

    var maxRows = Int.MAX_VALUE
        set(value) {
            field = value
            requestLayout()
        }

    fun setChildSpacing(spacing: Int) {
        childSpacing = spacing
        requestLayout()
    }

    fun setRowSpacing(spacing: Int) {
        rowSpacing = spacing
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An UNSPECIFIED width means no limit, so all children fit into one row.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        var rows = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Measured against the full specs, since measureChildWithMargins itself subtracts this
            // layout's padding and the child's margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The first child of a row adds no spacing.
            val needed = if (lineWidth == 0) w else lineWidth + childSpacing + w
            // Because of the lineWidth > 0 test, a child wider than the whole row still gets a row
            // of its own. Example: with width 100, spacing 10 and children 40, 50 and 30, the line
            // grows to 40, then to exactly 100, then 140 overflows and 30 starts row two.
            if (lineWidth > 0 && needed > maxLineWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                // rowSpacing is added only between rows, never above the first.
                totalHeight += lineHeight + if (rows > 0) rowSpacing else 0
                rows++
                if (rows >= maxRows) {
                    // Zeroing lineWidth keeps the tail block from adding the row that was cut off.
                    lineWidth = 0
                    break
                }
                lineWidth = w
                lineHeight = h
            } else {
                lineWidth = needed
                lineHeight = maxOf(lineHeight, h)
            }
        }
        // Adds the last open row, which the loop never closes.
        if (lineWidth > 0) {
            usedWidth = maxOf(usedWidth, lineWidth)
            totalHeight += lineHeight + if (rows > 0) rowSpacing else 0
        }
        // An exact width is kept; otherwise the widest row plus padding is used, capped by an
        // AT_MOST limit through resolveSize.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize
        else resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Usable right edge in local coordinates.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var row = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (row >= maxRows) {
                // Children past the row limit get an empty rectangle at the origin, so they take
                // no space.
                child.layout(0, 0, 0, 0)
                continue
            }
            // Same wrap test as onMeasure: x already includes the trailing childSpacing, so x + w
            // matches lineWidth + childSpacing + w there.
            if (x > paddingLeft && x + w > maxRight) {
                // The pre-increment moves to the next row and checks the limit in one step.
                if (++row >= maxRows) {
                    child.layout(0, 0, 0, 0)
                    continue
                }
                x = paddingLeft
                y += lineHeight + rowSpacing
                lineHeight = 0
            }
            // The child is offset by its left and top margins inside its slot.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight)
            x += w + childSpacing
            lineHeight = maxOf(lineHeight, h)
        }
    }

    /**
     * Both passes cast each child's params to MarginLayoutParams, so inflated children must get
     * them.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Params of any other type fail this check and are replaced through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
