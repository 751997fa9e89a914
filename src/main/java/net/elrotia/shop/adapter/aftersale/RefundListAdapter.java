/*
 * Renders refunds as a flat list of typed rows in a plain RecyclerView, where each RefundNewBean
 * carries its own type: order-number header, goods block, or status-and-button footer.
 * getItemViewType returns that type, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder switches on the holder's type to fill the right views. Both the goods block
 * and the view button open the after-sale details page for the bean's return id with the
 * after-sale flag false, then record the click. Rows appear in list order, since the adapter
 * groups nothing itself.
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
import net.elrotia.shop.bean.aftersale.RefundNewBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.PageControl;

public class RefundListAdapter extends RecyclerView.Adapter {

    /**
     * These values must match RefundNewBean.type, as they serve both as RecyclerView view types
     * and as the switch keys when binding.
     */
    public final static int TYPE_ORDER_SN = 1;
    public final static int TYPE_GOODS_INFO = 2;
    public final static int TYPE_VIEW_DETAIL = 3;


    private Context mContext;
    private List<RefundNewBean> mRefundBeanList;

    /**
     * Keeps the caller's list by reference, so it is the data the adapter reads.
     */
    public RefundListAdapter(Context context, List<RefundNewBean> refundBeanList) {
        this.mContext = context;
        this.mRefundBeanList = refundBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picks the layout and holder class for the type; a type outside 1 to 3 gets null back
        // from this method.
        if(viewType == TYPE_ORDER_SN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_after_sale_list_order_num, parent, false);
            return new OrderSnHolder(view);
        }else if(viewType == TYPE_GOODS_INFO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_after_sale_list_goods_info, parent, false);
            return new GoodsInfoHolder(view);
        }else if(viewType == TYPE_VIEW_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_after_sale_list_view_button, parent, false);
            return new ViewDetailsHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's type rather than reading bean.type again; they match because
        // RecyclerView created this holder for the type at this position.
        int type = holder.getItemViewType();
        RefundNewBean refundNewBean = mRefundBeanList.get(position);
        // A null bean binds nothing for any of the three row types.
        if(refundNewBean != null) {
            switch (type) {
                case TYPE_ORDER_SN:
                    OrderSnHolder orderSnHolder = (OrderSnHolder) holder;
                    // The prefix is a fixed English string, unlike the button labels in
                    // AftersaleListAdapter, which come from resources.
                    orderSnHolder.tvOderSn.setText("Order No.: " + refundNewBean.orderSn);
                    break;
                case TYPE_GOODS_INFO:
                    GoodsInfoHolder goodsInfoHolder = (GoodsInfoHolder) holder;
                    ImageManager.loadWithDefault(MyShopApplication.getInstance(), refundNewBean.goodsImageUrl, goodsInfoHolder.ivGoodsImage, R.drawable.ic_goods_default_details_new);
                    goodsInfoHolder.tvGoodsDesc.setText(refundNewBean.goodsDesc);
                    // An empty spec hides the line; the VISIBLE branch restores it on holders
                    // recycled from a row that hid it.
                    if(TextUtils.isEmpty(refundNewBean.goodsSpec)) {
                        goodsInfoHolder.tvGoodsSpec.setVisibility(View.GONE);
                    }else {
                        goodsInfoHolder.tvGoodsSpec.setVisibility(View.VISIBLE);
                        goodsInfoHolder.tvGoodsSpec.setText(refundNewBean.goodsSpec);
                    }
                    goodsInfoHolder.tvGoodsQuantity.setText("Quantity: x " + refundNewBean.goodsQuantity);
                    // Listener is set again on each bind so the recycled block opens the current
                    // bean's return id; false marks this as the refund list entry.
                    goodsInfoHolder.goodsInfoContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageControl.toAfterSaleDetailsNewActivity(mContext, refundNewBean.returnId, false);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case TYPE_VIEW_DETAIL:
                    ViewDetailsHolder viewDetailsHolder = (ViewDetailsHolder) holder;
                    // The footer row shows its own bean's status text, so the header, goods and
                    // footer rows each read separate beans.
                    viewDetailsHolder.tvRefundStatus.setText(refundNewBean.refundStatusDesc);
                    // Same destination as the goods block, so tapping either opens the same
                    // details page.
                    viewDetailsHolder.btnViewDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageControl.toAfterSaleDetailsNewActivity(mContext, refundNewBean.returnId, false);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mRefundBeanList == null ? 0 : mRefundBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean at each position decides its row kind: beans with types 1, 2, 3 give three rows
        // built from three different holders; the bean must not be null here.
        RefundNewBean refundNewBeans = mRefundBeanList.get(position);
        return refundNewBeans.type;
    }

    public void refreshData(List<RefundNewBean> refundBeanList) {
        // A null list is ignored, keeping the current rows and skipping the redraw; otherwise the
        // new list replaces the old one and all rows rebind.
        if(refundBeanList != null) {
            mRefundBeanList = refundBeanList;
            notifyDataSetChanged();
        }
    }


    /**
     * Header holder with only the order-number text view.
     */
    class OrderSnHolder extends RecyclerView.ViewHolder {
        private final TextView tvOderSn;

        public OrderSnHolder(View itemView) {
            super(itemView);
            tvOderSn = (TextView) itemView.findViewById(R.id.tv_order_sn);
        }
    }

    /**
     * Goods block holder; the container is the tap target that opens the details page.
     */
    class GoodsInfoHolder extends RecyclerView.ViewHolder {

        private final ImageView ivGoodsImage;
        private final TextView tvGoodsDesc;
        private final TextView tvGoodsSpec;
        private final TextView tvGoodsQuantity;
        private final RelativeLayout goodsInfoContainer;

        public GoodsInfoHolder(View itemView) {
            super(itemView);

            ivGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
            tvGoodsDesc = (TextView) itemView.findViewById(R.id.tv_goods_desc);
            tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
            tvGoodsQuantity = (TextView) itemView.findViewById(R.id.tv_goods_quantity);
            goodsInfoContainer = (RelativeLayout) itemView.findViewById(R.id.rl_goods_info);
        }
    }

    /**
     * Footer holder pairing the status text with the view-detail button.
     */
    class ViewDetailsHolder extends RecyclerView.ViewHolder {

        private final TextView tvRefundStatus;
        private final TextView btnViewDetail;

        public ViewDetailsHolder(View itemView) {
            super(itemView);

            tvRefundStatus = (TextView) itemView.findViewById(R.id.tv_refund_status);
            btnViewDetail = (TextView) itemView.findViewById(R.id.btn_view_refund_detail);
        }
    }
}
