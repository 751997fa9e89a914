/*
 * Lists waybills inside a vlayout DelegateAdapter, one card per DeliveryListItemBean. Each card
 * shows the status, the latest tracking text, a time-and-place line and a nested horizontal strip
 * of goods. getTogetherData assembles the time-and-place string, and setRLV attaches a new
 * DeliveryGoodsHorizontalAdapter for the goods. The tvTrackOrder label opens the detail page for
 * that card's waybill.
 */
package net.elrotia.shop.adapter.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.driver.DeliveryGoodsBean;
import net.elrotia.shop.bean.driver.DeliveryListItemBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseActivity;

public class DeliveryListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DeliveryListItemBean> mList;
    private LayoutHelper mHelper;

    public DeliveryListAdapter(Context context, List<DeliveryListItemBean> mList, LayoutHelper helper) {
        this.mList = mList;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_delivery_list, viewGroup, false);
        return new RecyclerViewItemHolder(view);
    }


    /**
     * Builds "<date> at <time>" from lastTrackingTime, then appends city and country, each
     * preceded by a space. A comma goes between them only when both exist: both give " City,
     * Country", city alone gives " City", and country alone gives " Country".
     */
    private String getTogetherData(DeliveryListItemBean itemBean) {
        StringBuilder builder = new StringBuilder();
        builder.append(KiliUtils.getEnMonthDate(itemBean.lastTrackingTime));
        builder.append(" at ");
        builder.append(KiliUtils.getTime(itemBean.lastTrackingTime));

        if (!TextUtils.isEmpty(itemBean.lastTrackingCity)) {
            {
                builder.append(" ");
                builder.append(itemBean.lastTrackingCity);
                if (!TextUtils.isEmpty(itemBean.lastTrackingCountry)) {
                    builder.append(",");
                }
            }
        }

        if (!TextUtils.isEmpty(itemBean.lastTrackingCountry)) {
            builder.append(" ");
            builder.append(itemBean.lastTrackingCountry);
        }
        return builder.toString();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        final DeliveryListItemBean itemBean = mList.get(position);
        itemHolder.tvStatus.setText(itemBean.waybillStatus);
        itemHolder.tvContent.setText(itemBean.lastTrackingContents);
        itemHolder.tvTimePlace.setText(getTogetherData(itemBean));
        // The goods strip and item count are rebuilt on every bind, so a recycled card never shows
        // another waybill's goods.
        setRLV(itemHolder.rlvGoods, itemBean.goodsList, itemHolder.tvItemsNum);
        itemHolder.tvTrackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the context given to the constructor to be a BaseActivity, and
                // it is evaluated only when the label is tapped. The waybillNo tells the detail
                // page which waybill to open.
                PageControl.toMultipleDeliveryDetailActivity((BaseActivity) context,"",itemBean.waybillNo);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void setRLV(RecyclerView rlvGoods, List<DeliveryGoodsBean> goodsList, TextView tvItemsNum) {
        // A new horizontal LinearLayoutManager, and below a new adapter, are created on each bind.
        // They replace whatever the recycled nested list held.
        LinearLayoutManager gridLayoutManager= new LinearLayoutManager(context);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvGoods.setLayoutManager(gridLayoutManager);
        // Null or empty goods hide both the strip and the count. Otherwise the count reads, for
        // example, "3 item" for three goods.
        if (goodsList != null && goodsList.size() > 0) {
            rlvGoods.setVisibility(View.VISIBLE);
            rlvGoods.setAdapter(new DeliveryGoodsHorizontalAdapter(context, goodsList));
            tvItemsNum.setVisibility(View.VISIBLE);
            tvItemsNum.setText(goodsList.size() + " item");
        } else {
            rlvGoods.setVisibility(View.GONE);
            tvItemsNum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One card per entry. The list must not be null.
        return mList.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvStatus, tvContent, tvItemsNum, tvTrackOrder, tvTimePlace;
        public RecyclerView rlvGoods;

        public RecyclerViewItemHolder(View view) {
            super(view);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvContent = view.findViewById(R.id.tvContent);
            tvItemsNum = view.findViewById(R.id.tvItemsNum);
            tvTrackOrder = view.findViewById(R.id.tvTrackOrder);
            tvTimePlace = view.findViewById(R.id.tvTimePlace);
            rlvGoods = view.findViewById(R.id.rlvGoods);
        }
    }
}
