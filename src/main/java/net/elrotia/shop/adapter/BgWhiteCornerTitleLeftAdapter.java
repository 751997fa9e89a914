/*
 * Shows one title row whose text is the first string of text, and shows no row when text is empty.
 * Only element 0 is ever read.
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

public class BgWhiteCornerTitleLeftAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper mHelper;
    /**
     * Held by reference, so changes the caller makes later show up on the next bind and count. It
     * must not be null, because size() is called on it directly.
     */
    private ArrayList<String> text;

    public BgWhiteCornerTitleLeftAdapter(Context context, ArrayList<String> text, LayoutHelper helper) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgwhite_corner6dp_lefttitle, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // The empty branch hides the row. This matches getItemCount, which reports 0 rows in that
        // case.
        if (text.size() > 0) {
            recyclerViewHolder.itemView.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_name.setText(text.get(0));
        } else {
            recyclerViewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is 1 when there is any title string and 0 otherwise.
        return text.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public RecyclerViewItemHolder(View root) {
            super(root);
            this.tv_name = (TextView) root.findViewById(R.id.tv_tilte);
        }

    }


}
