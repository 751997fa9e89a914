/*
 * Feeds a horizontal RecyclerView of goods thumbnails, one cell per DeliveryGoodsBean. Each cell
 * shows an image and, for quantities above one, a count badge. The list can be swapped through
 * setData, which triggers a full redraw.
 */
package net.elrotia.shop.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.driver.DeliveryGoodsBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class DeliveryGoodsHorizontalAdapter extends RecyclerView.Adapter {
    private List<DeliveryGoodsBean> goodsz;
    private Context ctx;

    public DeliveryGoodsHorizontalAdapter(Context ctx, List<DeliveryGoodsBean> goodsz) {
        this.ctx = ctx;
        this.goodsz = goodsz;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_delivery_goods_horizontal, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A non-empty image path is expanded with getWholeUrl before loading. An empty path is
        // handed to the loader unchanged. Both branches pass the default goods drawable.
        final DeliveryGoodsBean bean = goodsz.get(position);
        if (!KiliUtils.isEmpty(bean.goodsImage)) {
            ImageManager.load(ctx, KiliUtils.getWholeUrl(bean.goodsImage), R.drawable.ic_goods_default, viewHolder.mImg);
        } else {
            ImageManager.load(ctx, bean.goodsImage, R.drawable.ic_goods_default, viewHolder.mImg);
        }
        // The badge shows only for counts above one, so 3 gives "X 3". Counts of 1 or 0 set it to
        // GONE explicitly, so a recycled cell does not keep an earlier badge.
        if (bean.goodsCount > 1) {
            viewHolder.tvItems.setVisibility(View.VISIBLE);
            viewHolder.tvItems.setText("X " + bean.goodsCount);
        } else {
            viewHolder.tvItems.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) yields no rows.
        return goodsz == null ? 0 : goodsz.size();
    }

    /**
     * Replaces the list reference and redraws every row, because no item-level change is computed.
     */
    public void setData(List<DeliveryGoodsBean> goodsz) {
        this.goodsz = goodsz;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView tvItems;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv_item_goods_horizontal_img);
            tvItems = view.findViewById(R.id.tvItems);
        }
    }

}
