/*
 * Renders each of the user's group-buy records as a row in a DelegateAdapter list, showing product
 * name, price, image, a countdown and how many participants are still needed. Tapping the row logs
 * a tracking event and opens the group-buy result page for that record's regId. The share button
 * logs another event and builds a share dialog from the same bean. When a row's countdown reaches
 * zero it calls reFresh() on the hosting BaseActivity, so reloading is left to the activity. The
 * constructor keeps the caller's list by reference rather than copying it.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import com.elrotia.data.utils.ShareUtils;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.counttime.CountdownView;
import net.elrotia.shop.view.dialog.ActivityShareDialogLimitFragment;

public class GroupBuyRecordShareListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null.
     */
    private List<GroupBuyRecordItemBean> mData;
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so the placement of
     * these rows is decided outside this adapter.
     */
    private LayoutHelper mHelper;

    public GroupBuyRecordShareListItemAdapter(BaseActivity context, List<GroupBuyRecordItemBean> mData, LayoutHelper mHelper) {
        this.context = context;
        this.mData = mData;
        this.mHelper = mHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy_share_order, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listeners below capture the bean for this position instead
        // of reading mData again when tapped.
        final GroupBuyRecordItemBean itemBean = mData.get(position);
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;

        // setOnClickListener replaces any listener left on a recycled holder, so each bind points
        // the row at the current bean.
        itemHolder.llContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsToResult, map);

                PageControl.toGroupBuyResultActivity(context, itemBean.regId);
                // Reports the click to the analytics SDK's auto-track helper after navigation has
                // been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        itemHolder.tvGoodsName.setText(itemBean.goodsName);
        // goodsMinPrice is turned into a string by concatenation before formatPrice, and the
        // currency sign is placed in front.
        itemHolder.tvPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(itemBean.goodsMinPrice + ""));
        ImageManager.load(context, itemBean.goodsImg, R.drawable.ic_goods_default, itemHolder.imageGoodsPic);

        setStatus(itemHolder, itemBean);
    }

    /**
     * Starts the row's countdown and fills in the participants-needed text and the share button.
     * It runs at the end of every bind, so a recycled row is restarted for its new bean.
     */
    private void setStatus(final RecyclerViewItemHolder holder, final GroupBuyRecordItemBean itemBean) {
        // remainTime is multiplied by 1000 to get milliseconds, and the time elapsed since
        // beginRemainTime is subtracted. For example, remainTime 120 with beginRemainTime 30,000
        // ms ago gives 120,000 − 30,000 = 90,000 ms left.
        long timer = itemBean.remainTime * 1000 - (System.currentTimeMillis() - itemBean.beginRemainTime);
        // Clamped so that a deadline already passed starts the countdown at zero instead of a
        // negative value.
        if (timer < 0) timer = 0;
        holder.countdownView.start(timer);
        // Reassigned on each bind, so the end of this row's current countdown is what triggers the
        // activity's reFresh().
        holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                context.reFresh();
            }
        });

        // The count shown is groupBuySize − memberCount, for example 5 − 3 = 2, and the HTML font
        // tag draws it in orange.
        Spanned msg = Html.fromHtml("Need <font color='#F87622'>" + (itemBean.groupBuySize - itemBean.memberCount) + " </font> participants to complete this deal");
        holder.tvDes.setText(msg);
        holder.lineCountDown.setVisibility(View.VISIBLE);
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsToShare, map);

                shareToInvite(itemBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 拼团分享
     */
    private void shareToInvite(GroupBuyRecordItemBean bean) {
        // The same text is passed to the dialog as both the share title and the share message.
        StringBuffer msgTitle=new StringBuffer();
        msgTitle.append("[").append(bean.groupBuySize - bean.memberCount).append(" chance left!]").append(" I bought ").append(bean.goodsName).append(" for ").append(KiliUtils.getCurrencySign() + bean.goodsMinPrice);
        // The link is built from the bean's shareUrl, regId and shareCode together with the area
        // code from AreaConfig.
        String shareUrl = ShareUtils.getGroupBuyLinkStr(bean.shareUrl, bean.regId, bean.shareCode, AreaConfig.getAreaCodeTest());
        // Any exception from creating or showing the dialog is printed and then dropped, so a
        // failed share leaves the screen as it was.
        try {
            ActivityShareDialogLimitFragment activityShareDialog = ActivityShareDialogLimitFragment.newActiveInstance(msgTitle.toString(), msgTitle.toString(), bean.goodsImg, shareUrl, true, bean.groupId, bean.facebookShareUrl, bean.shortFacebookShareUrl, bean.regId);
            // The SKU id is handed to the dialog before it is shown.
            activityShareDialog.setData(bean.goodsSkuId);
            // Shown through the activity's support FragmentManager under the tag "share".
            activityShareDialog.show(context.getSupportFragmentManager(), "share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout llContain;
        public TextView tvGoodsName;
        public TextView tvPrice;
        public TextView tvDes;
        public ImageView imageGoodsPic;
        public LinearLayout lineCountDown;
        public Button btnShare;
        public CountdownView countdownView;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            llContain = itemView.findViewById(R.id.llContain);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDes = itemView.findViewById(R.id.tvDes);
            imageGoodsPic = itemView.findViewById(R.id.imageGoodsPic);
            lineCountDown = itemView.findViewById(R.id.lineCountDown);
            btnShare = itemView.findViewById(R.id.btnShare);
            countdownView = itemView.findViewById(R.id.countdownView);
        }
    }
}
