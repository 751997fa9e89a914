/*
 * Shows a single tappable title row built from the first string of a list, which links to the
 * group-buy records page. Tapping it sends a user with no stored login key to the login screen. A
 * logged-in user is sent to the records page, and a tracking event tagged with the group-buy home
 * source is recorded. The row appears only while the list has at least one entry.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.mine.LoginNewActivity;

public class GroupBuyRecordTextAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the first element is displayed; any later entries are ignored.
     */
    private List<String> mList;
    private LayoutHelper mHelper;
    private Context context;

    public GroupBuyRecordTextAdapter(Context context, List<String> list, LayoutHelper mHelper) {
        mList = list;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy_ordertitle, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;

        // Guards against a null or empty list; in that case the row's text and listener are left
        // as they were.
        if (mList == null || mList.size() <= 0)
            return;
        itemHolder.tvTitle.setText(mList.get(0));
        itemHolder.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty login key is treated as logged out.
                if (TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
                    // Started from the application instance rather than the adapter's context.
                    KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                } else {
                    // The tracking event is recorded only on this logged-in path, after navigation
                    // has been started.
                    PageControl.toGroupBuyRecordsActivity(context);
                    Map<String, Object> map = new HashMap<>();
                    map.put("enterSource", NewConstant.trafficSourceName.GroupBuyHome);
                    KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecords, map);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Collapses the list to one row: 3 strings give 1 and an empty list gives 0.
        return mList.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout llTitle;
        public TextView tvTitle;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            llTitle = itemView.findViewById(R.id.llTitle);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
