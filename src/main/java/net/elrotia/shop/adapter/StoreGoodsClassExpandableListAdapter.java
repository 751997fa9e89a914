/*
 * Feeds an ExpandableListView from two flat lists: typeNextGList gives one row per group, and
 * typeNextCList gives the children, which every group reports and draws alike whatever its
 * groupPosition. To show a different group's children, a screen replaces the child list through
 * setTypeNextCList. Both setters only swap the reference and never call notifyDataSetChanged. Rows
 * use the platform's stock one-line layouts, with each class's name written into text1.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.bean.StoreGoodsClassList;

/**
 * A store's goods classes: the level 1 classes as groups, and under the one group kept open the
 * level 2 classes the screen loaded for it.
 */
public class StoreGoodsClassExpandableListAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * Groups; never null, because the setter turns a null argument into an empty list.
     */
    private ArrayList<StoreGoodsClassList> typeNextGList = new ArrayList<>();
    /**
     * Children shared by every group: nothing is keyed by group, so only one group's children can
     * be held at a time.
     */
    private ArrayList<StoreGoodsClassList> typeNextCList = new ArrayList<>();

    public StoreGoodsClassExpandableListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** The level 1 classes. */
    public void setTypeNextGList(ArrayList<StoreGoodsClassList> typeNextGList) {
        this.typeNextGList = typeNextGList == null ? new ArrayList<>() : typeNextGList;
    }

    /** The level 2 classes of the open group. */
    public void setTypeNextCList(ArrayList<StoreGoodsClassList> typeNextCList) {
        this.typeNextCList = typeNextCList == null ? new ArrayList<>() : typeNextCList;
    }

    @Override
    public int getGroupCount() {
        return typeNextGList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Ignores groupPosition: with 3 children loaded for one group, expanding any other group
        // would also show those 3 rows.
        return typeNextCList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return typeNextGList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return typeNextCList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change when a list is replaced, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for a fresh row; a recycled row keeps its views, and only its text is
            // reset below.
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(typeNextGList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(typeNextCList.get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
