/*
 * Binds each category bean to a button in a horizontal strip and keeps a single selection by
 * writing the isChoiced flag into the beans themselves. A tap passes the tapped index to the
 * position callback, sets isChoiced true on that bean and false on every other, then redraws all
 * rows, so the styling follows the flags on the next bind. The list is held by reference, so these
 * flags are shared with the code that supplied it.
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

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.HotSaleGoodsCategory;
import net.elrotia.shop.callback.PositionChangeCallback;

public class TodaysDealCategoryItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mHelper;
    private Context context;
    private List<HotSaleGoodsCategory> titleList;
    private PositionChangeCallback positionChangeCallback;

    public TodaysDealCategoryItemAdapter(Context context, List<HotSaleGoodsCategory> titleList, LayoutHelper mHelper, PositionChangeCallback positionChangeCallback) {
        this.titleList = titleList;
        this.mHelper = mHelper;
        this.context = context;
        this.positionChangeCallback = positionChangeCallback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flashsalecatory, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder holder1 = (RecyclerViewItemHolder) holder;
        final HotSaleGoodsCategory data = titleList.get(position);
        // A null entry returns early, so its button gets no styling, no text and no click
        // listener.
        if (data == null) return;
        // Selected buttons get white text on the gradient background; the others get gray text on
        // the gray background.
        if (data.isChoiced) {
            holder1.btCategoryName.setTextColor(context.getResources().getColor(R.color.color_white));
            holder1.btCategoryName.setBackground(context.getResources().getDrawable(R.drawable.selector_button_gradient));
        } else {
            holder1.btCategoryName.setTextColor(context.getResources().getColor(R.color.color_9A));
            holder1.btCategoryName.setBackground(context.getResources().getDrawable(R.drawable.selector_button_gray));
        }
        holder1.btCategoryName.setText(data.gc_name);
        // The listener captures the position from bind time; because every handled tap ends in
        // notifyDataSetChanged, each rebind attaches a listener with the current index.
        holder1.btCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a callback was given; without one the tap is still
                // tracked but no flag changes.
                if (positionChangeCallback != null) {
                    positionChangeCallback.changePos(position);
                    // For example, with three categories and a tap on index 1, the flags become
                    // false, true, false.
                    for (int i = 0; i < titleList.size(); i++) {
                        titleList.get(i).isChoiced = position == i;
                    }
                    notifyDataSetChanged();
                }
                // Reports the click to the Sensors Data analytics SDK, whether or not a callback
                // ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        if (titleList != null) {
            return titleList.size();
        }
        return 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Button btCategoryName;

        public RecyclerViewItemHolder(View view) {
            super(view);
            btCategoryName = (Button) view.findViewById(R.id.btCategoryName);
        }
    }
}
