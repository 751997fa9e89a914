/*
 * Binds after-sale applications into a plain RecyclerView, one row per AfterSaleListBean. Each row
 * shows the goods name, an optional spec line, the goods image, the application number, the status
 * text and the quantity. Its action label switches between the confirm-solution and view strings
 * by the if_accept value. Tapping either the label or the goods area opens the after-sale details
 * page for that application's id with the after-sale flag true, then records the click.
 * refreshData swaps in a whole new list and redraws every row.
 */
package net.elrotia.shop.adapter.aftersale;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.aftersale.AfterSaleListBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.PageControl;

public class AftersaleListAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<AfterSaleListBean> mRefundListBeans;
    /**
     * Stores the caller's list itself, not a copy, so it becomes the adapter's data.
     */
    public AftersaleListAdapter(Context context, List<AfterSaleListBean> refundListBeans) {
        this.mContext = context;
        this.mRefundListBeans = refundListBeans;

    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every row is rebound because
     * no per-item diff is made; a null list is accepted and shows zero rows.
     */
    public void refreshData(List<AfterSaleListBean> mData){
        this.mRefundListBeans = mData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_list_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder itemHolder = (MyViewHolder) holder;
        // RecyclerView only asks for positions below getItemCount, so this get stays in range as
        // long as the list is not changed without a notify call.
        AfterSaleListBean refundListBean = mRefundListBeans.get(position);
        if(refundListBean != null) {
            AfterSaleListBean.GoodsBean goods = refundListBean.getGoods();
            // Without a goods object, the name, spec and image views are left as they are; only
            // the fields below are set.
            if(goods != null) {
                itemHolder.tvGoodsDesc.setText(goods.getGoods_name());
                // An empty spec hides the line; the VISIBLE branch is needed because recycled
                // holders may still have it hidden from an earlier row.
                if(TextUtils.isEmpty(goods.getGoods_spec_name())) {
                    itemHolder.tvGoodsSpec.setVisibility(View.GONE);
                }else {
                    itemHolder.tvGoodsSpec.setVisibility(View.VISIBLE);
                    itemHolder.tvGoodsSpec.setText(goods.getGoods_spec_name());
                }
                // Loads the ORIGIN image with the application context, and the default goods
                // drawable is handed to the loader as its fallback.
                ImageManager.loadWithDefault(MyShopApplication.getInstance(), goods.getImages().getORIGIN(), itemHolder.ivGoodsImage, R.drawable.ic_goods_default_details_new);
            }
            itemHolder.tvOderSn.setText("Application No.: " + refundListBean.getReturn_sn());
            itemHolder.tvRefundStatus.setText(refundListBean.getStatus_desc());
            itemHolder.tvGoodsQuantity.setText("Quantity: x " + refundListBean.getGoods_num());
            // Only the value 1 picks the confirm-solution label; 0 or any other value shows the
            // plain view label.
            if(refundListBean.getIf_accept() == 1) {
                itemHolder.btnViewDetail.setText(mContext.getResources().getString(R.string.order_state_confirm_solution));
            }else {
                itemHolder.btnViewDetail.setText(mContext.getResources().getString(R.string.order_state_view));
            }
            // Listeners are set again on every bind, so a recycled holder opens the application of
            // its current row and not an earlier one.
            itemHolder.btnViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending "" turns the id into the String the page call takes, so 42 becomes
                    // "42"; true marks the entry as coming from the after-sale list.
                    PageControl.toAfterSaleDetailsNewActivity(mContext, refundListBean.getId()+"", true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The goods area leads to the same details page as the button, so both taps behave the
            // same.
            itemHolder.goodsInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageControl.toAfterSaleDetailsNewActivity(mContext, refundListBean.getId()+"", true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mRefundListBeans == null ? 0: mRefundListBeans.size();
    }


    /**
     * Holds every view one row needs, found once when the row layout is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvOderSn;
        private final ImageView ivGoodsImage;
        private final TextView tvGoodsDesc;
        private final TextView tvGoodsSpec;
        private final TextView tvGoodsQuantity;
        private final TextView tvRefundStatus;
        private final TextView btnViewDetail;
        private final RelativeLayout goodsInfoContainer;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvOderSn = (TextView) itemView.findViewById(R.id.tv_order_sn);
            ivGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
            tvGoodsDesc = (TextView) itemView.findViewById(R.id.tv_goods_desc);
            tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
            tvGoodsQuantity = (TextView) itemView.findViewById(R.id.tv_goods_quantity);
            tvRefundStatus = (TextView) itemView.findViewById(R.id.tv_refund_status);
            btnViewDetail = (TextView) itemView.findViewById(R.id.btn_view_refund_detail);
            goodsInfoContainer = (RelativeLayout) itemView.findViewById(R.id.rl_goods_info);
        }
    }


}
