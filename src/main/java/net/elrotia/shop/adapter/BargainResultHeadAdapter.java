/*
 * Builds the single header row of a bargain result page, shown as one row in a vlayout
 * DelegateAdapter list. It fills in the goods name, price and image from the goods info, and the
 * bargained amount, remaining amount and progress bar from the status info. setStatus uses
 * regStatus to choose the action button's label, its click handler and whether the countdown
 * shows. setCoverStatus uses the same code to set the cover label, the status text and the
 * shipping link. The adapter keeps the explain-panel toggle and the countdown's start point in its
 * own fields, so both survive a rebind of the one holder.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.bean.BargainStatusBean;
import net.elrotia.shop.bean.BargainStatusItemBean;
import net.elrotia.shop.bean.groupbuy.TrackAddressBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.bargain.BargainActivity;
import net.elrotia.shop.view.ActivityShareDialogFragment;
import com.elrotia.widgets.counttime.CountdownView;
import net.elrotia.shop.view.CoverImageView;

public class BargainResultHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * The hosting Activity. shareToInvite and the Reapply handler both cast it to BaseActivity to
     * reach the fragment manager, setResult and finish.
     */
    private Activity context;
    private LayoutHelper mHelper;
    private BargainStatusBean statusBean;
    /**
     * Shared by every bind and by the toggle listener. onBindViewHolder redraws the panel from
     * this flag, so the open or closed state carries over when the row is rebound.
     */
    boolean isShowExplainInfo = false;
    /**
     * Arrow icons for the explain toggle. Their bounds are set once in the constructor because
     * setCompoundDrawables draws nothing for a drawable whose bounds are unset.
     */
    private Drawable downDrawable,upDrawable;
    /**
     * countdownBase is the last bargainCountdown seen, in seconds. countdownStartTime is the
     * SystemClock.elapsedRealtime reading when that value was recorded, and 0 means no countdown
     * has been recorded yet.
     */
    private long countdownBase, countdownStartTime;

    public BargainResultHeadAdapter(Activity context, BargainStatusBean statusBean, LayoutHelper helper) {
        this.statusBean = statusBean;
        mHelper = helper;
        this.context = context;
        downDrawable = context.getResources().getDrawable(R.drawable.ic_goods_filter_more_down);
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        upDrawable = context.getResources().getDrawable(R.drawable.ic_goods_filter_more_up);
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper the caller passed in, and the DelegateAdapter uses it to place this
        // row.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargainresult_head, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;

        // Either part of statusBean may be null. Each block below touches only the views whose
        // data is present and leaves the other views as they were inflated or last bound.
        BargainGoodsBean.BargainGoodsItemBean bargainGoodsInfo = statusBean.bargainGoodsInfo;
        BargainStatusItemBean bargainStatus = statusBean.bargainStatusInfo;
        if (bargainGoodsInfo != null) {
            if (!TextUtils.isEmpty(bargainGoodsInfo.goodsName))
                recyclerViewHolder.tvGoodsName.setText(bargainGoodsInfo.goodsName);
            recyclerViewHolder.tvPrice.setText(KiliUtils.formatPrice2(bargainGoodsInfo.goodsPrice));
            ImageManager.load(context, bargainGoodsInfo.goodsListImg, recyclerViewHolder.ivPic);
        }
        if (bargainStatus != null) {
            setStatus(recyclerViewHolder,bargainStatus);
        }
        // Progress needs both beans: goodsPrice is the full amount and hasCutTotalAmount is the
        // amount cut so far. Example: a price of "100" and a cut of "25.5" give pbCount (int)25.5
        // = 25, and 74.5 is shown as remaining.
        if (bargainGoodsInfo != null&&bargainStatus!=null) {
            try {
                Double cutTotal = Double.parseDouble(bargainGoodsInfo.goodsPrice);
                Double hascutTotal = Double.parseDouble(bargainStatus.hasCutTotalAmount);
                int pbCount = (int) (hascutTotal / cutTotal * 100);
                recyclerViewHolder.tvRemaining.setText(Html.fromHtml("Remaining "+KiliUtils.getCurrencySign()+"<font color='#FFAA00'>"+KiliUtils.formatPriceWithDecimal(""+(cutTotal-hascutTotal))+"</font>"));
                recyclerViewHolder.pbCount.setProgress(pbCount);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The panel is redrawn from the flag before the listener is attached, so a recycled or
        // rebound holder shows the state the user left it in.
        recyclerViewHolder.tvExplain.setVisibility(isShowExplainInfo ? View.VISIBLE : View.GONE);
        recyclerViewHolder.tvExplainStatus.setCompoundDrawables(null,null,isShowExplainInfo ? upDrawable : downDrawable,null);
        // Each bind replaces the previous listener. The listener updates the views directly and
        // then flips the shared flag, so the next bind draws the same state.
        recyclerViewHolder.tvExplainStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowExplainInfo) {
                    recyclerViewHolder.tvExplain.setVisibility(View.GONE);
                    recyclerViewHolder.tvExplainStatus.setCompoundDrawables(null,null,downDrawable,null);
                } else {
                    recyclerViewHolder.tvExplain.setVisibility(View.VISIBLE);
                    recyclerViewHolder.tvExplainStatus.setCompoundDrawables(null,null,upDrawable,null);
                }
                isShowExplainInfo = !isShowExplainInfo;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Opens the share dialog with the given link. It needs bargainGoodsInfo to be non-null and the
     * context to be a BaseActivity; otherwise the exception is caught, printed, and no dialog
     * appears.
     */
    private void shareToInvite(String shareurl) {
        try {
            BaseActivity baseActivity = (BaseActivity) context;
            ActivityShareDialogFragment dialogFragment = ActivityShareDialogFragment.newBargainInstance(KiliUtils.formatTitle(statusBean.bargainGoodsInfo.goodsName),
                    context.getResources().getString(R.string.text_bargain_helpbargain),
                    statusBean.bargainGoodsInfo.goodsListImg,
                    shareurl,
                    statusBean.bargainGoodsInfo.actId,
                    statusBean.bargainGoodsInfo.goodsName);
            dialogFragment.setData(statusBean.bargainGoodsInfo.goodsId);

            // The dialog is shown under the fragment tag "share" in the host's support fragment
            // manager.
            dialogFragment.show(baseActivity.getSupportFragmentManager(), "share");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Sets the button text and action according to the bargain status
    public View.OnClickListener setStatus(RecyclerViewItemHolder holder, BargainStatusItemBean bargainStatusItemBean){
        // The bargained amount is written for every status. The listener built below is set on the
        // button and also returned. Codes with no branch, such as 0 or 7, return null and leave
        // the button's earlier text and listener in place.
        holder.tvBargaind.setText(Html.fromHtml("Bargained "+KiliUtils.getCurrencySign()+"<font color='#44BB63'>"+KiliUtils.formatPriceWithDecimal(bargainStatusItemBean.hasCutTotalAmount)+"</font>"));
        View.OnClickListener onClickListener = null;
        // For regStatus 1, the invite link is adjustUrl with shareCode appended, and the countdown
        // is shown. tvExpired and the cover are not touched in this branch.
        if (bargainStatusItemBean.regStatus == 1) {
            holder.btBargain.setText("Invite Now");
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    shareToInvite(bargainStatusItemBean.adjustUrl + bargainStatusItemBean.shareCode);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            holder.llCountdownView.setVisibility(View.VISIBLE);
            // Example: on the first bind, a bargainCountdown of 3600 is passed to start as 3600000.
            long now = SystemClock.elapsedRealtime();
            // The start point is kept in the adapter rather than the holder, so a rebind resumes
            // the countdown instead of restarting it. It is reset only when no start has been
            // recorded or when the server's countdown value changes.
            if (countdownStartTime == 0 || countdownBase != bargainStatusItemBean.bargainCountdown) {
                countdownBase = bargainStatusItemBean.bargainCountdown;
                countdownStartTime = now;
            }
            // Milliseconds left equal the seconds times 1000 minus the time elapsed since the
            // start was recorded. For example, a base of 3600 rebound 10 s later starts at
            // 3590000. Math.max stops the value going below 0 once the time has run out.
            holder.countdownView.start(Math.max(0, countdownBase*1000 - (now - countdownStartTime)));
        } else if (bargainStatusItemBean.regStatus == 3 || bargainStatusItemBean.regStatus == 8) {
            holder.btBargain.setText("Reapply");
            holder.tvExpired.setVisibility(View.VISIBLE);
            setCoverStatus(holder,bargainStatusItemBean.regStatus);
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.setResult(1001,new Intent(context, BargainActivity.class));
                    baseActivity.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

        } else if (bargainStatusItemBean.regStatus == 4 || bargainStatusItemBean.regStatus == 2 || bargainStatusItemBean.regStatus==5) {
            holder.btBargain.setText("Share with friends");
            setCoverStatus(holder,bargainStatusItemBean.regStatus);
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToInvite(bargainStatusItemBean.adjustUrl + bargainStatusItemBean.shareCode);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

        } else if (bargainStatusItemBean.regStatus == 6) {
            holder.btBargain.setText("Comment");
            // tvExpired is hidden here, but setCoverStatus case 6 right below makes it visible
            // again with "Completed".
            holder.tvExpired.setVisibility(View.GONE);
            setCoverStatus(holder,bargainStatusItemBean.regStatus);
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到评论
                    PageControl.toBargainCommentActivity(context, bargainStatusItemBean.goodsId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
        }
        // Only a non-null listener is set, so a code with no branch keeps whatever listener the
        // button had before.
        if (onClickListener!=null)
            holder.btBargain.setOnClickListener(onClickListener);
        return onClickListener;
    }

    /**
     * The shipping link is hidden first, and only case 5 for non-virtual goods shows it again.
     * Cases 4 and 5 leave civ as it was, and default hides civ without changing tvExpired.
     */
    public void setCoverStatus(RecyclerViewItemHolder holder, int regStatus){
        holder.tvShipping.setVisibility(View.GONE);
        switch (regStatus){
            case 2:
                holder.civ.setText("Completed");
                holder.civ.setVisibility(View.VISIBLE);
                holder.tvExpired.setVisibility(View.VISIBLE);
                holder.tvExpired.setText("Pending Payment");
                break;
            case 3:
                holder.civ.setText("Expired");
                holder.civ.setVisibility(View.VISIBLE);
                holder.tvExpired.setVisibility(View.VISIBLE);
                holder.tvExpired.setText("Expired");
                break;
            case 4:
                holder.tvExpired.setVisibility(View.VISIBLE);
                holder.tvExpired.setText("Pending Dispatch");
                break;
            case 5:
                holder.tvExpired.setVisibility(View.VISIBLE);
                holder.tvExpired.setText("In Transit");
                // When goodsIsVirtual equals 1 the case ends here, so virtual goods show "In
                // Transit" with no shipping link.
                if (statusBean.bargainGoodsInfo!=null&&1==statusBean.bargainGoodsInfo.goodsIsVirtual) {
                    break;
                }
                holder.tvShipping.setVisibility(View.VISIBLE);
                // The listener reads statusBean at click time, so it uses the logistics number and
                // receiver fields current at the tap, not those from the bind.
                holder.tvShipping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (statusBean != null && statusBean.bargainStatusInfo != null) {
                            PageControl.toGroupBuyDeliveryActivity(context, statusBean.bargainStatusInfo.logisticNo, new TrackAddressBean(statusBean.bargainStatusInfo.receiverPhone, statusBean.bargainStatusInfo.receiverName, statusBean.bargainStatusInfo.receiverAddress));
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 6:
                holder.civ.setText("Finish");
                holder.civ.setVisibility(View.VISIBLE);
                holder.tvExpired.setVisibility(View.VISIBLE);
                holder.tvExpired.setText("Completed");
                break;
            case 8:
                holder.civ.setText("Sold out");
                holder.civ.setVisibility(View.VISIBLE);
                holder.tvExpired.setVisibility(View.VISIBLE);
                holder.tvExpired.setText("Expired");
                break;
                default:
                    holder.civ.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is always one, even when both beans are null; the row then shows only what the
        // layout holds.
        return 1;
    }

    /**
     * Looks up every view once by id when the holder is created; the bind methods then use these
     * fields.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvGoodsName;
        ImageView ivPic;
        TextView tvExpired;
        TextView tvExplainStatus;
        TextView tvExplain;
        ProgressBar pbCount;
        Button btBargain;
        TextView tvBargaind, tvRemaining;
        public CoverImageView civ;
        public CountdownView countdownView;
        public LinearLayout llCountdownView;
        private TextView tvShipping;

        public RecyclerViewItemHolder(View root) {
            super(root);
            this.tvPrice = (TextView) root.findViewById(R.id.tv_goodsPrice);
            this.tvGoodsName = (TextView) root.findViewById(R.id.tv_goodsName);
            this.ivPic = (ImageView) root.findViewById(R.id.iv_goods_pic);
            tvExpired = (TextView) root.findViewById(R.id.tv_expired);
            tvExplainStatus = (TextView) root.findViewById(R.id.tv_explanin_status);
            tvExplain = (TextView) root.findViewById(R.id.tv_explain);
            btBargain = (Button) root.findViewById(R.id.btn_bargainstatus);
            pbCount = (ProgressBar) root.findViewById(R.id.pb_count);
            tvBargaind = (TextView) root.findViewById(R.id.tv_bargained);
            tvRemaining = (TextView) root.findViewById(R.id.tv_remaining);
            civ = (CoverImageView) root.findViewById(R.id.civ);
            countdownView = (CountdownView) root.findViewById(R.id.countdownView);
            llCountdownView = (LinearLayout) root.findViewById(R.id.ll_countdownview);
            tvShipping = (TextView) root.findViewById(R.id.tvShipping);

        }

    }


}
