/*
 * Shows popular goods as a ranked list, numbering each row from 1. The first three rows keep the
 * layout's own colors, and later rows are recolored. Tapping a row opens its goods details with
 * the top_selection and pop_ranking_list source tags and reports the click with the row's rank.
 * getItem returns the position rather than the goods.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.track.KiliTracker;

public class TopGoodsPopRankingAdapter extends BaseAdapter {
    private List<Goods> popularGoodsz;

    public TopGoodsPopRankingAdapter(List<Goods> popularGoods) {
        this.popularGoodsz = popularGoods;
    }

    @Override
    public int getCount() {
        return popularGoodsz == null ? 0 : popularGoodsz.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the Goods. Callers needing the goods must read
        // the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Goods goods = popularGoodsz.get(position);
        // A new view on every call means the recoloring below never carries over to a top-three
        // row. That is why only ranks above 3 need any styling.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_goods_pop_ranking, parent, false);
        TextView tvLevel = view.findViewById(R.id.tv_item_top_goods_pop_ranking_level);
        LinearLayout llLevelBg = view.findViewById(R.id.ll_item_top_goods_pop_ranking_level);
        TextView tvRnaking = view.findViewById(R.id.tv_item_top_goods_pop_ranking_top);
        TextView tvInstsPrice = view.findViewById(R.id.tv_top_goods_pop_ranking_price_old);
        TextView tvName = view.findViewById(R.id.tv_top_goods_pop_ranking_name);
        TextView tvPrice = view.findViewById(R.id.tv_top_goods_pop_ranking_price);
        ImageView ivImg = view.findViewById(R.id.iv_top_goods_pop_ranking_img);
        // Rank is 1-based. For example, position 3 gives rank 4, which takes the gray colors
        // below.
        final int level = position + 1;
        tvLevel.setText("" + level);
        if (level > 3) {
            llLevelBg.setBackgroundColor(parent.getContext().getResources().getColor(R.color.color_font_title));
            tvRnaking.setBackgroundColor(parent.getContext().getResources().getColor(R.color.color_divider));
            tvRnaking.setTextColor(parent.getContext().getResources().getColor(R.color.color_font_title));
        }
        tvInstsPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));
        tvName.setText(KiliUtils.formatTitle(goods.goods_name));
        tvPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
        ImageManager.load(parent.getContext(), goods.goods_image, R.drawable.ic_goods_default, ivImg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation and tracking failures are caught and printed. Because of that, the
                // Sensors click tracking after the block still runs.
                try {
                    KiliUtils.enterGoodsDetails(goods.goods_id, "top_selection", "pop_ranking_list");
                    KiliTracker.getInstance().trackGoodsClick("selection","top_selection_page","popular_selection",level+"","goods_detail");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        return view;
    }
}
