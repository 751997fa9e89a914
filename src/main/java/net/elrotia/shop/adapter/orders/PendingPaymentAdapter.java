/*
 * Backs an AdapterView list of order groups that are awaiting payment, inflating one row layout
 * per item and filling it from an OrderGroupList. getView reuses rows through a ViewHolder tag,
 * and showData first resets the row with clearStatus before applying the group's data, so values
 * from a previously bound group do not survive recycling. The pay button opens a ContinuePayDialog
 * with the group's order number, amount, pay number and image URLs. getPayMethod posts a pay
 * number to the payment-list endpoint, shows the host activity's progress dialog while waiting,
 * and routes the response to native or web payment through PayUtils.
 */
package net.elrotia.shop.adapter.orders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.NativePayResult;
import net.elrotia.shop.bean.OrderGroupList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.mine.OrderDetailActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.view.dialog.ContinuePayDialog;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Holds the host activity as its context because the pay dialog needs its support fragment manager
 * and the payment request calls its progress-dialog methods.
 */
public class PendingPaymentAdapter extends BaseAdapter {
    /**
     * Shared with the caller by reference, so edits made by the caller show up once the adapter is
     * notified; may be null, which getCount treats as an empty list.
     */
    private ArrayList<OrderGroupList> orderGroupLists;
    private OrderListActivity mContext;

    public PendingPaymentAdapter(OrderListActivity context, ArrayList<OrderGroupList> orderGroupLists) {
        this.mContext = context;
        this.orderGroupLists = orderGroupLists;
    }

    @Override
    public int getCount() {
        return orderGroupLists == null ? 0 : orderGroupLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers must pass a position below getCount; there is no null or range check here.
        return orderGroupLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflated with attachToRoot false so the AdapterView attaches the row itself; the holder
        // caches every child lookup and is stored as the view tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_orderlistnew_pendingpayment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvOrderNo = (TextView) convertView.findViewById(R.id.tvOrderNo);
            viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
            viewHolder.tvPayRemainTime = (TextView) convertView.findViewById(R.id.tvPayRemainTime);
            viewHolder.tvTextPaymentAmount = (TextView) convertView.findViewById(R.id.tvTextPaymentAmount);
            viewHolder.btPay = (TextView) convertView.findViewById(R.id.btPay);
            viewHolder.tvPaymentAmount = (TextView) convertView.findViewById(R.id.tvPaymentAmount);
            viewHolder.tvSpec = (TextView) convertView.findViewById(R.id.tvSpec);
            viewHolder.ivlogistics = (ImageView) convertView.findViewById(R.id.ivlogistics);
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
            viewHolder.rlOrderList = (RelativeLayout) convertView.findViewById(R.id.rlOrderList);
            viewHolder.ivItem1 = (ImageView) convertView.findViewById(R.id.ivItem1);
            viewHolder.ivItem2 = (ImageView) convertView.findViewById(R.id.ivItem2);
            viewHolder.ivItem3 = (ImageView) convertView.findViewById(R.id.ivItem3);
            viewHolder.ivItemMore = (ImageView) convertView.findViewById(R.id.ivItemMore);
            viewHolder.rlPreOrder = (RelativeLayout) convertView.findViewById(R.id.rlPreOrder);
            viewHolder.rlAlreadedPay = (RelativeLayout) convertView.findViewById(R.id.rlAlreadedPay);
            viewHolder.tvPaidAmount = (TextView) convertView.findViewById(R.id.tvPaidAmount);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows always carry a holder, because every row inflated above has its tag
            // set before it is returned.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A position past the current list size leaves the row unbound, so it is returned showing
        // whatever it last displayed.
        if (orderGroupLists != null && orderGroupLists.size() > position) {
            final OrderGroupList orderGroupListItem = orderGroupLists.get(position);
            showData(orderGroupListItem, viewHolder);
        }
        return convertView;
    }

    /**
     * Restores the default pre-order look: the single goods image shows the placeholder, name and
     * spec are empty, the amount label is the default, the thumbnail strip is hidden and its
     * thumbnails are invisible so they keep their layout space. showData relies on this reset
     * because its branches set only some views.
     */
    public void clearStatus(ViewHolder viewHolder) {
        viewHolder.ivlogistics.setVisibility(View.GONE);
        viewHolder.ivGoods.setImageResource(R.drawable.ic_goods_default);
        viewHolder.tvGoodsName.setText("");
        viewHolder.tvSpec.setText("");
        viewHolder.tvTextPaymentAmount.setText("Payment Amount");
        viewHolder.rlOrderList.setVisibility(View.GONE);
        viewHolder.ivItem1.setVisibility(View.INVISIBLE);
        viewHolder.ivItem2.setVisibility(View.INVISIBLE);
        viewHolder.ivItem3.setVisibility(View.INVISIBLE);
        viewHolder.ivItemMore.setVisibility(View.INVISIBLE);
        viewHolder.rlPreOrder.setVisibility(View.VISIBLE);
    }

