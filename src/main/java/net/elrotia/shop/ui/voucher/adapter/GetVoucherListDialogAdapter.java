/*
 * Binds the claim-voucher list shown in a dialog as one vlayout DelegateAdapter section, whose
 * layout comes from the LayoutHelper given at construction. Each row is styled through
 * VoucherViewUtil and shows mTips as a header only on the first row. Tapping the button claims the
 * voucher through VoucherViewUtil.receiveVoucher, or opens the login screen when nobody is logged
 * in. Whether the button is enabled is read from voucher_available, which receiveVoucher sets to 0
 * after the final claim.
 */
package net.elrotia.shop.ui.voucher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.voucher.VoucherViewUtil;

public class GetVoucherListDialogAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: getItemCount and each row read this list directly.
     */
    private List<VoucherList> mData;
    /**
     * Header text for row 0. It also picks the receive_source: "Get Voucher" sends
     * "products_detail", any other value sends "cart".
     */
    private String mTips;
    private LayoutHelper mHelper;
    /**
     * Used for the claim request, so it must be a BaseActivity, and also for starting the login
     * screen and reading string resources.
     */
    private Context context;


    public GetVoucherListDialogAdapter(Context context, List<VoucherList> data, String tips, LayoutHelper helper) {
        this.mData = data;
        mTips = tips;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_details_voucher_list, parent, false);
        return new RecyclerViewItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        final VoucherList voucher = mData.get(position);
        // The listener is replaced on every bind so it captures this row's current voucher and
        // views.
        recyclerViewHolder.btnVoucherUseNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KiliUtils.isLogin()) {
                    VoucherViewUtil.receiveVoucher(context, voucher,
                            recyclerViewHolder.btnVoucherUseNow, recyclerViewHolder.ivVoucherReceived, "Get Voucher".equals(mTips) ? "products_detail" : "cart");
                } else {
                    // Logged-out users go to the login screen tagged with the "claim_voucher"
                    // source instead of claiming.
                    Intent signUpLogin = new Intent(context, LoginNewActivity.class);
                    signUpLogin.putExtra("signUpLoginSource", "claim_voucher");
                    context.startActivity(signUpLogin);
                }
                // Records the click for analytics in both the logged-in and logged-out paths.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerViewHolder.tvVoucherTips.setText(mTips);
        recyclerViewHolder.btnVoucherUseNow.setText(context.getResources().getText(R.string.text_claim_now));
        // The available style sets the button background first, and the gray background below
        // overrides it for unavailable vouchers. For recycled rows these two steps must stay in
        // this order.
        VoucherViewUtil.setAvailableVoucherAdapter(voucher, recyclerViewHolder.tvVoucherTitle, recyclerViewHolder.tvVoucherType,
                recyclerViewHolder.btnVoucherUseNow, recyclerViewHolder.groupVoucherLeft, false);
        VoucherViewUtil.showVoucherBasicInfoBgOrange(voucher, recyclerViewHolder.tvVoucherTitle,
                recyclerViewHolder.tvVoucherScene, recyclerViewHolder.tvVoucherValidDate);
        if (position == 0) {
            //show tips header
            recyclerViewHolder.tvVoucherTips.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.tvVoucherTips.setVisibility(View.GONE);
        }
        //show status of voucher available
        if (voucher.voucher_available == 1) {
            //state of available
            recyclerViewHolder.btnVoucherUseNow.setEnabled(true);
            recyclerViewHolder.ivVoucherReceived.setVisibility(View.GONE);
        } else {
            //State of disabled
            recyclerViewHolder.btnVoucherUseNow.setBackgroundResource(R.drawable.shape_btn_voucher_received_gray_bg);
            recyclerViewHolder.btnVoucherUseNow.setEnabled(false);
            recyclerViewHolder.ivVoucherReceived.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once per inflated item_dialog_details_voucher_list layout, so
     * binding only updates them.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvVoucherTitle, tvVoucherScene, tvVoucherValidDate, tvVoucherType;
        public Button btnVoucherUseNow;
        public TextView tvVoucherTips;
        public View groupVoucherLeft;
        public ImageView ivVoucherReceived;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvVoucherTitle = itemView.findViewById(R.id.tv_voucher_title);
            tvVoucherScene = itemView.findViewById(R.id.tv_voucher_scene);
            tvVoucherValidDate = itemView.findViewById(R.id.tv_voucher_valid_date);
            tvVoucherType = itemView.findViewById(R.id.tv_voucher_type);
            btnVoucherUseNow = itemView.findViewById(R.id.btn_voucher_use_now);
            tvVoucherTips = itemView.findViewById(R.id.tv_voucher_tips);
            groupVoucherLeft = itemView.findViewById(R.id.group_voucher_left);
            ivVoucherReceived = itemView.findViewById(R.id.iv_voucher_received);
        }
    }

}
