/*
 * Draws the tracking header for a waybill inside a vlayout DelegateAdapter. The header holds the
 * waybill and order numbers, a four-step progress row, and a green bar whose width grows with the
 * status. The bean's waybillStatusCode drives both the bar width in setLineWidth and the step
 * highlighting in setStatus. setStatus first calls clearText so every step label starts grey, then
 * colours the reached steps dark. Only one row is ever shown, taken from position zero.
 */
package net.elrotia.shop.adapter.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.logistics.TrackCompBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;

public class DeliveryHeaderAdapter  extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TrackCompBean> mList;
    private LayoutHelper mHelper;

    public DeliveryHeaderAdapter(Context context, List<TrackCompBean> mList, LayoutHelper helper) {
        this.mList = mList;
        this.mHelper = helper;
        this.context = context;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_delivery_header, viewGroup, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrackCompBean bean = mList.get(position);
        if(bean==null)return;
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Both number fields are written on every bind, empty when missing, so no value from an
        // earlier bind survives in a recycled view.
        itemHolder.tvWayBillNo.setText(TextUtils.isEmpty(bean.waybillNo) ? "" : bean.waybillNo);
        itemHolder.tvOrderNo.setText(!TextUtils.isEmpty(bean.bizOrderNo)?bean.bizOrderNo:"");
        setLineWidth(itemHolder, bean);
        setStatus(itemHolder, bean);
    }

    private void setLineWidth(RecyclerViewItemHolder holder, TrackCompBean bean) {
        // Maps the status to sixths of the bar track: 100 gives 0, 200 gives 2, 300 and 400 both
        // give 4, and 500 gives 6 (full width). Unlisted codes keep 0 and the bar collapses to
        // zero width.
        int oneNum = 0;
        switch (bean.waybillStatusCode) {
            case 100:
                oneNum = 0;
                break;
            case 200:
                oneNum = 2;
                break;
            case 300:
            case 400:
                oneNum = 4;
                break;
            case 500:
                oneNum = 6;
                break;
            default:
                break;
        }
        // The track is the screen width minus 40dp, and multiplying before the integer division
        // keeps precision. For example, with status 300 on a 1080px screen where 40dp is 120px: 4
        // * 960 / 6 = 640px.
        ViewGroup.LayoutParams layoutParams = holder.viewGreenLine.getLayoutParams();        layoutParams.width = (oneNum * (SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context, 40))) / 6;
        holder.viewGreenLine.setLayoutParams(layoutParams);

    }

    /**
     * Resets the text colour of the four step labels to grey, so setStatus can darken just the
     * steps that were reached.
     */
    private void clearText(RecyclerViewItemHolder holder) {
        holder.tvSigned.setTextColor(context.getResources().getColor(R.color.color_font_d8d8d8));
        holder.tvDelivery.setTextColor(context.getResources().getColor(R.color.color_font_d8d8d8));
        holder.tvIntransit.setTextColor(context.getResources().getColor(R.color.color_font_d8d8d8));
        holder.tvOrded.setTextColor(context.getResources().getColor(R.color.color_font_d8d8d8));
    }

    private void setStatus(RecyclerViewItemHolder holder, TrackCompBean bean) {
        clearText(holder);
        // each status falls through to light up all earlier steps too
        switch (bean.waybillStatusCode) {
            case 500:
                holder.ivSigned.setVisibility(View.VISIBLE);
                holder.tvSigned.setTextColor(context.getResources().getColor(R.color.color_font_333333));
            // At 400, a self-pick order's delivery label reads "Pickup Station". Execution then
            // falls into case 300, whose !selfPick test leaves that text in place.
            case 400:
                holder.ivDelivery.setVisibility(View.VISIBLE);
                holder.tvDelivery.setTextColor(context.getResources().getColor(R.color.color_font_333333));
                if (bean.selfPick) {
                    holder.tvDelivery.setText("Pickup Station");
                }
            // Reached directly for 300 or by falling through from 400. A non-self-pick order gets
            // "Out for Delivery", while a self-pick order keeps the label text already present.
            case 300:
                holder.ivDelivery.setVisibility(View.VISIBLE);
                holder.tvDelivery.setTextColor(context.getResources().getColor(R.color.color_font_333333));
                if (!bean.selfPick) {
                    holder.tvDelivery.setText("Out for Delivery");
                }
            case 200:
                holder.ivIntransit.setVisibility(View.VISIBLE);
                holder.tvIntransit.setTextColor(context.getResources().getColor(R.color.color_font_333333));
            case 100:
                holder.ivOrded.setVisibility(View.VISIBLE);
                holder.tvOrded.setTextColor(context.getResources().getColor(R.color.color_font_333333));
            // Unknown codes skip every case, leaving all labels grey from clearText.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row for any non-empty list. The list must not be null.
        return mList.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvWayBillNo, tvOrderNo;
        public TextView tvSigned, tvDelivery, tvIntransit, tvOrded;
        public View viewGreenLine;
        public ImageView ivOrded, ivIntransit, ivDelivery, ivSigned;

        public RecyclerViewItemHolder(View view) {
            super(view);
            tvOrderNo = view.findViewById(R.id.tvOrderNo);
            tvWayBillNo = view.findViewById(R.id.tvWayBillNo);

            tvSigned = view.findViewById(R.id.tvSigned);
            tvDelivery = view.findViewById(R.id.tvDelivery);
            tvIntransit = view.findViewById(R.id.tvIntransit);
            tvOrded = view.findViewById(R.id.tvOrded);

            ivOrded = view.findViewById(R.id.ivOrded);
            ivIntransit = view.findViewById(R.id.ivIntransit);
            ivDelivery = view.findViewById(R.id.ivDelivery);
            ivSigned = view.findViewById(R.id.ivSigned);

            viewGreenLine = view.findViewById(R.id.viewGreenLine);
        }
    }

}
