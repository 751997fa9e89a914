/*
 * Shows a list of VoucherList entries as one vlayout section, one card per entry, and lets the
 * user claim a voucher by tapping either the card or its button. onBindViewHolder fills the texts
 * and styling through VoucherViewUtil, then sets the button and the received stamp from
 * voucher_available. Both click paths go through itemClick, which either hands the claim to
 * VoucherViewUtil together with the button and stamp views or opens the login screen. The list and
 * layout helper are kept as references, so the caller owns the list and must notify the adapter
 * after changing it.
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

import androidx.annotation.NonNull;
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

/**
 * Positions map one-to-one onto mData and there is a single view type, so every holder is a
 * RecyclerViewItemHolder.
 */
public class VoucherListHorizontalAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<VoucherList> mData;
    private LayoutHelper mHelper;
    private Context context;

    /**
     * context is used for string resources, the login Intent and the claim call, so it must be
     * able to start an activity.
     */
    public VoucherListHorizontalAdapter(Context context, List<VoucherList> mData, LayoutHelper helper) {
        this.mData = mData;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each delegate adapter for the helper that positions its section; the one
        // given to the constructor is returned unchanged.
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the card RecyclerView layout
        // params without adding it to the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_goods_detail_horizontal_new, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast cannot fail because onCreateViewHolder only ever creates this holder type.
        final RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        VoucherList data = mData.get(position);
        //item
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                itemClick(data, recyclerViewHolder);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //button
        recyclerViewHolder.btnVoucherUseNow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                itemClick(data, recyclerViewHolder);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The claim label is reset on every bind, before the VoucherViewUtil calls that receive
        // the same button, so a recycled holder does not keep its previous entry's label.
        recyclerViewHolder.btnVoucherUseNow.setText(context.getResources().getText(R.string.text_claim_now));
        //1.1 设置优惠券类型和显示
        //1.2 设置按钮机状态和显示
        VoucherViewUtil.setAvailableVoucherAdapter(data, recyclerViewHolder.tvVoucherTitle, recyclerViewHolder.tvVoucherType, recyclerViewHolder.btnVoucherUseNow, recyclerViewHolder.groupVoucherLeft, false);
        //3.1 名称(名称,限制,有效期)
        VoucherViewUtil.showVoucherBasicInfoBgOrange(data, recyclerViewHolder.tvVoucherTitle, recyclerViewHolder.tvVoucherScene, recyclerViewHolder.tvVoucherValidDate);
        //4. 状态（是否可领）
        if (data.voucher_available == 1) {
            //4.1 可领用
            recyclerViewHolder.btnVoucherUseNow.setEnabled(true);
            // Hiding the stamp here matters for recycled holders that last showed an already
            // claimed entry.
            recyclerViewHolder.ivVoucherReceived.setVisibility(View.GONE);
        } else {
            //4.3 已领用或下架
            recyclerViewHolder.btnVoucherUseNow.setBackgroundResource(R.drawable.shape_btn_voucher_received_gray_bg);
            recyclerViewHolder.btnVoucherUseNow.setEnabled(false);
            recyclerViewHolder.ivVoucherReceived.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Login is checked on each click, so a user who logs in after the list was bound can claim
     * without a rebind.
     */
    private void itemClick(VoucherList data, RecyclerViewItemHolder holder) {
        if (KiliUtils.isLogin()) {
            VoucherViewUtil.receiveVoucher(context, data, holder.btnVoucherUseNow, holder.ivVoucherReceived, "products_detail");
        } else {
            Intent signUpLogin = new Intent(context, LoginNewActivity.class);
            // The extra tells the login screen that it was opened to claim a voucher.
            signUpLogin.putExtra("signUpLoginSource", "claim_voucher");
            context.startActivity(signUpLogin);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvVoucherTitle;
        public TextView tvVoucherType;
        public TextView tvVoucherScene;
        public TextView tvVoucherTips;
        public TextView tvVoucherValidDate;
        public Button btnVoucherUseNow;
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
