/*
 * Renders each flash-sale category as a button labelled with gc_name. The button is white on a
 * gradient when its isChoiced flag is set and grey otherwise. A tap records an analytics event
 * with the category name, reports the bound position to the PositionChangeCallback, and then
 * notifies the Sensors auto-track helper. The adapter never changes isChoiced itself, so the
 * highlighted item changes on screen only when the held list is updated and rebound, for example
 * through setNewData.
 */
package net.elrotia.shop.adapter.flashsale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.flashsale.CategoryStatusBean;
import net.elrotia.shop.callback.PositionChangeCallback;
import net.elrotia.shop.track.KiliTracker;

public class FlashSaleCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CategoryStatusBean> titleList;
    private LayoutHelper mHelper;
    private Context context;
    private PositionChangeCallback positionChangeCallback;

    public FlashSaleCategoryItemAdapter(Context context, List<CategoryStatusBean> list, PositionChangeCallback callback) {
        this.titleList = list;
        this.context = context;
        this.positionChangeCallback = callback;
    }

    /**
     * Replaces the list reference and rebinds every item. A null list is accepted and makes the
     * item count zero.
     */
    public void setNewData(List<CategoryStatusBean> listTitles) {
        this.titleList = listTitles;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flashsalecatory, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
        // A null entry returns early without resetting the view, so the recycled holder keeps the
        // text, colours and click listener from its last bind.
        final CategoryStatusBean categoryStatusBean = titleList.get(position);
        if (categoryStatusBean == null) {
            return;
        }
        // Both branches set the text colour and the background, so a recycled button never carries
        // over the styling of the other state.
        if (categoryStatusBean.isChoiced) {
            //选中
            recyclerViewItemHolder.btCategoryName.setTextColor(context.getResources().getColor(R.color.color_white));
            recyclerViewItemHolder.btCategoryName.setBackground(context.getResources().getDrawable(R.drawable.selector_button_gradient));
        } else {
            //未选中
            recyclerViewItemHolder.btCategoryName.setTextColor(context.getResources().getColor(R.color.color_9A));
            recyclerViewItemHolder.btCategoryName.setBackground(context.getResources().getDrawable(R.drawable.selector_button_gray));
        }
        recyclerViewItemHolder.btCategoryName.setText(categoryStatusBean.gc_name);
        // The listener closes over the bind-time position and bean, so a tap reports the index and
        // name this item had when it was last bound.
        recyclerViewItemHolder.btCategoryName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KiliTracker.getInstance().trackFlashSaleCategoryClick(categoryStatusBean.gc_name);
                if (positionChangeCallback != null) {
                    // The callback is optional. Without one, a tap still sends both tracking calls
                    // but changes nothing else.
                    positionChangeCallback.changePos(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind reaches titleList.get.
        return titleList != null ? titleList.size() : 0;
    }


    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public Button btCategoryName;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            btCategoryName = itemView.findViewById(R.id.btCategoryName);
        }
    }

}
