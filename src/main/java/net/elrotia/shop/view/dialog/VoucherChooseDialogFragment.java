/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists the vouchers given to
 * newInstance. Tapping a row flips that voucher's isSelected flag, redraws the list and tells the
 * registered listener. The list travels as a Serializable in the fragment arguments and is read
 * back in onCreateView, so the dialog has to be built through newInstance. The close icon and the
 * OK button only dismiss.
 */
package net.elrotia.shop.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.VoucherChooseDialogAdapter;
import net.elrotia.shop.bean.VoucherList;

/**
 * 优惠券选择对话框
 */
public class VoucherChooseDialogFragment extends DialogFragment {

    /**
     * Put in the fragment arguments, so a dialog the system restores reads its own list.
     */
    List<VoucherList> mVouchers;

    public static VoucherChooseDialogFragment newInstance(List<VoucherList> mVouchers) {
        VoucherChooseDialogFragment fragment = new VoucherChooseDialogFragment();
        Bundle args = new Bundle();
        // The cast needs a list class that implements Serializable, such as ArrayList; any other
        // List throws ClassCastException here.
        args.putSerializable("vouchers", (Serializable) mVouchers);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the list back under the same "vouchers" key that newInstance wrote, so a recreated
        // fragment rebuilds from its own arguments.
        mVouchers = (List<VoucherList>) getArguments().getSerializable("vouchers");
        View view = inflater.inflate(R.layout.fragment_dialog_coupon_order_confirm, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ListView mListView = (ListView) view.findViewById(R.id.mListView);
        VoucherChooseDialogAdapter dialogAdapter = new VoucherChooseDialogAdapter(mVouchers);
        mListView.setAdapter(dialogAdapter);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // Each tap inverts the flag, so tapping row 2 twice leaves it as it started;
                    // any exception from the toggle or the listener is printed and swallowed.
                    mVouchers.get(position).isSelected = !mVouchers.get(position).isSelected;
                    // The adapter is redrawn before the listener runs, so the listener already
                    // sees the new flag.
                    dialogAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the tap is tracked even when toggling failed.
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
        return view;
    }


    //底部弹出对话框，宽度铺满
    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so these attributes apply when the dialog
        // first shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.windowAnimations = R.style.dialogAnim;
        window.setAttributes(windowParams);
        // A ColorDrawable with no color is transparent, which replaces the default dialog frame so
        // the layout alone fills the width.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Stays null until setVoucherUseStateChangeListener is called; toggles still work without it,
     * and a fragment the system recreates starts with none.
     */
    private OnVoucherUseStateChangeListener listener;

    public void setVoucherUseStateChangeListener(OnVoucherUseStateChangeListener l) {
        listener = l;
    }

    public interface OnVoucherUseStateChangeListener {
        void onChanged();
    }
}
