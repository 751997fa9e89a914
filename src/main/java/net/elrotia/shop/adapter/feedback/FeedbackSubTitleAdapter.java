/*
 * Shows a section of title rows for use inside a vlayout DelegateAdapter. Each row takes its text
 * from the first string of a list and is inflated from a layout id chosen by the caller.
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

import java.util.List;

import net.elrotia.shop.R;

public class FeedbackSubTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<String> text;
    private LayoutHelper mHelper;
    private Context context;
    private int layoutId;

    /**
     * layoutId must name a layout containing a TextView with id tvItemName, since the holder looks
     * it up there.
     */
    public FeedbackSubTitleAdapter(Context context, List<String> text, LayoutHelper helper,int layoutId) {
        this.text = text;
        this.mHelper = helper;
        this.context = context;
        this.layoutId=layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // Every row binds the list's first string. An empty list hides the row, though
        // getItemCount already returns zero in that case.
        if (text.size() > 0) {
            recyclerViewHolder.itemView.setVisibility(android.view.View.VISIBLE);
            recyclerViewHolder.tvItemName.setText(text.get(0));
        } else {
            recyclerViewHolder.itemView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so a list of three strings yields three rows and a
        // null list yields none.
        if (text == null) return 0;
        return text.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvItemName;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvItemName = (TextView) itemView.findViewById(R.id.tvItemName);
        }
    }
}
