/*
 * Dialog fragment that shows a reward amount, read from the "reward_mount" argument, as a "KSh"
 * value on a fixed-size window with a transparent background. onCreateView reads the argument,
 * onViewCreated fills the text and wires the button, and onStart sizes the window each time the
 * fragment starts. The button closes the dialog only when the login check passes. The remaining
 * overrides forward clicks, view creation, resume and visibility changes to Sensors Data tracking.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;

public class AirtimePopDialogFragment extends DialogFragment {

    private String mRewardMount;
    private TextView mTvPopTips;
    private TextView mTvFreeValue;
    private Button mBtnReceiveMore;

    public AirtimePopDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout draw its own shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = inflater.inflate(R.layout.dialog_airtime_receive_more, container);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Without arguments or this key the amount stays null, and the text set in
            // onViewCreated shows "KSh null".
            mRewardMount = mBundle.getString("reward_mount");
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvPopTips = view.findViewById(R.id.tv_pop_tips);
        mTvFreeValue = view.findViewById(R.id.tv_free_value);
        mBtnReceiveMore = view.findViewById(R.id.btn_receive_more);

        mTvFreeValue.setText("KSh " + mRewardMount);

        mBtnReceiveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false the dialog stays open; the click is tracked either
                // way.
                if (KiliUtils.checkLogin(getActivity())) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets a fixed window size of 270 by 360 dp, converted to pixels through KiliUtils.dip2px,
     * whenever the fragment starts and a dialog exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = KiliUtils.dip2px(getActivity(), 270);
            int height = KiliUtils.dip2px(getActivity(), 360);
            dialog.getWindow().setLayout(width, height);
        }
    }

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
