/*
 * Shows store goods as grid cards in a RecyclerView, each with a picture, a formatted title, the
 * promotion price and an activity icon. Every picture gets one fixed height, computed once from
 * the screen width in the constructor and applied when each holder is created. Tapping a card
 * opens the goods details for that goods_id, with "store_home" as the source.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;

public class StoreGoodsAdapter extends RecyclerView.Adapter {
    private List<Goods> datas;
    private Context       context;
    private int mPicHeight = 0;

    public StoreGoodsAdapter(Context context, List<Goods> datas) {
        this.datas = datas;
        this.context = context;
        // Half of the screen width left after a 5dp gap, in integer pixels. For example, on a
        // 1080px screen where 5dp is 15px, the height is (1080 - 15) / 2 = 532.
        mPicHeight = (SystemHelper.getScreenWidth(context)- KiliUtils.dip2px(context, 5))/2;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_store_goods, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.iv_item_store_activity_icon = (ImageView) view.findViewById(R.id.iv_item_store_activity_icon);
        myViewHolder.iv_item_grid_goods_pic = (ImageView) view.findViewById(R.id.iv_item_grid_goods_pic);
        myViewHolder.tv_item_grid_goods_title = (TextView) view.findViewById(R.id.tv_item_grid_goods_title);
        myViewHolder.tv_item_grid_goods_price = (TextView) view.findViewById(R.id.tv_item_grid_goods_price);
        // The picture height is set once per holder, because holders are reused and the value
        // never changes after construction.
        ViewGroup.LayoutParams params = myViewHolder.iv_item_grid_goods_pic.getLayoutParams();
        params.height = mPicHeight;
        myViewHolder.iv_item_grid_goods_pic.setLayoutParams(params);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        Goods goods = datas.get(position);
        // Shows the promotion price, not a market price, prefixed with the currency sign.
        viewHolder.tv_item_grid_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
        viewHolder.tv_item_grid_goods_title.setText(KiliUtils.formatTitle(goods.goods_name));
        ImageManager.load(context, goods.goods_image_url, R.drawable.ic_goods_default, viewHolder.iv_item_grid_goods_pic);
        KiliUtils.showActivityIcon(viewHolder.iv_item_store_activity_icon, goods.activityImage);
        // The listener is set again on every bind so that a reused holder opens the goods it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KiliUtils.enterGoodsDetails(goods.goods_id,"store_home", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no items, while onBindViewHolder expects a non-null list.
        return datas == null ? 0 : datas.size();
    }

    /**
     * The views are looked up in onCreateViewHolder, not in this constructor, so a holder built
     * elsewhere would have null fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item_grid_goods_pic,iv_item_store_activity_icon;
        private TextView tv_item_grid_goods_title, tv_item_grid_goods_price;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
