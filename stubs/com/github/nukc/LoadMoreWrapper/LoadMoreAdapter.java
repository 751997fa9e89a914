// Stand-in for LoadMoreWrapper's LoadMoreAdapter (com.github.nukc:LoadMoreWrapper, not served
// here): shows the wrapped adapter's rows plus one footer row. While load-more is enabled the footer
// reads "Loading..." and, when it comes into view (also right after a layout whose rows don't fill
// the list), the listener is asked for more, once: not again until that page came, which the caller
// tells by setting load-more on or off (if the footer is still in view then, the next page is asked
// for), or by new rows in the wrapped adapter that put the footer out of view (the next page is asked
// for when it comes into view again). When disabled it reads "No more" if that is switched on, else
// it is left out. Written from the app's calls.
package com.github.nukc.LoadMoreWrapper;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Given to the listener so that the caller can switch load-more off once the last page came. */
    public interface Enabled {
        void setLoadMoreEnabled(boolean enabled);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    static final int TYPE_FOOTER = -4040;

    private final RecyclerView.Adapter mAdapter;
    private OnLoadMoreListener mListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mShowNoMoreEnabled;
    private RecyclerView mRecyclerView;
    /** A page was asked for and has not come yet; the wrapped adapter had mAskedRows rows then. */
    private boolean mLoading;
    private int mAskedRows;
    private boolean mFooterInView;

    private final Runnable mAsk = new Runnable() {
        @Override
        public void run() {
            if (mLoadMoreEnabled && mListener != null) {
                mLoading = true;
                mAskedRows = mAdapter.getItemCount();
                mListener.onLoadMore(mEnabled);
            } else {
                mLoading = false;
            }
        }
    };

    /**
     * After each layout: the footer still in view with no page on its way asks for the next one; new
     * rows that put it out of view are the page asked for. (Rows of the caller's other sections can
     * come while the footer stays in view: they are not taken for the page.)
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLaidOut = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mFooterInView) {
                askForMore();
            } else if (mLoading && mAdapter.getItemCount() > mAskedRows) {
                mLoading = false;
            }
        }
    };

    private final Enabled mEnabled = new Enabled() {
        @Override
        public void setLoadMoreEnabled(boolean enabled) {
            LoadMoreAdapter.this.setLoadMoreEnabled(enabled);
        }
    };

    public LoadMoreAdapter(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        mAdapter = adapter;
        setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** Asks the listener for the next page after the current layout pass, unless one is on its way. */
    private void askForMore() {
        if (mLoading || !mLoadMoreEnabled || mListener == null || mRecyclerView == null) {
            return;
        }
        mLoading = true;
        mAskedRows = mAdapter.getItemCount();
        mRecyclerView.removeCallbacks(mAsk);
        mRecyclerView.post(mAsk);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // The caller says whether more pages come: the page asked for came (or failed).
        mLoading = false;
        if (mLoadMoreEnabled == enabled) {
            return;
        }
        boolean hadFooter = hasFooter();
        mLoadMoreEnabled = enabled;
        footerChanged(hadFooter);
    }

    public boolean getLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        if (mShowNoMoreEnabled == enabled) {
            return;
        }
        boolean hadFooter = hasFooter();
        mShowNoMoreEnabled = enabled;
        footerChanged(hadFooter);
    }

    private boolean hasFooter() {
        return mLoadMoreEnabled || mShowNoMoreEnabled;
    }

    private void footerChanged(final boolean hadFooter) {
        Runnable update = new Runnable() {
            @Override
            public void run() {
                int footer = mAdapter.getItemCount();
                if (hadFooter && hasFooter()) {
                    notifyItemChanged(footer);
                } else if (hadFooter) {
                    notifyItemRemoved(footer);
                } else if (hasFooter()) {
                    notifyItemInserted(footer);
                }
            }
        };
        if (mRecyclerView != null && mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(update);
        } else {
            update.run();
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    private boolean isFooter(int position) {
        return hasFooter() && position == mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return isFooter(position) ? RecyclerView.NO_ID : mAdapter.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent.getContext());
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            bindFooter((FooterHolder) holder);
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            bindFooter((FooterHolder) holder);
        } else {
            mAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    private void bindFooter(FooterHolder holder) {
        holder.show(mLoadMoreEnabled);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            // The footer came into view: ask for the next page.
            mFooterInView = true;
            askForMore();
        } else {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            mFooterInView = false;
        } else {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(mLaidOut);
        mAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? grid.getSpanCount() : inner.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(mLaidOut);
        recyclerView.removeCallbacks(mAsk);
        mRecyclerView = null;
    }

    /** The footer row: a spinner with "Loading..." while more can come, "No more" after. */
    static class FooterHolder extends RecyclerView.ViewHolder {
        private final ProgressBar mProgress;
        private final TextView mText;

        FooterHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));
            root.setGravity(Gravity.CENTER);
            root.setOrientation(LinearLayout.HORIZONTAL);
            mProgress = new ProgressBar(context);
            root.addView(mProgress, new LinearLayout.LayoutParams(20 * dp, 20 * dp));
            mText = new TextView(context);
            mText.setPadding(8 * dp, 0, 0, 0);
            root.addView(mText);
        }

        void show(boolean loading) {
            mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            mText.setText(loading ? "Loading..." : "No more");
        }
    }
}
