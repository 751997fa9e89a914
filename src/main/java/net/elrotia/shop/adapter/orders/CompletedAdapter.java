/*
 * Shows completed order groups as rows of a list in OrderListActivity. getView inflates or reuses
 * a row through a ViewHolder, and showData fills it with the group subtotal, a feedback button,
 * one header view per order and a delete button. addGoods2Order fills each header, and addGoods
 * and addGift add a child view for each product and gift. A delete click goes through showNotice,
 * then showDeleteDialog, then deleteOrder, which posts to the buyer API and asks the activity to
 * refresh on success. The dialog and the pending order id are adapter fields shared across all
 * rows.
 */
package net.elrotia.shop.adapter.orders;

import android.content.Intent;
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

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.OrderGroupListViewAdapter;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.OrderGroupList;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.aftersale.AfterSaleApplyActivity;
import net.elrotia.shop.ui.airtimetopup.TopupCenterDialog;
import net.elrotia.shop.ui.mine.EvaluateNewActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;

import okhttp3.Call;
import okhttp3.Request;

public class CompletedAdapter extends BaseAdapter {
    /**
     * The activity is used as a Context for inflating and for strings. It also starts the
     * evaluation and after-sale screens and receives onRefresh after a delete.
     */
    private OrderListActivity mContext;
    private ArrayList<OrderGroupList> orderGroupLists;
    private LayoutInflater inflater;

    public CompletedAdapter(OrderListActivity mContext, ArrayList<OrderGroupList> orderGroupLists) {
        this.mContext = mContext;
        this.orderGroupLists = orderGroupLists;
        // Kept for inflating the per-order, per-goods and per-gift child views that showData
        // builds on every bind.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than failing, so the adapter can be created before
        // data arrives.
        return orderGroupLists == null ? 0 : orderGroupLists.size();
    }

    @Override
    public Object getItem(int i) {
        return orderGroupLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when the ListView has no recycled view to offer. The holder
        // is then stored in the view's tag so later binds skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_orderlistnew_complete, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.llOrderContainer = (LinearLayout) view.findViewById(R.id.llOrderContainer);
            viewHolder.tv_item_subtotal = (TextView) view.findViewById(R.id.tv_item_subtotal);
            viewHolder.bt_item_order_list_pay_now = (TextView) view.findViewById(R.id.bt_item_order_list_pay_now);
            viewHolder.bt_item_order_list_view = (TextView) view.findViewById(R.id.bt_item_order_list_view);
            viewHolder.rlButtonArea = (RelativeLayout) view.findViewById(R.id.rlButtonArea);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Guards against a position beyond the current list size. In that case the recycled view
        // is returned with whatever it showed before.
        if (orderGroupLists != null && orderGroupLists.size() > i) {
            showData(orderGroupLists.get(i), viewHolder);
        }
        return view;
    }

    /**
     * Created lazily on the first delete request, with its listeners attached once. Later calls
     * only change the content text and the target order.
     */
    private TopupCenterDialog mTopupCenterDialog;
    // The dialog is reused, so the order to delete is kept per call rather than captured once
    private String mDeleteOrderId;

