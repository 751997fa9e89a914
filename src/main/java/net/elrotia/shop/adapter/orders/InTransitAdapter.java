/*
 * Adapter that shows a list of order groups, one row per group, each with a subtotal, a logistics
 * label and icon, a tracking button and, when allowed, a confirm-received button. getView recycles
 * rows through ViewHolder and hands each group to showData. showData fills the group-level views
 * and then builds one header view per order through addGoods2Order, which fills it through
 * addGoods and addGift. The adapter reads the same list reference it was given in the constructor
 * on every call. Confirming receipt goes through a dialog, then loadingSaveOrderData, which posts
 * to the server and sends a broadcast on success.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.OrderGroupList;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.aftersale.AfterSaleApplyActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.view.CancelDialog;
import net.elrotia.shop.view.ReceivedTipDialog;

import okhttp3.Call;

/**
 * Rows are rebuilt from scratch in showData on each bind, so nothing inside a row survives from a
 * previous group.
 */
public class InTransitAdapter extends BaseAdapter {
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Typed as the activity because it is used to inflate, show dialogs, start activities, send
     * broadcasts and read strings.
     */
    private OrderListActivity mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; changes made by the owner show on the next getCount/getView.
     */
    private ArrayList<OrderGroupList> orderGroupLists;

    public InTransitAdapter(OrderListActivity mContext, ArrayList<OrderGroupList> orderGroupLists) {
        this.mContext = mContext;
        this.orderGroupLists = orderGroupLists;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return orderGroupLists == null ? 0 : this.orderGroupLists.size();
    }

