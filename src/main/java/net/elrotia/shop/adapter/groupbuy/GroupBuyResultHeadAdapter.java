/*
 * Binds the single header card of the group-buy result screen from the first bean in its list:
 * goods name, group price, struck-through original price, join count, order number and image.
 * Before drawing, it checks whether the logged-in member appears in the bean's member list, and
 * that result changes the texts chosen for some statuses. regStatus then picks one of four display
 * groups, which decides whether a countdown runs, which status icon shows and what the notice and
 * join lines say. When a running countdown ends it calls refresh() on the owning
 * GroupBuyResultActivity, and tapping the goods area opens the group-buy detail page.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;
import com.elrotia.widgets.counttime.CountdownView;

public class GroupBuyResultHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private GroupBuyResultActivity context;
    private List<GroupBuyRecordItemBean> mData;
    private LayoutHelper mHelper;
    /**
     * Whether the current member belongs to the bound group. It is shared across binds and reset
     * at the start of each one.
     */
    private boolean isJoind = false;

    public GroupBuyResultHeadAdapter(GroupBuyResultActivity context, List<GroupBuyRecordItemBean> mData, LayoutHelper mHelper) {
        this.context = context;
        this.mData = mData;
        this.mHelper = mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuyresult_head, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // getItemCount returns at most 1, so position is 0 here and only the first bean is ever
        // shown.
        final GroupBuyRecordItemBean itemBean = mData.get(position);
        // Reset before the search so that a result from an earlier bind is not carried over.
        isJoind = false;
        // Skipped when no member ID is stored or the bean has no member list, which leaves isJoind
        // false.
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID()) && itemBean.groupMemberList != null) {
            for (int i = 0; i < itemBean.groupMemberList.size(); i++) {
                // Both IDs are trimmed before comparing, so surrounding whitespace does not
                // prevent a match. The loop stops at the first match.
                if (MyShopApplication.getInstance().getMemberID().trim().equals(itemBean.groupMemberList.get(i).userId.trim())) {
                    isJoind = true;
                    break;
                }
            }
        }
        itemHolder.rlGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageControl.toGroupBuyDetailActivity(context, itemBean.goodsId, itemBean.shareCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //商品名称
        itemHolder.tvGoodsName.setText(itemBean.goodsName);
        //描述
        itemHolder.tvDes.setText("Group of " + itemBean.groupBuySize + " with ");
        // The description text is set just above, but the view is hidden, so it does not show.
        itemHolder.tvDes.setVisibility(View.GONE);
        //团购价格
        itemHolder.tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(String.valueOf(itemBean.goodsMinPrice)));
        //原价格
        itemHolder.tvOriginPrice.getPaint().setFlags(itemHolder.tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The line above ORs the strike-through flag into the paint's existing flags, so any flags
        // already set are kept.
        itemHolder.tvOriginPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(String.valueOf(itemBean.goodsOriginalPrice)));
        //用户参与了该商品多少人团成功
        itemHolder.tvUserGot.setText(MessageFormat.format(context.getResources().getString(R.string.text_groupbuy_usersuccess), itemBean.actJoinCount));

        // MessageFormat fills argument 0 of the resource pattern with regId.
        itemHolder.tvGroupBuyOrderNo.setText(MessageFormat.format(context.getResources().getString(R.string.text_groupbuy_startgrouporderno), itemBean.regId));
        // A value that matches none of the cases updates none of the countdown, join or notice
        // views, so they keep whatever state the recycled holder had.
        switch (itemBean.regStatus) {
            // Statuses −1 to −4 share one display: the countdown is stopped and hidden, the join
            // line shows the time-expired text, the failed icon is set, and the notice is hidden
            // and cleared.
            case -1:
            case -2:
            case -3:
            case -4:
                // Stops any countdown that an earlier bind of this holder started, before the
                // container is hidden.
                itemHolder.countdownView.stop();
                itemHolder.ll_countdownview.setVisibility(View.GONE);
                itemHolder.tvJoin.setVisibility(View.VISIBLE);
                itemHolder.tvJoin.setText(context.getResources().getString(R.string.text_groupbuy_timeexpired));
                itemHolder.ivGroupBuyStatus.setImageResource(R.drawable.ic_groupfailed);
                itemHolder.tvSuccessNotice.setTextColor(context.getResources().getColor(R.color.color_circle_orange));
                itemHolder.tvSuccessNotice.setVisibility(View.GONE);
                itemHolder.tvSuccessNotice.setText("");
                break;
            // Status 0 shows the join-now notice, hides the join line and runs the countdown.
            case 0:
                itemHolder.tvSuccessNotice.setVisibility(View.VISIBLE);
                itemHolder.tvSuccessNotice.setTextColor(context.getResources().getColor(R.color.color_02A951));
                itemHolder.tvJoin.setVisibility(View.GONE);
                itemHolder.tvSuccessNotice.setText(R.string.text_groupbuy_joinnow);
                // Same arithmetic as in status 1: remainTime × 1000 minus the elapsed
                // milliseconds. For example, 60 with 10,000 ms elapsed gives 50,000 ms.
                long timer = itemBean.remainTime * 1000 - (System.currentTimeMillis() - itemBean.beginRemainTime);
                // Floored at zero when the deadline has already passed.
                if (timer < 0) timer = 0;
                itemHolder.ll_countdownview.setVisibility(View.VISIBLE);
                itemHolder.countdownView.start(timer);
                // Replaces any listener from a previous bind, so only the current countdown's end
                // triggers refresh().
                itemHolder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        context.refresh();
                    }
                });
                break;
            // Status 1 always shows the join line with remainCount in orange; its wording and the
            // notice text depend on isJoind.
            case 1:
                itemHolder.tvSuccessNotice.setVisibility(View.VISIBLE);
                itemHolder.tvSuccessNotice.setTextColor(context.getResources().getColor(R.color.color_02A951));
                // A member already in the group sees the wait-for-invite text and the start
                // notice; anyone else sees the chance-left text and the join-now notice.
                if (isJoind) {
                    itemHolder.tvJoin.setVisibility(View.VISIBLE);
                    itemHolder.tvJoin.setText(Html.fromHtml(context.getResources().getString(R.string.text_groupbuy_waitforinvite) + " <font color='#F87622'>" + itemBean.remainCount + "</font> " + context.getResources().getString(R.string.text_groupbuy_participantjoin)));
                    itemHolder.tvSuccessNotice.setText(R.string.text_groupbuy_start);
                } else {
                    itemHolder.tvJoin.setVisibility(View.VISIBLE);
                    itemHolder.tvJoin.setText(Html.fromHtml("Only  <font color='#F87622'>" + itemBean.remainCount + "</font>  chance left"));
                    itemHolder.tvSuccessNotice.setText(R.string.text_groupbuy_joinnow);
                }
                long timer1 = itemBean.remainTime * 1000 - (System.currentTimeMillis() - itemBean.beginRemainTime);
                if (timer1 < 0) timer1 = 0;
                itemHolder.ll_countdownview.setVisibility(View.VISIBLE);
                itemHolder.countdownView.start(timer1);
                itemHolder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        context.refresh();
                    }
                });
                break;
            // Statuses 2 to 4 hide the join line, stop and hide the countdown, and show the
            // success icon.
            case 2:
            case 3:
            case 4:
                itemHolder.tvJoin.setVisibility(View.GONE);
                itemHolder.countdownView.stop();
                itemHolder.ll_countdownview.setVisibility(View.GONE);
                itemHolder.ivGroupBuyStatus.setImageResource(R.drawable.ic_groupsuccess);
                itemHolder.tvSuccessNotice.setVisibility(View.VISIBLE);
                itemHolder.tvSuccessNotice.setTextColor(context.getResources().getColor(R.color.color_02A951));
                // Members see the success text; anyone else sees the group-full text with
                // groupBuySize filled into argument 0 of its pattern.
                if (isJoind) {
                    itemHolder.tvSuccessNotice.setText(R.string.text_groupbuy_success);
                } else {
                    String strName = MessageFormat.format(context.getResources().getString(R.string.text_groupbuy_hasful), itemBean.groupBuySize);
                    itemHolder.tvSuccessNotice.setText(strName);
                }
                break;
        }

        // Loaded after the status switch, with ic_goods_default passed as the placeholder
        // resource.
        ImageManager.load(context, itemBean.goodsImg, R.drawable.ic_goods_default, itemHolder.imageGoodsPic);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public int getItemCount() {
        // One card whenever the list has any bean (4 beans still give 1), and none when it is
        // empty.
        return mData.size() > 0 ? 1 : 0;
    }

    /**
     * Caches the card's views. Some fields are bound to ids that differ from their names, such as
     * tvGoodsPrice to tv_marketprice and tvDes to tv_des.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlGoodsView;
        public ImageView imageGoodsPic;
        public TextView tvGoodsName;
        public TextView tvGoodsPrice;
        public TextView tvOriginPrice;
        public TextView tvUserGot;
        public TextView tvJoin;
        public CountdownView countdownView;
        public LinearLayout ll_countdownview;
        public TextView tvSuccessNotice;
        public ImageView ivGroupBuyStatus;
        public TextView tvGroupBuyOrderNo;
        public TextView tvDes;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            rlGoodsView = itemView.findViewById(R.id.rlGoodsView);
            imageGoodsPic = itemView.findViewById(R.id.imageGoodsPic);
            tvGoodsName = itemView.findViewById(R.id.tv_GoodsName);
            tvGoodsPrice = itemView.findViewById(R.id.tv_marketprice);
            tvOriginPrice = itemView.findViewById(R.id.tvOriginPrice);
            tvUserGot = itemView.findViewById(R.id.tvUserGot);
            tvJoin = itemView.findViewById(R.id.tvJoin);
            countdownView = itemView.findViewById(R.id.countdownView);
            ll_countdownview = itemView.findViewById(R.id.ll_countdownview);
            tvSuccessNotice = itemView.findViewById(R.id.tvSuccessNotice);
            ivGroupBuyStatus = itemView.findViewById(R.id.ivGroupBuyStatus);
            tvGroupBuyOrderNo = itemView.findViewById(R.id.tvGroupBuyOrderNo);
            tvDes = itemView.findViewById(R.id.tv_des);
        }
    }

}
