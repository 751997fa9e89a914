/*
 * Lists the goods in an after-sale request on the detail screen, one row per goods entry with its
 * image, shortened name and quantity. The first row also shows a section header. Tapping a row
 * opens that product's detail page with after-sale source values. It is one section of a vlayout
 * DelegateAdapter and uses the layout helper it was given for placement.
 */
package net.elrotia.shop.adapter.aftersale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.aftersale.AfterSaleDetailsNewActivity;

public class AfterSaleGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<OrderGoods> mData;
    private LayoutHelper mHelper;
    private Context context;

    /**
     * The activity is stored as a plain Context and used for loading images and opening the goods
     * detail page.
     */
    public AfterSaleGoodsAdapter(AfterSaleDetailsNewActivity context, List<OrderGoods> mData, LayoutHelper mHelper) {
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
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_aftersale, parent, false);
        return new RecyclerViewItemHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;
        // Only position 0 shows the header block. Later rows hide it with GONE so it takes no
        // space, and setting both cases keeps recycled rows correct.
        if (position == 0) {
            mHolder.llGoodsBigName.setVisibility(View.VISIBLE);
        } else {
            mHolder.llGoodsBigName.setVisibility(View.GONE);
        }
        final OrderGoods itemGoods = mData.get(position);
        if (mData == null || mData.size() <= 0) {
            mHolder.llGoodsDetail.setOnClickListener(null);
            return;
        }
        // The name goes through formatTitle before display; a goods_num of 3 reads "Quantity: x
        // 3".
        mHolder.textGoodsName.setText(KiliUtils.formatTitle(itemGoods.goods_name));
        mHolder.textGoodsNUM.setText("Quantity" + ": " + "x " + itemGoods.goods_num);

        // The row's picture loads from goods_image, with ic_goods_default passed as the fallback
        // drawable.
        ImageManager.load(context, itemGoods.goods_image, R.drawable.ic_goods_default,mHolder.imageGoodsPic);

        // The listener captures this row's goods, so the page that opens uses the goods_id of the
        // row tapped, with "Aftersale" and "aftersale" passed as the source values.
        mHolder.llGoodsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageControl.toGoodsDetailsActivity(context, itemGoods.goods_id,"Aftersale","aftersale");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per goods entry; a null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches each row's views once per inflated view, so binding does not search the view tree
     * again.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageGoodsPic;
        public TextView textGoodsName;
        public TextView textGoodsNUM;
        public TextView textGoodsPrice;
        public LinearLayout llGoodsBigName;
        public LinearLayout llGoodsDetail;


        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            imageGoodsPic = (ImageView) itemView.findViewById(R.id.imageGoodsPic);
            textGoodsName = (TextView) itemView.findViewById(R.id.textGoodsName);
            textGoodsNUM = (TextView) itemView.findViewById(R.id.textGoodsNUM);
            textGoodsPrice = (TextView) itemView.findViewById(R.id.textGoodsPrice);
            llGoodsBigName = (LinearLayout) itemView.findViewById(R.id.llGoodsBigName);
            llGoodsDetail = (LinearLayout) itemView.findViewById(R.id.llGoodsDetail);
        }
    }
}
