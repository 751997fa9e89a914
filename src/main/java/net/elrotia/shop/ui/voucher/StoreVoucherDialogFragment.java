/*
 * Shows a store's vouchers in a bottom-anchored dialog and lets a logged-in user claim each one
 * from its row. newInstance packs the list and tracking source into the arguments, and
 * onCreateView unpacks them into the two fields before it builds the list. The inner adapter reads
 * both fields while it binds rows: the activity to start claims or login, and mTrackSource for the
 * claim call. onStart then sizes the window from the number of vouchers. The remaining overrides
 * only forward lifecycle events to the analytics helper.
 */
package net.elrotia.shop.ui.voucher;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.mine.LoginNewActivity;

/**
 * Bottom sheet that lists a store's vouchers, with a claim button on each row. The voucher list
 * and tracking source travel in the arguments, so a sheet the system restores shows its own
 * store's vouchers.
 */
public class StoreVoucherDialogFragment extends DialogFragment {

    private List<VoucherList> mVouchers;
    private String mTrackSource;

    /**
     * The list must be a Serializable implementation such as ArrayList; any other List type fails
     * the cast with a ClassCastException before the bundle is built.
     */
    public static StoreVoucherDialogFragment newInstance(List<VoucherList> vouchers, String trackSource) {
        StoreVoucherDialogFragment fragment = new StoreVoucherDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("vouchers", (Serializable) vouchers);
        args.putString("trackSource", trackSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the fragment came from newInstance; without arguments getArguments() returns
        // null and this line throws. Both fields are set here, before onStart reads mVouchers.
        mVouchers = (List<VoucherList>) getArguments().getSerializable("vouchers");
        mTrackSource = getArguments().getString("trackSource");
        // Inflated with a null parent, so the root's layout size is ignored and the window size
        // comes only from onStart.
        View view = inflater.inflate(R.layout.fragment_store_voucher_dialog, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        RecyclerView rvStoreVoucher = view.findViewById(R.id.rv_store_voucher);
        rvStoreVoucher.setLayoutManager(new LinearLayoutManager(getActivity()));
        StoreVoucherDialogAdapter adapter = new StoreVoucherDialogAdapter(R.layout.item_store_voucher_dialog, mVouchers);
        rvStoreVoucher.setAdapter(adapter);
        TextView tvVoucherTitle = view.findViewById(R.id.tv_voucher_goods_detail_title);
        // The title is the text_voucher string followed by the count in parentheses; four vouchers
        // give "<text_voucher>(4)".
        String voucherTitle = String.format("%s(%d)", getActivity().getString(R.string.text_voucher), mVouchers.size());
        tvVoucherTitle.setText(voucherTitle);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //取出该Dialog的Window
        Window window = getDialog().getWindow();
        //得到该Window的布局参数
        WindowManager.LayoutParams params = window.getAttributes();
        //设置Dialog的方位参数
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The list size picks between two heights in dip, converted by KiliUtils.dip2px: four or
        // more vouchers get 480, and three or fewer get 320.
        if (mVouchers.size() > 3) {
            params.height = KiliUtils.dip2px(getContext(), 480);
        } else {
            params.height = KiliUtils.dip2px(getContext(), 320);
        }
        // Anchors the full-width window to the bottom edge and applies the dialogAnim style for
        // showing and hiding.
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.dialogAnim;
        window.setAttributes(params);
        //设置Dialog的背景,去掉Dialog自身的背景
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Declared as an inner class so rows can reach the fragment's activity and its tracking
     * source.
     */
    public class StoreVoucherDialogAdapter extends BaseQuickAdapter<VoucherList, BaseViewHolder> {

        /**
         * Binds VoucherList rows; the data list is the same one held in mVouchers.
         */
        public StoreVoucherDialogAdapter(int layoutResId, @Nullable List<VoucherList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VoucherList voucher) {
            helper.addOnClickListener(R.id.btn_voucher_use_now);
            TextView tvVoucherAmount = helper.getView(R.id.tv_voucher_title);
            Button btnUseNow = helper.getView(R.id.btn_voucher_use_now);
            TextView tvVoucherScene = helper.getView(R.id.tv_voucher_scene);
            TextView tvVoucherValidDate = helper.getView(R.id.tv_voucher_valid_date);
            // VoucherViewUtil fills the amount, scene and validity views. The lines below then
            // override the button's text, state and background for the claim flow.
            VoucherViewUtil.setAvailableVoucherAdapter(voucher, tvVoucherAmount, null, btnUseNow, helper.getView(R.id.group_voucher_left), false);
            VoucherViewUtil.showVoucherBasicInfoBgOrange(voucher, tvVoucherAmount, tvVoucherScene, tvVoucherValidDate);
            // The claimed share is receive_count over count, as a percent, parsed from strings.
            // For example "30" of "120" gives 25.0, so the bar shows 25 and the label reads
            // "Claimed 25%". A count of "0" gives Infinity, which the int cast turns into
            // Integer.MAX_VALUE, or NaN for 0/0, which becomes 0. Text that is not a number throws
            // NumberFormatException.
            double claimedPercent = Double.parseDouble(voucher.receive_count) / Double.parseDouble(voucher.count) * 100;
            helper.setProgress(R.id.pb_claim_count, (int) claimedPercent);
            helper.setText(R.id.tv_claim_count, "Claimed " + (int) claimedPercent + "%");
            // Both branches set every property they touch because rows are recycled; otherwise a
            // "received" look could carry over to a claimable voucher. Only voucher_available == 1
            // counts as claimable.
            if (voucher.voucher_available == 1) {
                btnUseNow.setText(btnUseNow.getContext().getString(R.string.text_claim_now));
                btnUseNow.setEnabled(true);
                btnUseNow.setBackgroundResource(R.drawable.shape_btn_voucher_seller_bg);
                // setGone with false hides the received badge entirely. The other branch shows it
                // with setVisible.
                helper.setGone(R.id.iv_voucher_received, false);
            } else {
                btnUseNow.setEnabled(false);
                btnUseNow.setText(btnUseNow.getContext().getString(R.string.text_received));
                btnUseNow.setBackgroundResource(R.drawable.shape_btn_voucher_received_gray_bg);
                helper.setVisible(R.id.iv_voucher_received, true);
            }

            helper.setOnClickListener(R.id.btn_voucher_use_now, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user claims the voucher through VoucherViewUtil, which gets this
                    // row's button, received badge and the dialog's tracking source. Anyone else
                    // is sent to LoginNewActivity tagged with the "claim_voucher" source, and
                    // nothing is claimed.
                    if (KiliUtils.isLogin()) {
                        VoucherViewUtil.receiveVoucher(getActivity(), voucher, helper.getView(R.id.btn_voucher_use_now), helper.getView(R.id.iv_voucher_received), mTrackSource);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                        intent.putExtra("signUpLoginSource", "claim_voucher");
                        getActivity().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * These four overrides each call super first and then pass the same event to
     * SensorsDataAutoTrackHelper, so analytics records the dialog's resume, visibility, hidden and
     * view-created events.
     */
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
