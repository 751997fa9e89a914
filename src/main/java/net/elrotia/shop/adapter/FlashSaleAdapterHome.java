/*
 * Shows flash-sale goods in a RecyclerView. Each row has the goods image, the flash price, and the
 * original price struck through, both with the currency sign in front. setData replaces the list
 * and the sale type together and redraws every row. The type only picks the flash price colour.
 * Clicks go to the listener passed to setOnItemClickLitener.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FlashGoods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class FlashSaleAdapterHome extends RecyclerView.Adapter {

    private List<FlashGoods> flashGoods;
    private Context ctx;
    /**
     * 1 gives the flash price the color_cart_num_bg colour, and any other value gives
     * color_global. It stays 1 until setData changes it.
     */
    private int flashSaleType = 1;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public FlashSaleAdapterHome(Context ctx, List<FlashGoods> flashGoods) {
        this.ctx = ctx;
        this.flashGoods = flashGoods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_older_home_flash_sale, parent, false);
        // Child views are found once here and stored on the holder, so binding skips the lookups.
        ViewHolder holder = new ViewHolder(v);
        holder.mImg = (ImageView) v.findViewById(R.id.iv_home_flash_sale_img);
        holder.mTxt = (TextView) v.findViewById(R.id.tv_home_flash_sale_price);
        holder.mTxtOldPrice = (TextView) v.findViewById(R.id.tv_home_flash_sale_price_old);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        FlashGoods mFlashGoods = flashGoods.get(position);

        // The stored image path is expanded to a full URL before loading, with the default goods
        // drawable as a placeholder.
        ImageManager.load(ctx, KiliUtils.getWholeUrl(mFlashGoods.goods_image), R.drawable.ic_goods_default, mHolder.mImg);
        mHolder.mTxt.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(mFlashGoods.flash_price));
        // Example: after setData(list, 2), every row's flash price is drawn in color_global.
        if (flashSaleType == 1)
            mHolder.mTxt.setTextColor(ctx.getResources().getColor(R.color.color_cart_num_bg));
        else
            mHolder.mTxt.setTextColor(ctx.getResources().getColor(R.color.color_global));
        mHolder.mTxtOldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(mFlashGoods.goods_price)));

        //如果设置了监听器，则设置监听
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return flashGoods == null ? 0 : flashGoods.size();
    }

    public void setData(List<FlashGoods> flashGoodsz, int type) {
        flashGoods = flashGoodsz;
        flashSaleType = type;
        // The whole set is refreshed because both the list and the type, which affects every row,
        // may have changed.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTxt;
        TextView mTxtOldPrice;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
