/*
 * Binds NewTrackInfo tracking nodes into timeline rows for a vlayout DelegateAdapter section. The
 * first row is drawn as active, with dark text, the top inner view shown and a coloured icon;
 * later rows are grey. A row with a nodeName shows a large status icon and the node title, and any
 * other row shows only a small marker. The connecting line's height is set in two steps. At bind
 * time it gets a minimum height from an unconstrained measure of the row. After that, a global
 * layout listener stored on the row's tag stretches it to the description height plus 38dp. The
 * attach and detach callbacks remove that listener and register it again around the row's time in
 * the window.
 */
package net.elrotia.shop.adapter.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.logistics.NewTrackInfo;
import net.elrotia.shop.common.KiliUtils;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.bargain.PageControl;

/**
 * The context must stay valid, because colours are read from its resources and it is passed on to
 * PageControl on a link click.
 */
public class OrderDeliveryMultiAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewTrackInfo> mList;
    private LayoutHelper mHelper;

    public OrderDeliveryMultiAdapter(Context context, List<NewTrackInfo> list, LayoutHelper helper) {
        mList = list;
        mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_delivery, parent, false);

        return new RecyclerViewItemHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        final NewTrackInfo itemBean = mList.get(position);

        if (position == mList.size() - 1) {
            recyclerViewHolder.viewLine.setVisibility(View.GONE);
        } else {
            recyclerViewHolder.viewLine.setVisibility(View.VISIBLE);
            // Both arguments are 0, which is MeasureSpec.UNSPECIFIED with size 0, so the row
            // measures its content without limits. That height becomes the line's minimum before
            // any real layout has run.
            recyclerViewHolder.rootView.measure(0, 0);
            recyclerViewHolder.viewLine.setMinimumHeight(recyclerViewHolder.rootView.getMeasuredHeight());
        }

        // Highlighting depends only on position, so after new items are inserted at the front, the
        // row now at index 0 takes the active style when it is bound again.
        if (position == 0) {
            recyclerViewHolder.viewTopInner.setVisibility(View.VISIBLE);
            recyclerViewHolder.tvNodeName.setTextColor(context.getResources().getColor(R.color.color_font_333333));
        } else {
            recyclerViewHolder.viewTopInner.setVisibility(View.GONE);
            recyclerViewHolder.tvNodeName.setTextColor(context.getResources().getColor(R.color.color_font_explain_999));
        }
        if (!TextUtils.isEmpty(itemBean.nodeName)) {
            recyclerViewHolder.ivSmallState.setVisibility(View.INVISIBLE);
            recyclerViewHolder.ivBigState.setVisibility(View.VISIBLE);
            // isActive is true only for position 0, so only the newest node gets the coloured
            // variant of its icon.
            getResourceId(recyclerViewHolder.ivBigState,itemBean.nodeCode,position == 0);
            recyclerViewHolder.tvNodeName.setVisibility(View.VISIBLE);
            recyclerViewHolder.tvNodeName.setText(itemBean.nodeName);
            // Only node code 400 shows the link button, which opens the pickup station screen for
            // this item's networkId.
            if (itemBean.nodeCode == 400) {
                recyclerViewHolder.tvNodeLink.setVisibility(View.VISIBLE);
                recyclerViewHolder.tvNodeLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //自提点信息
                        PageControl.toPickUpStationActivity(context, itemBean.networkId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                recyclerViewHolder.tvNodeLink.setVisibility(View.GONE);
                // The listener is cleared as well as hidden, so a recycled holder cannot keep a
                // click target from an earlier row.
                recyclerViewHolder.tvNodeLink.setOnClickListener(null);
            }
        } else {
            // Rows without a node name hide both the title and the link but keep any listener set
            // earlier; the button is GONE, so it cannot be tapped.
            recyclerViewHolder.ivSmallState.setVisibility(View.VISIBLE);
            recyclerViewHolder.ivBigState.setVisibility(View.GONE);
            recyclerViewHolder.tvNodeName.setVisibility(View.GONE);
            recyclerViewHolder.tvNodeLink.setVisibility(View.GONE);
        }

        // The tag marks a holder that already has its layout listener, so the listener is added
        // only once per holder, however often the holder is rebound. The listener reads the
        // holder's views each time it runs, so it always sizes whatever row is bound at that
        // moment.
        if (recyclerViewHolder.rootView.getTag(R.string.tag_globallistener) == null) {
            final ViewTreeObserver vto = recyclerViewHolder.rootView.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // This runs on every layout pass. Once tvDes has a height, the line is
                    // stretched to that height plus 38dp to reach the next node; only a change is
                    // set, as setting the params asks for another layout pass.
                    int layoutHeight = recyclerViewHolder.tvDes.getHeight();
                    ViewGroup.LayoutParams lp = recyclerViewHolder.viewLine.getLayoutParams();
                    // Example: if tvDes is 120px high and 38dp comes to 114px at the device
                    // density, the line's height is set to 234px. On the next pass the height
                    // already matches, so setLayoutParams is not called again.
                    if (layoutHeight > 0 && lp.height != layoutHeight + KiliUtils.dip2px(context, 38)) {
                        lp.height = layoutHeight + KiliUtils.dip2px(context, 38);
                        recyclerViewHolder.viewLine.setLayoutParams(lp);
                    }
                }
            };
            recyclerViewHolder.rootView.setTag(R.string.tag_globallistener, globalLayoutListener);
            vto.addOnGlobalLayoutListener(globalLayoutListener);
        }
        if (position == 0) {
            recyclerViewHolder.tvDes.setTextColor(context.getResources().getColor(R.color.color_font_333333));
        } else {
            recyclerViewHolder.tvDes.setTextColor(context.getResources().getColor(R.color.color_font_explain_999));
        }
        recyclerViewHolder.tvDes.setText(TextUtils.isEmpty(itemBean.tracking) ? "" : itemBean.tracking);
        // Built as formatted time plus two spaces, then country plus a comma, then city. Each part
        // is skipped on its own: a null time adds nothing, and country "A" with an empty city
        // gives "A,".
        String timeAddress = (itemBean.trackingTime == null ? "" : (TimeUtil.formatOrderDeliveryTime(itemBean.trackingTime) + "  ")) +
                (TextUtils.isEmpty(itemBean.country) ? "" : (itemBean.country + ",")) +
                (TextUtils.isEmpty(itemBean.city) ? "" : itemBean.city);
        // timeAddress is never null here; when all three parts are missing it is already "", so
        // the check changes nothing in that case.
        recyclerViewHolder.tvDate.setText(TextUtils.isEmpty(timeAddress) ? "" : timeAddress);

    }

    /**
     * The listener is removed before it is added so that the same listener is never registered
     * twice on the observer the root has after attaching.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        View root = ((RecyclerViewItemHolder) holder).rootView;
        Object listener = root.getTag(R.string.tag_globallistener);
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            ViewTreeObserver.OnGlobalLayoutListener l = (ViewTreeObserver.OnGlobalLayoutListener) listener;
            root.getViewTreeObserver().removeOnGlobalLayoutListener(l);
            root.getViewTreeObserver().addOnGlobalLayoutListener(l);
        }
    }

    /**
     * Removing the listener on detach stops off-screen rows from reacting to layout passes. The
     * tag is kept, so the next attach can register the same listener again.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        View root = ((RecyclerViewItemHolder) holder).rootView;
        Object listener = root.getTag(R.string.tag_globallistener);
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
        }
    }

    /**
     * Sets the node icon from the status code, coloured when active and grey otherwise. A code
     * outside 100–500 clears the image.
     */
    private void getResourceId(ImageView img, int code,boolean isActive) {
        // Codes 300 and 400 share the delivery icon, so the two nodes differ only by the link
        // button that bind shows for 400.
        switch (code) {
            case 100:
                //订单已生成，已下单
                if(isActive){
                    img.setImageResource(R.drawable.iv_orderd);
                }else{
                    img.setImageResource(R.drawable.iv_orderd_gray);
                }

                break;
            case 200:
                //运输中
                if(isActive){
                    img.setImageResource(R.drawable.iv_intransit);
                }else{
                    img.setImageResource(R.drawable.iv_intransit_gray);
                }

                break;
            case 300:
            case 400:
                //配送中，已发换件，已发自提点件，待取件
                if(isActive){
                    img.setImageResource(R.drawable.iv_delivery);
                }else{
                    img.setImageResource(R.drawable.iv_delivery_gray);
                }
                break;
            case 500:
                //已签收，已取件
                if(isActive){
                    img.setImageResource(R.drawable.iv_signed);
                }else{
                    img.setImageResource(R.drawable.iv_signed_gray);
                }
                break;
            default:
                img.setImageDrawable(null);
                break;
        }

    }

    /**
     * A null or empty list clears every row. A non-empty list is appended to the current items and
     * does not replace them, and the list given to the constructor is the one changed. Either way
     * the whole section is refreshed.
     */
    public void setData(List<NewTrackInfo> data) {
        if(data == null || data.size() == 0)mList.clear();
        else {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * viewLine is an ImageView whose height bind and the layout listener both set, and rootView is
     * the RelativeLayout that is measured and that carries the listener tag.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView ivBigState;
        public ImageView ivSmallState;
        public TextView tvDes;
        public TextView tvDate;
        public ImageView viewLine;
        public RelativeLayout rootView;
        public TextView tvNodeName;
        public View viewTop;
        public View viewBottom;
        public View viewTopInner;
        public Button tvNodeLink;

        public RecyclerViewItemHolder(@NonNull View itemView) {
            super(itemView);
            ivBigState = itemView.findViewById(R.id.ivBigState);
            ivSmallState = itemView.findViewById(R.id.ivSmallState);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvDate = itemView.findViewById(R.id.tvDate);
            viewLine = itemView.findViewById(R.id.viewLine);
            rootView = itemView.findViewById(R.id.rootView);
            tvNodeName = itemView.findViewById(R.id.tvNodeName);
            viewTop = itemView.findViewById(R.id.viewTop);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            viewTopInner = itemView.findViewById(R.id.viewTopInner);
            tvNodeLink = itemView.findViewById(R.id.tvNodeLink);
        }
    }
}
