/*
 * Shows a "no search results" block as one vlayout DelegateAdapter section, filling its keyword
 * line with the first string of the given list. The section always reports one row. When the list
 * is empty the row is bound but set to GONE, so nothing is drawn.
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

public class SearchNoResultAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> text;
    private LayoutHelper     mHelper;
    private Context          context;

    public SearchNoResultAdapter(Context context, ArrayList<String> text, LayoutHelper helper) {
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading_no_data_goods_list, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // Only the first string is shown; for example, ["phone", "case"] shows "phone", and an
        // empty list hides the whole row.
        if (text.size() > 0) {
            recyclerViewHolder.itemView.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_name.setText(text.get(0));
        } else {
            recyclerViewHolder.itemView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Unlike the centered-title adapter, the count is fixed at one, so a hidden row still
        // takes a position in the combined list.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_search_no_goods_tip_keywords);
        }
    }

}
