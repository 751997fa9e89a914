/*
 * Binds goods to grid cells: picture, formatted name, promotion price, and market price with a
 * delete line. calcDiscount2 compares the two prices. The discount badge and the old price are
 * shown together only when the result is non-zero. setDatas only stores the list, so the adapter
 * shows the new data only after notifyDataSetChanged is called.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.SimpleGoodsDetail;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;

/**
 * The goods recommended with a selected item, in a grid; the screen opens one on a cell tap.
 */
public class CommendGridViewAdapter extends BaseAdapter {
    private final Context ctx;
    private List<SimpleGoodsDetail> datas;

    public CommendGridViewAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Only stores the reference; the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<SimpleGoodsDetail> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
        ImageView ivPic = MyViewHolder.get(convertView, R.id.iv_item_kili_commend_pic);
        TextView tvName = MyViewHolder.get(convertView, R.id.tv_item_kili_commend_name);
        TextView tvPriceOld = MyViewHolder.get(convertView, R.id.tv_item_kili_commend_price_old);
        TextView tvPrice = MyViewHolder.get(convertView, R.id.tv_item_kili_commend_price);
        TextView tvDiscount = MyViewHolder.get(convertView, R.id.tv_item_kili_commend_discount);

        ImageManager.load(ctx, goods.goods_image_url, R.drawable.ic_goods_default, ivPic);
        tvName.setText(KiliUtils.formatTitle(goods.goods_name));
        // The price shown as current is the promotion price, with the currency sign in front.
        tvPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
        tvPriceOld.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));
        // Example: a result of 30 shows the badge "30" followed by the text_price_off string. A
        // result of 0 hides both the badge and the old price.
        int discount = KiliUtils.calcDiscount2(goods.goods_marketprice, goods.goods_promotion_price);
        if (discount == 0) {
            tvDiscount.setVisibility(View.GONE);
            tvPriceOld.setVisibility(View.GONE);
        } else {
            // Both views are set visible again because a recycled cell may still have them hidden
            // from a zero-discount item.
            tvDiscount.setVisibility(View.VISIBLE);
            tvPriceOld.setVisibility(View.VISIBLE);
            tvDiscount.setText(discount + ctx.getResources().getString(R.string.text_price_off));
        }
        return convertView;
    }
}
