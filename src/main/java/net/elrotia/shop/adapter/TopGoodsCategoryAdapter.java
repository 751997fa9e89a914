/*
 * Feeds a list or grid of top categories, each cell showing the category name and a round image.
 * Every getView call inflates a new cell and reports a hot_category view event with the 1-based
 * position.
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
import net.elrotia.shop.bean.TopGoodsCategory;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.track.KiliTracker;

public class TopGoodsCategoryAdapter extends BaseAdapter {

    private List<TopGoodsCategory> topGoodsCategories;
    private LayoutInflater inflater;
    private Context context;

    public TopGoodsCategoryAdapter(Context context, List<TopGoodsCategory> topGoodsCategories) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.topGoodsCategories = topGoodsCategories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The other methods index the list directly and rely on
        // callers asking only for positions below this count.
        return topGoodsCategories == null ? 0 : topGoodsCategories.size();
    }

    @Override
    public Object getItem(int i) {
        return topGoodsCategories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, and the view passed in is not reused.
        View newView = inflater.inflate(R.layout.item_top_goods_category, viewGroup, false);
        final ImageView iv_img = (ImageView) newView.findViewById(R.id.iv_category_img);
        final TextView tv_desc = (TextView) newView.findViewById(R.id.tv_category_desc);
        final TopGoodsCategory topGoods = topGoodsCategories.get(position);
        tv_desc.setText(topGoods.gc_name);
        ImageManager.load(context, topGoods.gc_image_url, R.drawable.shape_circle_gray, iv_img);
        // Evaluated left to right, so position 1 gives 2 and then "2". The event fires each time
        // getView runs, which can happen more than once per position.
        KiliTracker.getInstance().trackGoodsView("navigation","top_selection_page","hot_category",position+1+"","search_page");
        return newView;
    }
}