    @Override
    public Object getItem(int position) {
        // No null or range guard here, unlike getCount; callers must pass a position below
        // getCount.
        return this.orderGroupLists.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // On first use the row is inflated and its view lookups are cached in the tag; reused rows
        // read the cached holder back.
        if (view == null) {
            // The parent is passed with attach set to false so the row gets layout params from the
            // list without being added to it.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_orderlistnew_intransit, viewGroup, false);
            mViewHolder = new ViewHolder();
            mViewHolder.llOrderContainer = (LinearLayout) view.findViewById(R.id.llOrderContainer);
            mViewHolder.tv_item_subtotal = (TextView) view.findViewById(R.id.tv_item_subtotal);
            mViewHolder.bt_item_order_list_pay_now = (TextView) view.findViewById(R.id.bt_item_order_list_pay_now);
            mViewHolder.bt_item_order_list_view = (TextView) view.findViewById(R.id.bt_item_order_list_view);
            mViewHolder.rlButtonArea = (RelativeLayout) view.findViewById(R.id.rlButtonArea);
            mViewHolder.tvLogicType = (TextView) view.findViewById(R.id.tvLogicType);
            mViewHolder.ivLogisticsType = (ImageView) view.findViewById(R.id.ivLogisticsType);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        // A position past the end of the list leaves the recycled row unbound rather than
        // throwing.
        if (orderGroupLists != null && orderGroupLists.size() > i) {
            OrderGroupList orderGroupListItem = orderGroupLists.get(i);
            showData(orderGroupListItem, mViewHolder);
        }
        return view;
    }

    /**
     * Because rows are recycled, every view touched here is set on each call, including resets
     * such as the cleared icon, the hidden pay button and the emptied order container.
     */
    private void showData(final OrderGroupList orderGroupListItem, ViewHolder mViewHolder) {
        List<OrderInfo> order_list = orderGroupListItem.order_list;
        // pay_amount is turned into a string by concatenation before formatting, then prefixed
        // with the currency sign.
        mViewHolder.tv_item_subtotal.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGroupListItem.pay_amount + ""));
        mViewHolder.rlButtonArea.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the label's space in the layout when there is no
        // description.
        if (TextUtils.isEmpty(orderGroupListItem.logistics_type_desc)) {
            mViewHolder.tvLogicType.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.tvLogicType.setVisibility(View.VISIBLE);
            mViewHolder.tvLogicType.setText(orderGroupListItem.logistics_type_desc);
        }
        if (order_list != null && order_list.size() > 0) {
            // Only the first order decides the group icon: 0 gives the ds icon, 1 the fbk icon,
            // and any other value, such as 2 or -1, the gs icon.
            int logitics_type = order_list.get(0).logistics_type;
            switch (logitics_type) {
                case 0:
                    mViewHolder.ivLogisticsType.setImageResource(R.drawable.ic_express_ds);
                    break;
                case 1:
                    mViewHolder.ivLogisticsType.setImageResource(R.drawable.ic_express_fbk);
                    break;
                default:
                    mViewHolder.ivLogisticsType.setImageResource(R.drawable.ic_express_gs);
                    break;
            }
        } else {
            // Clearing the drawable stops a recycled row from showing the previous group's icon
            // when this group has no orders.
            mViewHolder.ivLogisticsType.setImageDrawable(null);
        }
        // This overrides the GONE set above, so the button area ends up visible for every group.
        mViewHolder.rlButtonArea.setVisibility(View.VISIBLE);
        mViewHolder.bt_item_order_list_view.setVisibility(View.VISIBLE);
        mViewHolder.bt_item_order_list_view.setText("Track My Order");
        // Hidden by default so a recycled row from a receivable group does not keep the button;
        // the check below shows it again only when it applies.
        mViewHolder.bt_item_order_list_pay_now.setVisibility(View.GONE);
        // The tracking page is opened with the group's tracking_order_sn and the first order's
        // tracking_code.
        mViewHolder.bt_item_order_list_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDeliveryInfoActivity(orderGroupListItem);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only the first order's if_receive flag decides, and only that order's id is sent when
        // confirming.
        if(orderGroupListItem != null && orderGroupListItem.order_list != null && orderGroupListItem.order_list.size() > 0 && orderGroupListItem.order_list.get(0).if_receive){
            mViewHolder.bt_item_order_list_pay_now.setVisibility(View.VISIBLE);
            mViewHolder.bt_item_order_list_pay_now.setText("Confirm Received");
            mViewHolder.bt_item_order_list_pay_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The receive request is sent only if the user submits the dialog; dismissing
                    // it sends nothing.
                    new ReceivedTipDialog(mContext, new CancelDialog.OnOkClickListener() {
                        @Override
                        public void onSubmit() {
                            loadingSaveOrderData(Constant.URL_ORDER_RECEIVE,orderGroupListItem.order_list.get(0).order_id);
                        }
                    }).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }




