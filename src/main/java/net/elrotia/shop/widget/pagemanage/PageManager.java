/*
 * Construction rewires the view tree. A new frame takes the content view's place in its parent, at
 * the same index and with the same layout params. The content view moves inside the frame, and the
 * three pages are inflated on top of it, hidden. show() then makes at most one page visible and
 * hides the content whenever a page is shown. init finds the content view from an Activity, a
 * Fragment or a View. isNetWorkAvailable is a standalone check that does not touch this state.
 */
package net.elrotia.shop.widget.pagemanage;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.elrotia.shop.R;

/**
 * Shows a loading, empty or error page in place of a content view. The content view is wrapped in a
 * frame that also holds the three pages; tapping the error page runs the retry task.
 */
public class PageManager {

    /**
     * The three page fields are inflated children of the frame and live as long as this manager.
     */
    private final View contentView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    private PageManager(View contentView, Runnable retryTask) {
        this.contentView = contentView;
        Context context = contentView.getContext();
        FrameLayout frame = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // Only a content view that already has a parent is swapped out. Otherwise it is just
        // wrapped in a frame that nothing holds.
        if (parent != null) {
            // The index and params are read before removeView, so the frame lands at the same
            // position under the same size rules.
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(frame, index, params);
        }
        // The content fills the frame, so the frame sizes as the content did.
        frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.pager_loading, frame, false);
        emptyView = inflater.inflate(R.layout.pager_empty, frame, false);
        errorView = inflater.inflate(R.layout.pager_error, frame, false);
        // The pages are added after the content and so draw above it. They start GONE, and being
        // clickable means taps on a shown page do not fall through to the content.
        for (View page : new View[]{loadingView, emptyView, errorView}) {
            page.setVisibility(View.GONE);
            page.setClickable(true);
            frame.addView(page);
        }
        // Only the error page reacts to taps; with a null retryTask the tap does nothing.
        errorView.setOnClickListener(v -> {
            if (retryTask != null) retryTask.run();
        });
    }

    /**
     * @param container the content view, or the Activity or Fragment whose content it is
     */
    public static PageManager init(Object container, Runnable retryTask) {
        View view;
        if (container instanceof Activity) {
            // This is the first child of the android.R.id.content frame, the root set by
            // setContentView, so setContentView must have run first.
            view = ((ViewGroup) ((Activity) container).findViewById(android.R.id.content)).getChildAt(0);
        } else if (container instanceof Fragment) {
            // getView() is only set once onCreateView has returned, so a fragment calls init after
            // that.
            view = ((Fragment) container).getView();
        } else {
            // Any other object is cast to View, and one that is not a View fails the cast.
            view = (View) container;
        }
        return new PageManager(view, retryTask);
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the service is missing, there is no active network, or the active
        // network is not connected.
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void show(View page) {
        // The content is made INVISIBLE rather than GONE, so it keeps its layout while a page
        // covers it. Passing null shows only the content.
        contentView.setVisibility(page == null ? View.VISIBLE : View.INVISIBLE);
        loadingView.setVisibility(page == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(page == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(page == errorView ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * The message is set as given. An imageRes of 0 falls back to the default no-data picture.
     */
    public void showEmpty(String message, int imageRes) {
        ((TextView) emptyView.findViewById(R.id.tv_empty_msg)).setText(message);
        ((ImageView) emptyView.findViewById(R.id.iv_image)).setImageResource(imageRes != 0 ? imageRes : R.drawable.ic_page_no_data);
        show(emptyView);
    }

    public void showError() {
        showError(null);
    }

    public void showError(String message) {
        TextView text = errorView.findViewById(R.id.tv_error_msg);
        // A null or empty message shows the default network error text.
        if (!TextUtils.isEmpty(message)) {
            text.setText(message);
        } else {
            text.setText(R.string.error_net);
        }
        ((ImageView) errorView.findViewById(R.id.iv_error_image)).setImageResource(R.drawable.ic_page_net_error);
        show(errorView);
    }
}
