/*
 * Binds a list of order groups to two row layouts and runs the actions their buttons trigger.
 * Groups whose order_state is 15 or 10 use the pending-payment layout, with a countdown,
 * thumbnails, amounts and a pay button. All other groups use the general layout, with one goods
 * block per order, summed postage and a button whose label depends on the first order's state.
 * Each click handler picks its action from the label captured at bind time. Actions either open
 * another Activity or post through OkHttpUtils in getPayMethod, loadingSaveOrderData or add2Cart.
 * Those three cast the stored Activity to BaseActivity to show or dismiss a progress dialog, or
 * handle the reply.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.NativePayResult;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.OrderGroupList;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.aftersale.AfterSaleApplyActivity;
import net.elrotia.shop.ui.aftersale.PendingDispatchRefundApplyActivity;
import net.elrotia.shop.ui.mine.EvaluateNewActivity;
import net.elrotia.shop.ui.mine.OrderDetailActivity;
import net.elrotia.shop.ui.mine.OrderDetailsPendingPaymentActivity;
import net.elrotia.shop.view.CancelDialog;
import net.elrotia.shop.view.ReceivedTipDialog;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderGroupListViewAdapter extends BaseAdapter {
    /**
     * Request code passed to startActivityForResult when opening the evaluation screen, so the
     * hosting Activity's onActivityResult receives the result under this code.
     */
    public static final int REQUEST_EVALUATE = 4001;
    private LayoutInflater inflater;
    /**
     * Held by reference as given to setOrderLists and null until that call. getCount treats null
     * as an empty list, but getItem and getItemViewType index it directly.
     */
    private ArrayList<OrderGroupList> orderGroupLists;
    private Activity mContext;
    /**
     * Reassigned on every bind of a pending-payment row, so these point at the views of the most
     * recently bound pending row, not at any particular position.
     */
    private LinearLayout llTimeLeft, llTimeLeftTips;
    private TextView tvTimeLeft;

    /**
     * The Activity is used for inflating, strings, images and starting screens. The network
     * methods cast it to BaseActivity, so callers that pay, buy again or confirm receipt must pass
     * a BaseActivity subclass.
     */
    public OrderGroupListViewAdapter(Activity mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list lets the ListView be attached before any data arrives.
        return orderGroupLists == null ? 0 : orderGroupLists.size();
    }

    @Override
    public Object getItem(int i) {
        return orderGroupLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // One type for the pending-payment layout and one for the general order layout, so
        // ListView only hands back a recycled view of the matching layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The test here must stay identical to the branch at the top of getView. For example,
        // state 15 gives type 0 and a recycled pending layout, while state 40 gives type 1. A
        // mismatch would feed getView a convertView of the wrong layout.
        OrderGroupList item = orderGroupLists.get(position);
        // A null entry falls to type 1, the general layout.
        return item != null && (item.order_state == 15 || item.order_state == 10) ? 0 : 1;
    }

    /**
     * Only swaps the reference and does not notify observers, so the caller must call
     * notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setOrderLists(ArrayList<OrderGroupList> orderLists) {
        this.orderGroupLists = orderLists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception thrown while binding is printed and swallowed, and whatever convertView
        // holds at that moment is returned, possibly only partly bound.
        try {
            final OrderGroupList orderGroupList = orderGroupLists.get(position);
            // Same state test as getItemViewType. Both 15 and 10 take the pending-payment layout
            // here.
            if (orderGroupList.order_state == 15 || orderGroupList.order_state == 10) {
                // A non-null convertView can be reused without checking its layout, because the
                // view type guarantees it was inflated from item_order_list_pending_payment.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.item_order_list_pending_payment, parent, false);
                TextView tvPendingTime;
                TextView tvPendingDue;
                TextView tvTextSubtotal;
                TextView tvPreOrderPrice;
                RelativeLayout rlPreOrder;
                TextView tvItemOrderListPaidMoney;
                Button btItemOrderListPendingPaymentPayNow;
                RelativeLayout rlPending;
                LinearLayout ll_item_order_list_paid;
                TextView tvOrderSN;
                final TextView tv_order_item_goods_img_count;
                // Child views are fetched on every bind through MyViewHolder.get, keyed by
                // convertView and view id, instead of holding a per-row holder object.
                tvTextSubtotal = (TextView) MyViewHolder.get(convertView, R.id.tv_text_subtotal);
                tvPreOrderPrice = (TextView) MyViewHolder.get(convertView, R.id.tv_item_order_pre_order_price);
                rlPreOrder = (RelativeLayout) MyViewHolder.get(convertView, R.id.rl_item_order_list_pre_order);
                tvItemOrderListPaidMoney = (TextView) MyViewHolder.get(convertView, R.id.tv_item_order_list_paid_money);
                rlPending = (RelativeLayout) MyViewHolder.get(convertView, R.id.rl_item_order_list_pending_payment);
                // time left to pay
                tvTimeLeft = (TextView) MyViewHolder.get(convertView, R.id.tv_time_left);
                llTimeLeft = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_time_left);
                llTimeLeftTips = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_time_left_tips);
                ll_item_order_list_paid = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_item_order_list_paid);
                tvOrderSN = (TextView) MyViewHolder.get(convertView, R.id.tv_item_order_pending_payment_order_sn);
                tvPendingTime = (TextView) MyViewHolder.get(convertView, R.id.tv_item_order_pending_payment_time);
                tvPendingDue = (TextView) MyViewHolder.get(convertView, R.id.tv_item_order_pending_payment_due);
                tv_order_item_goods_img_count = (TextView) MyViewHolder.get(convertView, R.id.tv_order_item_goods_img_count);
                ImageView iv_img_more = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_order_list_pending_payment_img_more);
                ImageView iv_pending_img_1 = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_order_list_pending_payment_img_1);
                ImageView iv_pending_img_2 = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_order_list_pending_payment_img_2);
                ImageView iv_pending_img_3 = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_order_list_pending_payment_img_3);
                btItemOrderListPendingPaymentPayNow = (Button) MyViewHolder.get(convertView, R.id.bt_item_order_list_pending_payment_pay_now);
                // Visibilities are reset before the branches below. A recycled row may still show
                // images, the paid line or time views from the position it last displayed.
                iv_pending_img_1.setVisibility(View.INVISIBLE);
                iv_pending_img_2.setVisibility(View.INVISIBLE);
                iv_pending_img_3.setVisibility(View.INVISIBLE);
                ll_item_order_list_paid.setVisibility(View.GONE);
                llTimeLeft.setVisibility(View.VISIBLE);
                llTimeLeftTips.setVisibility(View.VISIBLE);
                // A positive storageRelease takes priority over orderCancelTime for the countdown.
                // Either value is multiplied by 1000 before formatting, so 90 is passed as 90000.
                if (orderGroupList.storageRelease > 0L) {
                    tvTimeLeft.setText(KiliUtils.getCountDownTimeColon(orderGroupList.storageRelease * 1000L));
                } else {
                    tvTimeLeft.setText(KiliUtils.getCountDownTimeColon(orderGroupList.orderCancelTime * 1000L));
                }
                // Number of image URLs, or 0 when the list is null. It drives both the thumbnails
                // and the "items" count label.
                int imgDetailUrlSize = 0;
                if (orderGroupList.goods_image_url != null) {
                    imgDetailUrlSize = (orderGroupList.goods_image_url.size());
                }
                // true: partial payment false: no payment
                boolean partial_payment = orderGroupList.receive_amount > 0 && orderGroupList.pay_amount > 0;
                //Pre-order TAG
                if (orderGroupList.is_pre_sell == 1) {//预售
                    // Pre-sell groups hide the thumbnail block and show a single-product pre-order
                    // block instead. The amount shown there is receive_amount rather than
                    // pay_amount.
                    rlPreOrder.setVisibility(View.VISIBLE);
                    rlPending.setVisibility(View.GONE);
                    ImageView iv_pre_order_img = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_order_pre_order_img);
                    TextView tv_list_order_pre_order_time = (TextView) MyViewHolder.get(convertView, R.id.tv_item_order_list_pre_order_time);
                    View in_line_pre_order = MyViewHolder.get(convertView, R.id.in_line_pre_order);
                    ImageView iv_item_order_pre_order_logistics = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_order_pre_order_logistics);
                    TextView tv_item_order_pre_order_goods_name = (TextView) MyViewHolder.get(convertView, R.id.tv_item_order_pre_order_goods_name);
                    // With no tips text, the time line and its divider are hidden and the subtotal
                    // label reads as prepayment. With tips, both are shown and the label switches
                    // to balance.
                    if (KiliUtils.isEmpty(orderGroupList.tips)) {
                        tv_list_order_pre_order_time.setVisibility(View.GONE);
                        in_line_pre_order.setVisibility(View.GONE);
                        tvTextSubtotal.setText(parent.getContext().getResources().getString(R.string.text_prepayment));
                    } else {
                        tv_list_order_pre_order_time.setVisibility(View.VISIBLE);
                        tv_list_order_pre_order_time.setText(orderGroupList.tips);
                        in_line_pre_order.setVisibility(View.VISIBLE);
                        tvTextSubtotal.setText(parent.getContext().getResources().getString(R.string.text_balance));
                    }
                    // Only the first image URL is used for pre-sell groups. Without one, the
                    // default goods drawable is set directly so a recycled image is not left
                    // showing.
                    if (imgDetailUrlSize > 0) {
                        ImageManager.load(mContext, orderGroupList.goods_image_url.get(0), R.drawable.ic_goods_default, iv_pre_order_img);
                    } else {
                        iv_pre_order_img.setImageResource(R.drawable.ic_goods_default);
                    }
                    tvPreOrderPrice.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(orderGroupList.receive_amount + ""));
                    // These defaults survive when order_list or extend_order_goods is null or
                    // empty. The lookups below then throw, the exception is caught, and the
                    // logistics icon is chosen for "1" with an empty name.
                    String logisticsType = "1";
                    String goodsName = "";
                    try {
                        goodsName = orderGroupList.order_list.get(0).extend_order_goods.get(0).goods_name;
                        logisticsType = orderGroupList.order_list.get(0).logistics_type + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both helpers are applied even when the lookups failed, so the row still gets
                    // an icon and a name text.
                    KiliUtils.showGoodsLogisticsType(iv_item_order_pre_order_logistics, logisticsType);
                    KiliUtils.addStartTextImage(goodsName, tv_item_order_pre_order_goods_name, R.drawable.ic_pre_order);
                } else {
                    // Non-pre-sell groups show the thumbnail block. A partial payment needs both
                    // receive_amount and pay_amount above zero: 20 received with 30 due counts as
                    // partial, while 0 received with 30 due does not.
                    rlPreOrder.setVisibility(View.GONE);
                    rlPending.setVisibility(View.VISIBLE);
                    if (partial_payment) {// Partial payment
                        ll_item_order_list_paid.setVisibility(View.VISIBLE);
                        tvTextSubtotal.setText(mContext.getString(R.string.text_balance_2));
                    } else {// no payment
                        ll_item_order_list_paid.setVisibility(View.GONE);
                        tvTextSubtotal.setText(parent.getContext().getResources().getString(R.string.text_due));
                    }
                    // At most three thumbnails are filled, in URL order. Size 0 leaves all three
                    // invisible from the reset above.
                    if (imgDetailUrlSize == 1) {//If only one pic be show pic1
                        iv_pending_img_1.setVisibility(View.VISIBLE);
                        ImageManager.load(mContext, orderGroupList.goods_image_url.get(0), R.drawable.ic_goods_default, iv_pending_img_1);
                    } else if (imgDetailUrlSize == 2) {//Show two pics if two pics
                        iv_pending_img_1.setVisibility(View.VISIBLE);
                        iv_pending_img_2.setVisibility(View.VISIBLE);
                        ImageManager.load(mContext, orderGroupList.goods_image_url.get(0), R.drawable.ic_goods_default, iv_pending_img_1);
                        ImageManager.load(mContext, orderGroupList.goods_image_url.get(1), R.drawable.ic_goods_default, iv_pending_img_2);
                    } else if (imgDetailUrlSize >= 3) {//Show three pics if more than three pics
                        iv_pending_img_1.setVisibility(View.VISIBLE);
                        iv_pending_img_2.setVisibility(View.VISIBLE);
                        iv_pending_img_3.setVisibility(View.VISIBLE);
                        ImageManager.load(mContext, orderGroupList.goods_image_url.get(0), R.drawable.ic_goods_default, iv_pending_img_1);
                        ImageManager.load(mContext, orderGroupList.goods_image_url.get(1), R.drawable.ic_goods_default, iv_pending_img_2);
                        ImageManager.load(mContext, orderGroupList.goods_image_url.get(2), R.drawable.ic_goods_default, iv_pending_img_3);
                    }
                    // The "more" marker appears only past three URLs. With 5 URLs, three
                    // thumbnails show plus the marker, and the count label still reads "5 items".
                    if (imgDetailUrlSize > 3) {//more than three pics show more image
                        iv_img_more.setVisibility(View.VISIBLE);
                    } else {
                        iv_img_more.setVisibility(View.INVISIBLE);
                    }
                }
                // The button label is chosen in this order: partial payment gives pay-balance;
                // otherwise an empty pay_mark gives the unpay label, and any pay_mark gives the
                // haspay label.
                if (partial_payment) { // pay Balance
                    btItemOrderListPendingPaymentPayNow.setText(mContext.getString(R.string.text_pay_balance));
                } else if (KiliUtils.isEmpty(orderGroupList.pay_mark)) { // unPay
                    btItemOrderListPendingPaymentPayNow.setText(mContext.getString(R.string.order_state_unpay));
                } else { // haspay
                    btItemOrderListPendingPaymentPayNow.setText(mContext.getString(R.string.order_state_haspay));
                }
                // Enabled is set explicitly in both cases, because a recycled button may still be
                // disabled from a forbidden_pay row.
                if (orderGroupList.forbidden_pay) {
                    btItemOrderListPendingPaymentPayNow.setEnabled(false);
                } else {
                    btItemOrderListPendingPaymentPayNow.setEnabled(true);
                }
                tvOrderSN.setText(orderGroupList.order_sn);
                tvPendingTime.setText(KiliUtils.getDate(orderGroupList.add_time));
                // Paid shows receive_amount and due shows pay_amount, each prefixed by the
                // currency sign with no space. The pre-order price above adds a space.
                tvItemOrderListPaidMoney.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGroupList.receive_amount + ""));
                tvPendingDue.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGroupList.pay_amount + ""));
                // A new listener replaces the old one on each bind, so the recycled button always
                // acts on the group now bound to this position.
                tv_order_item_goods_img_count.setText(imgDetailUrlSize + " items");
                btItemOrderListPendingPaymentPayNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is decided by comparing the button's current label with
                        // string resources, so the labels set above and these comparisons must use
                        // the same strings.
                        String state = btItemOrderListPendingPaymentPayNow.getText().toString();
                        // Only when the label equals the view-order text does the click open the
                        // pending-payment detail screen, passing pay_sn and unPay=true. Any other
                        // label starts the payment flow for the whole group.
                        if (state.equals(mContext.getString(R.string.order_state_view))) {
                            Intent intent = new Intent(mContext, OrderDetailsPendingPaymentActivity.class);
                            intent.putExtra("unPay", true);
                            intent.putExtra("paySn", orderGroupList.pay_sn);
                            mContext.startActivity(intent);
                        } else {
                            // Payment is requested with the group's pay_sn and pay_amount, not per
                            // order.
                            getPayMethod(orderGroupList.pay_sn, orderGroupList.pay_amount);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // General layout for every state other than 15 and 10.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_order_list, null);
                }
                TextView orderDate = (TextView) MyViewHolder.get(convertView, R.id.tv_order_time);
                TextView orderState = (TextView) MyViewHolder.get(convertView, R.id.tv_order_status);
                TextView postage = (TextView) MyViewHolder.get(convertView, R.id.tv_item_postage);
                TextView subTotal = (TextView) MyViewHolder.get(convertView, R.id.tv_item_subtotal);
                TextView pay_now = (TextView) MyViewHolder.get(convertView, R.id.bt_item_order_list_pay_now);
                TextView viewButton = (TextView) MyViewHolder.get(convertView, R.id.bt_item_order_list_view);
                final LinearLayout goodsLayout = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_order_item_goods);
                final List<OrderGoods> goods;
                List<OrderInfo> list = orderGroupList.order_list;
                String order_id = "";
                final String order_sn, store_name, dlyp, order_state;
                // Only the first OrderInfo drives the status text, button label, ids and
                // evaluation extras. Every order in the list still gets its own goods block, and
                // its shipping fee is added to the postage.
                if (list != null && list.size() > 0) {
                    OrderInfo orderList = list.get(0);
                    goods = orderList.extend_order_goods;
                    order_id = orderList.order_id;
                    order_sn = orderList.order_sn;
                    store_name = orderList.store_name;
                    dlyp = orderList.extend_order_common.reciver_info.dlyp;
                    orderState.setText(orderList.state_desc);
                    order_state = orderList.order_state;
                    // Mapping of the first order's state string to the button label: "0" gives
                    // buy-again; "10" gives unpay or haspay depending on pay_mark; "40" gives
                    // feedback, feedback-again or view; any other value gives view.
                    if ("0".equals(order_state)) {
                        pay_now.setText(mContext.getString(R.string.btn_buy_again));
                    } else if ("10".equals(order_state)) {
                        if (KiliUtils.isEmpty(orderGroupList.pay_mark)) { // unPay
                            pay_now.setText(mContext.getString(R.string.order_state_unpay));
                        } else { // haspay
                            pay_now.setText(mContext.getString(R.string.order_state_haspay));
                        }
                    } else if ("20".equals(order_state)) {
                        pay_now.setText(mContext.getString(R.string.order_state_view));
                    } else if ("30".equals(order_state)) {
                        pay_now.setText(mContext.getString(R.string.order_state_view));
                    } else if ("40".equals(order_state)) {//Completed
                        // An evaluation_state of "0" wins over if_evaluation_again. Only when it
                        // is not "0" does the again flag choose the feedback-again label.
                        if ("0".equals(orderList.evaluation_state)) {
                            pay_now.setText(mContext.getString(R.string.order_state_feedback));
                        } else if (orderList.if_evaluation_again) {
                            pay_now.setText(mContext.getString(R.string.text_feedback_again));
                        } else {
                            pay_now.setText(mContext.getString(R.string.order_state_view));
                        }
                    } else {
                        pay_now.setText(mContext.getString(R.string.order_state_view));
                    }
                    // The separate view button is shown only for state "0", where the main button
                    // is taken by buy-again.
                    if ("0".equals(order_state)) {
                        viewButton.setVisibility(View.VISIBLE);
                    } else {
                        viewButton.setVisibility(View.GONE);
                    }
                    // Overrides whatever label the state chain set. A receivable order always gets
                    // the received label and a visible view button, whatever its state.
                    if (orderList.if_receive) {
                        pay_now.setText(mContext.getString(R.string.text_order_received));
                        viewButton.setVisibility(View.VISIBLE);
                    }
                    // shipping_fee accumulates across all orders in the group. shipping_fee_l
                    // holds one order's parsed fee.
                    double shipping_fee_l = 0;
                    double shipping_fee = 0;
                    // Goods blocks from the position this recycled row showed before are cleared
                    // before new ones are added.
                    goodsLayout.removeAllViews();
                    // Each non-null OrderInfo gets a freshly inflated item_order_goods block,
                    // filled by addGoods2Order and then appended.
                    for (int i = 0; i < list.size(); i++) {
                        OrderInfo orderModel = list.get(i);
                        if (orderModel == null) continue;
                        View view = inflater.inflate(R.layout.item_order_goods, null);
                        addGoods2Order(view, orderModel);
                        shipping_fee_l = 0;
                        try {
                            // shipping_fee is parsed from a string. A null or non-numeric value
                            // throws and counts as 0, so fees "5.00" and "abc" sum to 5.0.
                            shipping_fee_l = Double.valueOf(orderModel.shipping_fee);
                        } catch (Exception e) {
                            shipping_fee_l = 0;
                            e.printStackTrace();
                        }
                        shipping_fee = shipping_fee + shipping_fee_l;
                        goodsLayout.addView(view);
                    }
                    // A summed fee of exactly 0 shows the free text instead of a formatted price.
                    if (shipping_fee == 0) {
                        postage.setText(parent.getContext().getResources().getString(R.string.text_free));
                    } else {
                        postage.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(shipping_fee + ""));
                    }
                } else {
                    // With no orders, the row is blanked and the button falls back to view. The
                    // final locals are still assigned here because the click handlers below
                    // capture them.
                    goods = null;
                    goodsLayout.removeAllViews();
                    orderState.setText("");
                    postage.setText("");
                    pay_now.setText(mContext.getString(R.string.order_state_view));
                    viewButton.setVisibility(View.GONE);
                    dlyp = "";
                    order_id = "";
                    order_sn = "";
                    store_name = "";
                    order_state = "";
                }
                // Date and subtotal come from the group itself and are set on both branches. The
                // subtotal is the group's pay_amount.
                String date = KiliUtils.getDate(orderGroupList.add_time);
                orderDate.setText(mContext.getString(R.string.order_list_time) + "  " + date);
                subTotal.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGroupList.pay_amount + ""));
                // The label is captured once per bind. The pay_now handler dispatches on this
                // captured string rather than re-reading the button.
                final String statusText = pay_now.getText().toString();
                // The cast needs extend_order_goods to be an ArrayList or null, because the
                // evaluation intent extra and add2Cart take an ArrayList.
                final ArrayList<OrderGoods> finalOrderGoods = (ArrayList<OrderGoods>) goods;
                final String finalOrderId = order_id;
                final String finalOrder_state2 = order_state;
                // The view button always opens order details, using the first order's state and
                // id.
                viewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterOrderDetails(finalOrder_state2, orderGroupList, finalOrderId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Each branch matches one label string. Unpay and haspay both start payment, and
                // any unmatched label, including view, opens details.
                pay_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (statusText.equals(mContext.getString(R.string.text_apply_refund))) {
                            mContext.startActivity(new Intent(mContext, PendingDispatchRefundApplyActivity.class));
                        } else if (statusText.equals(mContext.getString(R.string.order_state_unpay))) {
                            getPayMethod(orderGroupList.pay_sn, orderGroupList.pay_amount);
                        } else if (statusText.equals(mContext.getString(R.string.order_state_haspay))) {
                            getPayMethod(orderGroupList.pay_sn, orderGroupList.pay_amount);
                        } else if (statusText.equals(mContext.getString(R.string.text_order_received))) {
                            // Receipt is sent only after the user confirms in the dialog. It posts
                            // to the receive URL with the first order's id.
                            ReceivedTipDialog receivedTipDialog = new ReceivedTipDialog(mContext, new CancelDialog.OnOkClickListener() {
                                @Override
                                public void onSubmit() {
                                    loadingSaveOrderData(Constant.URL_ORDER_RECEIVE, finalOrderId);
                                }
                            });
                            receivedTipDialog.show();
                        } else if (statusText.equals(mContext.getString(R.string.order_state_feedback))
                                || statusText.equals(mContext.getString(R.string.text_feedback_again))) {
                            Intent intent = new Intent(mContext, EvaluateNewActivity.class);
                            intent.putExtra("order_id", finalOrderId);
                            // order_sn and store_name come from the first order, or are empty when
                            // the group had no orders.
                            intent.putExtra("order_sn", order_sn);
                            intent.putExtra("store_name", store_name);
                            intent.putExtra("goods", finalOrderGoods);
                            // dlyp is only added when non-null. It is read from the first order's
                            // receiver info.
                            if (dlyp != null) intent.putExtra("dlyp", dlyp);
                            if (statusText.equals(mContext.getString(R.string.text_feedback_again)))
                                intent.putExtra("isAgain", true);
                            // Evaluation opens for a result, so the hosting Activity gets it back
                            // under REQUEST_EVALUATE. isAgain is only added for the feedback-again
                            // label.
                            mContext.startActivityForResult(intent, REQUEST_EVALUATE);
                        } else if (statusText.equals(mContext.getString(R.string.btn_buy_again))) {
                            // Buy-again sends every goods entry of the first order to add2Cart,
                            // which returns early on a null or empty list.
                            add2Cart(finalOrderGoods);
                        } else {
                            // Any other label, including the view label, falls through to the
                            // detail screen.
                            enterOrderDetails(finalOrder_state2, orderGroupList, finalOrderId);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Opens OrderDetailActivity. A state of "10" passes unPay=true and the group's pay_sn as
     * request_id; any other state passes unPay=false and the first order's id.
     */
    private void enterOrderDetails(String finalOrder_state2, OrderGroupList orderGroupList, String finalOrderId) {
        Intent intent;
        intent = new Intent(mContext, OrderDetailActivity.class);
        if ("10".equals(finalOrder_state2)) {
            intent.putExtra("unPay", true);
            intent.putExtra("request_id", orderGroupList.pay_sn);
        } else {
            intent.putExtra("unPay", false);
            intent.putExtra("request_id", finalOrderId);
        }
        mContext.startActivity(intent);
    }

    /**
     * Fills one order's goods block: logistics icon, store name, order number, goods rows and gift
     * rows. It only appends children, so the caller must pass a freshly inflated block.
     */
    public void addGoods2Order(View layoutView, final OrderInfo order) {
        TextView store_name_tv = (TextView) layoutView.findViewById(R.id.textOrderStoreName);
        TextView order_sn_text = (TextView) layoutView.findViewById(R.id.textOrderSN);
        LinearLayout goodsLayout = (LinearLayout) layoutView.findViewById(R.id.ll_order_item_goods);
        LinearLayout giftLayout = (LinearLayout) layoutView.findViewById(R.id.ll_order_item_gifts);
        final ImageView ivLogisticsType = (ImageView) layoutView.findViewById(R.id.iv_item_order_list_logistics_type);
        // logistics_type 0 and 1 each get their own icon, and every other value gets the third
        // icon.
        switch (order.logistics_type) {
            case 0:
                ivLogisticsType.setImageResource(R.drawable.ic_express_ds);
                break;
            case 1:
                ivLogisticsType.setImageResource(R.drawable.ic_express_fbk);
                break;
            default:
                ivLogisticsType.setImageResource(R.drawable.ic_express_gs);
                break;
        }
        store_name_tv.setText(order.store_name);
        order_sn_text.setText(mContext.getString(R.string.text_order_id) + "  " + order.order_sn);
        // A long press copies the order number to the clipboard when it is non-empty. It returns
        // true either way, so the long press is consumed.
        order_sn_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String order_sn = order.order_sn;
                if (!KiliUtils.isEmpty(order_sn)) {
                    KiliUtils.setClipboard(order_sn);
                }
                return true;
            }
        });
        String currencySign = KiliUtils.getCurrencySign();
        String total = KiliUtils.formatPrice(order.order_amount);
        List<OrderGoods> goodsList = order.extend_order_goods;
        // Goods and gifts go into two separate containers inside this block. A null list adds
        // nothing.
        addGoods(goodsLayout, goodsList);
        List<OrderGoods> giftList = order.zengpin_list;
        addGift(giftLayout, giftList);
    }

    /**
     * Adds one gift row per non-null entry, showing only its name, with 1-pixel divider lines
     * between entries.
     */
    private void addGift(LinearLayout layoutView, List<OrderGoods> goodsList) {
        if (goodsList == null) return;
        for (int i = 0; i < goodsList.size(); i++) {
            OrderGoods orderGoods = goodsList.get(i);
            if (orderGoods == null) continue;
            View view = inflater.inflate(R.layout.item_order_gift, null);
            layoutView.addView(view);
            // A divider follows every index except the last. Three gifts give gift, line, gift,
            // line, gift.
            if (i < goodsList.size() - 1) {
                View divider_line = new View(mContext);
                divider_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                // The int height passed to LayoutParams is in pixels, so each divider is one
                // physical pixel high.
                LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divider_line.setLayoutParams(line_params);
                layoutView.addView(divider_line);
            }
            TextView goodsName = (TextView) view.findViewById(R.id.tv_gift_title);
            goodsName.setText(orderGoods.goods_name);
        }
    }

    /**
     * Adds one goods row per non-null entry, with image, formatted title, price, quantity and an
     * after-sale button, placing the same 1-pixel dividers between entries.
     */
    private void addGoods(LinearLayout layoutView, List<OrderGoods> goodsList) {
        if (goodsList == null) return;
        for (int i = 0; i < goodsList.size(); i++) {
            OrderGoods orderGoods = goodsList.get(i);
            if (orderGoods == null) continue;
            View view = inflater.inflate(R.layout.item_order_goods_2, null);
            layoutView.addView(view);
            if (i < goodsList.size() - 1) {
                View divider_line = new View(mContext);
                divider_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divider_line.setLayoutParams(line_params);
                layoutView.addView(divider_line);
            }
            ImageView goodsPicture = (ImageView) view.findViewById(R.id.imageGoodsPic);
            TextView goodsName = (TextView) view.findViewById(R.id.textGoodsName);
            TextView goodsPrice = (TextView) view.findViewById(R.id.textGoodsPrice);
            TextView goodsNum = (TextView) view.findViewById(R.id.textGoodsNUM);
            final TextView applyAfterSale = (TextView) view.findViewById(R.id.tv_item_order_goods_after_sale);
            goodsName.setText(KiliUtils.formatTitle(orderGoods.goods_name));
            goodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGoods.goods_price));
            goodsNum.setText("x " + orderGoods.goods_num);
            ImageManager.load(mContext, orderGoods.goods_image_url, R.drawable.ic_goods_default, goodsPicture);
            // The listener is attached before the state below is applied. For apply_isuse 2 the
            // button is disabled, so it receives no clicks; for other values it is hidden.
            applyAfterSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AfterSaleApplyActivity.class);
                    intent.putExtra("rec_id", orderGoods.rec_id);
                    mContext.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // apply_isuse 1 shows an active button, 2 shows a greyed and disabled one, and any
            // other value hides it.
            if (orderGoods.apply_isuse == 1) {//To apply
                applyAfterSale.setVisibility(View.VISIBLE);
                applyAfterSale.setTextColor(mContext.getResources().getColor(R.color.color_font_title));
                applyAfterSale.setBackgroundResource(R.drawable.shape_apply_after_sale_bg);
                applyAfterSale.setEnabled(true);
            } else if (orderGoods.apply_isuse == 2) {//in the processing
                applyAfterSale.setVisibility(View.VISIBLE);
                applyAfterSale.setTextColor(mContext.getResources().getColor(R.color.color_divider));
                applyAfterSale.setBackgroundResource(R.drawable.shape_apply_after_sale_bg_999);
                applyAfterSale.setEnabled(false);
            } else {
                applyAfterSale.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param pay_sn    trade code
     * @param payAmount Total payments
     */
    public void getPayMethod(final String pay_sn, final double payAmount) {
        // Posts the login key, pay_sn and client name, plus whatever location entries
        // KiliUtils.addLoc puts into the same map.
        final HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", pay_sn);
        params.put("client", "android");
        KiliUtils.addLoc(MyShopApplication.getInstance(), params); //add geographical information
        ((BaseActivity) mContext).setWeixinCancelable(true);
        ((BaseActivity) mContext).weixinDialogInit(mContext.getString(R.string.wx_dialog_process));
        // The cancelable progress dialog is set up just above, before the request starts. Each
        // callback path below dismisses it.
        OkHttpUtils
                .post()
                .url(Constant.URL_ORDER_PAYMENT_LIST2)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                        ((BaseActivity) mContext).cancelWeiXinDialog();
                    }

                    // Runs after the request completes, so the dialog is also dismissed when
                    // onResponse returns early.
                    @Override
                    public void onAfter() {
                        ((BaseActivity) mContext).cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        ((BaseActivity) mContext).cancelWeiXinDialog();
                        try {
                            // A server error is shown as a toast, and the payment flow stops
                            // there.
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                                return;
                            }
                            // getString returns the text of pay_info whether it is a nested object
                            // or a JSON string, so it is parsed again as its own JSONObject. Any
                            // parse failure is caught below and only printed.
                            JSONObject object = new JSONObject(response.datas);
                            String pay_info = object.getString("pay_info");
                            JSONObject pay_info_json = new JSONObject(pay_info);
                            // The opt readers give "" or 0 for missing keys. For example, a
                            // missing is_push leaves popup_page 0, which is passed as false.
                            String of_channels_list = pay_info_json.optString("of_channels_list");
                            String url = pay_info_json.optString("url");
                            int surplus_second = pay_info_json.optInt("surplus_second");
                            int time_to_pay = pay_info_json.optInt("time_to_pay");
                            int paid_amount = pay_info_json.optInt("paid_amount");
                            String post_data = pay_info_json.optString("post_data");
                            int popup_page = pay_info_json.optInt("is_push");
                            // A non-empty channel list selects native payment, deserialised with
                            // Gson into NativePayResult. Otherwise the whole pay_info object goes
                            // to web payment.
                            if (!KiliUtils.isEmpty(of_channels_list)) {
                                Gson gson = new Gson();
                                NativePayResult nativePayResult = gson.fromJson(of_channels_list, NativePayResult.class);
                                // If Gson yields null for the channel list, a server-down toast is
                                // shown instead of starting payment.
                                if (nativePayResult != null) PayUtils.goNativePay(mContext, nativePayResult, payAmount, pay_sn, url, post_data, time_to_pay, surplus_second, paid_amount, popup_page == 1 ? true : false);
                                else {
                                    ToastUtil.toast(R.string.text_server_down);
                                }
                            } else {
                                PayUtils.goWebPay(mContext, pay_info_json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the login key and an order id to the given URL; the confirm-receipt dialog passes the
     * receive URL. A datas value of exactly "1" counts as success.
     */
    public void loadingSaveOrderData(String url, String orderId) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("order_id", orderId);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        try {
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                                return;
                            }
                            String result = response.datas;
                            if ("1".equals(result)) {
                                // On success, a broadcast with this action string is sent through
                                // the Activity before the success toast. Any datas other than "1"
                                // shows the failed toast.
                                Intent intent = new Intent("80007");
                                mContext.sendBroadcast(intent);
                                ToastUtil.toast(mContext.getString(R.string.text_successful));
                            } else {
                                ToastUtil.toast(mContext.getString(R.string.text_failed));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Re-adds the given goods to the cart in one request, using a pipe-separated list of goods ids
     * and entrance "buy_again".
     */
    public void add2Cart(final ArrayList<OrderGoods> goods) {
        // The early return also protects the trim below. With an empty builder, lastIndexOf
        // returns -1 and substring(0, -1) would throw.
        if (goods == null || goods.size() == 0) return;
        StringBuilder goods_ids = new StringBuilder();
        // Each id is appended with a trailing pipe. A null goods entry throws here, and the
        // exception is not caught inside this method.
        for (OrderGoods goodsModel : goods) {
            goods_ids.append(goodsModel.goods_id + "|");
        }
        // Drops the final pipe: ids 12 and 34 build "12|34|", which becomes "12|34".
        goods_ids = new StringBuilder(goods_ids.substring(0, goods_ids.lastIndexOf("|")));
        final String url = Constant.URL_ADD_CART_MULTI;
        final HashMap<String, String> params = new HashMap<>();
        params.put("goods_ids", goods_ids.toString());
        params.put("entrance", "buy_again");
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    // The progress dialog is shown from onBefore and dismissed in onAfter, so it
                    // brackets the request.
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        ((BaseActivity) mContext).weixinDialogInit(mContext.getString(R.string.wx_dialog_process));
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        ((BaseActivity) mContext).cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        try {
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                                return;
                            }
                            String result = response.datas;
                            // Only a datas value of "1" posts RefreshCartEvent(true) on the
                            // default EventBus and shows the added toast. Any other value shows
                            // nothing.
                            if ("1".equals(result)) {
                                EventBus.getDefault().post(new RefreshCartEvent(true));
                                ToastUtil.toast(R.string.text_goods_add_cart_ok);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void confirmReceive(OrderGroupList orderGroupList) {

    }
}
