/*
 * Lists selected goods with an image, name, promotion price and shipping-type indicator. It reuses
 * the recycled row view and looks up its children through MyViewHolder.get, so nothing is inflated
 * twice for the same row.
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
import net.elrotia.shop.bean.GoodsSelective;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.MyViewHolder;

public class TopGoodsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GoodsSelective> goodzz;



    public TopGoodsListAdapter(List<GoodsSelective> goodz) {
        // Takes the inflater from the application instance, so the constructor needs no Context.
        inflater = LayoutInflater.from(MyShopApplication.getInstance());
        this.goodzz = goodz;
    }

    @Override
    public int getCount() {
        return goodzz == null ? 0 : goodzz.size();
    }

    @Override
    public Object getItem(int position) {
        return goodzz.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to recycle. Otherwise the old row is filled with new
        // data.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_top_goods, parent, false);
        }
        //设置数据
        GoodsSelective goods = goodzz.get(position);
        // A null entry skips binding and returns the view as inflated or recycled.
        if (goods != null) {
            ImageView iv_img = MyViewHolder.get(convertView, R.id.iv_img);
            TextView tv_goods_name = MyViewHolder.get(convertView, R.id.tv_goods_name);
            TextView tv_goods_price = MyViewHolder.get(convertView, R.id.tv_goods_price);
            ImageView iv_goods_shipping_type = MyViewHolder.get(convertView, R.id.iv_shipping_type);
            KiliUtils.showGoodsLogisticsType(iv_goods_shipping_type,goods.goods_logistics_type);
            // An empty name is set to "" explicitly, so a recycled row does not keep the previous
            // row's name.
            if (!KiliUtils.isEmpty(goods.goods_name)) {
                tv_goods_name.setText(goods.goods_name);
            } else {
                tv_goods_name.setText("");
            }
            tv_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
            // Uses the row view's own context, because this adapter keeps none. The default goods
            // image stands in until the picture loads.
            ImageManager.load(convertView.getContext(),goods.goods_image, R.drawable.ic_goods_default, iv_img);

        }
        return convertView;
    }
}
