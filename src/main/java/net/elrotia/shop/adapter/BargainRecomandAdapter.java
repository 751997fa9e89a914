/*
 * Shows recommended bargain goods as grid cells inside a vlayout DelegateAdapter, one cell per
 * entry in the supplied list. The constructor fixes an image height from the screen width once.
 * Each bind applies that height, fills the name, image and prices, and attaches a click that logs
 * the view through KiliTracker and opens the goods detail screen. Entries whose goods_id is 0 keep
 * their slot but are drawn invisible.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainRecommendGoodsAllInfoBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

public class BargainRecomandAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean> mData;
    private LayoutHelper mHelper;
    /**
     * Image height in pixels shared by every cell, computed once in the constructor.
     */
    private int mPicHeight;
    private String trackTagName;

    public BargainRecomandAdapter(Context context, List<BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean> data, LayoutHelper helper, String trackTagName) {
        this.mData = data;
        this.mHelper = helper;
        this.context = context;
        // Half the screen width after a 5 dp gap, for two columns. On a 1080 px screen where 5 dp
        // is 15 px, this gives (1080 - 15) / 2 = 532 with integer division.
        this.mPicHeight = (SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context, 5)) / 2;
        this.trackTagName = trackTagName;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newusergoods_grid, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerHolder, final int position) {
        // A holder of any other type is left untouched.
        if (!(recyclerHolder instanceof RecyclerViewItemHolder)) return;
        RecyclerViewItemHolder holder = (RecyclerViewItemHolder) recyclerHolder;
        final BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean newUserGoods = mData.get(position);

        // An entry with id 0 is hidden with INVISIBLE rather than GONE, so its cell keeps its
        // space in the layout.
        if (newUserGoods.goods_id == 0) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported position is 1-based and taken from the position at bind time;
                // trackTagName comes from the constructor.
                KiliTracker.getInstance().trackGoodsView("recommendation","bargain",trackTagName,String.valueOf(position + 1),"goods_detail");
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The id is sent as a string extra, alongside fixed "bargain_recomand" values for
                // the traffic source and present extras.
                intent.putExtra("goods_id", newUserGoods.goods_id + "");
                intent.putExtra("trafficSourceType", "bargain_recomand");
                intent.putExtra("present", "bargain_recomand");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.tv_name.setText(newUserGoods.goods_name);
        // Reapplying the height on every bind keeps recycled cells the same size, whatever the
        // inflated layout specifies.
        ViewGroup.LayoutParams layoutParams = holder.imageGoodsPic.getLayoutParams();
        layoutParams.height = mPicHeight;
        holder.imageGoodsPic.setLayoutParams(layoutParams);


        ImageManager.load(context, newUserGoods.image, R.drawable.ic_goods_default, holder.imageGoodsPic);
        holder.tv_textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(newUserGoods.goods_promotion_price + ""));
        // The tips view and the discount badge are always hidden in this list.
        holder.tvTexttips.setVisibility(View.GONE);
        // The figure after "Save" is the saving, not the old price: a market price of 120 and a
        // promotion price of 80 give 40, formatted and then passed through addDeleteLine.
        holder.tv_item_goods_grid_old_price.setText("Save "+KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice((newUserGoods.goods_marketprice - newUserGoods.goods_promotion_price) + "")));
        holder.tv_home_rec_goods_discount.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public ImageView imageGoodsPic;
        public TextView tv_textGoodsPrice;
        public TextView tv_item_goods_grid_old_price;
        public TextView tv_home_rec_goods_discount;
        public TextView tvTexttips;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            imageGoodsPic = itemView.findViewById(R.id.imageGoodsPic);
            tv_name = itemView.findViewById(R.id.textGoodsName);
            tv_home_rec_goods_discount = itemView.findViewById(R.id.tv_home_rec_goods_discount);
            tv_item_goods_grid_old_price = itemView.findViewById(R.id.textGoodsPrice_old);
            tv_textGoodsPrice = itemView.findViewById(R.id.textGoodsPrice);
            tvTexttips = itemView.findViewById(R.id.texttips);
        }
    }
}
