/*
 * Shows a single sort bar with four tabs (latest, popular, top sale and price) at the top of the
 * together-buy list. Each tab click resets all four tabs to their default style, highlights the
 * chosen one and passes the matching sort type to the owning TogetherBuyActivity. The
 * priceLowToHigh field, shared by all listeners, makes repeated price clicks switch between
 * descending and ascending order.
 */
package net.elrotia.shop.adapter.vochers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.vocher.GroupBuySortType;
import net.elrotia.shop.ui.voucher.TogetherBuyActivity;

public class TogetherBuyNavAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private List<String> text;
    /**
     * The typed activity is needed to call setSortWay when a tab is clicked, and it also supplies
     * the colour resources.
     */
    private TogetherBuyActivity context = null;


    public TogetherBuyNavAdapter(TogetherBuyActivity context, List<String> text, LayoutHelper mHelper) {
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
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_togetherbuy_nav, parent, false);
        return new RecyclerViewItemHolder(layout);
    }

    /**
     * This field holds the order the next price click will apply. It lives in the adapter, not the
     * holder, so it survives rebinding. It starts false, so the first price click sorts from high
     * to low.
     */
    private boolean priceLowToHigh = false;

    /**
     * Puts every tab text back to the title colour and the price icon back to its neutral arrow,
     * so only one tab looks selected after a click.
     */
    private void clearDefaultStyle(RecyclerViewItemHolder holder) {
        holder.tvPopular.setTextColor(context.getResources().getColor(R.color.color_font_title));
        holder.tvLatest.setTextColor(context.getResources().getColor(R.color.color_font_title));
        holder.tvTopsale.setTextColor(context.getResources().getColor(R.color.color_font_title));
        holder.tvPrice.setTextColor(context.getResources().getColor(R.color.color_font_title));
        holder.ivPrice.setImageResource(R.drawable.ic_sort_no);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Listeners are created again on each bind. They capture this holder, so the clicked tab
        // and the style reset always act on the same row.
        final RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder1;
        recyclerViewHolder.rlLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDefaultStyle(recyclerViewHolder);
                // Picking a sort other than price resets the toggle, so the next price click
                // starts again at high-to-low.
                priceLowToHigh = false;
                recyclerViewHolder.tvLatest.setTextColor(context.getResources().getColor(R.color.color_money));
                context.setSortWay(GroupBuySortType.Latest);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerViewHolder.rlPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDefaultStyle(recyclerViewHolder);
                priceLowToHigh = false;
                recyclerViewHolder.tvPopular.setTextColor(context.getResources().getColor(R.color.color_money));
                context.setSortWay(GroupBuySortType.Popular);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerViewHolder.rlPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDefaultStyle(recyclerViewHolder);
                recyclerViewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.color_money));
                // The order is applied first and the flag flipped afterwards. Clicks in a row go:
                // high-to-low with a down icon, then low-to-high with an up icon, then high-to-low
                // again.
                if (priceLowToHigh) {
                    context.setSortWay(GroupBuySortType.priceLowToHigh);
                    recyclerViewHolder.ivPrice.setImageResource(R.drawable.ic_price_up_yellow);
                } else {
                    context.setSortWay(GroupBuySortType.priiceHignToLow);
                    recyclerViewHolder.ivPrice.setImageResource(R.drawable.ic_price_down_yellow);
                }
                priceLowToHigh = !priceLowToHigh;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        recyclerViewHolder.rlTopsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDefaultStyle(recyclerViewHolder);
                priceLowToHigh = false;
                recyclerViewHolder.tvTopsale.setTextColor(context.getResources().getColor(R.color.color_money));
                context.setSortWay(GroupBuySortType.TopSlale);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The strings are never bound. Only whether the list is non-empty matters, and a non-empty
        // list gives exactly one bar.
        return text.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlPopular;
        public TextView tvPopular;
        public RelativeLayout rlLatest;
        public TextView tvLatest;
        public RelativeLayout rlTopsale;
        public TextView tvTopsale;
        public RelativeLayout rlPrice;
        public TextView tvPrice;
        public ImageView ivPrice;

        /**
         * Caches the four tab containers, their labels and the price direction icon, looked up
         * once for each inflated bar.
         */
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);

            rlPopular = (RelativeLayout) itemView.findViewById(R.id.rlPopular);
            tvPopular = (TextView) itemView.findViewById(R.id.tvPopular);
            rlLatest = (RelativeLayout) itemView.findViewById(R.id.rlLatest);
            tvLatest = (TextView) itemView.findViewById(R.id.tvLatest);
            rlTopsale = (RelativeLayout) itemView.findViewById(R.id.rlTopsale);
            tvTopsale = (TextView) itemView.findViewById(R.id.tvTopsale);
            rlPrice = (RelativeLayout) itemView.findViewById(R.id.rlPrice);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            ivPrice = (ImageView) itemView.findViewById(R.id.ivPrice);
        }
    }
}
