/*
 * Shows a single title row in a vlayout section, taking its text from the first string of the
 * supplied list. An empty list gives the section no rows, and strings after the first are never
 * displayed. The caller's LayoutHelper decides how that row is laid out.
 */
package net.elrotia.shop.adapter.vochers;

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

public class CoinTotalAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> text;
    private LayoutHelper mHelper;

    public CoinTotalAdapter(Context context, List<String> mData, LayoutHelper mHelper) {
        this.text = mData;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cointotal, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Only the first entry is used; the GONE branch hides the row if it is bound while the
        // list is empty.
        if(text.size()>0){
            itemHolder.itemView.setVisibility(View.VISIBLE);
            itemHolder.tv_name.setText(text.get(0));
        }else {
            itemHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // At most one item whatever the list length, e.g. three strings still give a single row.
        return text.size()>0?1:0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public RecyclerViewItemHolder(View parent) {
            super(parent);
            // The field tv_name maps to the layout id tv_tilte.
            tv_name = (TextView) parent.findViewById(R.id.tv_tilte);
        }
    }
}
