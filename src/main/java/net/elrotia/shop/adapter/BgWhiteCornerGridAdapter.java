/*
 * Shows one card row with the first string of text as its title and a three-column grid of
 * WithDrawCoins options under it. onCreateViewHolder builds the grid with a
 * WithDrawCoinsGridAdapter over the list held at that moment. Tapping a cell marks that item
 * selected, clears the flag on the others and redraws the grid. The row count depends on text, not
 * on list.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.WithDrawCoins;

public class BgWhiteCornerGridAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper mHelper;
    private ArrayList<String> text;
    private ArrayList<WithDrawCoins> list;
    /**
     * Created in onCreateViewHolder. If a second holder were created, this field would point to
     * the newer grid adapter.
     */
    private WithDrawCoinsGridAdapter withdrawCoinsAdapter;

    public BgWhiteCornerGridAdapter(Context context, ArrayList<String> text, ArrayList<WithDrawCoins> list, LayoutHelper helper) {
        this.text = text;
        mHelper = helper;
        this.list = list;
        this.context = context;


    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgwhite_corner6dp_grid, parent, false);
        RecyclerViewItemHolder holder = new RecyclerViewItemHolder(view);
        // The grid always has 3 columns; the rows grow with the list size.
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);

        holder.rv_grid.setLayoutManager(layoutManager);
        withdrawCoinsAdapter = new WithDrawCoinsGridAdapter(R.layout.item_withdrawcoins_grid, list);
        withdrawCoinsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WithDrawCoins withDrawCoins = (WithDrawCoins) adapter.getItem(position);
                // Every item's isSelect is rewritten on each tap, so an earlier selection is
                // cleared. Any item that equals() the tapped one is marked as selected.
                for (WithDrawCoins bean : (ArrayList<WithDrawCoins>) adapter.getData()) {
                    if (bean.equals(withDrawCoins)) {
                        bean.isSelect = true;
                    } else {
                        bean.isSelect = false;
                    }
                }
                // Redraws the whole grid because the tap can change two cells: the newly selected
                // one and the one cleared.
                withdrawCoinsAdapter.notifyDataSetChanged();
            }
        });

        holder.rv_grid.setAdapter(withdrawCoinsAdapter);
        return holder;
    }
    /**
     * withdrawCoinsAdapter exists only after onCreateViewHolder has run; before that the list is
     * only kept, and the adapter is made with it.
     */
    public void setNewData(ArrayList<WithDrawCoins> list) {
        this.list = list;
        if (withdrawCoinsAdapter != null) withdrawCoinsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // Only element 0 of text is shown. An empty list hides the row, which matches getItemCount
        // returning 0.
        if(text.size()>0){
            recyclerViewHolder.itemView.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_name.setText(text.get(0));
        }else{
            recyclerViewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With no title string the adapter has no rows, and the grid below it is never created.
        return text.size()>0?1:0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        RecyclerView rv_grid;

        public RecyclerViewItemHolder(View root) {
            super(root);
            this.tv_name = (TextView) root.findViewById(R.id.tv_tilte);
            this.rv_grid = (RecyclerView) root.findViewById(R.id.rv_withdraw);
        }

    }


}
