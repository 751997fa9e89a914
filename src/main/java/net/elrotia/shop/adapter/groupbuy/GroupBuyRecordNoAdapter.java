/*
 * Supplies the empty-records row: a single item whose button opens the group-buy page and closes
 * the current screen. getItemCount returns 1 when the given list holds any element and 0
 * otherwise. The caller therefore decides whether the row appears by what it puts in that list;
 * the strings themselves are never shown.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;

public class GroupBuyRecordNoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<String> mList;
    private Context context;
    private LayoutHelper mHelper;

    /**
     * context must be a BaseActivity, because the click handler casts it; the list reference is
     * kept, not copied.
     */
    public GroupBuyRecordNoAdapter(Context context, List<String> list, LayoutHelper layoutHelper) {
        mList = list;
        this.mHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy_noorder, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        RecyclerViewItemHolder holder = (RecyclerViewItemHolder) itemHolder;
        // A bind happens only after getItemCount returned 1, which already needs a non-empty list.
        if (mList != null && mList.size() > 0) {
            holder.btGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity ctx = (BaseActivity) context;
                    PageControl.toGroupBuyActivity(ctx);

                    Map<String, String> map = new HashMap<>();
                    map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                    KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsNoRecords, map);
                    // Navigation starts before finish, so the records screen closes behind the
                    // group-buy page and back does not return to it.
                    ctx.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Example: a list with three strings still gives one row, an empty list gives none, and a
        // null list would throw here.
        return mList.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Button btGroup;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            btGroup = itemView.findViewById(R.id.btGroup);
        }
    }


}