    /**
     * Stores the order id first, so the once-attached cancel listener reads the latest id when it
     * fires.
     */
    public void showDeleteDialog(String content, String order_id) {
        mDeleteOrderId = order_id;
        if (mTopupCenterDialog == null) {
            mTopupCenterDialog = new TopupCenterDialog(mContext);
            // The button whose text is set to "Yes" is the cancel button, and the cancel listener
            // is the one that deletes. The confirm button, set to "No", only closes the dialog.
            mTopupCenterDialog.setCancelText("Yes");
            mTopupCenterDialog.setOkText("No");
            mTopupCenterDialog.setOnConfirmListener(new TopupCenterDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    mTopupCenterDialog.cancel();
                }
            });
            mTopupCenterDialog.setOnCancelListener(new TopupCenterDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    deleteOrder(mDeleteOrderId);
                    mTopupCenterDialog.cancel();
                }
            });
        }
        mTopupCenterDialog.setContent(content);
        mTopupCenterDialog.show();
    }

    /**
     * Sends the user's login key as the only form field, with the order id placed in the URL path.
     * On code 200 the activity's onRefresh reloads the list, so this adapter never removes the row
     * itself. Any other code shows the server's error text. A null result does nothing, and a
     * network error is only logged, with no message to the user.
     */
    private void deleteOrder(String order_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/order/" + order_id + "/delete"), map, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    if (200 == result.code) {
                        mContext.onRefresh();
                    } else {
                        ToastUtil.toast(result.error);
                    }
                }
            }
        });
    }

    private void showNotice(String order_id) {
        // Shows the dialog only while the activity is alive and not finishing. A click arriving as
        // the screen closes then does nothing instead of attaching a dialog to a dying window.
        if (mContext != null && !mContext.isFinishing()) {
            showDeleteDialog(mContext.getResources().getString(R.string.order_delete_tips), order_id);
        }
    }

    /**
     * Holds one row's fixed views. The per-order children inside llOrderContainer are not cached
     * and are rebuilt on each bind.
     */
    class ViewHolder {
        private LinearLayout llOrderContainer;
        private TextView tv_item_subtotal;
        private TextView bt_item_order_list_pay_now;
        private TextView bt_item_order_list_view;
        private RelativeLayout rlButtonArea;
    }

    //展示数据
    private void showData(final OrderGroupList orderGroupListItem, ViewHolder viewHolder) {
        // Captured by the delete click listener below, so that listener always acts on this
        // group's orders, even on a recycled row.
        final List<OrderInfo> orderLists = orderGroupListItem.order_list;
        viewHolder.tv_item_subtotal.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGroupListItem.pay_amount + ""));

        // Hidden by default on every bind. A recycled row whose group fails the check below
        // therefore cannot show a stale button or run its old listener.
        viewHolder.bt_item_order_list_pay_now.setVisibility(View.GONE);

        // Only the first order of the group decides the button: its order_state must equal "40".
        if (orderGroupListItem != null && orderGroupListItem.order_list != null && orderGroupListItem.order_list.size() > 0 &&
                "40".equals(orderGroupListItem.order_list.get(0).order_state)) {

            // evaluation_state "0" gives the first-time feedback label. Otherwise
            // if_evaluation_again gives the "feedback again" label, and in any other case the
            // button stays hidden.
            if ("0".equals(orderGroupListItem.order_list.get(0).evaluation_state)) {
                viewHolder.bt_item_order_list_pay_now.setVisibility(View.VISIBLE);
                viewHolder.bt_item_order_list_pay_now.setText(mContext.getString(R.string.order_state_feedback));
            } else if (orderGroupListItem.order_list.get(0).if_evaluation_again) {
                viewHolder.bt_item_order_list_pay_now.setVisibility(View.VISIBLE);
                viewHolder.bt_item_order_list_pay_now.setText(mContext.getString(R.string.text_feedback_again));
            } else {
                viewHolder.bt_item_order_list_pay_now.setVisibility(View.GONE);
                viewHolder.bt_item_order_list_pay_now.setText(mContext.getString(R.string.order_state_view));
            }
            viewHolder.bt_item_order_list_pay_now.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    String dlyp = "";
                    Intent intent = new Intent(mContext, EvaluateNewActivity.class);
                    intent.putExtra("order_id", orderGroupListItem.order_list.get(0).order_id);
                    intent.putExtra("order_sn", orderGroupListItem.order_list.get(0).order_sn);
                    intent.putExtra("store_name", orderGroupListItem.order_list.get(0).store_name);
                    intent.putExtra("store_id", orderGroupListItem.order_list.get(0).store_id);
                    intent.putExtra("dlyp_id", orderGroupListItem.order_list.get(0).dlyp_id);
                    intent.putExtra("rider_id", orderGroupListItem.order_list.get(0).rider_id);
                    if (orderGroupListItem.order_list.get(0).extend_order_common != null && orderGroupListItem.order_list.get(0).extend_order_common.reciver_info != null) {
                        dlyp = orderGroupListItem.order_list.get(0).extend_order_common.reciver_info.dlyp;
                    }
                    if (orderGroupListItem.order_list.get(0).extend_order_goods != null) {
                        intent.putExtra("goods", (ArrayList) orderGroupListItem.order_list.get(0).extend_order_goods);
                    }
                    if (dlyp != null) {
                        intent.putExtra("dlyp", dlyp);
                    }
                    // The button's current label is the only signal for the mode. If the text
                    // matches text_feedback_again, the screen opens with isAgain set and the
                    // group's comment ids; otherwise it opens as a first evaluation.
                    if (viewHolder.bt_item_order_list_pay_now.getText().toString().equals(mContext.getString(R.string.text_feedback_again))) {
                        intent.putExtra("isAgain", true);
                        intent.putExtra("commentIds", orderGroupListItem.comments);
                    }
                    // Uses the request code defined on OrderGroupListViewAdapter, so the
                    // activity's onActivityResult handles the result from this adapter's rows the
                    // same way.
                    mContext.startActivityForResult(intent, OrderGroupListViewAdapter.REQUEST_EVALUATE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Recycled rows still hold the order headers of the position they showed before. Without
        // this clear, each scroll would append this group's orders after the old ones.
        viewHolder.llOrderContainer.removeAllViews();
        for (int j = 0; orderLists != null && j < orderLists.size(); j++) {
            final OrderInfo orderInfo = orderLists.get(j);
            // Null entries in the order list are skipped, so no header is inflated for them.
            if (orderInfo == null) {
                continue;
            }
            View itemOrderHeader = inflater.inflate(R.layout.item_order_orderhead, null);
            // Tapping the store area of a header opens that order's store page, using the store_id
            // captured for this specific order.
            itemOrderHeader.findViewById(R.id.rlStoreInfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageControl.toStoreNewActivity(mContext, orderInfo.store_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            addGoods2Order(itemOrderHeader, orderInfo);
            String shipping_fee = orderInfo.shipping_fee;
            Double freight = 0.00;
            try {
                freight = Double.valueOf(shipping_fee);
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.llOrderContainer.addView(itemOrderHeader);
        }
        // The delete button is visible only when the group's first non-null-checked order has
        // if_delete set.
        if (orderLists != null && orderLists.size() > 0 && orderLists.get(0) != null && orderLists.get(0).if_delete) {
            viewHolder.bt_item_order_list_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bt_item_order_list_view.setVisibility(View.GONE);
        }
        // The label and the listener are set on every bind, whether or not the button is visible.
        viewHolder.bt_item_order_list_view.setText(mContext.getString(R.string.order_state_delete));
        viewHolder.bt_item_order_list_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (orderLists != null && orderLists.size() > 0) {
                    // Deletes by the first order's id, so a group is deleted through its first
                    // order only. The confirmation dialog is shown before anything is sent.
                    showNotice(orderLists.get(0).order_id);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Fills one freshly inflated order header: status text, logistics icon, store name, order
     * number and the goods and gift lists. Because the header is new on each bind, its goods and
     * gift containers start empty and need no clearing.
     */
    private void addGoods2Order(View view, final OrderInfo orderInfo) {
        TextView textOrderStoreName = (TextView) view.findViewById(R.id.textOrderStoreName);
        TextView textSn = (TextView) view.findViewById(R.id.textOrderSN);
        LinearLayout llGoods = (LinearLayout) view.findViewById(R.id.ll_order_item_goods);
        LinearLayout llGift = (LinearLayout) view.findViewById(R.id.ll_order_item_gifts);

        ImageView ivType = (ImageView) view.findViewById(R.id.iv_item_order_list_logistics_type);
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_order_status);
        tvStatus.setText(orderInfo.state_desc);
        // logistics_type 0 and 1 each get their own icon. Any other value, including unexpected
        // ones, falls through to the third icon.
        switch (orderInfo.logistics_type) {
            case 0:
                ivType.setImageResource(R.drawable.ic_express_ds);
                break;
            case 1:
                ivType.setImageResource(R.drawable.ic_express_fbk);
                break;
            default:
                ivType.setImageResource(R.drawable.ic_express_gs);
                break;
        }
        textOrderStoreName.setText(orderInfo.store_name);
        // Shows the order-id label followed by two spaces and the order number, for example
        // "<label>  <order_sn>".
        textSn.setText(mContext.getString(R.string.text_order_id) + "  " + orderInfo.order_sn);
        textSn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String order_sn = orderInfo.order_sn;
                // A long press copies the order number to the clipboard unless it is empty.
                // Returning true consumes the event, so no normal click follows the long press.
                if (!KiliUtils.isEmpty(order_sn)) {
                    KiliUtils.setClipboard(order_sn);
                }
                return true;
            }
        });
        String strOrderAmount = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderInfo.order_amount);
        addGoods(llGoods, orderInfo.extend_order_goods);
        addGift(llGift, orderInfo.zengpin_list);
    }

    /**
     * Adds one gift row per non-null entry, showing only its name. A 1-pixel divider is placed
     * after every entry whose index is not the last.
     */
    private void addGift(LinearLayout llGoods, List<OrderGoods> goodses) {
        if (goodses != null) {
            for (int n = 0; n < goodses.size(); n++) {
                final OrderGoods goods = goodses.get(n);
                if (goods == null) {
                    continue;
                }
                View itemGoods = inflater.inflate(R.layout.item_order_gift, null);
                llGoods.addView(itemGoods);
                // For 3 gifts, dividers follow index 0 and index 1, giving 5 children in the order
                // gift, divider, gift, divider, gift.
                if (n < goodses.size() - 1) {
                    View view = new View(mContext);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    view.setLayoutParams(params);
                    llGoods.addView(view);
                }
                TextView tvGift = itemGoods.findViewById(R.id.tv_gift_title);
                tvGift.setText(goods.goods_name);
            }
        }
    }


    /**
     * Builds one product row per non-null entry, with image, formatted name, price, spec text and
     * quantity. Products are separated by 1-pixel dividers using the same index rule as addGift.
     */
    private void addGoods(LinearLayout llGoods, List<OrderGoods> goodses) {
        if (goodses != null) {
            for (int n = 0; n < goodses.size(); n++) {
                final OrderGoods goods = goodses.get(n);
                if (goods == null) {
                    continue;
                }
                View itemGoods = inflater.inflate(R.layout.item_order_goods_nostatus, null);
                llGoods.addView(itemGoods);
                if (n < goodses.size() - 1) {
                    View view = new View(mContext);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    view.setLayoutParams(params);
                    llGoods.addView(view);
                }
                ImageView imageGoodsPic = (ImageView) itemGoods.findViewById(R.id.imageGoodsPic);
                TextView textGoodsName = (TextView) itemGoods.findViewById(R.id.textGoodsName);
                TextView textGoodsPrice = (TextView) itemGoods.findViewById(R.id.textGoodsPrice);
                TextView textGoodsNUM = (TextView) itemGoods.findViewById(R.id.textGoodsNUM);
                TextView tv_item_order_goods_after_sale = (TextView) itemGoods.findViewById(R.id.tv_item_order_goods_after_sale);
                TextView tvSpec = itemGoods.findViewById(R.id.tvSpec);
                tvSpec.setText(goods.goods_attr);
                textGoodsName.setText(KiliUtils.formatTitle(goods.goods_name));
                textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_price));
                // The quantity is shown as "x " followed by the number, for example "x 2".
                textGoodsNUM.setText("x " + goods.goods_num);
                ImageManager.load(mContext, goods.goods_image_url, R.drawable.ic_goods_default, imageGoodsPic);

                // The listener is attached to every row, but whether it can fire depends on
                // apply_isuse below. A disabled or hidden view does not deliver clicks.
                tv_item_order_goods_after_sale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AfterSaleApplyActivity.class);
                        intent.putExtra("rec_id", goods.rec_id);
                        mContext.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // apply_isuse 1 shows an active after-sale button. A value of 2 shows it greyed
                // and disabled, so it is visible but cannot be tapped. Any other value hides it.
                if (goods.apply_isuse == 1) {
                    tv_item_order_goods_after_sale.setVisibility(View.VISIBLE);
                    tv_item_order_goods_after_sale.setTextColor(mContext.getResources().getColor(R.color.color_font_title));
                    tv_item_order_goods_after_sale.setBackgroundResource(R.drawable.shape_goods_detail_add_cart_bg_white);
                    tv_item_order_goods_after_sale.setEnabled(true);
                } else if (goods.apply_isuse == 2) {
                    tv_item_order_goods_after_sale.setVisibility(View.VISIBLE);
                    tv_item_order_goods_after_sale.setTextColor(mContext.getResources().getColor(R.color.color_divider));
                    tv_item_order_goods_after_sale.setBackgroundResource(R.drawable.shape_goods_detail_add_cart_bg_white_unenable);
                    tv_item_order_goods_after_sale.setEnabled(false);
                } else {
                    tv_item_order_goods_after_sale.setVisibility(View.GONE);
                }

            }
        }
    }


}
