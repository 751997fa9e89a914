/*
 * Supplies a vlayout section whose items are a placeholder layout with buttons that lead to flash
 * sale and to search. The item count equals the size of the data list while display is on, so the
 * caller shows or hides the section through the list's contents and setDisplay. The layout helper
 * passed to the constructor is handed back to DelegateAdapter unchanged.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.ui.flashsale.FlashSaleNewActivity;
import net.elrotia.shop.ui.home.SearchActivity;

public class VlayoutEmptyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only its size is read; the strings themselves are never shown.
     */
    private ArrayList<String> mData;
    private int layoutId;
    private LayoutHelper mHelper;
    private Context context;

    /**
     * When false, getItemCount returns zero and the section collapses whatever mData holds.
     */
    private boolean isDisplay = true;

    /**
     * Refreshes right away so the item count change takes effect.
     */
    public void setDisplay(boolean display) {
        isDisplay = display;
        notifyDataSetChanged();
    }

    public VlayoutEmptyAdapter(Context ctx, int layoutId, ArrayList<String> data, LayoutHelper helper) {
        this.layoutId = layoutId;
        mData = data;
        mHelper = helper;
        context = ctx;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If layoutId lacks either button, findViewById returns null and setOnClickListener
        // throws. The catch below logs it and the view is still returned, without handlers for any
        // button not yet wired.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            Button btnFlashSale = (Button) inflate.findViewById(R.id.btn_go_flash_rsale);
            Button btnSearch = (Button) inflate.findViewById(R.id.btn_go_search);

            btnFlashSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the screen from the constructor's context, not the parent's.
                    KiliUtils.startAct(context, FlashSaleNewActivity.class);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KiliUtils.startAct(context, SearchActivity.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        return new RecyclerViewItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;

        // Visibility follows whether the shared mData is empty at bind time, which covers the
        // caller emptying the list before a rebind.
        if (mData.size() > 0) {
            itemHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Example: three strings with display on give three placeholders; with display off, zero.
        return isDisplay ? mData.size() : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
        }
    }

}
