/*
 * Shows NewUserGoods items as plain rows in a vlayout section, reusing the item_newusergoods_list
 * layout. Each bind sets only the name, picture and price, and rows have no click handling. The
 * list and LayoutHelper are held by reference from the caller.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.NewUserGoods;
import net.elrotia.shop.common.ImageManager;

public class NewUserListViewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<NewUserGoods> mData;
    private LayoutHelper mHelper;
    public NewUserListViewAdapter(Context context,List<NewUserGoods> mData, LayoutHelper mHelper) {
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
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newusergoods_list, parent, false);
        return new RecyclerViewItemHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes RecyclerViewItemHolder.
        final RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        final NewUserGoods  goods = mData.get(position);
        itemHolder.tv_name.setText(goods.getGoods_name());
        ImageManager.load(context, goods.getGoods_image_url(),R.drawable.ic_goods_default, itemHolder.imageGoodsPic);
        // The value from getGoods_price is shown as is, without the currency sign or formatPrice
        // used by the other adapters.
        itemHolder.tv_textGoodsPrice.setText(goods.getGoods_price());
    }
    @Override
    public int getItemCount() {
        // Reads the shared list's size live, so the caller must notify the adapter after editing
        // the list.
        return mData.size();
    }
    /**
     * Finds the row's views once, when the row is inflated.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageGoodsPic;
        public TextView tv_name;
        public TextView tv_textGoodsPrice;
        public TextView tv_item_goods_grid_old_price;
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            imageGoodsPic = (ImageView) itemView.findViewById(R.id.imageGoodsPic);
            tv_name = (TextView) itemView.findViewById(R.id.textGoodsName);
            tv_textGoodsPrice = (TextView) itemView.findViewById(R.id.textGoodsPrice);
            tv_item_goods_grid_old_price = (TextView) itemView.findViewById(R.id.tv_item_goods_grid_old_price);
        }
    }
}
