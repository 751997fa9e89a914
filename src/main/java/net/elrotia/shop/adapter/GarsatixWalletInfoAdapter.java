/*
 * Shows at most one wallet row in a vlayout list. When isOpened is true, the row shows the first
 * string in brackets as the account, plus a check icon. When it is false, it shows only the
 * no-wallet text. The check state lives on the adapter, not the holder, so each tap flips it and
 * every rebind redraws it. setOpened only stores the flag, so the row changes at the next bind.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;

public class GarsatixWalletInfoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    private ArrayList<String> text;
    /**
     * Boxed flag that starts false, so unboxing it in showCheckStatus has a value on the first
     * bind; only the icon click changes it.
     */
    private Boolean isChecked = false;
    /**
     * Defaults to false, so the row shows the no-wallet state until setOpened(true) is called and
     * the row is rebound.
     */
    private boolean isOpened;

    public GarsatixWalletInfoAdapter(Context context, ArrayList<String> text, LayoutHelper mHelper) {
        super();
        this.text = text;
        this.mHelper = mHelper;
        this.context = context;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgwhite_corner6dp_lefttitle, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // The icon is drawn from the adapter field before the branch, so a rebind keeps the user's
        // last choice in both states.
        showCheckStatus(recyclerViewHolder, isChecked);
        if (isOpened) {
            recyclerViewHolder.tv_nowallet.setVisibility(View.GONE);
            recyclerViewHolder.llAcount.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_account.setVisibility(View.VISIBLE);
            // For a first string of 1234 this shows "(1234)". get(0) is reached only when
            // getItemCount returned 1, which needs a non-empty list.
            recyclerViewHolder.tv_account.setText("(" + text.get(0) + ")");
            recyclerViewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the adapter-wide flag, then repaints this holder's icon to match.
                    isChecked = !isChecked;
                    showCheckStatus(recyclerViewHolder, isChecked);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            recyclerViewHolder.tv_nowallet.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_account.setVisibility(View.GONE);
            recyclerViewHolder.llAcount.setVisibility(View.GONE);
            // Clears any listener left from an opened bind, so a reused holder cannot toggle the
            // state while closed.
            recyclerViewHolder.ivChecked.setOnClickListener(null);
        }
    }

    private void showCheckStatus(RecyclerViewItemHolder recyclerViewHolder, boolean isChecked) {
        if (isChecked) {
            recyclerViewHolder.ivChecked.setImageResource(R.drawable.ic_circle_select);
        } else {
            recyclerViewHolder.ivChecked.setImageResource(R.drawable.ic_circle_unselect);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row for any non-empty list (three strings give 1) and none for an empty one.
        return text.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_nowallet;
        public TextView tv_account;
        public LinearLayout llAcount;
        public ImageView ivChecked;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tv_nowallet = itemView.findViewById(R.id.tv_nowallet);
            tv_account = itemView.findViewById(R.id.tv_account);
            llAcount = itemView.findViewById(R.id.llAcount);
            ivChecked = itemView.findViewById(R.id.ivChecked);
        }
    }
}
