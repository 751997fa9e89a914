/*
 * Shows a single centered title taken from the first string of the given list, as one section of a
 * vlayout DelegateAdapter. When the list is empty the section reports no rows; other strings in
 * the list are ignored. The list is kept by reference, so changes made after construction appear
 * only after the adapter is notified.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;

public class SafeTitleCenterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> text;
    private LayoutHelper     mHelper;
    private Context          context;

    public SafeTitleCenterAdapter(Context context, ArrayList<String> text, LayoutHelper helper) {
        this.text = text;
        mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_centertitle, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // Checked again at bind time because the shared list may have been emptied after the count
        // was taken; the row is then hidden instead of reading a missing first element.
        if (text.size() > 0) {
            recyclerViewHolder.itemView.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_name.setText(text.get(0));
        } else {
            recyclerViewHolder.itemView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Either one row or none; for example, ["Security"] gives 1 and an empty list gives 0.
        return text.size()>0?1:0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_tilte);
        }
    }

}
