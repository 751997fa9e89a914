/*
 * Shows the order groups that are waiting for dispatch, one list row per group, in an
 * OrderListActivity. getView reuses each row through a ViewHolder and hands the group at that
 * position to showData. showData binds the group's subtotal, tracking button, optional remind
 * button and dispatch note. It then rebuilds the nested order views from scratch, and
 * addGoods2Order, addGoods and addGift fill each order with its header, goods and gifts. The list
 * is held by reference and shared with the activity, so setRemind changes a group in place and
 * calls notifyDataSetChanged to redraw it.
 */
package net.elrotia.shop.adapter.orders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.OrderGroupList;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.aftersale.AfterSaleApplyActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;

import okhttp3.Call;

public class PendingDispatchAdapter extends BaseAdapter {
    /**
     * The caller's list itself is stored, not a copy. Changes the activity makes to it appear
     * after notifyDataSetChanged.
     */
    private ArrayList<OrderGroupList> orderGroupLists;
    private OrderListActivity mContext;
    private LayoutInflater inflater;

    public PendingDispatchAdapter(OrderListActivity context, ArrayList<OrderGroupList> list) {
        mContext = context;
        orderGroupLists = list;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * A null list yields zero rows, so getView is not asked for any position.
     */
    @Override
    public int getCount() {
        //返回具体Order的数量
        return orderGroupLists == null ? 0 : orderGroupLists.size();
    }

    @Override
    public Object getItem(int position) {
        //返回单个Order数据
        return orderGroupLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when groups are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is first inflated; the holder is kept as the view's
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_orderlistnew_pendingdispatch, parent, false);
            holder = new ViewHolder();
            holder.llOrderContainer = (LinearLayout) convertView.findViewById(R.id.llOrderContainer);
            holder.tv_item_subtotal = (TextView) convertView.findViewById(R.id.tv_item_subtotal);
            holder.bt_item_order_list_pay_now = (TextView) convertView.findViewById(R.id.bt_item_order_list_pay_now);
            holder.tvNoticeDeliver = (TextView) convertView.findViewById(R.id.tvNoticeDeliver);
            holder.ivLogisticsType = (ImageView) convertView.findViewById(R.id.ivLogisticsType);
            holder.bt_item_order_list_view = (TextView) convertView.findViewById(R.id.bt_item_order_list_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If the position is past the current size, the recycled row keeps whatever it last
        // showed.
        if (orderGroupLists != null && orderGroupLists.size() > position) {
            showData(orderGroupLists.get(position), holder);
        }
        return convertView;
    }

    /**
     * Drops the nested order views of a row; showData does the same before rebuilding them.
     */
    public void clearStatus(ViewHolder holder) {
        holder.llOrderContainer.removeAllViews();
    }

    /**
     * When enable is true the button gets the orange style and a click sends a reminder. When
     * false it is greyed and its listener cleared, so a recycled row cannot keep a listener bound
     * to another group.
     */
    private void setBtStatus(TextView tvSetStatus, boolean enable, final OrderGroupList orderGroupListItem) {
        if (enable) {
            tvSetStatus.setTextColor(mContext.getResources().getColor(R.color.color_money));
            tvSetStatus.setBackgroundResource(R.drawable.shape_order_hollow_orange);
            tvSetStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRemind(orderGroupListItem);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            tvSetStatus.setTextColor(mContext.getResources().getColor(R.color.color_divider));
            tvSetStatus.setBackgroundResource(R.drawable.shape_goods_detail_add_cart_bg_white_unenable);
            tvSetStatus.setOnClickListener(null);
        }
    }

    private void setRemind(final OrderGroupList orderGroupListItem) {
        // The reminder is keyed by the id of the first order in the group. If no id is found, the
        // method returns before any dialog or request.
        String orderId = "";
        if (orderGroupListItem != null && orderGroupListItem.order_list != null && orderGroupListItem.order_list.get(0) != null) {
            orderId = orderGroupListItem.order_list.get(0).order_id;
        }
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // weixinDialogInit is paired with cancelWeiXinDialog in both onError and onResponse, so
        // every path through the request ends it.
        mContext.weixinDialogInit();
        Map<String, String> postPamars = new HashMap<String, String>();
        postPamars.put("type", "dispatch_delayed");
        postPamars.put("id", orderId);
        ApiAgent.proxyPost(mContext, "/buyer/v1/siteCode/remind", postPamars, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mContext.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                mContext.cancelWeiXinDialog();
                if (result != null) {
                    // On code 200 the group's if_remind becomes 0 in place and the list redraws.
                    // For example, with if_remind 1 the button is orange and clickable; after
                    // success showData passes enable false, so it turns grey with no listener.
                    // Other codes toast result.error only when it is non-empty, and a null result
                    // does nothing.
                    if (result.code == 200) {
                        orderGroupListItem.if_remind = 0;
                        notifyDataSetChanged();
                    } else if (!TextUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                }
            }
        });
    }

