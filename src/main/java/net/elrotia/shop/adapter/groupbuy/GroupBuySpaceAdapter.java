/*
 * Supplies one fixed spacer row to a vlayout DelegateAdapter: the row is inflated from
 * item_groupbuy_space, nothing is bound into it, and its placement comes from whatever
 * LayoutHelper the caller passes in.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import net.elrotia.shop.R;

public class GroupBuySpaceAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mHelper;
    private Context context;

    /**
     * The helper is kept as given and handed back unchanged from onCreateLayoutHelper, so the
     * caller decides how the spacer is laid out.
     */
    public GroupBuySpaceAdapter(Context context, LayoutHelper linearLayoutHelper) {

        this.mHelper = linearLayoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy_space, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A constant count of one: this adapter never hides or repeats the spacer.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
        }

    }
}
