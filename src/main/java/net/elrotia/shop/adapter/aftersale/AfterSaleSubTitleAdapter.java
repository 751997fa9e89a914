/*
 * Shows the first string of the subtitle list as one tappable row inside a vlayout DelegateAdapter
 * section, placed by the layout helper the caller supplies. The row count is 1 when the list has
 * any entry and 0 when it is null or empty, so later strings are never shown. Tapping the row
 * opens the process-and-details page for the stored return id and after-sale flag, then reports
 * the click to Sensors Data.
 */
package net.elrotia.shop.adapter.aftersale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.aftersale.AfterSaleDetailsNewActivity;

public class AfterSaleSubTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<String> mData;
    private LayoutHelper mHelper;
    private Context context;
    private String returnId;
    private boolean isAfterSale;

    /**
     * The activity is kept only as a plain Context for the page jump, and the list is kept by
     * reference, so later changes to it show only after the adapter is notified.
     */
    public AfterSaleSubTitleAdapter(AfterSaleDetailsNewActivity context, List<String> subTitleList, LayoutHelper linearLayoutHelper,String returnId, boolean isAfterSale) {
        this.mData = subTitleList;
        this.mHelper = linearLayoutHelper;
        this.context = context;
        this.returnId = returnId;
        this.isAfterSale = isAfterSale;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Hands back the helper from the constructor rather than building one, so the caller
        // decides how vlayout lays out this section.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersaledetail_subtitle, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;

        // Mirrors getItemCount, so index 0 is read only when it exists; since the count is at most
        // 1, position is always 0 here.
        if(null != mData && mData.size()> 0){
            itemHolder.tvSubTitle.setText(mData.get(0));

            // The listener is set on each bind, so the row always opens the return id and flag
            // this adapter was built with.
            itemHolder.llSubTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageControl.toProcessAndDetailsActivity(context, returnId, isAfterSale);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the section at one row: a list of three subtitles still gives 1, and a null or
        // empty list gives 0.
        return (null!=mData && mData.size()> 0) ? 1 : 0;
    }

    /**
     * Holds the row container and its text views, looked up once when the row layout is inflated.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
		public LinearLayout llSubTitle;
        public TextView tvSubTitle;
        public TextView tvGoConnect;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
			llSubTitle = (LinearLayout)itemView.findViewById(R.id.llSubTitle);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
            tvGoConnect = (TextView) itemView.findViewById(R.id.tvGoConnect);
        }
    }

}
