/*
 * Lists the goods handed in as InvalidFlashGoodsBean rows from
 * item_order_invalid_flash_sale_goods. Each row shows the picture, the flash price labelled and
 * struck through, and the regular goods price. refreshData replaces the list and redraws every
 * row; otherwise the caller's list is shown by reference.
 */
package net.elrotia.shop.adapter.orderconfirm;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.flashsale.InvalidFlashGoodsBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

public class InvalidFlashSaleAdapter extends RecyclerView.Adapter {

    private List<InvalidFlashGoodsBean> mOrderGoods;

    private Context mContext;

    /**
     * orderGoods may be null; getItemCount then reports zero rows.
     */
    public InvalidFlashSaleAdapter(Context context, List<InvalidFlashGoodsBean> orderGoods) {
        mContext = context;
        mOrderGoods = orderGoods;
    }

    /**
     * Takes the new list by reference and redraws all rows; there is no diffing, so every row
     * rebinds.
     */
    public void refreshData(List<InvalidFlashGoodsBean> orderGoods) {
        mOrderGoods = orderGoods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_invalid_flash_sale_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        InvalidFlashGoodsBean orderGoods = mOrderGoods.get(position);
        // The image is loaded with the application instance rather than mContext.
        ImageManager.load(MyShopApplication.getInstance(), orderGoods.getGoods_imgUrl(), myHolder.mIvGoodsIcon);
        // The flash price text is the label, a full-width colon, the currency sign and the
        // formatted getGoods_flash_price, all joined without spaces.
        myHolder.tvGoodsFlashSalePrice.setText("Flash sale：" + KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGoods.getGoods_flash_price()));
        // getGoods_price goes to the view with id tv_discount_price, so that view holds the price
        // that is not struck through.
        myHolder.tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGoods.getGoods_price()));
        // setFlags adds the strike-through flag and keeps the other flags on this paint. It is applied on every bind,
        // so recycled holders always show the flash price crossed out.
        myHolder.tvGoodsFlashSalePrice.getPaint().setFlags(myHolder.tvGoodsFlashSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mOrderGoods == null ? 0 : mOrderGoods.size();
    }

    /**
     * Finds its three views once per holder; the same holder is reused for any row.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvGoodsIcon;

        private TextView tvGoodsPrice;

        private TextView tvGoodsFlashSalePrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_flash_goods_icon);

            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_discount_price);

            tvGoodsFlashSalePrice = (TextView) itemView.findViewById(R.id.tv_flash_sale_price);

        }
    }
}
