/*
 * Gives each staggered-grid item top spacing and horizontal spacing based on its column. Full-span
 * items and outer columns get the edge gap on their outer side. Neighbouring columns each take
 * half of the inner gap, so the space between them adds up to the full inner value. Items before
 * startIndex keep zero offsets.
 */
package com.elrotia.widgets.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elrotia.widgets.ext.dp2px

class StaggeredItemDecoration(
    private val startIndex: Int = 0,
    private val edgeSpace: Int = 10, //左右边距
    private val innerSpace: Int = 6, //中间间距
    private val topSpace: Int = 6// 上面间距

) : RecyclerView.ItemDecoration() {

    private fun getSpanCount(parent: RecyclerView): Int {
        // Any other layout manager counts as one column, so every item then takes the first-column
        // branch.
        return (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
    }

    private fun isFullSpan(layoutParams: StaggeredGridLayoutManager.LayoutParams?): Boolean {
        return layoutParams?.isFullSpan ?: false
    }


    /**
     * 瀑布流item四边间距
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so the early return below leaves items before startIndex
        // with no spacing at all.
        super.getItemOffsets(outRect, view, parent, state)
        val edge = view.context.dp2px(edgeSpace)
        val inner = view.context.dp2px(innerSpace)
        val top = view.context.dp2px(topSpace)
        val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        val spanCount = getSpanCount(parent)
        val spanIndex = layoutParams?.spanIndex ?: 0

        val adapterPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position yields -1 here, which also returns early whenever
        // startIndex is 0 or more.
        if (adapterPosition < startIndex) return
        outRect.top = top

        if (isFullSpan(layoutParams)) {
            //占满宽度的item
            outRect.left = edge
            outRect.right = edge
        } else {
            //只占1格的item
            when {
                spanIndex == 0 -> {
                    //第一列
                    outRect.left = edge
                    // Example: an inner value of 12 px gives 6 here and 6 on the next column's
                    // left, a 12 px gap; an odd inner value loses one pixel to integer division.
                    outRect.right = inner / 2
                }
                spanIndex == spanCount - 1 -> {
                    //最后一列
                    outRect.left = inner / 2
                    outRect.right = edge
                }
                else -> {
                    //中间的列
                    outRect.left = inner / 2
                    outRect.right = outRect.left
                }
            }
        }
    }


}
