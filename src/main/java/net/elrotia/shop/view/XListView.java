/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, both built in code.
 * onTouchEvent grows the header with the finger while the list is at its top, and a release past
 * REFRESH_DISTANCE calls startRefresh. Tapping the footer, or stopping a scroll with the footer
 * row on screen, calls startLoadMore. The refreshing and loadingMore flags block repeat requests
 * until the owner calls stopRefresh or stopLoadMore. The list registers itself as its own scroll
 * listener and forwards every scroll event to any listener set from outside.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.elrotia.shop.R;

/**
 * A ListView that refreshes when pulled down past its header and loads the next page when scrolled
 * to its foot. The owner gets onRefresh / onLoadMore through IXListViewListener and ends each with
 * stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far (px) the header must be pulled before a release refreshes. */
    private static final int REFRESH_DISTANCE = 150;
    /** Pulls move the header by a third of the finger's travel. */
    private static final float PULL_RATIO = 3f;

    private final LinearLayout headerView;
    private final TextView headerHint;
    private final TextView headerTime;
    private final TextView footerView;
    private IXListViewListener listener;
    /**
     * Listener given by callers through setOnScrollListener, since the list keeps the real
     * scroll-listener slot for itself.
     */
    private OnScrollListener outerScrollListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Tracks whether footerView is attached, so setPullLoadEnable never adds it twice or removes
     * it when absent. The footer starts detached, so load-more works only after
     * setPullLoadEnable(true).
     */
    private boolean footerAdded;
    /**
     * Raw Y of the previous touch event, or -1 when no gesture is tracked. A MOVE that arrives
     * without a DOWN seeds it from its own position, so its first delta is zero.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerTime = new TextView(context);
        headerView.addView(headerHint);
        headerView.addView(headerTime);
        // The header starts collapsed and hidden, and is added as a non-selectable header so it is
        // always row 0 of the list.
        setHeaderHeight(0);
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText(R.string.refresh_footer_pulling_text);
        footerView.setOnClickListener(v -> startLoadMore());
        // super is needed here because this class overrides setOnScrollListener to store the
        // caller's listener instead.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Disabling collapses the header at once but leaves the refreshing flag as it is.
        if (!enable) setHeaderHeight(0);
    }

    /** Shows the foot that loads the next page, or removes it. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable && !footerAdded) {
            addFooterView(footerView, null, false);
            footerAdded = true;
        } else if (!enable && footerAdded) {
            removeFooterView(footerView);
            footerAdded = false;
        }
        // The footer text is reset to its idle hint in every case.
        footerView.setText(R.string.refresh_footer_pulling_text);
    }

    /** The time of the last refresh, shown in the header. */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.setText(R.string.refresh_footer_pulling_text);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Before the header is attached it has no layout params, so fresh AbsListView params are
        // built on first use.
        if (params == null) {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        // An upward drag can compute a negative height, which is clamped to zero.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
        headerView.setVisibility(height > 0 ? VISIBLE : GONE);
        // the list measures a header of height 0 at its own size: gone texts give it none
        headerHint.setVisibility(headerView.getVisibility());
        headerTime.setVisibility(headerView.getVisibility());
    }

    private void startRefresh() {
        refreshing = true;
        headerHint.setText(R.string.refresh_header_refreshing_text);
        // While refreshing, the header stays open at exactly REFRESH_DISTANCE until stopRefresh
        // collapses it.
        setHeaderHeight(REFRESH_DISTANCE);
        if (listener != null) listener.onRefresh();
    }

    private void startLoadMore() {
        // Ignored while disabled, while a page is already loading, or during a refresh, so only
        // one request runs at a time.
        if (!pullLoadEnable || loadingMore || refreshing) return;
        loadingMore = true;
        footerView.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) lastY = ev.getRawY();
                float delta = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger only when the list is at its top and the header is
                // either already open or being pulled down. Otherwise the event falls through to
                // normal list scrolling.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerView.getHeight() > 0 || delta > 0)) {
                    // Example: a 90 px downward move adds 30 px, so 450 px of finger travel from
                    // closed reaches REFRESH_DISTANCE.
                    int height = (int) (headerView.getHeight() + delta / PULL_RATIO);
                    setHeaderHeight(height);
                    headerHint.setText(height > REFRESH_DISTANCE ? R.string.refresh_header_release_text : R.string.refresh_header_pulling_text);
                    // Keeps the list pinned at row 0 while the header grows. Returning true also
                    // stops the list from scrolling underneath.
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // UP, CANCEL and every other action end the gesture: a header taller than
                // REFRESH_DISTANCE starts a refresh, and a shorter one snaps closed.
                lastY = -1;
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
                    if (headerView.getHeight() > REFRESH_DISTANCE) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count includes header and footer rows, so this fires only when the footer row itself
        // is visible as scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1 && footerAdded) {
            startLoadMore();
        }
        if (outerScrollListener != null) outerScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
