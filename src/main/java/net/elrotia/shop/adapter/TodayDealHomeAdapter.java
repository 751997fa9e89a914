/*
 * Fills a today-deal carousel page on the home screen with goods rows. Each row shows the picture
 * with a default placeholder, an activity badge, the title, the promotion price, and the market
 * price struck through with a discount label. Tapping a row opens its detail screen with traffic
 * source "today_deals". It also logs a click numbered from the banner page and the row. The banner
 * is read only when clicked, so setConvenientBanner must be called before any tap.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

/**
 * 首页today-deal轮播图适配器填充view
 */
public class TodayDealHomeAdapter extends BaseAdapter {
    private Context ctx;
    private List<Goods> goodss;
    /**
     * Used only in the click handler, to turn a row position into a number across all carousel
     * pages.
     */
    private ConvenientBanner convenientBanner;

    public TodayDealHomeAdapter(Context ctx, List<Goods> goodss) {
        this.ctx = ctx;
        this.goodss = goodss;
    }

    @Override
    public int getCount() {
        return goodss == null ? 0 : goodss.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Goods; the list is indexed directly where goods are
        // needed.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Recycled views are reused, and every field and the click handler are set again below.
        if (convertView == null)
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_older_home_today_deal, parent, false);

        final Goods goods = goodss.get(position);

        ImageView activityIcon = MyViewHolder.get(convertView, R.id.iv_item_today_deal_activity_icon);
        ImageView picture = MyViewHolder.get(convertView, R.id.iv_item_home_today_deal_pic);
        TextView name = MyViewHolder.get(convertView, R.id.tv_item_home_today_deal_name);
        TextView oldPrice = MyViewHolder.get(convertView, R.id.tv_item_home_today_deal_price_old);
        TextView price = MyViewHolder.get(convertView, R.id.tv_item_home_today_deal_price);
        TextView discount = MyViewHolder.get(convertView, R.id.tv_item_home_today_deal_discount);

        ImageManager.load(ctx, goods.goods_image, R.drawable.ic_goods_default, picture);//load image
        KiliUtils.showActivityIcon(activityIcon, goods.activityImage); //活动标签图片
        name.setText(KiliUtils.formatTitle(goods.goods_name));
        price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
        oldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));
        //item
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The detail screen starts before the tracker runs. If anything after it throws,
                // such as a null banner reference, the screen has already opened and the exception
                // is printed.
                try {
                    Intent i = new Intent(parent.getContext(), GoodsDetailsActivity.class);
                    i.putExtra("goods_id", goods.goods_id);
                    i.putExtra("trafficSourceType", "today_deals");
                    parent.getContext().startActivity(i);
                    //track
                    int itemNum = convenientBanner.getCurrentItem() * 3 + position + 1;
                    KiliTracker.getInstance().trackGoodsClick("selection", "home_page", "todays_deal", "" + itemNum, "goods_detail");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the auto-track click is recorded even when navigation or
                // tracking fails.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //discount
        int offDiscount = KiliUtils.calcDiscount2(goods.goods_marketprice, goods.goods_promotion_price);
        // A zero discount hides both the discount label and the old price. Both branches set both
        // views, so recycled rows never keep the previous row's state.
        if (offDiscount == 0) {
            discount.setVisibility(View.GONE);
            oldPrice.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.VISIBLE);
            oldPrice.setVisibility(View.VISIBLE);
            discount.setText(offDiscount + ctx.getResources().getString(R.string.text_price_off));
        }
        return convertView;
    }

    public void setConvenientBanner(ConvenientBanner convenientBanner) {
        this.convenientBanner = convenientBanner;
    }
}
