/*
 * Feeds search suggestion strings, each shown as underlined text in its own row, to a tag-style
 * view. isSelectedPosition always returns false, so no suggestion starts out selected. The adapter
 * owns its list; onlyAddAll appends suggestions and clearAndAddAll replaces them, and both notify
 * the view.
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
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.view.OnInitSelectedPosition;

public class TagSuggestionAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final List<String> mDataList;
    private final Context mContext;

    public TagSuggestionAdapter(Context context) {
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
        // Suggestions carry no selection state, so every position reports unselected.
        return false;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on every call, so each bind starts from the layout's defaults.
            View        view =LayoutInflater.from(mContext).inflate(R.layout.item_search_suggest_underline,null);
            TextView     tvSuggest = (TextView) view.findViewById(R.id.tv_item_search_suggest_underline);
            ImageView    ivcategory= (ImageView) view.findViewById(R.id.iv_tag_select);//选中的时候显示
            tvSuggest.setText(mDataList.get(position));
            // The underline is added after the text is set, to the row's TextView.
            KiliUtils.addUnderLine(tvSuggest);
        return view;
    }

    /**
     * add data to mDataList
     * @param dataList
     */
    public void onlyAddAll(List<String> dataList) {
        // Appends after any existing suggestions and refreshes; use clearAndAddAll to replace
        // them.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * Clears the list and then reuses onlyAddAll, so the view is notified once, after the new
     * suggestions are in.
     */
    public void clearAndAddAll(List<String> dataList) {
        mDataList.clear();
        onlyAddAll(dataList);
    }

}