    private void showData(final OrderGroupList orderGroupListItem, ViewHolder viewHolder) {
        // size counts image URLs and drives both the single cover image and how many thumbnails
        // appear; for example, 5 URLs show three thumbnails plus the more indicator.
        int size = 0;
        if (orderGroupListItem.goods_image_url != null) {
            size = orderGroupListItem.goods_image_url.size();
        }
        if (orderGroupListItem != null) {
            clearStatus(viewHolder);
            viewHolder.tvOrderNo.setText("Order No.: " + orderGroupListItem.order_sn);
            viewHolder.tvPaymentAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGroupListItem.pay_amount + ""));
            // The logistics badge, goods name and spec come only from the first order in the group
            // and its first goods line; a group with no orders keeps the cleared defaults.
            if (orderGroupListItem.order_list != null && orderGroupListItem.order_list.size() > 0) {
                viewHolder.ivlogistics.setVisibility(View.VISIBLE);
                // Concatenating an empty string turns logistics_type into its string form,
                // whatever its declared type.
                String logisticsType = orderGroupListItem.order_list.get(0).logistics_type+"";
                KiliUtils.showGoodsLogisticsType(viewHolder.ivlogistics,logisticsType);
                if (size > 0) {
                    ImageManager.load(mContext, orderGroupListItem.goods_image_url.get(0), R.drawable.ic_goods_default,
                            viewHolder.ivGoods);
                }
                if (orderGroupListItem.order_list.get(0).extend_order_goods != null && orderGroupListItem.order_list.get(0).extend_order_goods.size() > 0) {
                    viewHolder.tvGoodsName.setText(orderGroupListItem.order_list.get(0).extend_order_goods.get(0).goods_name);
                    viewHolder.tvSpec.setText(orderGroupListItem.order_list.get(0).extend_order_goods.get(0).goods_attr);
                }
            }


            //倒计时
            if (orderGroupListItem.storageRelease > 0L) {
                // A positive storageRelease takes priority. Both values are multiplied by 1000, so
                // they are read as seconds and passed on as milliseconds; for example, 90 becomes
                // 90000.
                viewHolder.tvPayRemainTime.setText(KiliUtils.getCountDownTimeColon(orderGroupListItem.storageRelease * 1000L));
            } else {
                // Falls back to orderCancelTime whenever storageRelease is zero or negative.
                viewHolder.tvPayRemainTime.setText(KiliUtils.getCountDownTimeColon(orderGroupListItem.orderCancelTime * 1000L));
            }

            //预售 pre sell
            if (orderGroupListItem.is_pre_sell == 1) {
                // Pre-sale rows keep the single-image block left by clearStatus and prepend a
                // pre-order icon to the first goods name.
                if (orderGroupListItem.order_list != null && orderGroupListItem.order_list.size() > 0 && orderGroupListItem.order_list.get(0).extend_order_goods != null && orderGroupListItem.order_list.get(0).extend_order_goods.size() > 0) {
                    KiliUtils.addStartTextImage(orderGroupListItem.order_list.get(0).extend_order_goods.get(0).goods_name, viewHolder.tvGoodsName, R.drawable.ic_pre_order);
                }
                // An empty tips value selects the prepayment label, and any tips text switches it
                // to the balance label.
                if (KiliUtils.isEmpty(orderGroupListItem.tips)) {
                    viewHolder.tvTextPaymentAmount.setText(mContext.getResources().getString(R.string.text_prepayment));
                } else {
                    viewHolder.tvTextPaymentAmount.setText(mContext.getResources().getString(R.string.text_balance));
                }

            } else {
                // Regular orders swap the single-image block for the thumbnail strip. clearStatus
                // left every thumbnail invisible, so only the first one, two or three are made
                // visible and loaded, matching size.
                viewHolder.rlOrderList.setVisibility(View.VISIBLE);
                viewHolder.rlPreOrder.setVisibility(View.GONE);
                if (size == 1) {
                    viewHolder.ivItem1.setVisibility(View.VISIBLE);
                    ImageManager.load(mContext, orderGroupListItem.goods_image_url.get(0), R.drawable.ic_goods_default, viewHolder.ivItem1);
                } else if (size == 2) {
                    viewHolder.ivItem1.setVisibility(View.VISIBLE);
                    viewHolder.ivItem2.setVisibility(View.VISIBLE);
                    ImageManager.load(mContext, orderGroupListItem.goods_image_url.get(0), R.drawable.ic_goods_default, viewHolder.ivItem1);
                    ImageManager.load(mContext, orderGroupListItem.goods_image_url.get(1), R.drawable.ic_goods_default, viewHolder.ivItem2);
                } else if (size >= 3) {
                    viewHolder.ivItem1.setVisibility(View.VISIBLE);
                    viewHolder.ivItem2.setVisibility(View.VISIBLE);
                    viewHolder.ivItem3.setVisibility(View.VISIBLE);
                    ImageManager.load(mContext, orderGroupListItem.goods_image_url.get(0), R.drawable.ic_goods_default, viewHolder.ivItem1);
                    ImageManager.load(mContext, orderGroupListItem.goods_image_url.get(1), R.drawable.ic_goods_default, viewHolder.ivItem2);
                    ImageManager.load(mContext, orderGroupListItem.goods_image_url.get(2), R.drawable.ic_goods_default, viewHolder.ivItem3);
                }
                // The more indicator appears only when there are four or more image URLs.
                if (size > 3) {
                    viewHolder.ivItemMore.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivItemMore.setVisibility(View.INVISIBLE);
                }
            }//预售结束

