/*
 * Shows cancelled orders in groups: one row per OrderGroupList, with an inflated header for each
 * order in the group and, inside it, one view per goods item and per gift. getView reuses a
 * ViewHolder, and showData rebuilds the row's order views on every bind. A row has two buttons.
 * The first adds the first order's goods back to the cart. The second opens a reused confirmation
 * dialog, whose confirming button deletes the order on the server and asks OrderListActivity to
 * reload. Each goods view can open the after-sale application screen, depending on the item's
 * apply_isuse value.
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
import java.util.Map;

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
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.aftersale.AfterSaleApplyActivity;
import net.elrotia.shop.ui.airtimetopup.TopupCenterDialog;
import net.elrotia.shop.ui.mine.OrderListActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CancelAdapter extends BaseAdapter {
    private OrderListActivity mContext;
    private ArrayList<OrderGroupList> orderGroupLists;
    private LayoutInflater inflater;
    /**
     * Created lazily by showDeleteDialog and then reused for every delete request from this
     * adapter.
     */
    private TopupCenterDialog mTopupCenterDialog;
    /**
     * Holds the order the reused dialog will delete. It is read when the button is clicked, so the
     * most recent showDeleteDialog call decides which order goes.
     */
    private String mDeleteOrderId;

    public CancelAdapter(OrderListActivity mContext, ArrayList<OrderGroupList> orderGroupLists) {
        this.mContext = mContext;
        this.orderGroupLists = orderGroupLists;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getView also checks the bounds before reading an item.
        return orderGroupLists == null ? 0 : orderGroupLists.size();
    }

    @Override
    public Object getItem(int position) {
        return orderGroupLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching it applies the layout's own params to
            // the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_orderlistnew_cancel, parent, false);
            holder = new ViewHolder();
            holder.llOrderContainer = (LinearLayout) convertView.findViewById(R.id.llOrderContainer);
            holder.tv_item_subtotal = (TextView) convertView.findViewById(R.id.tv_item_subtotal);
            holder.bt_item_order_list_pay_now = (TextView) convertView.findViewById(R.id.bt_item_order_list_pay_now);
            holder.bt_item_order_list_view = (TextView) convertView.findViewById(R.id.bt_item_order_list_view);
            holder.rlButtonArea = (RelativeLayout) convertView.findViewById(R.id.rlButtonArea);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards against a position past the end, e.g. when the list has shrunk and no redraw has
        // happened yet. The recycled view is then returned as it was.
        if (orderGroupLists != null && orderGroupLists.size() > position) {
            final OrderGroupList orderGroupListItem = orderGroupLists.get(position);
            showData(orderGroupListItem, holder);
        }
        return convertView;
    }

    /**
     * Caches the row's views once per inflated row, so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        private TextView bt_item_order_list_pay_now, tv_item_subtotal;
        private TextView bt_item_order_list_view;
        private RelativeLayout rlButtonArea;
        private LinearLayout llOrderContainer;
    }

    /**
     * The dialog is created on the first call and reused after that. Later calls only replace its
     * text and the order id to delete.
     */
    public void showDeleteDialog(String content, final String orderId) {
        if (mTopupCenterDialog == null) {
            mTopupCenterDialog = new TopupCenterDialog(mContext);
            // The cancel-side button reads "Yes" and its listener deletes the order. The
            // confirm-side button reads "No" and only closes the dialog.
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
                    // The field is read here, not the orderId parameter, so that a reused dialog
                    // deletes the order passed by the latest call.
                    deleteOrder(mDeleteOrderId);
                    mTopupCenterDialog.cancel();
                }
            });
        }
        mDeleteOrderId = orderId;
        mTopupCenterDialog.setContent(content);
        mTopupCenterDialog.show();
    }

    private void showNotice(final String orderId) {
        // No dialog is shown when the activity is gone or finishing, because a window cannot be
        // shown on it then.
        if (mContext != null && !mContext.isFinishing()) {
            showDeleteDialog(mContext.getResources().getString(R.string.order_delete_tips), orderId);
        }
    }

    private void deleteOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        // The order id goes in the path, e.g. order 88 gives ".../order/88/delete". The body
        // carries only the login key.
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        String url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/order/" + orderId + "/delete");
        ApiManager.mPost(url, params, new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }


            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult response) {
                // A null response is ignored. A non-200 code shows the server's error text.
                if (response != null) {
                    if (200 == response.code) {
                        // On success the row is not removed locally. Instead the activity reloads
                        // the whole list.
                        mContext.onRefresh();
                    } else {
                        ToastUtil.toast(response.error);
                    }
                }
            }
        });
    }


    private void showData(final OrderGroupList orderGroupListItem, ViewHolder holder) {
        final List<OrderInfo> orderLists = orderGroupListItem.order_list;
        // The subtotal is the currency sign followed by the formatted group pay_amount, which is
        // turned into a string first.
        holder.tv_item_subtotal.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderGroupListItem.pay_amount + ""));
        holder.rlButtonArea.setVisibility(View.GONE);//没有按钮的话不显示按钮区域
        //设置按钮的文字,以及底部按钮区域的显示条件
        if (orderGroupListItem != null && orderGroupListItem.order_list != null && orderGroupListItem.order_list.size() > 0) {
            // The button area appears only when the group has at least one order. The two buttons
            // then act only on the first order in the group.
            holder.rlButtonArea.setVisibility(View.VISIBLE);
            holder.bt_item_order_list_pay_now.setText(mContext.getString(R.string.order_state_cancel));
            holder.bt_item_order_list_pay_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Buy again" re-adds only the goods of the group's first order.
                    add2Cart(orderGroupListItem.order_list.get(0).extend_order_goods);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The delete button's visibility follows the first order's if_delete flag. Its text
            // and listener are set either way.
            if (orderLists.get(0).if_delete) {
                holder.bt_item_order_list_view.setVisibility(View.VISIBLE);
            } else {
                holder.bt_item_order_list_view.setVisibility(View.GONE);
            }
            holder.bt_item_order_list_view.setText(mContext.getString(R.string.order_state_delete));
            holder.bt_item_order_list_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNotice(orderLists.get(0).order_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Recycled rows still hold the order views of their previous group. They must be cleared
        // here, or the views would pile up on every bind.
        holder.llOrderContainer.removeAllViews();
        View view = null;

        // The loop stops at once for a null order list and skips null orders, so that group gets
        // no header.
        for (int i = 0; orderLists != null && i < orderLists.size(); i++) {
            final OrderInfo orderInfo = orderLists.get(i);
            if (orderInfo == null)
                continue;
            // Each order gets a fresh header view. Tapping its store area opens that order's
            // store.
            view = inflater.inflate(R.layout.item_order_orderhead, null);

            view.findViewById(R.id.rlStoreInfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageControl.toStoreNewActivity(mContext, orderInfo.store_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            addGoods2Order(view, orderInfo);

            String orderAmount = orderInfo.shipping_fee;
            Double orderAmountDouble = 0.0;
            try {
                orderAmountDouble = Double.valueOf(orderAmount);
            } catch (Exception e) {
                orderAmountDouble = 0.0;
                e.printStackTrace();
            }
            orderAmountDouble.doubleValue();

            holder.llOrderContainer.addView(view);
        }

    }

    private void add2Cart(List<OrderGoods> goods) {
        // With no goods there is nothing to add, and no request is made.
        if (goods == null || goods.size() == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (OrderGoods item : goods) {
            ids.append(item.goods_id + "|");
        }
        // The trailing separator is cut off, e.g. goods 12 and 34 build "12|34|" and send "12|34".
        String delid = ids.substring(0, ids.lastIndexOf("|"));
        String url = Constant.URL_ADD_CART_MULTI;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("goods_ids", delid);
        params.put("entrance", "buy_again");
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // The progress dialog opens in onBefore and closes in onAfter, not in the result
        // callbacks.
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                mContext.weixinDialogInit(mContext.getString(R.string.wx_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mContext.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult ret) {
                try {
                    // An error shows its message. Success requires datas to be exactly "1", and
                    // only then is a cart refresh event posted and a toast shown. Any other datas
                    // value shows nothing.
                    if (ret.hasError()) {
                        ToastUtil.toast(ret.error);
                    } else if ("1".equals(ret.datas)) {
                        //成功更新购物车
                        EventBus.getDefault().post(new RefreshCartEvent(true));
                        ToastUtil.toast(R.string.text_goods_add_cart_ok);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addGoods2Order(View convertView, final OrderInfo orderInfo) {
        TextView textStoreName = null;
        TextView textOrderSn = null;
        LinearLayout layoutGoods = null;
        LinearLayout layoutGifts = null;
        ImageView ivLogistics = null;
        TextView tvPayStatus = null;

        textStoreName = (TextView) convertView.findViewById(R.id.textOrderStoreName);
        textOrderSn = (TextView) convertView.findViewById(R.id.textOrderSN);
        layoutGoods = (LinearLayout) convertView.findViewById(R.id.ll_order_item_goods);

        layoutGifts = (LinearLayout) convertView.findViewById(R.id.ll_order_item_gifts);
        ivLogistics = (ImageView) convertView.findViewById(R.id.iv_item_order_list_logistics_type);
        tvPayStatus = (TextView) convertView.findViewById(R.id.tv_order_status);

        tvPayStatus.setText(orderInfo.state_desc);

        // A logistics_type of 0 and 1 each have their own icon. Every other value falls back to a
        // third icon.
        switch (orderInfo.logistics_type) {
            case 0:
                ivLogistics.setImageResource(R.drawable.ic_express_ds);
                break;
            case 1:
                ivLogistics.setImageResource(R.drawable.ic_express_fbk);
                break;
            default:
                ivLogistics.setImageResource(R.drawable.ic_express_gs);
        }
        textStoreName.setText(orderInfo.store_name);
        textOrderSn.setText(mContext.getString(R.string.text_order_id) + "  " + orderInfo.order_sn);
        final String order_sn = orderInfo.order_sn;
        // A long press copies the order number to the clipboard when it is not empty. Returning
        // true consumes the press in both cases.
        textOrderSn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!KiliUtils.isEmpty(order_sn))
                    KiliUtils.setClipboard(order_sn);
                return true;
            }
        });
        String currencySign = KiliUtils.getCurrencySign();
        String amount = KiliUtils.formatPrice(orderInfo.order_amount);

        addGoods(layoutGoods, orderInfo.extend_order_goods);
        addGift(layoutGifts, orderInfo.zengpin_list);
    }

    private void addGift(LinearLayout layoutCon, List<OrderGoods> goodsList) {
        // A null gift list adds nothing. Null entries are skipped.
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                OrderGoods goods = goodsList.get(i);
                if (goods == null) continue;
                View view = inflater.inflate(R.layout.item_order_gift, null);
                layoutCon.addView(view);
                // A one-pixel divider follows every gift except the last. Three gifts give gift,
                // line, gift, line, gift.
                if (i < goodsList.size() - 1) {
                    //添加分隔线
                    View dash = new View(mContext);
                    dash.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                    LinearLayout.LayoutParams dashlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    dash.setLayoutParams(dashlp);
                    layoutCon.addView(dash);
                }
                TextView tvGiftTitle = (TextView) view.findViewById(R.id.tv_gift_title);
                tvGiftTitle.setText(goods.goods_name);
            }
        }
    }

    private void addGoods(LinearLayout layoutGoods, List<OrderGoods> goodsList) {
        // Goods views are appended to the header's container. The header was freshly inflated, so
        // nothing needs clearing.
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                final OrderGoods goods = goodsList.get(i);
                if (goods == null) continue;
                View view = inflater.inflate(R.layout.item_order_goods_nostatus, null);
                layoutGoods.addView(view);
                // The divider rule is the same as for gifts: a one-pixel line after each item
                // except the last.
                if (i < goodsList.size() - 1) {
                    //添加分隔线
                    View dash = new View(mContext);
                    dash.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                    LinearLayout.LayoutParams dashlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    dash.setLayoutParams(dashlp);
                    layoutGoods.addView(dash);
                }

                ImageView imgGoodsPic = (ImageView) view.findViewById(R.id.imageGoodsPic);

                TextView textGoodsTitle = (TextView) view.findViewById(R.id.textGoodsName);
                TextView textGoodsPrice = (TextView) view.findViewById(R.id.textGoodsPrice);
                TextView textNum = (TextView) view.findViewById(R.id.textGoodsNUM);
                TextView textAfterSale = view.findViewById(R.id.tv_item_order_goods_after_sale);

                TextView tvSpec = view.findViewById(R.id.tvSpec);

                tvSpec.setText(goods.goods_attr);//商品规格

                textGoodsTitle.setText(KiliUtils.formatTitle(goods.goods_name));
                String amount = KiliUtils.formatPrice(goods.goods_price);
                String currencySign = KiliUtils.getCurrencySign();
                textGoodsPrice.setText(currencySign + amount);

                // The count is shown after "x ", e.g. "x 2".
                textNum.setText("x " + goods.goods_num);

                ImageManager.load(mContext, goods.goods_image_url, R.drawable.ic_goods_default, imgGoodsPic);
                // The after-sale screen gets this item's rec_id as the "rec_id" extra.
                textAfterSale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AfterSaleApplyActivity.class);
                        intent.putExtra("rec_id", goods.rec_id);
                        mContext.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // An apply_isuse of 1 shows an enabled button and 2 shows a greyed, disabled one.
                // Any other value hides the button.
                if (goods.apply_isuse == 1) {
                    textAfterSale.setVisibility(View.VISIBLE);
                    textAfterSale.setTextColor(mContext.getResources().getColor(R.color.color_font_title));
                    textAfterSale.setBackgroundResource(R.drawable.shape_goods_detail_add_cart_bg_white);
                    textAfterSale.setEnabled(true);
                } else if (goods.apply_isuse == 2) {
                    textAfterSale.setVisibility(View.VISIBLE);
                    textAfterSale.setTextColor(mContext.getResources().getColor(R.color.color_divider));
                    textAfterSale.setBackgroundResource(R.drawable.shape_goods_detail_add_cart_bg_white);
                    textAfterSale.setEnabled(false);
                } else {
                    textAfterSale.setVisibility(View.GONE);
                }
            }
        }
    }


}
