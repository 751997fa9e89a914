/*
 * Binds a user's group-buy records into rows of a vlayout DelegateAdapter, one row per bean in the
 * supplied list. Each bind fills the fields every row shares: store, goods, prices, join count and
 * image. Then setStatus picks the row's labels, buttons and click targets from regStatus, and
 * setInvolvedHeadImg shows up to five member avatars. Because holders are recycled, each bind
 * resets visibility and listeners instead of assuming a fresh view. Most clicks log a tracker
 * event with the records page as entry source and then navigate through PageControl. Others open a
 * share dialog or ask the hosting activity to fetch payment info.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.graphics.Paint;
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

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.bean.groupbuy.TrackAddressBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import com.elrotia.data.utils.ShareUtils;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.groupbuy.GroupBuyRecordsActivity;
import net.elrotia.shop.view.dialog.ActivityShareDialogLimitFragment;

public class GroupBuyRecordListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * DelegateAdapter asks for this helper when placing this adapter's block of rows; the one
     * passed to the constructor is returned unchanged.
     */
    private LayoutHelper mHelper;
    /**
     * The caller's list reference is kept, not copied, so positions and getItemCount read whatever
     * that list holds at bind time; a null list would throw on the first count.
     */
    private List<GroupBuyRecordItemBean> mData;
    /**
     * Typed as the records activity rather than a plain Context because bind code calls its
     * getNet_payInfo and getSupportFragmentManager.
     */
    private GroupBuyRecordsActivity context;


    public GroupBuyRecordListItemAdapter(GroupBuyRecordsActivity context, List<GroupBuyRecordItemBean> data, LayoutHelper layoutHelper) {
        this.context = context;
        this.mData = data;
        this.mHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself; every
        // row uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy_order, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        // Final because the click listeners created below capture it and must act on the bean of
        // this bind.
        final GroupBuyRecordItemBean itemBean = mData.get(position);
        RecyclerViewItemHolder holder = (RecyclerViewItemHolder) itemHolder;
        // Set on every bind so a recycled row never keeps the previous bean's listener; setStatus
        // runs later and may replace it.
        holder.llContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsToResult, map);
                PageControl.toGroupBuyResultActivity(context, itemBean.regId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The localized store label and the store name are joined with a single space; tapping the
        // name opens that store by storeId.
        holder.tvStoreName.setText(context.getResources().getString(R.string.text_groupbuy_store) + " " + itemBean.storeName);
        holder.tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsToStore, map);
                PageControl.toStoreNewActivity(context, itemBean.storeId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tvGoodsName.setText(itemBean.goodsName);
        // Prices are turned into strings before formatPrice and prefixed with the currency sign
        // from KiliUtils.
        holder.tvPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + itemBean.goodsMinPrice));
        holder.tvOriginPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + itemBean.goodsOriginalPrice));
        // setFlags replaces the whole flag set, so strike-through is added to the flags already
        // set.
        holder.tvOriginPrice.getPaint().setFlags(holder.tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // MessageFormat puts actJoinCount into the placeholder of the localized joined-count
        // string.
        holder.tvUserGot.setText(MessageFormat.format(context.getResources().getString(R.string.text_groupbuy_usergot), itemBean.actJoinCount));
        ImageManager.load(context, itemBean.goodsImg, R.drawable.ic_goods_default, holder.imageGoodsPic);

        // Order matters: setStatus may overwrite the llContain listener set above, and both
        // helpers reset views that a recycled holder may have left visible.
        setStatus(holder, itemBean);
        setInvolvedHeadImg(holder, itemBean.groupMemberList);
    }

    /**
     * Shows one avatar per group member, in list order, using the round image target with the
     * active head drawable as placeholder; the crown is shown only when the list holds at least
     * one member.
     */
    private void setInvolvedHeadImg(RecyclerViewItemHolder holder, List<GroupBuyRecordItemBean.InvolveUser> list) {
        clearAllHead(holder);
        if (null == list || list.size() <= 0) {
            holder.ivUserCrown.setVisibility(View.GONE);
            return;
        }
        holder.ivUserCrown.setVisibility(View.VISIBLE);
        // Capped at five because the row has five avatar slots. For example, 3 members enter at
        // case 3 and fill ivHead3, ivHead2 and ivHead1 from indexes 2, 1 and 0, while slots 4 and
        // 5 stay hidden from clearAllHead; 8 members fill all five.
        int count = list.size() > 5 ? 5 : list.size();
        // Falls through so that every head up to the member count is shown
        switch (count) {
            case 5:
                holder.ivHead5.setVisibility(View.VISIBLE);
                ImageManager.load(context, list.get(4).userLogo, new MyGlideRoundImageTarget(holder.ivHead5), R.drawable.ic_userhead_active);
            case 4:
                holder.ivHead4.setVisibility(View.VISIBLE);
                ImageManager.load(context, list.get(3).userLogo, new MyGlideRoundImageTarget(holder.ivHead4), R.drawable.ic_userhead_active);
            case 3:
                holder.ivHead3.setVisibility(View.VISIBLE);
                ImageManager.load(context, list.get(2).userLogo, new MyGlideRoundImageTarget(holder.ivHead3), R.drawable.ic_userhead_active);
            case 2:
                holder.ivHead2.setVisibility(View.VISIBLE);
                ImageManager.load(context, list.get(1).userLogo, new MyGlideRoundImageTarget(holder.ivHead2), R.drawable.ic_userhead_active);
            case 1:
                holder.ivHead1.setVisibility(View.VISIBLE);
                ImageManager.load(context, list.get(0).userLogo, new MyGlideRoundImageTarget(holder.ivHead1), R.drawable.ic_userhead_active);
            default:
                break;
        }
    }

    /**
     * Hides all five slots first, so a recycled row that last showed more members than the current
     * bean has no leftover avatars.
     */
    private void clearAllHead(RecyclerViewItemHolder holder) {
        holder.ivHead1.setVisibility(View.GONE);
        holder.ivHead2.setVisibility(View.GONE);
        holder.ivHead3.setVisibility(View.GONE);
        holder.ivHead4.setVisibility(View.GONE);
        holder.ivHead5.setVisibility(View.GONE);
    }

    /**
     * Layout for the negative statuses. The caller sets tvStatusNotice beforehand, since this
     * method never touches it. The button becomes restart, which opens the goods detail page with
     * an empty third argument.
     */
    private void setStatusFailed(RecyclerViewItemHolder holder, final GroupBuyRecordItemBean itemBean) {
        holder.ivStatus.setVisibility(View.VISIBLE);
        holder.ivStatus.setImageResource(R.drawable.ic_failured);
        holder.tvGoodsState.setVisibility(View.GONE);
        holder.tvShipping.setVisibility(View.GONE);
        holder.lineCountDown.setVisibility(View.GONE);
        holder.btnShare.setText(R.string.text_groupbuy_restart);
        holder.tvEndsTime.setVisibility(View.GONE);
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsToDetail, map);
                PageControl.toGroupBuyDetailActivity(context, itemBean.goodsId, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setStatus(RecyclerViewItemHolder holder, final GroupBuyRecordItemBean itemBean) {
        // Each branch sets visibility on the status views it uses, because a recycled holder may
        // still carry the layout of another status.
        switch (itemBean.regStatus) {
            case 1:
                //等待其好友参加
                holder.tvStatusNotice.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.GONE);
                holder.tvGoodsState.setVisibility(View.VISIBLE);
                // The remaining slot count is groupBuySize minus memberCount, wrapped in a font
                // tag that Html.fromHtml turns into colored text; for example, size 5 with 2
                // members shows 3.
                Spanned spanned = Html.fromHtml(context.getString(R.string.text_groupbuy_waitfor)
                        + " <font color='#F87622'>" + (itemBean.groupBuySize - itemBean.memberCount) + " </font> "+context.getResources().getString(R.string.text_groupbuy_friendjoin));
                holder.tvGoodsState.setText(spanned);
                holder.tvShipping.setVisibility(View.GONE);
                holder.lineCountDown.setVisibility(View.VISIBLE);
                holder.tvEndsTime.setVisibility(View.VISIBLE);
                // remainTime is formatted by TimeUtil's getTimeStamp and appended after the
                // localized ends-in label.
                holder.tvEndsTime.setText(context.getResources().getString(R.string.text_groupbuy_endsin) + " " + TimeUtil.getInstance().getTimeStamp(itemBean.remainTime));
                holder.btnShare.setText(R.string.text_mine_invite_friends);

                holder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                        KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsToShare, map);
                        // Logs the share event before opening the invite dialog for this bean.
                        shareToInvite(itemBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 2:
            // Statuses 2 and 3 share one layout: success icon, underlined shipping link, no
            // countdown and a restart button.
            case 3:
                holder.tvStatusNotice.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.ivStatus.setImageResource(R.drawable.ic_successful);
                holder.tvEndsTime.setVisibility(View.GONE);
                holder.tvGoodsState.setVisibility(View.GONE);
                holder.tvShipping.setVisibility(View.VISIBLE);
                KiliUtils.addUnderLine(holder.tvShipping);
                holder.tvShipping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Map<String, String> map = new HashMap<>();
                        map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                        KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsToLogistics, map);
                        // Receiver phone, name and address are bundled so the delivery page gets
                        // them together with the logistics number.
                        TrackAddressBean addressBean = new TrackAddressBean(itemBean.receiverPhone, itemBean.receiverName, itemBean.receiverAddress);
                        PageControl.toGroupBuyDeliveryActivity(context, itemBean.logisticNo, addressBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.lineCountDown.setVisibility(View.GONE);
                holder.btnShare.setText(R.string.text_groupbuy_restart);
                holder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("enterSource", NewConstant.trafficSourceName.GroupBuyRecords);
                        KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyRecordsToDetail, map);
                        PageControl.toGroupBuyDetailActivity(context, itemBean.goodsId, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            //支付待确认 或 支付待定  0,"支付待确认,未分享"
            case 0:
                // Replaces the row click set in onBindViewHolder: for this status the row opens
                // the goods detail page and logs no tracker event.
                holder.llContain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageControl.toGroupBuyDetailActivity(context, itemBean.goodsId, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.ivStatus.setVisibility(View.GONE);
                holder.tvStatusNotice.setVisibility(View.VISIBLE);
                holder.tvStatusNotice.setText(R.string.text_groupbuy_waittingtopay);
                holder.tvGoodsState.setVisibility(View.GONE);
                holder.tvShipping.setVisibility(View.GONE);
                holder.lineCountDown.setVisibility(View.GONE);
                holder.btnShare.setText(R.string.text_groupbuy_restart);
                holder.tvEndsTime.setVisibility(View.GONE);
                holder.btnShare.setText(R.string.text_groupbuy_topay);
                holder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter only forwards the registration id; fetching the payment info
                        // is left to the hosting activity.
                        context.getNet_payInfo(itemBean.regId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            //订单不存在 -1,"订单不存在"
            case -1:
                // Statuses -1, -2 and -3 take the same steps: the expired notice, then the failed
                // layout.
                holder.tvStatusNotice.setVisibility(View.VISIBLE);
                holder.tvStatusNotice.setText(R.string.text_groupbuy_expired);
                setStatusFailed(holder, itemBean);
                break;
            //未开团待确认 -2,"未开团待确认"
            case -2:
                holder.tvStatusNotice.setVisibility(View.VISIBLE);
                holder.tvStatusNotice.setText(R.string.text_groupbuy_expired);
                setStatusFailed(holder, itemBean);
                break;
            //未开团已退款 -3,"未开团已退款"
            case -3:
                holder.tvStatusNotice.setVisibility(View.VISIBLE);
                holder.tvStatusNotice.setText(R.string.text_groupbuy_expired);
                setStatusFailed(holder, itemBean);
                break;
            default:
                break;
        }
    }

    private void shareToInvite(GroupBuyRecordItemBean item) {
        StringBuffer shareText = new StringBuffer();
        shareText.append("[");
        shareText.append(item.groupBuySize - item.memberCount);
        shareText.append(" chance left!]");
        shareText.append(" I bought ");
        shareText.append(item.goodsName);
        shareText.append(" for ");
        // goodsMinPrice is appended as its raw value here, without the formatPrice call used for
        // the row's price label.
        shareText.append(KiliUtils.getCurrencySign() + item.goodsMinPrice);
        // The link combines the share url, registration id, share code and the area code from
        // AreaConfig.
        String url = ShareUtils.getGroupBuyLinkStr(item.shareUrl, item.regId, item.shareCode, AreaConfig.getAreaCodeTest());
        try {
            // The same text goes in as both of the first two arguments; the image, link, group id,
            // both Facebook urls and the registration id follow.
            ActivityShareDialogLimitFragment dialog = ActivityShareDialogLimitFragment.newActiveInstance(
                    shareText.toString(),
                    shareText.toString(),
                    item.goodsImg, url,
                    true,
                    item.groupId,
                    item.facebookShareUrl,
                    item.shortFacebookShareUrl,
                    item.regId);
            // The SKU id is handed to the dialog after creation and before show.
            dialog.setData(item.goodsSkuId);
            dialog.show(context.getSupportFragmentManager(), "share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // One row per bean, with no extra header or footer rows.
        return mData.size();
    }

    /**
     * Looks up every child view once per inflated row, so binds reuse these references instead of
     * calling findViewById each time.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llContain;
        public TextView tvStoreName;
        public TextView tvGoodsName;
        public TextView tvGoodsState;
        public TextView tvShipping;
        public TextView tvEndsTime;
        public TextView tvPrice;
        public ImageView ivStore;
        public TextView tvStatusNotice;
        public ImageView imageGoodsPic;
        public ImageView ivUserCrown;
        public ImageView ivStatus;
        public LinearLayout lineCountDown;
        public Button btnShare;
        public ImageView ivHead1;
        public ImageView ivHead2;
        public ImageView ivHead3;
        public ImageView ivHead4;
        public ImageView ivHead5;
        public TextView tvUserGot;
        public TextView tvOriginPrice;
        public TextView tvGroupBuyOrderNo;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            llContain = itemView.findViewById(R.id.llContain);
            tvStoreName = itemView.findViewById(R.id.tvStoreName);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvGoodsState = itemView.findViewById(R.id.tvGoodsState);
            tvShipping = itemView.findViewById(R.id.tvShipping);
            tvEndsTime = itemView.findViewById(R.id.tvEndsTime);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            ivStore = itemView.findViewById(R.id.ivStore);
            tvStatusNotice = itemView.findViewById(R.id.tvStatusNotice);
            imageGoodsPic = itemView.findViewById(R.id.imageGoodsPic);
            ivUserCrown = itemView.findViewById(R.id.ivUserCrown);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            lineCountDown = itemView.findViewById(R.id.lineCountDown);
            btnShare = itemView.findViewById(R.id.btnShare);
            ivHead1 = itemView.findViewById(R.id.ivHead1);
            ivHead2 = itemView.findViewById(R.id.ivHead2);
            ivHead3 = itemView.findViewById(R.id.ivHead3);
            ivHead4 = itemView.findViewById(R.id.ivHead4);
            ivHead5 = itemView.findViewById(R.id.ivHead5);
            tvUserGot = itemView.findViewById(R.id.tvUserGot);
            tvOriginPrice = itemView.findViewById(R.id.tvOriginPrice);
            tvGroupBuyOrderNo = itemView.findViewById(R.id.tvGroupBuyOrderNo);
        }
    }
}
