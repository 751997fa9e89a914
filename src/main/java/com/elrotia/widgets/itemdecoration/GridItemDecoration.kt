package com.elrotia.widgets.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawables between the cells of a grid: the horizontal divider under each row,
 * the vertical divider after each column. The divider's intrinsic height (horizontal) or width
 * (vertical) is the gap. With includeEdge the gaps are also kept after the last column and under
 * the last row.
 */
class GridItemDecoration @JvmOverloads constructor(
    context: Context,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    private var horizontalDivider: Drawable? = null
    private var verticalDivider: Drawable? = null

    fun setHorizontalDivider(drawable: Drawable?) {
        horizontalDivider = drawable
    }

    fun setVerticalDivider(drawable: Drawable?) {
        verticalDivider = drawable
    }

    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    private fun isLastColumn(position: Int, spanCount: Int) = (position + 1) % spanCount == 0

    private fun isLastRow(position: Int, spanCount: Int, itemCount: Int): Boolean {
        val rows = (itemCount + spanCount - 1) / spanCount
        return position / spanCount == rows - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = spanCount(parent)
        val itemCount = parent.adapter?.itemCount ?: 0
        val right = if (includeEdge || !isLastColumn(position, spanCount)) verticalDivider?.intrinsicWidth ?: 0 else 0
        val bottom = if (includeEdge || !isLastRow(position, spanCount, itemCount)) horizontalDivider?.intrinsicHeight ?: 0 else 0
        outRect.set(0, 0, right.coerceAtLeast(0), bottom.coerceAtLeast(0))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            horizontalDivider?.let {
                val top = child.bottom + params.bottomMargin
                val height = it.intrinsicHeight.coerceAtLeast(0)
                it.setBounds(child.left - params.leftMargin, top,
                    child.right + params.rightMargin + (verticalDivider?.intrinsicWidth ?: 0).coerceAtLeast(0), top + height)
                it.draw(c)
            }
            verticalDivider?.let {
                val left = child.right + params.rightMargin
                val width = it.intrinsicWidth.coerceAtLeast(0)
                it.setBounds(left, child.top - params.topMargin, left + width, child.bottom + params.bottomMargin)
                it.draw(c)
            }
        }
    }
}