        // Emptying the container first keeps a recycled row from piling up the previous group's
        // order headers.
        mViewHolder.llOrderContainer.removeAllViews();
        // Null order entries are skipped and get no header.
        for (int j = 0; order_list != null && j < order_list.size(); j++) {
            final OrderInfo orderInfo = order_list.get(j);
            if (orderInfo == null) continue;
            // Inflated without a parent, then added to the row container once its contents are
            // filled in.
            View orderHeadView = inflater.inflate(R.layout.item_order_orderhead, null);
            // Each header's listener captures its own final orderInfo, so tapping a store opens
            // that order's store_id.
            orderHeadView.findViewById(R.id.rlStoreInfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageControl.toStoreNewActivity(mContext, orderInfo.store_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            addGoods2Order(orderHeadView, orderInfo);

            String shipping_fee = orderInfo.shipping_fee;
            Double shippingPrice = 0.0;
            try {
                shippingPrice = Double.valueOf(shipping_fee);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mViewHolder.llOrderContainer.addView(orderHeadView);
        }
    }

    /**
     * Does nothing unless the group has a non-empty order list with a non-null first order.
     */
    private void enterDeliveryInfoActivity(OrderGroupList orderGroupListItem){
        if(orderGroupListItem != null && orderGroupListItem.order_list != null && orderGroupListItem.order_list.size() > 0){
            OrderInfo orderInfo = orderGroupListItem.order_list.get(0);
            if(orderInfo != null){
                PageControl.toNewOrderDeliveryDetailJavaActivity(mContext,orderGroupListItem.tracking_order_sn,orderInfo.tracking_code);
            }
        }
    }

    /**
     * Posts the login key and order id. A response with an error toasts that error, datas equal to
     * "1" counts as success, and anything else toasts failure.
     */
    private void loadingSaveOrderData(String url,String orderId) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("order_id", orderId);

        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Network failures are only logged; the user sees no message.
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    if ("1".equals(responseResult.datas)) {
                        // Success sends a broadcast with this action string so registered
                        // receivers are notified; the adapter does not change its own list here.
                        Intent intent = new Intent("80007");
                        mContext.sendBroadcast(intent);
                        ToastUtil.toast( mContext.getString(R.string.text_successful));
                    } else {
                        ToastUtil.toast( mContext.getString(R.string.text_failed));
                    }

                } catch (Exception e) {
                    // Any exception while handling the response is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills one order header view with status, store name, order number, goods and gifts.
     */
    private void addGoods2Order(View orderHead, final OrderInfo orderInfo) {
        TextView storeName = (TextView) orderHead.findViewById(R.id.textOrderStoreName);
        TextView orderId = (TextView) orderHead.findViewById(R.id.textOrderSN);
        LinearLayout ll_goods = (LinearLayout) orderHead.findViewById(R.id.ll_order_item_goods);
        LinearLayout llGifts = (LinearLayout) orderHead.findViewById(R.id.ll_order_item_gifts);
        ImageView iv_item_order_list_logistics_type = (ImageView) orderHead.findViewById(R.id.iv_item_order_list_logistics_type);
        // The per-order icon uses the same 0/1/other mapping as the group icon, here from this
        // order's own logistics_type.
        iv_item_order_list_logistics_type.setVisibility(View.VISIBLE);
        if (orderInfo != null) {
            int logitics_type = orderInfo.logistics_type;
            switch (logitics_type) {
                case 0:
                    iv_item_order_list_logistics_type.setImageResource(R.drawable.ic_express_ds);
                    break;
                case 1:
                    iv_item_order_list_logistics_type.setImageResource(R.drawable.ic_express_fbk);
                    break;
                default:
                    iv_item_order_list_logistics_type.setImageResource(R.drawable.ic_express_gs);
                    break;
            }
        }
        TextView tv_order_status = (TextView) orderHead.findViewById(R.id.tv_order_status);
        tv_order_status.setText(orderInfo.state_desc);
        storeName.setText(orderInfo.store_name);
        // Shown as the label text, two spaces, then order_sn.
        orderId.setText(mContext.getString(R.string.text_order_id) + "  " + orderInfo.order_sn);
        // Long press copies a non-empty order_sn to the clipboard; returning true marks the press
        // as handled even when nothing is copied.
        orderId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String numberStr = orderInfo.order_sn;
                if (!KiliUtils.isEmpty(numberStr)) {
                    KiliUtils.setClipboard(numberStr);
                }
                return true;
            }
        });
        String sign = KiliUtils.getCurrencySign();//货币符号
        String amount = KiliUtils.formatPrice(orderInfo.order_amount);//商品总金额


