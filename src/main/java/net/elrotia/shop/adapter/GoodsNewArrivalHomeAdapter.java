/*
 * Supplies rows for a BaseAdapter of new-arrival goods, each showing an image, an activity icon, a
 * title, the current price, a struck-through market price and a percent-off label. The picture
 * height is computed once in the constructor and applied to every row, so tiles keep a uniform
 * size.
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
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.SystemHelper;

public class GoodsNewArrivalHomeAdapter extends BaseAdapter {

    private List<Goods> goodsz;
    private Context ctx;
    private int mPicHeight = 0;

    public GoodsNewArrivalHomeAdapter(Context mContext, List<Goods> arr) {
        ctx = mContext;
        goodsz = arr;
        // Half the screen width after a 5dp gap, using integer division. Example: a 1080px screen
        // with 5dp equal to 15px gives (1080 - 15) / 2 = 532.
        mPicHeight = (SystemHelper.getScreenWidth(mContext) - KiliUtils.dip2px(mContext, 5)) / 2;
    }

    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return goodsz == null ? 0 : goodsz.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in; otherwise the old row is
        // refilled below.
        if (convertView == null) convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_goods_new_arrival, null);
        ImageView iv_item_home_new_arrival_activity_icon = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_home_new_arrival_activity_icon);
        ImageView iv_new_arrival_pic = (ImageView) MyViewHolder.get(convertView, R.id.iv_new_arrival_pic);
        TextView tv_new_arrival_price = (TextView) MyViewHolder.get(convertView, R.id.tv_new_arrival_price);
        TextView tv_new_arrival_name = (TextView) MyViewHolder.get(convertView, R.id.tv_new_arrival_name);
        TextView tv_new_arrival_price_old = (TextView) MyViewHolder.get(convertView, R.id.tv_new_arrival_price_old);
        TextView tv_new_arrival_diso = (TextView) MyViewHolder.get(convertView, R.id.tv_new_arrival_discount);
        Goods goods = goodsz.get(position);
        // The height is set on each call so every row uses the same computed picture height.
        ViewGroup.LayoutParams params = iv_new_arrival_pic.getLayoutParams();
        params.height = mPicHeight;
        iv_new_arrival_pic.setLayoutParams(params);
        ImageManager.load(ctx, goods.goods_image,
                R.drawable.ic_goods_default, iv_new_arrival_pic);
        KiliUtils.showActivityIcon(iv_item_home_new_arrival_activity_icon, goods.activityImage);
        tv_new_arrival_name.setText(KiliUtils.formatTitle(goods.goods_name));
        tv_new_arrival_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
        tv_new_arrival_price_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));
        // When calcDiscount2 returns 0, the label is removed and the old price becomes INVISIBLE,
        // keeping its space. Otherwise both are shown, and an off of 30 reads as 30 followed by
        // the text_price_off string.
        int off = KiliUtils.calcDiscount2(goods.goods_marketprice, goods.goods_promotion_price);
        if (off == 0) {
            tv_new_arrival_diso.setVisibility(View.GONE);
            tv_new_arrival_price_old.setVisibility(View.INVISIBLE);
        } else {
            tv_new_arrival_diso.setVisibility(View.VISIBLE);
            tv_new_arrival_price_old.setVisibility(View.VISIBLE);
            tv_new_arrival_diso.setText(off + ctx.getResources().getString(R.string.text_price_off));
        }
        return convertView;
    }

}