            //部分付款金额
            boolean isHasReceivedPay = orderGroupListItem.receive_amount > 0 && orderGroupListItem.pay_amount > 0;
            // A group with both a received amount and a still-due amount counts as partly paid.
            // For example, receive_amount 20 and pay_amount 80 give the pay-balance button, a paid
            // panel showing 20, and an amount label that overrides the one set in the pre-sale
            // branch. Otherwise a non-empty pay_mark picks the second button label.
            if (isHasReceivedPay) {
                viewHolder.btPay.setText(mContext.getString(R.string.text_pay_balance));
                viewHolder.rlAlreadedPay.setVisibility(View.VISIBLE);
                viewHolder.tvTextPaymentAmount.setText("Unpaid Amount");
                viewHolder.tvPaidAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGroupListItem.receive_amount + ""));
            } else if (KiliUtils.isEmpty(orderGroupListItem.pay_mark)) {
                viewHolder.rlAlreadedPay.setVisibility(View.GONE);
                viewHolder.btPay.setText(mContext.getString(R.string.order_state_unpay));
            } else {
                viewHolder.rlAlreadedPay.setVisibility(View.GONE);
                viewHolder.btPay.setText(mContext.getString(R.string.order_state_haspay));
            }


            // Set on every bind, in both directions, so a recycled row does not keep the previous
            // group's enabled state.
            if (orderGroupListItem.forbidden_pay) {
                viewHolder.btPay.setEnabled(false);
            } else {
                viewHolder.btPay.setEnabled(true);
            }

            // A new listener is attached on every bind and captures this row's group, so a click
            // acts on the group currently shown in the row.
            viewHolder.btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown through the activity's support fragment manager under a
                    // fixed tag; the image list passed in is a fresh list built from the group's
                    // URLs.
                    ContinuePayDialog.newInstance(orderGroupListItem.order_sn, orderGroupListItem.pay_amount, orderGroupListItem.pay_sn, getImgsList(orderGroupListItem)).show(mContext.getSupportFragmentManager(), "continue pay");
                    // Reports the click to the analytics helper after the dialog has been shown.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Returns a new list, never null; it is empty when the group or its URL list is null.
     */
    private ArrayList<String> getImgsList(OrderGroupList orderGroupLists) {
        ArrayList<String> imgLists = new ArrayList<>();
        if (orderGroupLists != null && orderGroupLists.goods_image_url != null) {
            imgLists.addAll(orderGroupLists.goods_image_url);
        }
        return imgLists;
    }

    /**
     * Opens the order detail screen. State "10" sends the group's pay_sn as request_id with unPay
     * true; any other state, including null, sends the given order number with unPay false.
     */
    private void enterOrderDetails(String state, OrderGroupList orderGroup, String orderSn) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        if ("10".equals(state)) {
            intent.putExtra("unPay", true);
            intent.putExtra("request_id", orderGroup.pay_sn);
        } else {
            intent.putExtra("unPay", false);
            intent.putExtra("request_id", orderSn);
        }
        mContext.startActivity(intent);
    }

    /**
     * Asks the server for the payment methods of one pay number. The params carry the login key,
     * the pay number and the client type, and addLoc adds further entries to the same map before
     * the post.
     */
    private void getPayMethod(final String pay_sn, final double payment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", pay_sn);
        params.put("client", "android");
        KiliUtils.addLoc(MyShopApplication.getInstance(), params);
        // The host's progress dialog is made cancelable and shown before the request; each
        // callback below dismisses it, so it closes on error, on response and afterwards.
        mContext.setWeixinCancelable(true);
        mContext.weixinDialogInit(mContext.getString(R.string.wx_dialog_process));

        OkHttpUtils.post().url(Constant.URL_ORDER_PAYMENT_LIST2)
                .params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                mContext.cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                mContext.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                mContext.cancelWeiXinDialog();
                try {
                    // A server-side error is shown as a toast and stops processing of the
                    // response.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }

                    // datas holds a JSON object whose pay_info field is itself a JSON string, so
                    // it is parsed twice. getString throws when pay_info is absent, and that ends
                    // in the catch below.
                    JSONObject jsonDatas = new JSONObject(result.datas);
                    String payInfoStr = jsonDatas.getString("pay_info");
                    JSONObject payInfo = new JSONObject(payInfoStr);
                    String of_channels_list = payInfo.optString("of_channels_list");
                    String url = payInfo.optString("url");
                    String ap_url = payInfo.optString("ap_url");
                    // optInt and optString yield 0 or an empty string for absent keys, so missing
                    // timers or amounts reach PayUtils as zero.
                    final int surplus_second = payInfo.optInt("surplus_second");
                    final int time_to_pay = payInfo.optInt("time_to_pay");
                    final int paid_amount = payInfo.optInt("paid_amount");
                    final String post_data = payInfo.optString("post_data");
                    final int is_push = payInfo.optInt("is_push");//是否允许推送链接地址
                    // A non-empty of_channels_list selects native payment. It is mapped with Gson
                    // into a NativePayResult and passed on with the timers, the paid amount and
                    // the is_push flag, which counts as true only when it equals 1.
                    if (!KiliUtils.isEmpty(of_channels_list)) {
                        final NativePayResult nativePayResult = new Gson().fromJson(of_channels_list, NativePayResult.class);
                        if (nativePayResult != null) {
                            PayUtils.goNativePay(mContext, nativePayResult, payment, pay_sn, url, post_data, time_to_pay, surplus_second, paid_amount, is_push == 1);
                        } else {
                            ToastUtil.toast(R.string.text_server_down);
                        }
                    } else {

                        // Without native channels, post_data picks the web route. If it parses and
                        // its is_ap equals 1, the ap_url inside post_data is opened; otherwise,
                        // including when post_data is empty, the whole pay_info object goes to
                        // goWebPay.
                        com.alibaba.fastjson.JSONObject jsonObject = null;
                        if (!TextUtils.isEmpty(post_data))
                            jsonObject = com.alibaba.fastjson.JSONObject.parseObject(post_data);
                        if (jsonObject != null) {
                            int isOr = jsonObject.getIntValue("is_ap");
                            if (isOr == 1) {
                                PayUtils.goWebPay(mContext, jsonObject.getString("ap_url"));
                            } else {
                                PayUtils.goWebPay(mContext, payInfo);
                            }
                        } else {
                            PayUtils.goWebPay(mContext, payInfo);
                        }
                    }
                } catch (Exception e) {
                    // A parse or routing failure is only printed as a stack trace, so the user
                    // sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One holder per inflated row, kept in the view tag so the findViewById lookups run once per
     * row.
     */
    class ViewHolder {
        private TextView tvOrderNo;
        private TextView tvGoodsName;
        private TextView tvPayRemainTime;
        private TextView tvTextPaymentAmount;
        private TextView btPay;
        private TextView tvPaymentAmount;
        private ImageView ivlogistics;
        private ImageView ivGoods;
        private TextView tvSpec;

        /**
         * Thumbnail strip used by regular orders; rlPreOrder is the single-image block used by
         * pre-sale orders.
         */
        private RelativeLayout rlOrderList;
        private ImageView ivItem1;
        private ImageView ivItem2;
        private ImageView ivItem3;
        private ImageView ivItemMore;
        private RelativeLayout rlPreOrder;

        //付过的全额
        private RelativeLayout rlAlreadedPay;
        /**
         * Shows receive_amount inside rlAlreadedPay, which is visible only for partly paid groups.
         */
        private TextView tvPaidAmount;
    }


}
