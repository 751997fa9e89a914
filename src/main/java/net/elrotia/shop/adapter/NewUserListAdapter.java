/*
 * Shows NewUserGoods items as list rows in one vlayout section with a name, picture, new-user
 * price, shipping tips and struck-through market price. The traffic source sent to
 * GoodsDetailsActivity is picked once in the constructor from the type of the Context, and
 * OneAreaActivity and NewUserAreaListActivity each get their own value. A row tap passes that
 * source, a fixed "from" of "newuserarea" and the goods id.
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
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.store.OneAreaActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

public class NewUserListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewUserGoods> mData;
    private LayoutHelper mHelper;
    /**
     * 用来统计的
     */
    private String trackerStr;

    public NewUserListAdapter(Context context, List<NewUserGoods> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
        this.context = context;
        // Checked only here; for any other Context trackerStr stays null, and that null is what
        // goes into the intent as trafficSourceType.
        if (context instanceof OneAreaActivity) {
            trackerStr = "newuserarea_one_shilling";
        } else if (context instanceof NewUserAreaListActivity) {
            trackerStr = "newuserarea";
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newusergoods_list, parent, false);
        return new RecyclerViewItemHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        final NewUserGoods newUserGoods = mData.get(position);

        // Set again on every bind, so a reused row opens the item it now shows.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("from", "newuserarea");
                intent.putExtra("trafficSourceType", trackerStr);
                intent.putExtra("goods_id", newUserGoods.getGoods_id());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        itemHolder.tv_name.setText(newUserGoods.getGoods_name());
        ImageManager.load(context, newUserGoods.getGoods_image_url(), R.drawable.ic_goods_default, itemHolder.imageGoodsPic);
        // New-user price, formatted and prefixed with the currency sign.
        itemHolder.tv_textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(newUserGoods.getNewuser_price()));

        // Shipping tips are shown as they come from the item, with no formatting.
        itemHolder.tv_shipping.setText(newUserGoods.getShipping_tips());
        // add delete line
        itemHolder.tv_item_goods_grid_old_price.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(newUserGoods.getGoods_marketprice())));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's child views, looked up once per inflated row.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageGoodsPic;
        public TextView tv_name;
        public TextView tv_shipping;
        public TextView tv_textGoodsPrice;
        public TextView tv_item_goods_grid_old_price;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            imageGoodsPic = (ImageView) itemView.findViewById(R.id.imageGoodsPic);
            tv_name = (TextView) itemView.findViewById(R.id.textGoodsName);
            tv_shipping = (TextView) itemView.findViewById(R.id.tv_shipping);
            tv_textGoodsPrice = (TextView) itemView.findViewById(R.id.textGoodsPrice);
            tv_item_goods_grid_old_price = (TextView) itemView.findViewById(R.id.tv_item_goods_grid_old_price);
        }
    }
}
