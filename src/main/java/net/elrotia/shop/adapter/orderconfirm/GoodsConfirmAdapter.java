/*
 * Lists the goods of an order being confirmed as rows from item_order_confirm_goods, each showing
 * only the picture, the quantity and the unit price. The caller's list is shown by reference, and
 * there is no method here to swap it.
 */
package net.elrotia.shop.adapter.orderconfirm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class GoodsConfirmAdapter extends RecyclerView.Adapter {

    private ArrayList<OrderGoods> mOrderGoods;

    private Context mContext;

    public GoodsConfirmAdapter(Context context, ArrayList<OrderGoods> orderGoods) {
        mContext = context;
        mOrderGoods = orderGoods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_confirm_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        // Positions come from getItemCount, so a null list never reaches this line.
        OrderGoods orderGoods = mOrderGoods.get(position);

        ImageManager.load(mContext, orderGoods.goods_image_url, myHolder.mIvGoodsIcon);

        // Quantity is prefixed with x, so goods_num 3 shows as x3.
        myHolder.tvGoodsCount.setText("x" + orderGoods.goods_num);
        // Price is the currency sign followed by KiliUtils.formatPrice of goods_price, with
        // nothing between them.
        myHolder.tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGoods.goods_price));

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mOrderGoods == null ? 0 : mOrderGoods.size();
    }

    /**
     * Finds its three views once per holder.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvGoodsIcon;

        private TextView tvGoodsPrice;

        private TextView tvGoodsCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);

            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);

            tvGoodsCount = (TextView) itemView.findViewById(R.id.tv_goods_count);

        }
    }
}
