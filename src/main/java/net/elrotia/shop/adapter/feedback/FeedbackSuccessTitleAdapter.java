/*
 * Adds one fixed success header, item_feedback_successtitle, to a vlayout section whenever the
 * supplied string list is non-empty; the strings themselves are never displayed.
 */
package net.elrotia.shop.adapter.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;

public class FeedbackSuccessTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<String> text;
    private LayoutHelper mHelper;
    private Context context;

    public FeedbackSuccessTitleAdapter(Context context, List<String> text, LayoutHelper helper) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_successtitle, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // Visibility depends only on whether the list has entries; the view has no fields to fill.
        if (text.size() > 0) {
            recyclerViewHolder.itemView.setVisibility(android.view.View.VISIBLE);
        } else {
            recyclerViewHolder.itemView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Gives at most one row: a list of five strings still yields 1, and an empty list yields
        // 0. The list must not be null, because size() is called on it directly.
        return text.size() > 0 ? 1 : 0;
    }

    /**
     * Holds no child views because the header content is static.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
        }
    }
}
