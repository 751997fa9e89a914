/*
 * Shows plain-text search tags in a FlowLayout, inflating one chip per string; it keeps no
 * selection state and sets no click handling of its own.
 */
package net.elrotia.shop.part.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.flowlayout.FlowLayout;
import net.elrotia.shop.widget.flowlayout.TagAdapter;

public class SearchTagAdapter extends TagAdapter<String> {

    public LayoutInflater inflater;

    public SearchTagAdapter(List<String> datas) {
        super(datas);
        inflater = (LayoutInflater) UIUtils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // Inflating against the parent without attaching gives the chip the FlowLayout's layout
        // params and leaves adding the view to the layout.
        View view = inflater.inflate(R.layout.item_searche_tag, parent, false);
        TextView mTagTv = view.findViewById(R.id.tv_tag);
        mTagTv.setText(tag);
        return view;
    }
}
