/*
 * Feeds a list of category filter tags, showing at most the first three until showAllBrand(true)
 * reveals all of them. Each tag is styled by its Category.isSelect flag, and isSelectedPosition
 * reports that same flag through OnInitSelectedPosition. onlyAddAll appends entries, and
 * clearAndAddAll replaces them, both triggering a redraw.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.view.OnInitSelectedPosition;

public class CategoryGoodsFilterAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<Category> mDataList;
    /**
     * Defaults to false, so the list starts collapsed.
     */
    private boolean isShowAll;

    public CategoryGoodsFilterAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Collapsed, five categories give 3 rows and two give 2. Expanded, all of them are shown.
        if (mDataList == null) return 0;
        if (isShowAll) return mDataList.size();
        else {
            if (mDataList.size() >= 3)
                return 3;
            else return mDataList.size();
        }
    }

    public void showAllBrand(boolean isShowAll) {
        this.isShowAll = isShowAll;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every tag is inflated anew.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_filter_shipfrom, null);
        TextView mTextView = (TextView) mView.findViewById(R.id.tv_item_goods_filter_shipfrom);
        TextView mTextView1 = (TextView) mView.findViewById(R.id.tv_tips);
        Category shipFrom = mDataList.get(position);
        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.ll_form);
        ImageView check_icon = (ImageView) mView.findViewById(R.id.iv_item_goods_filter_category);
        mTextView.setText(shipFrom.gc_name);
        // A selected tag shows the check icon, money-coloured text and the highlighted background.
        // INVISIBLE keeps the icon's space, so the tag's width does not change when toggled.
        if (shipFrom.isSelect) {
            check_icon.setVisibility(View.VISIBLE);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.color_money));
            mTextView1.setTextColor(mContext.getResources().getColor(R.color.color_money));
            linearLayout.setBackgroundResource(R.drawable.select_round_tag_moneycolor_bg);
        } else {
            check_icon.setVisibility(View.INVISIBLE);
            linearLayout.setBackgroundResource(R.drawable.unselect_round_tag_blackcolor_bg);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.color_item_content_black));
            mTextView1.setTextColor(mContext.getResources().getColor(R.color.color_item_content_black));
        }

        return mView;
    }

    public void onlyAddAll(List<Category> beanList) {
        mDataList.addAll(beanList);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<Category> beanList) {
        mDataList.clear();
        onlyAddAll(beanList);
    }

    /**
     * Reads the flag straight from the data, so it throws for a position beyond the list.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        return mDataList.get(position).isSelect;
    }
}
