/*
 * Base fragment that keeps one loading dialog per fragment, pads a tagged title bar below the
 * status bar, and reports resume, visibility-hint, hidden and view-created callbacks to the
 * Sensors Data auto-track helper, each after the superclass has handled it. The two cancel flags
 * are copied into the dialog only inside loadDialogInit, so setCancelable and
 * setCanceledOnTouchOutSide must be called before it to have any effect.
 */
package net.elrotia.shop.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.view.LoadingDialog;

public class BaseFragment extends Fragment {

    protected View mView;
    public LoadingDialog loadingDialog;
    /**
     * By default the back key cancels the dialog and a touch outside it does not.
     */
    boolean isCancelable = true;
    boolean isCancelableOutSide = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCancelable(boolean isCan) {
        isCancelable = isCan;
    }

    public void setCanceledOnTouchOutSide(boolean canceledOnTouchOutSide) {
        isCancelableOutSide = canceledOnTouchOutSide;
    }

    /**
     * Creates the dialog on first use and then reuses it, reapplying both flags on every call. It
     * needs an attached activity, since the dialog is built from getActivity().
     */
    public void loadDialogInit(String str) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setCanceledOnTouchOutside(isCancelableOutSide);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.show();
    }

    public void cancelWeiXinDialog() {
        // Returns quietly when the fragment is detached. It cancels only a dialog that exists and
        // is showing, so calling it with nothing on screen does nothing.
        if (getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }


    /**
     * 设置TitleBar padding，防止状态栏覆盖
     *
     * @param contentView
     */
    protected void setTitleBarPadding(View contentView) {
        // Only the top padding of the first view carrying the title_bar_tag string is replaced by
        // the status bar height. For example, padding (16, 8, 16, 8) with a status bar of 72
        // becomes (16, 72, 16, 8). Because the value is replaced rather than added, repeated calls
        // do not stack.
        if (contentView == null) return;
        String titleBarTag = getResources().getString(R.string.title_bar_tag);
        View tagView = contentView.findViewWithTag(titleBarTag);
        if (tagView != null) {
            tagView.setPadding(tagView.getPaddingLeft()
                            , SystemHelper.getStatusBarHeight()
                            , tagView.getPaddingRight()
                            , tagView.getPaddingBottom()
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //sensor analytics
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    //sensor analytics
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    //sensor analytics
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    //sensor analytics
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
