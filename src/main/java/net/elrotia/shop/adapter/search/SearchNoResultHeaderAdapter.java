/*
 * Supplies a vlayout section that holds at most one row: a header view handed in by the caller.
 * The row exists only while the show flag is set, because the item count is one or zero by that
 * flag. The view holder wraps the stored view directly and does not inflate it, so setHeaderView
 * must be called before the section is first laid out.
 */
package net.elrotia.shop.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import net.elrotia.shop.R;

public class SearchNoResultHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private View mHeaderView;
    private boolean mShowHeader;
    private Context mContext;

    public SearchNoResultHeaderAdapter(Context context, LayoutHelper layoutHelper) {
        mHelper = layoutHelper;
        mContext = context;
    }

    /**
     * No notify call is made here, so a change to showHeader reaches the list only when the owner
     * refreshes it.
     */
    public void setHeaderView(View headerView, boolean showHeader) {
        mHeaderView = headerView;
        mShowHeader = showHeader;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps the same caller-supplied view instance each time. It must be non-null, because
        // RecyclerView.ViewHolder rejects a null item view.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.mHeaderContainer.getLayoutParams();

        // Visibility follows the same flag that decides the item count.
        if (mShowHeader)  //显示头部
            headerViewHolder.mHeaderContainer.setVisibility(View.VISIBLE);
        else
            headerViewHolder.mHeaderContainer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Returning zero removes the section from the layout altogether.
        return mShowHeader ? 1 : 0;
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mHeaderContainer;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header view must contain a RelativeLayout with this id, or bind has no container
            // to toggle.
            mHeaderContainer = itemView.findViewById(R.id.ll_search_no_result_container);
        }
    }
}
