/*
 * Shows a single card on the after-sale detail screen with the return number, application time and
 * order number. The card has three actions: open the customer service chat page, open a chat with
 * the store, and copy the order number to the clipboard. It is one delegate in a vlayout
 * DelegateAdapter, so the layout helper passed in decides where the card sits among the other
 * sections. Although it takes a list, only the first entry is shown, because the item count is
 * capped at one. The seller chat needs a logged-in user and store info on the entry; without
 * either, nothing opens.
 */
package net.elrotia.shop.adapter.aftersale;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.StoreInfo2;
import net.elrotia.shop.bean.aftersale.AfterSaleGoodsInfo;
import net.elrotia.shop.bean.aftersale.AfterSaleOrderInfo;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.ui.aftersale.AfterSaleDetailsNewActivity;
import net.elrotia.shop.ui.message.ChatActivity;
import net.elrotia.shop.ui.mine.MessageTalkActivity;
import net.elrotia.shop.view.FreshchatWv;

public class AfterSaleConnectSellerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<AfterSaleGoodsInfo> mData;
    private LayoutHelper mHelper;
    private Context context;

    /**
     * The context must be the after-sale detail activity. It is kept for reading string resources
     * and for starting activities from the click handlers.
     */
    public AfterSaleConnectSellerAdapter(AfterSaleDetailsNewActivity context, List<AfterSaleGoodsInfo> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersaledetail_connect_seller, parent, false);
        return new RecyclerViewItemHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;
        // Guards a bind with no data, leaving the views as they were inflated.
        if (mData == null || mData.size() <= 0)
            return;
        final AfterSaleGoodsInfo itemData = mData.get(position);
        if (itemData == null)
            return;
        // A null or empty return number hides the row rather than showing the label with nothing
        // after it.
        if (TextUtils.isEmpty(itemData.return_sn)) {
            mHolder.tvApplicationNo.setVisibility(View.GONE);
        } else {
            mHolder.tvApplicationNo.setVisibility(View.VISIBLE);
            mHolder.tvApplicationNo.setText(context.getResources().getString(R.string.text_order_applicationno) + " " + itemData.return_sn);
        }
        mHolder.tvApplicationTime.setText(context.getResources().getString(R.string.text_order_applicationtime) + " " + itemData.apply_time);
        // When order info is missing, the order-number view keeps its existing text, and the copy
        // button then copies nothing.
        if (itemData.order_info != null) {
            mHolder.tvOrderNo.setText(context.getResources().getString(R.string.text_order_orderno) + " " + itemData.order_info.order_sn);
        }

        // Listeners are created on every bind and capture this bind's item, so a click acts on the
        // entry currently shown.
        mHolder.llContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectUs();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mHolder.llContactSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectSeller(itemData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only a non-empty order number is copied, but the click is reported to the Sensors Data
        // tracker in every case.
        mHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemData.order_info != null) {
                    String orderSn = itemData.order_info.order_sn;
                    if (!KiliUtils.isEmpty(orderSn)) {
                        KiliUtils.setClipboard(orderSn);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void connectUs() {
        Intent intentServiceMsg = new Intent(context, FreshchatWv.class);
        context.startActivity(intentServiceMsg);
    }

    /**
     * checkLogin decides whether to go on. The stored socket_io_chat_open flag then picks
     * ChatActivity when true and MessageTalkActivity otherwise. The first store in store_info
     * supplies the chat partner's member id, store id, name, avatar and last-seen text. With no
     * store, the method returns without starting anything.
     */
    private void connectSeller(AfterSaleGoodsInfo itemData) {
        boolean isLogin = KiliUtils.checkLogin(context,"activity_chat");
        if (isLogin) {
            boolean socket_io_chat_open = SpUtil.getBoolean(MyShopApplication.getInstance(), "socket_io_chat_open");
            Intent intent = new Intent(context, socket_io_chat_open ? ChatActivity.class : MessageTalkActivity.class);
            if(itemData.store_info == null || itemData.store_info.size() <= 0){
                return;
            }
            StoreInfo2 store = itemData.store_info.get(0);
            intent.putExtra("bMemberId", store.member_id);
            intent.putExtra("storeId", store.store_id);
            intent.putExtra("businessName", store.store_name);
            intent.putExtra("businessLogo", store.store_avatar);
            intent.putExtra("store_last_seen", store.last_active_time_desc);
            // Goods and order extras are added only when order info exists and there is at least
            // one goods entry, taken from the first one; otherwise the chat opens with store
            // details only.
            if(itemData.order_info != null){
                if(itemData.goods_info != null && itemData.goods_info.size() > 0){
                    OrderGoods orderGoods = itemData.goods_info.get(0);
                    intent.putExtra("goodsName", orderGoods.goods_name);
                    intent.putExtra("goodsPrice", orderGoods.goods_price);
                    intent.putExtra("goodsImg", orderGoods.goods_image);
                    AfterSaleOrderInfo orderInfo = itemData.order_info;
                    intent.putExtra("orderId", orderInfo.order_id);
                    intent.putExtra("orderSn", orderInfo.order_sn);
                }
            }

            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // The count is at most 1: any non-empty list gives a single card bound from index 0, so
        // entries after the first are never shown.
        return (mData == null || mData.size() <= 0) ? 0 : 1;
    }

    /**
     * Holds the card's views, looked up once per inflated view so that binding does not search the
     * view tree again.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvApplicationNo;
        public TextView tvOrderNo;
        public TextView tvApplicationTime;
        public LinearLayout llContactUs;
        public LinearLayout llContactSeller;
        public TextView tvCopy;


        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvApplicationNo = (TextView) itemView.findViewById(R.id.tvApplicationNo);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tvOrderNo);
            tvApplicationTime = (TextView) itemView.findViewById(R.id.tvApplicationTime);
            llContactUs = (LinearLayout) itemView.findViewById(R.id.llContactUs);
            llContactSeller = (LinearLayout) itemView.findViewById(R.id.llContactSeller);
            tvCopy = (TextView) itemView.findViewById(R.id.tvCopy);

        }
    }
}
