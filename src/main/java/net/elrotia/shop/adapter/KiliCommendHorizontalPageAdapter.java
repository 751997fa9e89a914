/*
 * Draws one row per recommended goods: picture, activity badge, formatted title, promotion price,
 * and the market price struck through with a percent-off label. A discount computed from the two
 * prices decides whether the label and the old price show. A zero discount hides both, so goods
 * with no markdown show only their current price.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;

public class KiliCommendHorizontalPageAdapter extends BaseAdapter {
    private List<Goods> goodsz;
    private Context ctx;
    private ConvenientBanner convenientBanner;

    /**
     * Package-private, so only code in this package, such as the banner page holder, can create
     * it.
     */
    KiliCommendHorizontalPageAdapter(Context ctx, List<Goods> goodsz) {
        this.ctx = ctx;
        this.goodsz = goodsz;
    }


    @Override
    public int getCount() {
        return goodsz == null ? 0 : goodsz.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Goods. Code that needs the goods must index the
        // list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled view is reused and every field below is set again. Only a missing view
        // triggers a new inflate.
        if (convertView == null)
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_goods_detail_kili_commend, parent, false);

        final Goods goods = goodsz.get(position);

        ImageView activityIcon = MyViewHolder.get(convertView, R.id.iv_item_goods_detail_kili_commend_activity_icon);
        ImageView picture = MyViewHolder.get(convertView, R.id.iv_item_home_today_deal_pic);
        TextView name = MyViewHolder.get(convertView, R.id.tv_item_home_today_deal_name);
        TextView oldPrice = MyViewHolder.get(convertView, R.id.tv_item_home_today_deal_price_old);
        TextView price = MyViewHolder.get(convertView, R.id.tv_item_home_today_deal_price);
        TextView discount = MyViewHolder.get(convertView, R.id.tv_item_home_today_deal_discount);

        ImageManager.load(ctx, goods.goods_image_url, picture);//load image
        KiliUtils.showActivityIcon(activityIcon, goods.activityImage); //活动标签图片
        name.setText(KiliUtils.formatTitle(goods.goods_name));
        price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
        oldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));

        //discount
        int offDiscount = KiliUtils.calcDiscount2(goods.goods_marketprice, goods.goods_promotion_price);
        // Both branches set visibility on both views. A recycled row may arrive in either state,
        // so setting only one branch would leave stale labels.
        if (offDiscount == 0) {
            discount.setVisibility(View.GONE);
            oldPrice.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.VISIBLE);
            oldPrice.setVisibility(View.VISIBLE);
            // The label is the discount number followed by the text_price_off string.
            discount.setText(offDiscount + ctx.getResources().getString(R.string.text_price_off));
        }
        return convertView;
    }

    public void setConvenientBanner(ConvenientBanner convenientBanner) {
        this.convenientBanner = convenientBanner;
    }
}
