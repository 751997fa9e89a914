/*
 * Shows NewUserGoods items as grid cells in one vlayout section, each with a name, a fixed-height
 * picture, the new-user price, the struck-through market price and a discount label. Entries whose
 * goods_id is "0" keep their cell but are hidden. Tapping a cell opens GoodsDetailsActivity with
 * the goods id and the "newuserarea" traffic source. setData swaps in a new list and redraws the
 * whole section.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.NewUserGoods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

public class NewUserGridAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewUserGoods> mData;
    private LayoutHelper mHelper;
    private int mPicHeight;

    public NewUserGridAdapter(Context context, List<NewUserGoods> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
        this.context = context;
        // Half the screen width minus a 5dp gap; for example, 720px with dip2px giving 10 makes
        // (720 - 10) / 2 = 355px.
        mPicHeight =(SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context, 5)) / 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newusergoods_grid, parent, false);
        return new RecyclerViewItemHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder
                                         holder, int position) {
        final RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        final NewUserGoods newUserGoods = mData.get(position);
        // A goods_id of "0" marks an empty slot: INVISIBLE keeps its space so neighbouring cells
        // do not move, and the else branch makes a reused holder visible again.
        if(newUserGoods.getGoods_id().equals("0")){
            itemHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.itemView.setVisibility(View.VISIBLE);
        }
        // Replaced on every bind and capturing this bind's item, so a reused cell opens what it
        // now shows.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                //用于tracker 来源
                intent.putExtra("trafficSourceType","newuserarea");
                intent.putExtra("goods_id", newUserGoods.getGoods_id());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        itemHolder.tv_name.setText(newUserGoods.getGoods_name());
        // The picture height is set to mPicHeight on every bind, so it does not depend on the size
        // of the loaded image.
        ViewGroup.LayoutParams layoutParams = itemHolder.imageGoodsPic.getLayoutParams();
        layoutParams.height = mPicHeight;
        itemHolder.imageGoodsPic.setLayoutParams(layoutParams);
        ImageManager.load(context, newUserGoods.getGoods_image_url(), R.drawable.ic_goods_default, itemHolder.imageGoodsPic);
        itemHolder.tv_textGoodsPrice.setText(KiliUtils.getCurrencySign() +
                KiliUtils.formatPrice(newUserGoods.getNewuser_price()));
        itemHolder.tv_item_goods_grid_old_price.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() +
                KiliUtils.formatPrice(newUserGoods.getGoods_marketprice())));
        //默认优惠商品
        itemHolder.tv_home_rec_goods_discount.setText(newUserGoods.getDiscount_off());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A null list is ignored and the old one kept; otherwise the reference is replaced and every
     * cell is rebound through notifyDataSetChanged.
     */
    public void setData(List<NewUserGoods> datas){
        if(datas!=null){
            this.mData = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the child views, found once per inflated cell.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageGoodsPic;
        public TextView tv_name;
        public TextView tv_textGoodsPrice;
        public TextView tv_item_goods_grid_old_price,tv_home_rec_goods_discount;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            imageGoodsPic = (ImageView) itemView.findViewById(R.id.imageGoodsPic);
            tv_name = (TextView) itemView.findViewById(R.id.textGoodsName);
            tv_home_rec_goods_discount = (TextView) itemView.findViewById(R.id.tv_home_rec_goods_discount);
            tv_item_goods_grid_old_price = (TextView) itemView.findViewById(R.id.textGoodsPrice_old);
            tv_textGoodsPrice = (TextView) itemView.findViewById(R.id.textGoodsPrice);
        }
    }
}
