/*
 * Renders a single expand or collapse toggle row for a vlayout section, with an arrow that shows
 * the current isShow state. Tapping it flips isShow, updates the arrow and refreshes the section.
 * It then tells the hosting MultipleDeliveryDetailActivity the first value of controlPosList
 * together with the new state. The context must be that activity, or the cast fails on the first
 * tap.
 */
package net.elrotia.shop.adapter.delivery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.delivery.MultipleDeliveryDetailActivity;

public class ShowMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<Integer> controlPosList;
    private LayoutHelper mHelper;
    /**
     * Holds the expanded state for the whole adapter. It starts from the constructor argument and
     * changes only through taps.
     */
    private boolean isShow = false;
    private Drawable drawableTop;
    private Drawable drawableDown;
    private Context context;

    public ShowMoreAdapter(Context context, List<Integer> controlPosList, LayoutHelper helper, boolean isShow) {
        this.controlPosList = controlPosList;
        mHelper = helper;
        this.context = context;
        this.isShow = isShow;
        // Both arrow drawables are loaded once here and shared by every bind, so each bind only
        // picks between them.
        Resources res = context.getResources();
        drawableTop = res.getDrawable(R.drawable.ic_arrow_up_gray);
        drawableDown = res.getDrawable(R.drawable.ic_arrow_down_gray);

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noticemore, parent, false);
        return new RecyclerViewItemHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        recyclerViewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeText updates the arrow on the tapped row at once. notifyDataSetChanged
                // then rebinds the row, which applies the same state again through the final
                // changeText in bind.
                isShow = !isShow;
                changeText(recyclerViewHolder);
                notifyDataSetChanged();
                ((MultipleDeliveryDetailActivity) context).checkShow(controlPosList.get(0), isShow);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeText(recyclerViewHolder);

    }

    private void changeText(RecyclerViewItemHolder viewHolder) {
        if (isShow) {
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop, null);
        } else {
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
        }
    }

    @Override
    public int getItemCount() {
        // The section shows at most one row, whatever the size of controlPosList; an empty list
        // hides the toggle completely.
        return controlPosList.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public RecyclerViewItemHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_title);
        }
    }
}
