/*
 * Supplies flow-layout tag views for a list of strings, inflating one tag_item_specfication view
 * per string and setting its text.
 */
package net.elrotia.shop.part.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.flowlayout.FlowLayout;
import net.elrotia.shop.widget.flowlayout.TagAdapter;

public class ItemSpecificationAdapter extends TagAdapter<String> {
    public ItemSpecificationAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // A new view is inflated on every call and returned unattached, so the flow layout adds it
        // itself.
        View itemTextView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_specfication, parent, false);
        ((TextView) itemTextView.findViewById(R.id.tv_text)).setText(s);
        return itemTextView;
    }
}
