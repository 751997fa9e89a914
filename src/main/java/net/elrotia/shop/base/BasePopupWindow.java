/*
 * Base for data-bound popups shown over a FragmentActivity held through a SoftReference. The first
 * show call builds everything through init: it inflates and binds the layout, then runs initView,
 * creates the PopupWindow, and runs initData and initEvent, in that order. Showing dims the
 * activity window to 0.8 alpha. The dismiss callback restores alpha 1 and notifies
 * dismissListener, and onDestroy drops every reference.
 */
package net.elrotia.shop.base;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.SoftReference;

import net.elrotia.shop.widget.mvvm.ActivityLiftCycle;

public abstract class BasePopupWindow<T extends ViewDataBinding> implements ActivityLiftCycle {
    protected PopupWindow mPopupWindow;
    protected View mPopRootView;
    /**
     * get() returns null once the system clears the activity, so callers check it before use.
     */
    protected SoftReference<FragmentActivity> activitySoftReference;
    protected T mBinding;
    public OnDismissListener dismissListener;

    public BasePopupWindow(FragmentActivity activity) {
        activitySoftReference = new SoftReference<>(activity);
    }

    public void backgroundAlpha(float alpha) {
        if (!isBackgroundAlpha()) {
            return;
        }
        // Dimming is skipped when the activity reference has been cleared.
        if (activitySoftReference.get() != null) {
            WindowManager.LayoutParams lp = activitySoftReference.get().getWindow().getAttributes();
            lp.alpha = alpha;
            activitySoftReference.get().getWindow().setAttributes(lp);
        }
    }

    public boolean isBackgroundAlpha() {
        return true;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public final void inflateBinding() {
        // A zero or negative layout id fails before inflation.
        if (getLayoutId() <= 0) {
            throw new NullPointerException("layout Id is null ");
        }
        mPopRootView = View.inflate(activitySoftReference.get(), getLayoutId(), null);
        // The view is inflated with no parent and bound at once, so mBinding is ready before
        // initView runs.
        mBinding = DataBindingUtil.bind(mPopRootView);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void showPopupWindowAtLocation(View v) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // If the popup is already visible, it is not shown again and no extra dimming is
            // applied.
            return;
        }
        if (mPopupWindow == null || mPopRootView == null) {
            init();
        }
        int[] location = new int[2];//获取在整个屏幕的位置
        v.getLocationOnScreen(location);
        // Measuring with unspecified size gives the root measured dimensions before it is shown.
        mPopRootView.measure(0, 0);
        backgroundAlpha(0.8f);
        // Shown at the bottom of the anchor's window with no offset.
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        onShowPopupWindow();
    }

    public void showPopupWindowAsDropDown(View anchor) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        if (mPopupWindow == null || mPopRootView == null) {
            init();
        }
        backgroundAlpha(0.8f);
        mPopupWindow.showAsDropDown(anchor, 0, 0);
        onShowPopupWindow();
    }

    public void onShowPopupWindow() {

    }

    public void init() {
        // Builds only when the view or window is missing, so a call on an already built popup does
        // nothing.
        if (mPopRootView == null || mPopupWindow == null) {
            inflateBinding();
            // initView runs after binding but before initPopupWindow, so mBinding is set while
            // mPopupWindow may still be null.
            initView();
            initPopupWindow();
            initData();
            initEvent();
        }
    }

    public void initPopupWindow() {
        mPopupWindow = new PopupWindow(mPopRootView, getPopupWidth(), getPopupHeight());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A background drawable together with focus lets the popup take key input, such as back,
        // while shown.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether it comes from dismiss, onDestroy or the system.
                backgroundAlpha(1f);
                onDismissPopupWindow();
            }
        });
    }

    public boolean isShowing() {
        if (mPopupWindow == null) {
            return false;
        } else {
            return mPopupWindow.isShowing();
        }
    }

    public void onDestroy() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        mPopRootView = null;
        mBinding = null;
        activitySoftReference = null;
    }

    public void onDismissPopupWindow() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final int getPopupWidth() {
        // Full width and content height, declared final so subclasses keep these sizes.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public final int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
