/*
 * Feeds evaluation tags to a view that uses OnInitSelectedPosition to learn which tags start out
 * selected. The adapter owns its own list. onlyAddAll appends items and clearAndAddAll replaces
 * them, and both notify the view. Each row is drawn selected or not from the item's isSelect flag.
 */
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
import net.elrotia.shop.bean.TagEvaluateGrade;
import net.elrotia.shop.view.OnInitSelectedPosition;

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final List<TagEvaluateGrade> mDataList;
    private final Context mContext;

    public TagAdapter(Context context) {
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
        // Reads the flag stored on the item itself, so it reflects whatever isSelect values the
        // caller set before adding the items.
        return mDataList.get(position).isSelect;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Each call inflates a fresh row, so no color or visibility from an earlier row can
            // carry over. This is why the unselected branch leaves the text color from the layout
            // alone.
            View        view =LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_tag_dls,null);
            TextView     tvcategory = (TextView) view.findViewById(R.id.tv_item_goods_filter_category);
            ImageView    ivcategory= (ImageView) view.findViewById(R.id.iv_tag_select);//选中的时候显示
            TagEvaluateGrade i = mDataList.get(position);
            tvcategory.setText(i.tagContents);
            if (i.isSelect) {
                ivcategory.setVisibility(View.VISIBLE);
                tvcategory.setTextColor(mContext.getResources().getColor(R.color.color_money));
                tvcategory.setBackgroundResource(R.drawable.select_round_tag_moneycolor_bg);
            }else{
                // INVISIBLE rather than GONE keeps the icon's space, so a tag's size is the same
                // whether or not it is selected.
                ivcategory.setVisibility(View.INVISIBLE);
                tvcategory.setBackgroundResource(R.drawable.unselect_round_tag_blackcolor_bg);
            }
        return view;
    }

    /**
     * add data to mDataList
     * @param dataList
     */
    public void onlyAddAll(List<TagEvaluateGrade> dataList) {
        // The item objects themselves are added, so later changes to their isSelect show after the
        // next refresh.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * Clears the list first and then reuses onlyAddAll, so the view is notified once, after the
     * new items are in.
     */
    public void clearAndAddAll(List<TagEvaluateGrade> dataList) {
        mDataList.clear();
        onlyAddAll(dataList);
    }

}
