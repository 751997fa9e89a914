/*
 * Adds spacing around the items of a two-column staggered grid, starting at a given adapter
 * position. Each item gets 10dp on its outer edge, 3dp on its inner edge and 6dp below. Items
 * before the start position keep zero offsets, for example headers above the grid.
 */
package net.elrotia.shop.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import net.elrotia.shop.common.KiliUtils;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mStartIndex;

    public SpacesItemDecoration(int startIndex) {
        mStartIndex = startIndex;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other layout
        // params throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        //起始位置之前的条目不用进行设置
        if (childAdapterPosition < mStartIndex) {
            return;
        }
        //右列外侧边距大，左列外侧边距大
        if (spanIndex % 2 == 1) {
            outRect.right = KiliUtils.dip2px(view.getContext(), 10);
            outRect.left = KiliUtils.dip2px(view.getContext(), 3);
        } else {
            outRect.left = KiliUtils.dip2px(view.getContext(), 10);
            outRect.right = KiliUtils.dip2px(view.getContext(), 3);
        }

        outRect.bottom = KiliUtils.dip2px(view.getContext(), 6);
    }
}
