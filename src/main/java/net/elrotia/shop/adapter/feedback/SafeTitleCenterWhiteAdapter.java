/*
 * Shows one white title row, item_safetitle_white, in a vlayout section. The first string of the
 * list is its text, and nothing is shown when the list is empty.
 */
package net.elrotia.shop.adapter.feedback;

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

public class SafeTitleCenterWhiteAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> text;
    private LayoutHelper mHelper;
    private Context context;

    public SafeTitleCenterWhiteAdapter(Context context, ArrayList<String> text, LayoutHelper helper) {
        this.text = text;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safetitle_white, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // Only the non-empty case is handled; the item count uses the same check, so no row is
        // bound for an empty list.
        if (text.size() > 0) {
            recyclerViewHolder.itemView.setVisibility(android.view.View.VISIBLE);
            recyclerViewHolder.tv_name.setText(text.get(0));
        }
    }

    @Override
    public int getItemCount() {
        // Gives one row for any non-empty list, e.g. ["A","B"] yields 1 row showing A. A null list
        // fails here, because size() is called on it directly.
        return text.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            // The title TextView is looked up under the id tv_tilte, spelled exactly as in the
            // layout.
            tv_name = (TextView) itemView.findViewById(R.id.tv_tilte);
        }
    }
}
