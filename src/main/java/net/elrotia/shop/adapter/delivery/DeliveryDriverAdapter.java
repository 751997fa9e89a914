/*
 * Binds a single driver card inside a vlayout DelegateAdapter from the first DriverCommentBean in
 * the caller's list. The card shows the avatar, a call button, the driver name, and either the
 * saved rating or prompts to leave a review. The adapter reports one row whenever the list is
 * non-empty and always reads element zero, so any further entries are ignored. Tapping the call
 * icon dials the driver's number. Tapping the card opens either the comment history or the rating
 * screen, and each tap is followed by an analytics click report.
 */
package net.elrotia.shop.adapter.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.driver.DriverCommentBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.view.CircleImageView;

public class DeliveryDriverAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference as passed in. Only element zero is displayed, and getItemCount reads the
     * size on every call.
     */
    private List<DriverCommentBean> mList;
    private LayoutHelper mHelper;

    public DeliveryDriverAdapter(Context context, List<DriverCommentBean> mList, LayoutHelper helper) {
        this.mList = mList;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this helper to place the card, and the instance given at construction
        // is returned every time.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_delivery_driver_header, viewGroup, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Position is ignored because getItemCount never exceeds one. A null first element returns
        // early and leaves the recycled views unchanged.
        final DriverCommentBean driverCommentBean = mList.get(0);
        if (driverCommentBean == null) return;
        if (driverCommentBean.commentBodyInfo != null) {
            // An empty or null avatar URL shows the bundled default image directly. Otherwise the
            // URL is loaded with the application context, and the same default drawable is handed
            // to the loader.
            if(TextUtils.isEmpty(driverCommentBean.commentBodyInfo.bodyAvatar)){
                itemHolder.ivAvatar.setImageResource(R.drawable.img_account_header_default);
            }else{
                ImageManager.loadWithDefault(MyShopApplication.getInstance(),driverCommentBean.commentBodyInfo.bodyAvatar,
                        itemHolder.ivAvatar,R.drawable.img_account_header_default);
            }

            // The call button appears only when a phone number exists. The listener reads the
            // number from the bean at click time, not at bind time.
            if (TextUtils.isEmpty(driverCommentBean.commentBodyInfo.mobileNo)) {
                itemHolder.ivCall.setVisibility(View.GONE);
            } else {
                itemHolder.ivCall.setVisibility(View.VISIBLE);
                itemHolder.ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KiliUtils.callPhone(driverCommentBean.commentBodyInfo.mobileNo);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
        // A saved rating needs both the hasComment flag and commentBaseInfo. If either is missing,
        // the review prompts are shown instead and the rating bar and star label are not touched.
        if (driverCommentBean.hasComment && driverCommentBean.commentBaseInfo != null) {
            itemHolder.tvReview.setVisibility(View.GONE);
            itemHolder.rb.setRating(driverCommentBean.commentBaseInfo.commentScore);
            itemHolder.tvReviewPickUp.setVisibility(View.GONE);
            // The same score drives both the rating bar and the text label, so a score of 4 shows
            // four stars and the label for 4.
            setStarNotice(driverCommentBean.commentBaseInfo.commentScore, itemHolder.tvStarNotice);
        } else {
            itemHolder.tvReview.setVisibility(View.VISIBLE);
            itemHolder.tvReviewPickUp.setVisibility(View.VISIBLE);
        }

        if(driverCommentBean.commentBodyInfo != null && !TextUtils.isEmpty(driverCommentBean.commentBodyInfo.bodyName)){
            // Names longer than 20 characters are cut to the first 20 plus three dots, so a
            // 25-character name becomes 23 characters. Names of 20 or fewer show in full.
            if(driverCommentBean.commentBodyInfo.bodyName.length()>20){
                itemHolder.tvDriverName.setText(driverCommentBean.commentBodyInfo.bodyName.substring(0,20)+"...");
            }else {
                itemHolder.tvDriverName.setText(driverCommentBean.commentBodyInfo.bodyName);
            }

        }

        // The target page is chosen at click time from hasComment: a card with a saved rating
        // opens the history page, and one without opens the rating page. Both use the adapter's
        // context.
        itemHolder.llDeliverDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (driverCommentBean.hasComment) {//history
                    PageControl.toHistoryCommentActivity(context, driverCommentBean);
                } else {//evaluate
                    PageControl.toCommentRiderActivity(context, driverCommentBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Makes the label visible and sets text for scores 1 to 5. Any other score keeps the view
     * visible with whatever text it already had.
     */
    private void setStarNotice(int commentScore, TextView tvStarNotice) {
        tvStarNotice.setVisibility(View.VISIBLE);
        switch (commentScore) {
            case 1:
                tvStarNotice.setText("1 Star(Very Unsatisfied)");
                break;
            case 2:
                tvStarNotice.setText("2 Star(Unsatisfied)");
                break;
            case 3:
                tvStarNotice.setText("3 Star(Average)");
                break;
            case 4:
                tvStarNotice.setText("4 Star(Satisfied)");
                break;
            case 5:
                tvStarNotice.setText("5 Star(Very Satisfied)");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // At most one row: 1 for any non-empty list, 0 otherwise. The list must not be null.
        return mList.size() > 0 ? 1 : 0;
    }

    /**
     * Looks up each child view once at creation, so binding does not search the layout again.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivAvatar;
        private ImageView ivCall;
        private AppCompatRatingBar rb;
        private LinearLayout llDeliverDriver;
        private TextView tvReview, tvReviewPickUp, tvStarNotice, tvDriverName;
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvStarNotice = itemView.findViewById(R.id.tvStarNotice);
            tvDriverName = itemView.findViewById(R.id.tvDriverName);
            rb = itemView.findViewById(R.id.rb);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            llDeliverDriver = itemView.findViewById(R.id.llDeliverDriver);
            ivCall = itemView.findViewById(R.id.ivCall);
            tvReview = itemView.findViewById(R.id.tvReview);
            tvReviewPickUp = itemView.findViewById(R.id.tvReviewPickUp);
        }
    }
}
