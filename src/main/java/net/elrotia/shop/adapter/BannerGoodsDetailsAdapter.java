/*
 * A base banner adapter whose pages are inflated from item_detail_defaultimg. The image view with
 * id iv_goods_img is exposed through GoodsDetailsImageHolder, and subclasses bind each page's data
 * to it.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.elrotia.shop.R;

public abstract class BannerGoodsDetailsAdapter <T> extends BannerAdapter<T, BannerGoodsDetailsAdapter.GoodsDetailsImageHolder> {
    public BannerGoodsDetailsAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public GoodsDetailsImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params, and
        // the pager adds the page itself.
        return new GoodsDetailsImageHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_defaultimg, parent, false));
    }

    public static class GoodsDetailsImageHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public GoodsDetailsImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_goods_img);
        }
    }
}