        // The header is freshly inflated for each order, so these containers start empty and need
        // no clearing.
        addGoods(ll_goods, orderInfo.extend_order_goods);
        addGift(llGifts, orderInfo.zengpin_list);
    }

    /**
     * Adds one gift view per non-null entry, with a 1-pixel divider after each entry whose index
     * is not the last. For example, three entries give gift, divider, gift, divider, gift. The
     * check uses the list index, so a null last entry leaves a divider at the end.
     */
    private void addGift(LinearLayout llGifts, List<OrderGoods> zengpin_list) {
        if (zengpin_list != null) {
            for (int i = 0; i < zengpin_list.size(); i++) {
                OrderGoods goods = zengpin_list.get(i);
                if (goods == null) continue;
                View giftView = inflater.inflate(R.layout.item_order_gift, null);
                // The view is added before its title is set; both refer to the same object, so the
                // text still appears.
                llGifts.addView(giftView);
                if (i < zengpin_list.size() - 1) {
                    View v = new View(mContext);
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                    // Full width and one pixel high, since LayoutParams sizes are in pixels.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    v.setLayoutParams(layoutParams);
                    llGifts.addView(v);
                }
                TextView title = (TextView) giftView.findViewById(R.id.tv_gift_title);
                title.setText(goods.goods_name);
            }
        }
    }

    /**
     * Builds one goods line per non-null entry, with the same divider rule as addGift, and wires
     * the after-sale button for each line.
     */
    private void addGoods(LinearLayout linearlayout, List<OrderGoods> extend_order_goods) {
        if (extend_order_goods != null) {
            for (int i = 0; i < extend_order_goods.size(); i++) {
                final OrderGoods goods = extend_order_goods.get(i);
                if (goods == null) continue;
                View goodsView = inflater.inflate(R.layout.item_order_goods_nostatus, null);

                linearlayout.addView(goodsView);
                if (i < extend_order_goods.size() - 1) {
                    View v = new View(mContext);
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    v.setLayoutParams(layoutParams);
                    linearlayout.addView(v);
                }
                ImageView goodspic = (ImageView) goodsView.findViewById(R.id.imageGoodsPic);
                TextView name = (TextView) goodsView.findViewById(R.id.textGoodsName);
                TextView price = (TextView) goodsView.findViewById(R.id.textGoodsPrice);
                TextView num = (TextView) goodsView.findViewById(R.id.textGoodsNUM);
                TextView statusTV = (TextView) goodsView.findViewById(R.id.tv_item_order_goods_after_sale);
                TextView specTV = (TextView)goodsView.findViewById(R.id.tvSpec);
                specTV.setText(goods.goods_attr);
                name.setText(KiliUtils.formatTitle(goods.goods_name));
                price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_price));
                // Quantity is shown with an "x " prefix, so a goods_num of 2 shows as "x 2".
                num.setText("x " + goods.goods_num);
                ImageManager.load(mContext, goods.goods_image_url, R.drawable.ic_goods_default, goodspic);
                // Opens the after-sale screen for this goods line's rec_id, with TO_AFTERSALE_PAGE
                // set to false.
                statusTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AfterSaleApplyActivity.class);
                        intent.putExtra("rec_id", goods.rec_id);
                        intent.putExtra("TO_AFTERSALE_PAGE", false);
                        mContext.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // An apply_isuse of 1 shows an enabled button, 2 shows a disabled one in the
                // divider colour with another background, and any other value hides it. A disabled
                // view does not fire its click listener.
                if (goods.apply_isuse == 1) {
                    statusTV.setVisibility(View.VISIBLE);
                    statusTV.setTextColor(mContext.getResources().getColor(R.color.color_font_title));
                    statusTV.setBackgroundResource(R.drawable.shape_apply_after_sale_bg);
                    statusTV.setEnabled(true);

                } else if (goods.apply_isuse == 2) {
                    statusTV.setVisibility(View.VISIBLE);
                    statusTV.setTextColor(mContext.getResources().getColor(R.color.color_divider));
                    statusTV.setBackgroundResource(R.drawable.shape_apply_after_sale_bg_999);
                    statusTV.setEnabled(false);
                } else {
                    statusTV.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Caches the row's view lookups so recycled rows skip findViewById; it is stored in the row's
     * tag.
     */
    class ViewHolder {
        private LinearLayout llOrderContainer;//订单容器
        /**
         * The pay_now view serves as the confirm-received button and the view button as the
         * tracking button.
         */
        private TextView bt_item_order_list_pay_now, bt_item_order_list_view,tv_item_subtotal;
        private ImageView ivLogisticsType;
        private TextView tvLogicType;
        private RelativeLayout rlButtonArea;

    }


}
