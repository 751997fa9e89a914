/*
 * Builds each page of a ConvenientBanner carousel as a list of recommended goods. createView makes
 * the list view and keeps the context. UpdateUI fills that list with the page's goods through
 * KiliCommendHorizontalPageAdapter. Tapping a row opens that goods' detail screen and logs a click
 * numbered from the banner's current page. createView must run before UpdateUI, and
 * setConvenientBanner must be called before any click.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.view.MyListView;

public class GoodsDetailKiliCommendHolderView implements Holder<List<Goods>> {
    private MyListView mListView;
    private Context ctx;
    private ConvenientBanner convenientBanner;

    @Override
    public View createView(Context context) {
        ctx = context;
        mListView = new MyListView(context);
        // Transparent selector, so rows show no pressed highlight. Dividers are one pixel high in
        // color_divider.
        mListView.setSelector(new ColorDrawable(0));
        mListView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.color_divider)));
        mListView.setDividerHeight(1);
        return mListView;
    }

    public void setConvenientBanner(ConvenientBanner convenientBanner) {
        this.convenientBanner = convenientBanner;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final List<Goods> goodsz) {
        // A fresh adapter is built for every update using the context stored by createView. It
        // gets the same banner reference.
        KiliCommendHorizontalPageAdapter adapter = new KiliCommendHorizontalPageAdapter(ctx, goodsz);
        adapter.setConvenientBanner(convenientBanner);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts only within this page's goods, so the list passed to UpdateUI is
                // indexed directly.
                Goods goods = goodsz.get(position);
                Intent i = new Intent(parent.getContext(), GoodsDetailsActivity.class);
                i.putExtra("goods_id", goods.goods_id);
                i.putExtra("trafficSourceType", "goods_detail");
                parent.getContext().startActivity(i);
                //track
                int itemNum = convenientBanner.getCurrentItem() * 3 + position + 1;
                KiliTracker.getInstance().trackGoodsClick("recommendation", "goods_detail", "you_may_also_like", "" + itemNum, "goods_detail");
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }
}
