/*
 * Shows a centered title row in a vlayout section, inflating the white title layout and filling it
 * with the first string of the caller's list. Unlike a row that hides itself, this one drops out
 * of the count when the list is empty, so the section holds either zero items or one.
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

public class TitleCenterWhiteAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mHelper;
    private Context context;
    private ArrayList<String> text;

    public TitleCenterWhiteAdapter(Context context, ArrayList<String> text, LayoutHelper mHelper) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_centertitle_white, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder holder1 = (RecyclerViewItemHolder) holder;
        // A bind only happens after getItemCount returned 1, which needs a non-empty list, so this
        // branch has no hiding case.
        if(text.size()>0){
            holder1.itemView.setVisibility(View.VISIBLE);
            holder1.tv_name.setText(text.get(0));
        }
    }

    @Override
    public int getItemCount() {
        // For example, a list holding "Deals" gives one row showing Deals, and an empty list gives
        // no row at all.
        return text.size()>0?1:0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public RecyclerViewItemHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_tilte);
        }
    }
}
