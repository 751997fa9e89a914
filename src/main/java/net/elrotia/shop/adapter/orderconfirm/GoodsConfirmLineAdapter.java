/*
 * Lists order goods as full rows from item_order_confirm_goods_line: picture, name, spec text,
 * quantity and unit price. Binding matches GoodsConfirmAdapter's, with the name and spec added.
 * The caller's list is shown by reference, and there is no method here to swap it.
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

public class GoodsConfirmLineAdapter extends RecyclerView.Adapter {

    private ArrayList<OrderGoods> mOrderGoods;

    private Context mContext;

    public GoodsConfirmLineAdapter(Context context, ArrayList<OrderGoods> orderGoods) {
        mContext = context;
        mOrderGoods = orderGoods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_confirm_goods_line, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        // Only reached for positions below getItemCount, so a null list is never read here.
        OrderGoods orderGoods = mOrderGoods.get(position);

        ImageManager.load(mContext, orderGoods.goods_image_url, myHolder.mIvGoodsIcon);

        // Quantity reads as x followed by goods_num, for example x2, and the price as the currency
        // sign joined to the formatted goods_price.
        myHolder.tvGoodsCount.setText("x" + orderGoods.goods_num);
        myHolder.tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGoods.goods_price));
        // goods_attr_origin is shown as it comes, with no formatting.
        myHolder.tvGoodsSpec.setText(orderGoods.goods_attr_origin);
        myHolder.tvGoodsName.setText(orderGoods.goods_name);

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mOrderGoods == null ? 0 : mOrderGoods.size();
    }

    /**
     * Finds its five views once per holder; the spec and name come from tv_product_spec and
     * tv_product_name.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvGoodsIcon;

        private TextView tvGoodsPrice;

        private TextView tvGoodsCount;

        private TextView tvGoodsSpec;

        private TextView tvGoodsName;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);

            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);

            tvGoodsCount = (TextView) itemView.findViewById(R.id.tv_goods_count);

            tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_product_spec);

            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_product_name);

        }
    }
}
