/*
 * Shows a dialog saying airtime must reach a minimum amount before it can be withdrawn, with a
 * button to keep inviting and a close icon. Both amounts arrive as string arguments under
 * "invite_each" and "mobile_fee_top_up_min". They are read in onCreate and written into the text
 * once the view exists. Window width is set twice: full width in onActivityCreated, then 85% of
 * the screen in onStart, which runs later and wins. Each lifecycle and click hook also reports to
 * the analytics helper.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.mine.GetFreeAirtimeActivity;

public class MinWithdrawDialog extends DialogFragment {
    /**
     * Per-invite reward amount shown on the button; it stays null if no arguments were supplied.
     */
    private String mInviteEach;
    private String mMobileFeeTopUpMin;

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept when the fragment is re-created, so reading them here restores both
        // amounts after a configuration change.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mInviteEach = bundle.getString("invite_each");
            mMobileFeeTopUpMin = bundle.getString("mobile_fee_top_up_min");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's size attributes are not applied; the
        // window settings below size the dialog instead.
        return inflater.inflate(R.layout.dialog_keep_inviting, null);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnDialogOk = (Button) view.findViewById(R.id.btn_dialog_ok);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        // Amounts are inserted as given after the currency sign and a space, e.g. a minimum of
        // "50" gives "... of <sign> 50 for withdrawal."
        tvContent.setText("The airtime needs to reach the mininum amount of " + KiliUtils.getCurrencySign() + " " + mMobileFeeTopUpMin + " for withdrawal.");
        btnDialogOk.setText("Keep Inviting (" + KiliUtils.getCurrencySign() + " " + mInviteEach + "/Each)");
        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host must be a GetFreeAirtimeActivity or the cast throws; when the fragment
                // is detached, both the callback and dismiss are skipped.
                if (getActivity() != null) {
                    ((GetFreeAirtimeActivity) getActivity()).keepInviting();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The back key still closes the dialog, but taps outside it do not.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams params =getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // On a screen 1080 pixels wide the dialog becomes 918 pixels wide, with height
            // following the content.
            Window window = dialog.getWindow();
            // 85% of the screen width
            window.setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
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
