/*
 * Feeds ship-from filter tags, each with a title and a day tip, to a view that uses
 * OnInitSelectedPosition to preselect items. The adapter owns its own list. onlyAddAll appends
 * items and clearAndAddAll replaces them, and both notify the view. Each row is styled selected or
 * unselected from the item's isSelect flag, with the background set on the enclosing layout rather
 * than on the text.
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
import net.elrotia.shop.bean.TagGoodsShipForm;
import net.elrotia.shop.view.OnInitSelectedPosition;

public class TagGoodsFilterAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final List<TagGoodsShipForm> mDataList;
    private final Context mContext;

    public TagGoodsFilterAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // The initial selection comes straight from each item's isSelect flag.
        return mDataList.get(position).isSelect;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on every call, so the styling below always starts from the
            // layout's defaults.
            View        view =LayoutInflater.from(mContext).inflate(R.layout.item_goods_filter_shipfrom,null);
            TextView     tvShipFrom = (TextView) view.findViewById(R.id.tv_item_goods_filter_shipfrom);
            TextView     tvTips = (TextView) view.findViewById(R.id.tv_tips);
            TagGoodsShipForm i = mDataList.get(position);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_form);
            ImageView    ivcategory= (ImageView) view.findViewById(R.id.iv_item_goods_filter_category);
            tvTips.setText(i.day_tips);
            // The main text is the title alone, while tvTips shows day_tips.
            // A null part is shown as empty text.
            tvShipFrom.setText(i.title);
            // Both branches set both text colors and the background of the enclosing layout, so
            // the title and the tip always share one color.
            if (i.isSelect) {
                ivcategory.setVisibility(View.VISIBLE);
                tvShipFrom.setTextColor(mContext.getResources().getColor(R.color.color_money));
                tvTips.setTextColor(mContext.getResources().getColor(R.color.color_money));
                layout.setBackgroundResource(R.drawable.select_round_tag_moneycolor_bg);
            }else{
                // INVISIBLE keeps the icon's space, so a row's size is the same whether or not it
                // is selected.
                ivcategory.setVisibility(View.INVISIBLE);
                layout.setBackgroundResource(R.drawable.unselect_round_tag_blackcolor_bg);
                tvShipFrom.setTextColor(mContext.getResources().getColor(R.color.color_item_content_black));
                tvTips.setTextColor(mContext.getResources().getColor(R.color.color_item_content_black));
            }
        return view;
    }

    /**
     * add data to mDataList
     * @param dataList
     */
    public void onlyAddAll(List<TagGoodsShipForm> dataList) {
        // The item objects themselves are added, so isSelect changes made by the caller show after
        // the next refresh.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * Clears the list first and then reuses onlyAddAll, so the view is notified once, after the
     * new items are in.
     */
    public void clearAndAddAll(List<TagGoodsShipForm> dataList) {
        mDataList.clear();
        onlyAddAll(dataList);
    }

}
