/*
 * Shows the bargain rules in a dialog whose only control is a close icon. onStart sizes the window
 * to the screen width less 40 dp and the full height, centered and on a transparent background,
 * and lets a touch outside cancel it. show is overridden to add the fragment with
 * commitAllowingStateLoss, after setting DialogFragment's private shown flags by reflection. The
 * remaining overrides forward lifecycle and visibility events to Sensors analytics.
 */
package net.elrotia.shop.ui.bargain;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;

/**
 * 砍价规则Dialog
 */
public class BargainRulesDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own size is not applied and onStart
        // sets the window size instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_bargain_rules, null);
        ImageView ivClose = view.findViewById(R.id.iv_dialog_rules_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure, such as getDialog() returning null, is printed and the dialog keeps its
        // default size.
        try {
            Window window = getDialog().getWindow();
            SystemHelper.getScreenHeight(window.getContext());
            int w = SystemHelper.getScreenWidth(window.getContext());
            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            // If dip2px returns 120 on a 1080-pixel-wide screen, the width becomes 960.
            params.width = w - KiliUtils.dip2px(window.getContext(),40);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            // A ColorDrawable made with no color is transparent and replaces the default dialog
            // background.
            window.setBackgroundDrawable(new ColorDrawable());
            this.getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the add when the fragment is already added, since adding it twice would throw.
        if (!isAdded()) {
            try {
                // This override does not call super.show, so it sets the same two private flags
                // that DialogFragment.show sets. If the fields cannot be found, the error is
                // printed and the fragment is still added.
                Class dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
                Field dismissedField = dialogFragmentClass.getDeclaredField("mDismissed");
                dismissedField.setAccessible(true);
                Field shownByMe = dialogFragmentClass.getDeclaredField("mShownByMe");
                shownByMe.setAccessible(true);
                dismissedField.set(this, false);
                shownByMe.set(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Allows showing after the host saved its state without an IllegalStateException, but
            // the add may be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * This override and the three below call super first, then report the same event to Sensors
     * analytics for fragment tracking.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
