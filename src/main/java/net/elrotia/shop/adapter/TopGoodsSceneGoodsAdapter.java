/*
 * Draws one grid cell per goods item of a scene: image, name, promotion price and a struck-through
 * market price, each price prefixed with the currency sign. The parent adapter must call
 * setFloorIndex before the grid draws, because each bind reads floorIndex to build the tracking
 * label. Every call to getView reports a view event for its cell.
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
import net.elrotia.shop.track.KiliTracker;

public class TopGoodsSceneGoodsAdapter extends BaseAdapter {
    List<Goods> goodsz;

    /**
     * Concatenated into "floor_" + floorIndex; if it was never set, the label reads "floor_null".
     */
    String floorIndex;

    public TopGoodsSceneGoodsAdapter(List<Goods> goodsz) {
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
         // Inflates a fresh view on every call and ignores convertView, so no stale content
         // carries over between cells.
         View viewContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_goods_scene_goods, parent, false);

        Goods goods = goodsz.get(position);
        // A null entry yields a blank cell and skips the view event.
        if (goods == null) {
            return viewContent;
        }

        ImageView img = (ImageView) viewContent.findViewById(R.id.iv_top_goods_scene_goods_img);
        TextView txtPrice = (TextView) viewContent.findViewById(R.id.tv_top_goods_scene_goods_price);
        TextView txtName = (TextView) viewContent.findViewById(R.id.tv_top_goods_scene_goods_name);
        TextView txtOldPrice = (TextView) viewContent.findViewById(R.id.tv_top_goods_scene_goods_price_old);


        txtOldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));
        txtName.setText(KiliUtils.formatTitle(goods.goods_name));
        txtPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
        ImageManager.load(parent.getContext(), goods.goods_image, R.drawable.ic_goods_default, img);


        //list show
        KiliTracker.getInstance().trackGoodsView("selection", "top_selection_page", "floor_" + floorIndex, "" + (position + 1), "goods_detail");
        return viewContent;
    }

    public void setFloorIndex(String floorIndex) {
        this.floorIndex = floorIndex;
    }
}
