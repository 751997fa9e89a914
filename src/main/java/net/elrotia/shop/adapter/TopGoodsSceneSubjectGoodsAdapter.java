/*
 * Draws goods rows for the scene subject page: image, name, promotion price and a struck-through
 * regular price. Unlike the grid cells, which strike out goods_marketprice, these rows strike out
 * goods_price. The adapter keeps no state beyond the list passed to it.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class TopGoodsSceneSubjectGoodsAdapter extends BaseAdapter {
    /**
     * A null list gives zero rows.
     */
    private List<Goods> goodsz;

    public TopGoodsSceneSubjectGoodsAdapter(List<Goods> goodsz) {
        this.goodsz = goodsz;
    }

    @Override
    public int getCount() {
        return goodsz == null ? 0 : goodsz.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Entries must be non-null; there is no guard, so a null entry throws when its fields are
        // read below.
        Goods goods = goodsz.get(position);
        // Overwrites convertView, so recycled views are discarded and each row is inflated fresh.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_goods_scene_subject_goods, parent, false);

        TextView txtPrice = (TextView) convertView.findViewById(R.id.tv_item_top_goods_scene_subject_goods_price);
        TextView txtName = (TextView) convertView.findViewById(R.id.tv_item_top_goods_scene_subject_goods_name);
        TextView txtOldPrice = (TextView) convertView.findViewById(R.id.tv_item_top_goods_scene_subject_goods_price_old);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_item_top_goods_scene_subject_goods_img);

        ImageManager.load(parent.getContext(), goods.goods_image, R.drawable.ic_goods_default, imageView);

        // The old price comes from goods_price and the current price below from
        // goods_promotion_price, both formatted and prefixed with the currency sign.
        txtOldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_price)));
        txtName.setText(KiliUtils.formatTitle(goods.goods_name));
        txtPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));


        return convertView;
    }
}
