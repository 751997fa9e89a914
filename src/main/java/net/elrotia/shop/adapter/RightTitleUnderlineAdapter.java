/*
 * Shows exactly one row as a vlayout DelegateAdapter section, using the caller's LayoutHelper. The
 * row's title is underlined on each bind, and tapping it opens WithdrawHistoryListActivity. The
 * row's text is not set here, so it comes from the inflated layout.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.mine.WithdrawHistoryListActivity;

public class RightTitleUnderlineAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> text;
    private LayoutHelper     mHelper;
    private Context          context;

    public RightTitleUnderlineAdapter(Context context, ArrayList<String> text, LayoutHelper helper) {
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_righttitle_underline, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // Applied on every bind, not once at creation, so a recycled row keeps the underline.
        KiliUtils.addUnderLine(recyclerViewHolder.tv_name);
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the constructor's context to start the activity, so that context must be
                // able to start activities.
                Intent intent = new Intent(context, WithdrawHistoryListActivity.class);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one whatever the constructor list holds.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
