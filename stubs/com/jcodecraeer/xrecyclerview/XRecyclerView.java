// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served here): a RecyclerView that
// shows header views above the adapter's rows and a footer below them; when the list is scrolled to
// its end and comes to rest, the footer shows the loading text and the LoadingListener is asked for
// more, until loadMoreComplete() or setNoMore(true). Pull-to-refresh is kept as a switch only: every
// caller turns it off. Only the members the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_FOOTER = -5050;
    private static final int TYPE_HEADER_BASE = -6000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mIsLoadingData;
    private boolean mIsNoMore;
    private int mProgressStyle;
    private String mLoadingHint = "Loading...";
    private String mNoMoreHint = "No more";
    private FooterView mFooterView;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFooterView = new FooterView(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    // The flag is only stored: nothing in this stub reads it, no pull-down header is shown and
    // onRefresh is never called, unlike XRecyclerView, where a pull past its refresh header with
    // this on calls onRefresh.
    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mFooterView.setState(FooterView.STATE_COMPLETE);
        }
    }

    /** The spinner style of the footer; this stand-in draws one plain spinner for all styles. */
    public void setLoadingMoreProgressStyle(int style) {
        mProgressStyle = style;
    }

    public void setFootViewText(String loading, String noMore) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mFooterView.setState(mFooterView.mState);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        mIsLoadingData = false;
        mFooterView.setState(mIsNoMore ? FooterView.STATE_NOMORE : FooterView.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        mIsLoadingData = false;
        mIsNoMore = noMore;
        mFooterView.setState(noMore ? FooterView.STATE_NOMORE : FooterView.STATE_COMPLETE);
    }

    public void destroy() {
        mHeaderViews.clear();
        mLoadingListener = null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return mWrapAdapter == null ? null : mWrapAdapter.mAdapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrapAdapter != null && !mWrapAdapter.isContent(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mIsLoadingData || !mLoadingMoreEnabled
                || mIsNoMore || mWrapAdapter == null) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = into.length == 0 ? -1 : into[0];
            for (int p : into) {
                last = Math.max(last, p);
            }
        } else {
            return;
        }
        if (last >= mWrapAdapter.getItemCount() - 1 && mWrapAdapter.mAdapter.getItemCount() > 0) {
            mIsLoadingData = true;
            mFooterView.setState(FooterView.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isContent(int position) {
            int inner = position - mHeaderViews.size();
            return inner >= 0 && inner < mAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return TYPE_HEADER_BASE - position;
            }
            int inner = position - mHeaderViews.size();
            return inner < mAdapter.getItemCount() ? mAdapter.getItemViewType(inner) : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            return isContent(position) ? mAdapter.getItemId(position - mHeaderViews.size()) : NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                detach(mFooterView);
                return new FixedHolder(mFooterView);
            }
            if (viewType <= TYPE_HEADER_BASE && TYPE_HEADER_BASE - viewType < mHeaderViews.size()) {
                View header = mHeaderViews.get(TYPE_HEADER_BASE - viewType);
                detach(header);
                return new FixedHolder(header);
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        private void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isContent(position)) {
                mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isContent(position)) {
                mAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof FixedHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }

    /** The row under the list: spinner and loading text, the no-more text, or nothing. */
    private class FooterView extends LinearLayout {
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        private final ProgressBar mProgress;
        private final TextView mText;
        private final int mHeight;
        int mState = STATE_COMPLETE;

        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int dp = (int) getResources().getDisplayMetrics().density;
            mHeight = 40 * dp;
            mProgress = new ProgressBar(context);
            addView(mProgress, new LayoutParams(20 * dp, 20 * dp));
            mText = new TextView(context);
            mText.setPadding(8 * dp, 0, 0, 0);
            addView(mText);
            setState(STATE_COMPLETE);
        }

        void setState(int state) {
            mState = state;
            mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            mText.setText(state == STATE_NOMORE ? mNoMoreHint : mLoadingHint);
            // A finished load leaves an empty row of no height rather than a gone view, which the
            // layout manager would still measure.
            mText.setVisibility(state == STATE_COMPLETE ? View.GONE : View.VISIBLE);
            setMinimumHeight(state == STATE_COMPLETE ? 0 : mHeight);
        }
    }
}
