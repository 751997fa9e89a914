package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.SimpleGoodsDetail;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

/**
 * The goods recommended with a selective item, in a grid: picture, name, price and, when there is
 * a discount, the struck-through market price and the discount. The page handles the taps.
 */
public class CommendGridViewAdapter extends BaseAdapter {

    private final Context ctx;
    private List<SimpleGoodsDetail> datas = new ArrayList<>();

    public CommendGridViewAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setDatas(List<SimpleGoodsDetail> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_goods_kili_commend, parent, false);
        }
        SimpleGoodsDetail goods = datas.get(position);
        ImageManager.load(ctx, goods.goods_image_url, R.drawable.ic_goods_default, (ImageView) convertView.findViewById(R.id.iv_item_kili_commend_pic));
        ((TextView) convertView.findViewById(R.id.tv_item_kili_commend_name)).setText(KiliUtils.formatTitle(goods.goods_name));
        ((TextView) convertView.findViewById(R.id.tv_item_kili_commend_price)).setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
        TextView priceOld = convertView.findViewById(R.id.tv_item_kili_commend_price_old);
        TextView discountView = convertView.findViewById(R.id.tv_item_kili_commend_discount);
        int discount = KiliUtils.calcDiscount2(goods.goods_marketprice, goods.goods_promotion_price);
        if (discount == 0) {
            priceOld.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
        } else {
            priceOld.setVisibility(View.VISIBLE);
            discountView.setVisibility(View.VISIBLE);
            priceOld.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));
            discountView.setText(discount + ctx.getResources().getString(R.string.text_price_off));
        }
        return convertView;
    }
}
