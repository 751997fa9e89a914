/*
 * Shows a single centered title row in a vlayout section, filled with the first string of the
 * caller's list and placed by the layout helper the caller passes in. The row is always counted,
 * and binding hides it when the list is empty, so the caller can fill the list later and redraw
 * the row with a notify call.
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

public class TitleCenterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mHelper;
    private Context context;
    /**
     * Only element 0 is ever read; the list is held by reference, so the caller's changes show on
     * the next bind.
     */
    private ArrayList<String> text;

    public TitleCenterAdapter(Context context, ArrayList<String> text, LayoutHelper mHelper) {
        this.text = text;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_centertitle, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder holder1 = (RecyclerViewItemHolder) holder;
        if(text.size()>0){
            // VISIBLE is set explicitly because a recycled holder may have been hidden by an
            // earlier bind with an empty list.
            holder1.itemView.setVisibility(View.VISIBLE);
            holder1.tv_name.setText(text.get(0));
        }else {
            holder1.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one even for an empty list; the GONE visibility set in binding is what takes
        // the row out of sight.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public RecyclerViewItemHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_tilte);
        }
    }
}
