/*
 * Shows pickup stations as selectable cards in a plain RecyclerView. A station whose tip image
 * value is present is styled orange and shows its phone and business hours. Any other station is
 * styled grey, with those fields hidden. The selection icon mirrors each bean's isSelected flag,
 * which the adapter never changes. A tap only reports the row position to the listener set with
 * setOnItemClickListener, so the caller must update the flags and call refreshData to redraw.
 */
package net.elrotia.shop.adapter.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.PickupStationBean;
import net.elrotia.shop.common.KiliUtils;

public class PickupStationItemAdapter extends RecyclerView.Adapter {

    private OnItemClickListener onItemClickListener;
    private ArrayList<PickupStationBean> pickups;

    public PickupStationItemAdapter(ArrayList<PickupStationBean> pickups) {
        this.pickups = pickups;
    }

    /**
     * Swaps in the caller's list by reference, not as a copy, and redraws every row. A null list
     * is allowed and shows no rows.
     */
    public void refreshData(ArrayList<PickupStationBean> pickups) {
        this.pickups = pickups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_station_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final PickupStationBean pickup = pickups.get(position);
        // A null entry skips all binding, so its row keeps whatever its holder last showed.
        if (pickup != null) {
            viewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after binding still
                    // receives clicks. Without a listener only the analytics call runs.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            viewHolder.tvAddress.setText(pickup.getAddressD());
            viewHolder.tvName.setText(pickup.getAddressName());
            // The two branches set opposite backgrounds and visibility for phone and hours, so a
            // recycled card never keeps the other style.
            if (!KiliUtils.isEmpty(pickup.getPoint_tip_img())) {
                viewHolder.tvPhone.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.tvPhone.setText(pickup.getMobile());
                // When baseInfo is null, the hours text is cleared so no recycled row's value
                // remains.
                if (pickup.getBaseInfo() != null)
                    viewHolder.tvTime.setText(pickup.getBaseInfo().getBusinessTime());
                else
                    viewHolder.tvTime.setText("");
                viewHolder.llTop.setBackgroundResource(R.drawable.shape_bg_pickup_station_list_orange_top);
                viewHolder.rlBottom.setBackgroundResource(R.drawable.shape_bg_pickup_station_list_orange_bottom);

            } else {
                viewHolder.llTop.setBackgroundResource(R.drawable.shape_bg_pickup_station_list_grey_top);
                viewHolder.rlBottom.setBackgroundResource(R.drawable.shape_bg_pickup_station_list_grey_bottom);
                viewHolder.tvPhone.setVisibility(View.GONE);
                viewHolder.tvTime.setVisibility(View.GONE);
            }

            if (pickup.isSelected()) {
                viewHolder.ivSelect.setImageResource(R.drawable.ic_station_selected);
            } else {
                viewHolder.ivSelect.setImageResource(R.drawable.ic_location_nor);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built or refreshed with null shows an
        // empty list rather than failing.
        return pickups == null ? 0 : pickups.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * llContainer is the click target for the whole card, and llTop and rlBottom carry the two
     * background halves that change together.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContainer, llTop;
        RelativeLayout rlBottom;
        private final ImageView ivSelect;
        private final TextView tvAddress;
        private final TextView tvName;
        private final TextView tvPhone;
        private final TextView tvTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_pickup_station_container);
            //选中状态的UI相关
            ivSelect = itemView.findViewById(R.id.iv_kilishop_select);
            tvAddress = itemView.findViewById(R.id.tv_kilishop_address);
            tvName = itemView.findViewById(R.id.tv_kilishop_name);
            tvPhone = itemView.findViewById(R.id.tv_kilishop_phone);
            tvTime = itemView.findViewById(R.id.tv_kilishop_business_hours);
            llTop = itemView.findViewById(R.id.ll_pickup_item_top);
            rlBottom = itemView.findViewById(R.id.ll_pickup_item_bottom);
        }
    }
}
