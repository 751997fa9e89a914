/*
 * Lists group-buy goods as one card per entry inside a vlayout DelegateAdapter, and
 * onBindViewHolder fills each card from the bean at its position. A card shows the goods name, a
 * discount tag, the group size and the minimum price, with the original price struck through. It
 * also shows the join count. The "group buy" button and the whole card behave the same. Each opens
 * the group-buy detail page for that goodsId and records a clickGroupBuyItem event whose
 * enterSource is GroupBuyHome.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.track.KiliTracker;

public class GroupBuyListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    /**
     * Held by reference, so the row count always equals this list's current size. A null list
     * would fail in getItemCount.
     */
    private List<GroupBuyGoodsListItemBean> mData;

    public GroupBuyListItemAdapter(Context context, List<GroupBuyGoodsListItemBean> data, LayoutHelper helper) {
        this.context = context;
        mData = data;
        mHelper = helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuygoods_list, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        GroupBuyGoodsListItemBean itemBean = mData.get(position);

        itemHolder.tvGoodsName.setText(itemBean.goodsName);
        // The description view is always blanked here and receives no other text.
        itemHolder.tvDes.setText("");

        // The new-user tag takes priority over a discount. An item with isNewUserGroup 1 and
        // goodsDiscount "20%" still shows the red "Invite\nNew" tag.
        if (1 == itemBean.isNewUserGroup) {
            itemHolder.tvDiscount.setVisibility(View.VISIBLE);
            itemHolder.tvDiscount.setBackgroundResource(R.drawable.tab_tag_red);
            itemHolder.tvDiscount.setText("Invite\nNew");
        } else if (!TextUtils.isEmpty(itemBean.goodsDiscount)) {
            itemHolder.tvDiscount.setVisibility(View.VISIBLE);
            itemHolder.tvDiscount.setBackgroundResource(R.drawable.tab_tag_green);
            // For example, goodsDiscount "30%" shows as "30%\nOFF" on the green tag.
            itemHolder.tvDiscount.setText(itemBean.goodsDiscount + "\nOFF");
        } else {
            // Every branch sets the visibility, so a recycled card never keeps an earlier item's
            // tag.
            itemHolder.tvDiscount.setVisibility(View.GONE);
        }

        itemHolder.tvNeedsFriends.setText(String.valueOf(itemBean.groupBuySize) );
        // The minimum price goes in the main price view and the full goodsPrice in the
        // struck-through view. Both get the currency sign prefixed.
        itemHolder.tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(itemBean.goodsMinPrice));
        itemHolder.tvOriginPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(itemBean.goodsPrice));
        // MessageFormat fills the resource string's placeholder with actJoinCount.
        itemHolder.tvUserGot.setText(MessageFormat.format(context.getResources().getString(R.string.text_groupbuy_usersuccess), itemBean.actJoinCount));

        ImageManager.load(context, itemBean.goodsImgUrl, R.drawable.ic_goods_default, itemHolder.imageGoodsPic);
        // The listener is replaced on every bind and captures this bind's itemBean, so a recycled
        // card opens the goods it now shows.
        itemHolder.btGroupBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageControl.toGroupBuyDetailActivity(context, itemBean.goodsId, "");

                // A new map per click carries only the enterSource key for the tracking event.
                Map<String, String> cInfo = new HashMap<>();
                cInfo.put("enterSource", NewConstant.trafficSourceName.GroupBuyHome);

                KiliTracker.getInstance().trackEvent(
                        NewConstant.trafficSourceType.clickGroupBuyItem,
                        cInfo);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Repeats the button's action for taps anywhere on the card.
        itemHolder.llBargainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageControl.toGroupBuyDetailActivity(context, itemBean.goodsId, "");

                Map<String, String> cInfo = new HashMap<>();
                cInfo.put("enterSource", NewConstant.trafficSourceName.GroupBuyHome);

                KiliTracker.getInstance().trackEvent(
                        NewConstant.trafficSourceType.clickGroupBuyItem,
                        cInfo);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public TextView tvGoodsName;
        public TextView tvDes;
        public TextView tvGoodsPrice;
        public TextView tvOriginPrice;
        public TextView tvUserGot;
        public TextView tvNeedsFriends;
        public TextView tvDiscount;
        public Button btGroupBuy;
        public ImageView imageGoodsPic;
        public RelativeLayout llBargainView;
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            llBargainView = itemView.findViewById(R.id.ll_bargain_view);
            imageGoodsPic = (ImageView) itemView.findViewById(R.id.imageGoodsPic);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_GoodsName);
            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_marketprice);
            tvOriginPrice = (TextView) itemView.findViewById(R.id.tvOriginPrice);
            tvUserGot = (TextView) itemView.findViewById(R.id.tvUserGot);
            btGroupBuy = (Button) itemView.findViewById(R.id.btnGroupBuy);
            tvDes = (TextView) itemView.findViewById(R.id.tv_des);
            tvNeedsFriends = (TextView) itemView.findViewById(R.id.tvNeedsFriends);
            tvDiscount = (TextView)itemView.findViewById(R.id.tvDiscount);
            // ORs in the strike-through flag so the paint's other flags are kept. It runs once per
            // holder because the holder keeps this view for its whole life.
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
