/*
 * Supplies a single-row block to a vlayout DelegateAdapter that shows a coin amount and a
 * conversion rate. Where the block sits is decided by the LayoutHelper given to the constructor.
 * The text list is read by position: index 0 is the coin amount and index 1 is the coin count
 * shown in the rate line. An empty list makes the block contribute no rows.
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
import net.elrotia.shop.common.KiliUtils;

public class CoinsInfoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private Context context;
    private ArrayList<String> text;


    public CoinsInfoAdapter(Context context, ArrayList<String> text, LayoutHelper mHelper) {
        this.text = text;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed in, so the parent DelegateAdapter lays out this block with it.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawcoinsinfo, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder tempHolder = (RecyclerViewItemHolder) holder;
        // The empty check matches getItemCount. The GONE branch hides the row if it is bound while
        // the list is empty.
        if (text.size() > 0) {
            tempHolder.itemView.setVisibility(View.VISIBLE);
            tempHolder.tv_coins.setText(text.get(0));
            // For example, the list ["250", "100"] shows "250" and "100 Coins = " followed by the
            // currency sign and ".1".
            tempHolder.tv_danwei.setText(text.get(1) + " Coins = " + KiliUtils.getCurrencySign() + ".1");
        } else {
            tempHolder.itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // At most one row, however many strings the list holds.
        return text.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public TextView tv_coins;
        public TextView tv_danwei;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tv_coins = (TextView) itemView.findViewById(R.id.tv_coins);
            tv_danwei = (TextView) itemView.findViewById(R.id.tv_danwei);
        }
    }
}