    private void showData(final OrderGroupList orderGroupListItem, ViewHolder holder) {
        final List<OrderInfo> orderLists = orderGroupListItem.order_list;
        // pay_amount is turned into a string by concatenation, formatted, then prefixed with the
        // currency sign.
        holder.tv_item_subtotal.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + orderGroupListItem.pay_amount));
        // The track button is always shown, while the second button starts hidden and reappears
        // below only for groups that allow reminders.
        holder.bt_item_order_list_view.setVisibility(View.VISIBLE);
        holder.bt_item_order_list_view.setText("Track My Order");
        holder.bt_item_order_list_pay_now.setVisibility(View.GONE);
        holder.bt_item_order_list_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去订单跟踪明细
                String trackingNumber = orderLists != null && !orderLists.isEmpty() ? orderLists.get(0).tracking_code : orderGroupListItem.tracking_order_sn;
                PageControl.toDeliveryListActivity(mContext, orderGroupListItem.tracking_order_sn, trackingNumber);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The remind button is shown when show_remind is 1 but works only when if_remind is also
        // 1. For example, show_remind 1 with if_remind 0 gives a visible, grey, unclickable
        // button.
        if (1 == orderGroupListItem.show_remind) {
            holder.bt_item_order_list_pay_now.setVisibility(View.VISIBLE);
            holder.bt_item_order_list_pay_now.setText("Remind Seller");

            setBtStatus(holder.bt_item_order_list_pay_now, 1 != orderGroupListItem.if_remind ? false : true, orderGroupListItem);
        } else {
            // The listener is cleared as well as hidden because this row view may be reused for
            // another group.
            holder.bt_item_order_list_pay_now.setOnClickListener(null);
            holder.bt_item_order_list_pay_now.setVisibility(View.GONE);
        }
        // An empty or null dispatch description hides the notice instead of leaving stale text
        // from a recycled row.
        if (TextUtils.isEmpty(orderGroupListItem.will_dispatch_time_desc)) {
            holder.tvNoticeDeliver.setVisibility(View.GONE);
        } else {
            holder.tvNoticeDeliver.setVisibility(View.VISIBLE);
            holder.tvNoticeDeliver.setText(orderGroupListItem.will_dispatch_time_desc);
        }

        // A recycled row still holds the previous group's order views, so they must go before the
        // new ones are added.
        holder.llOrderContainer.removeAllViews();
        // A null order list adds nothing, and null entries are skipped without a header.
        for (int i = 0; orderLists != null && i < orderLists.size(); i++) {
            final OrderInfo orderInfo = orderLists.get(i);
            if (orderInfo != null) {
                View orderHead = inflater.inflate(R.layout.item_order_orderhead, null);
                View rlStoreInfo = orderHead.findViewById(R.id.rlStoreInfo);
                // Each store header opens the store page for that order's store_id.
                rlStoreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageControl.toStoreNewActivity(mContext, orderInfo.store_id);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                addGoods2Order(orderHead, orderInfo);
                String shippingFeeStr = orderInfo.shipping_fee;
                // Double.valueOf throws on a null or non-numeric string; the exception is caught
                // and the fee stays 0.00.
                Double shippingFee = 0.00;
                try {
                    shippingFee = Double.valueOf(shippingFeeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.llOrderContainer.addView(orderHead);
            }
        }
    }

    /**
     * Caches the views of one group row between getView calls; it is created only for newly
     * inflated rows.
     */
    class ViewHolder {
        private LinearLayout llOrderContainer;
        private TextView tv_item_subtotal;
        private TextView bt_item_order_list_pay_now;
        private TextView tvNoticeDeliver;
        private ImageView ivLogisticsType;
        private TextView bt_item_order_list_view;
    }

    /**
     * Fills one inflated order header with logistics icon, status, store name and order number,
     * then appends its goods and gifts.
     */
    private void addGoods2Order(View orderView, final OrderInfo orderInfo) {
        TextView order_store_name = (TextView) orderView.findViewById(R.id.textOrderStoreName);
        TextView textOrderSN = (TextView) orderView.findViewById(R.id.textOrderSN);
        LinearLayout ll_order_item_goods = (LinearLayout) orderView.findViewById(R.id.ll_order_item_goods);
        LinearLayout ll_gift_list = (LinearLayout) orderView.findViewById(R.id.ll_order_item_gifts);

        ImageView imageView = (ImageView) orderView.findViewById(R.id.iv_item_order_list_logistics_type);
        imageView.setVisibility(View.VISIBLE);
        if (orderInfo != null) {
            // logistics_type 0 and 1 each pick their own icon, and any other value falls to the
            // third.
            switch (orderInfo.logistics_type) {
                case 0:
                    imageView.setImageResource(R.drawable.ic_express_ds);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.ic_express_fbk);
                    break;
                default:
                    imageView.setImageResource(R.drawable.ic_express_gs);
            }
        }

        TextView order_status_desc = (TextView) orderView.findViewById(R.id.tv_order_status);
        order_status_desc.setText(orderInfo.state_desc);
        order_store_name.setText(orderInfo.store_name);
        textOrderSN.setText(mContext.getString(R.string.text_order_id) + orderInfo.order_sn);
        // A long press copies the order number to the clipboard when it is non-empty. Returning
        // true consumes the event either way.
        textOrderSN.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                String code = orderInfo.order_sn;
                if (!KiliUtils.isEmpty(code)) {
                    KiliUtils.setClipboard(code);
                }
                return true;
            }
        });
        String total = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderInfo.order_amount);
        if (orderInfo != null) {
            // Goods and gifts go into separate containers of the same header.
            List<OrderGoods> goodsInfoAll = orderInfo.extend_order_goods;
            addGoods(ll_order_item_goods, goodsInfoAll);
            List<OrderGoods> giftInfoAll = orderInfo.zengpin_list;//赠品
            addGift(ll_gift_list, giftInfoAll);//添加赠品
        }
    }

    /**
     * 增加赠品
     */
    private void addGift(LinearLayout fl_order_item_goods, List<OrderGoods> goods) {
        // A null list adds nothing. Each non-null gift adds a row whose title is the goods name. A
        // one-pixel divider follows every index but the last: three gifts give rows 0, 1 and 2,
        // with dividers after 0 and 1.
        if (goods != null) {
            for (int j = 0; j < goods.size(); j++) {
                final OrderGoods goodsItem = goods.get(j);
                if (null != goodsItem) {
                    View giftItemView = inflater.inflate(R.layout.item_order_gift, null);
                    fl_order_item_goods.addView(giftItemView);
                    if (j < goods.size() - 1) {
                        View line = new View(mContext);
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        fl_order_item_goods.addView(line);
                    }
                    TextView giftNameTxt = (TextView) giftItemView.findViewById(R.id.tv_gift_title);
                    giftNameTxt.setText(goodsItem.goods_name);
                }
            }
        }
    }

    /**
     * Adds goods rows in the same way as addGift, with dividers by index. Each row shows spec,
     * formatted title, currency-prefixed price, a count such as "x 2", and the image with a
     * default placeholder.
     */
    private void addGoods(LinearLayout fl_order_item_goods, List<OrderGoods> goods) {
        if (goods != null)
            for (int j = 0; j < goods.size(); j++) {
                final OrderGoods goodsItem = goods.get(j);
                if (null != goodsItem) {
                    View goodItemView = inflater.inflate(R.layout.item_order_goods_nostatus, null);
                    fl_order_item_goods.addView(goodItemView);
                    if (j < goods.size() - 1) {
                        View line = new View(mContext);
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        fl_order_item_goods.addView(line);
                    }
                    ImageView goodsImageView = (ImageView) goodItemView.findViewById(R.id.imageGoodsPic);
                    TextView goodsNameTxt = (TextView) goodItemView.findViewById(R.id.textGoodsName);
                    TextView goodsPriceTxt = (TextView) goodItemView.findViewById(R.id.textGoodsPrice);
                    TextView goodsNumTxt = (TextView) goodItemView.findViewById(R.id.textGoodsNUM);
                    TextView afterSale = (TextView) goodItemView.findViewById(R.id.tv_item_order_goods_after_sale);
                    TextView tvSpec = (TextView) goodItemView.findViewById(R.id.tvSpec);
                    tvSpec.setText(goodsItem.goods_attr);
                    goodsNameTxt.setText(KiliUtils.formatTitle(goodsItem.goods_name));
                    goodsPriceTxt.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsItem.goods_price));
                    goodsNumTxt.setText("x " + goodsItem.goods_num);
                    //set image
                    ImageManager.load(mContext, goodsItem.goods_image_url, R.drawable.ic_goods_default, goodsImageView);
                    // The listener is attached to every goods row. It opens the after-sale page
                    // with the item's rec_id and TO_AFTERSALE_PAGE false.
                    afterSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(mContext, AfterSaleApplyActivity.class);
                            intent.putExtra("rec_id", goodsItem.rec_id);
                            intent.putExtra("TO_AFTERSALE_PAGE", false);
                            mContext.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                        }
                    });

                    // An apply_isuse of 1 shows an active button, 2 shows a greyed button disabled
                    // by setEnabled(false), and any other value hides it.
                    if (goodsItem.apply_isuse == 1) { //显示申请售后
                        afterSale.setVisibility(View.VISIBLE);
                        afterSale.setTextColor(mContext.getResources().getColor(R.color.color_font_title));
                        afterSale.setBackgroundResource(R.drawable.shape_apply_after_sale_bg);
                        afterSale.setEnabled(true);
                    } else if (goodsItem.apply_isuse == 2) {
                        afterSale.setVisibility(View.VISIBLE);
                        afterSale.setTextColor(mContext.getResources().getColor(R.color.color_divider));
                        afterSale.setBackgroundResource(R.drawable.shape_apply_after_sale_bg_999);
                        afterSale.setEnabled(false);
                    } else {
                        afterSale.setVisibility(View.GONE);
                    }
                }
            }
    }
}
