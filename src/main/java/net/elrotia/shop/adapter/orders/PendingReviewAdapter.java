/*
 * Binds a list of order groups to rows of an order list for orders pending review. getView reuses
 * or inflates a row with a ViewHolder, then showData shows the group's paid total. It also uses
 * the first order in the group to decide whether the review button appears and with which label.
 * It then rebuilds the row's container with one header view per order. addGoods2Order fills each
 * header with the store name, order number, logistics icon and status, and addGoods and addGift
 * append one view per goods item and per gift. Review taps start EvaluateNewActivity for a result
 * returned to the owning OrderListActivity, and after-sale taps start AfterSaleApplyActivity.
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
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.OrderGroupListViewAdapter;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.OrderGroupList;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.aftersale.AfterSaleApplyActivity;
import net.elrotia.shop.ui.mine.EvaluateNewActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;

/**
 * Each row is one OrderGroupList, and one group can hold several orders, each drawn as its own
 * header block inside the row.
 */
public class PendingReviewAdapter extends BaseAdapter {
    /**
     * Held as OrderListActivity rather than a plain Context so the review click can call
     * startActivityForResult and the result returns to that activity.
     */
    private OrderListActivity mContext;
    /**
     * Held by reference, not copied, so later changes to the caller's list show up the next time
     * rows are drawn.
     */
    private ArrayList<OrderGroupList> orderGroupLists;
    private LayoutInflater inflater;

    public PendingReviewAdapter(OrderListActivity mContext, ArrayList<OrderGroupList> orderGroupLists) {
        this.mContext = mContext;
        this.orderGroupLists = orderGroupLists;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows instead of failing.
        return orderGroupLists == null ? 0 : orderGroupLists.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this does not check for a null list.
        return orderGroupLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are only stable while the list order stays the
        // same.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so the row is inflated and its child
        // lookups are cached in a holder stored as the view's tag; recycled rows reuse that
        // holder.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_orderlistnew_pendingreview, viewGroup, false);
            holder = new ViewHolder();
            holder.llOrderContainer = (LinearLayout) view.findViewById(R.id.llOrderContainer);
            holder.tv_item_subtotal = (TextView) view.findViewById(R.id.tv_item_subtotal);
            holder.bt_item_order_list_pay_now = (TextView) view.findViewById(R.id.bt_item_order_list_pay_now);
            holder.bt_item_order_list_view = (TextView) view.findViewById(R.id.bt_item_order_list_view);
            holder.rlButtonArea = (RelativeLayout) view.findViewById(R.id.rlButtonArea);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }
        // Binding is skipped when the list is null or shorter than the position, and the row is
        // then returned as it was last filled.
        if (null != orderGroupLists&&orderGroupLists.size() >position) {
            showData(orderGroupLists.get(position), holder);
        }
        return view;
    }

    /**
     * Reads only the first order in the group to choose the review button state, but draws every
     * order in the group in the container.
     */
    private void showData(final OrderGroupList orderGroupListItem,final ViewHolder holder) {
        List<OrderInfo> order_list = orderGroupListItem.order_list;
        holder.tv_item_subtotal.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + orderGroupListItem.pay_amount));
        // Hidden first so a recycled row that showed the button for an earlier group does not keep
        // it when this group has no orders.
        holder.rlButtonArea.setVisibility(View.GONE);
        if (orderGroupListItem == null||orderGroupListItem.order_list==null || orderGroupListItem.order_list.size() <= 0) {
            // no orders: the button area stays hidden
        } else if ("40".equals(orderGroupListItem.order_list.get(0).order_state)) {
            // 初评
            if ("0".equals(orderGroupListItem.order_list.get(0).evaluation_state)) {
                // Order state "40" with evaluation state "0" shows the first-review label;
                // otherwise the if_evaluation_again flag picks the follow-up label.
                holder.rlButtonArea.setVisibility(View.VISIBLE);
                holder.bt_item_order_list_pay_now.setText(mContext.getString(R.string.order_state_feedback));
                //追评
            } else if (orderGroupListItem.order_list.get(0).if_evaluation_again) {
                holder.rlButtonArea.setVisibility(View.VISIBLE);
                holder.bt_item_order_list_pay_now.setText(mContext.getString(R.string.text_feedback_again));
                //已追评
            } else {
                // With no review left to give, the area is hidden even though its label is changed
                // to the view text.
                holder.rlButtonArea.setVisibility(View.GONE);
                holder.bt_item_order_list_pay_now.setText(mContext.getString(R.string.order_state_view));
            }

            // A new listener is set on every bind, so a recycled button always reads the current
            // group's first order and not a stale one.
            holder.bt_item_order_list_pay_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EvaluateNewActivity.class);
                    intent.putExtra("order_id", orderGroupListItem.order_list.get(0).order_id);
                    intent.putExtra("order_sn", orderGroupListItem.order_list.get(0).order_sn);
                    intent.putExtra("store_name", orderGroupListItem.order_list.get(0).store_name);
                    intent.putExtra("store_id", orderGroupListItem.order_list.get(0).store_id);
                    intent.putExtra("dlyp_id", orderGroupListItem.order_list.get(0).dlyp_id);
                    intent.putExtra("rider_id", orderGroupListItem.order_list.get(0).rider_id);
                    // Stays empty unless both extend_order_common and its reciver_info exist;
                    // reciver_info.dlyp itself may still be null, which the check below handles.
                    String dlyp = "";
                    if (orderGroupListItem.order_list.get(0).extend_order_common != null && orderGroupListItem.order_list.get(0).extend_order_common.reciver_info != null) {
                        dlyp = orderGroupListItem.order_list.get(0).extend_order_common.reciver_info.dlyp;
                    }
                    if (orderGroupListItem.order_list.get(0).extend_order_goods != null) {
                        // The raw ArrayList cast makes the call take the Serializable overload of
                        // putExtra, so extend_order_goods must really be an ArrayList at runtime
                        // or the cast throws.
                        intent.putExtra("goods", (ArrayList) orderGroupListItem.order_list.get(0).extend_order_goods);
                    }
                    if (dlyp != null) {
                        intent.putExtra("dlyp", dlyp);
                    }
                    // The follow-up flag is taken from the label shown at click time. It matches
                    // only when the if_evaluation_again branch set the text_feedback_again string.
                    if (holder.bt_item_order_list_pay_now.getText().toString().equals(mContext.getString(R.string.text_feedback_again))) {
                        intent.putExtra("isAgain", true);
                    }
                    // The request code is shared with OrderGroupListViewAdapter, so the activity
                    // can handle results from either adapter in one place.
                    mContext.startActivityForResult(intent, OrderGroupListViewAdapter.REQUEST_EVALUATE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Recycled rows still hold the previous group's order views, so the container is cleared
        // before new ones are added.
        holder.llOrderContainer.removeAllViews();
        // The null check is part of the loop condition, so a group with no order list adds nothing
        // and leaves the container empty.
        for (int j = 0; order_list != null && j < order_list.size(); j++) {
            final OrderInfo orderInfo = order_list.get(j);
            if (null != orderInfo) {
                // Each order gets a new header view, so its goods and gift containers start empty
                // and addGoods and addGift can append to them without clearing.
                View view = inflater.inflate(R.layout.item_order_orderhead, null);
                view.findViewById(R.id.rlStoreInfo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageControl.toStoreNewActivity(mContext, orderInfo.store_id);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Fills the header before it is added to the container, so the view is complete
                // when it is attached.
                addGoods2Order(view, orderInfo);

                String shipping_fee=orderInfo.shipping_fee;
                Double shipping_feeInt = 0.0;
                try {
                    shipping_feeInt = Double.valueOf(shipping_fee);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.llOrderContainer.addView(view);
            }

        }
    }

    /**
     * Wires one order header: fixed pending-review status text, logistics icon, store name, order
     * number with copy-on-long-press, then the goods and gift lists.
     */
    private void addGoods2Order(View view, final OrderInfo orderInfo) {
        TextView textOrderStoreName = (TextView) view.findViewById(R.id.textOrderStoreName);
        TextView textOrderSN = (TextView) view.findViewById(R.id.textOrderSN);
        LinearLayout listGoodsPic = (LinearLayout) view.findViewById(R.id.ll_order_item_goods);
        LinearLayout listGiftPic = (LinearLayout) view.findViewById(R.id.ll_order_item_gifts);
        ImageView iv_item_order_list_logistics_type = (ImageView) view.findViewById(R.id.iv_item_order_list_logistics_type);
        TextView tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
        tv_order_status.setText(mContext.getResources().getString(R.string.order_list_pending_review));

        // Only 1 and 0 get their own icons; every other logistics_type value, negative ones
        // included, falls to the default icon.
        switch (orderInfo.logistics_type) {
            case 1:
                iv_item_order_list_logistics_type.setImageResource(R.drawable.ic_express_fbk);
                break;
            case 0:
                iv_item_order_list_logistics_type.setImageResource(R.drawable.ic_express_ds);
                break;
            default:
                iv_item_order_list_logistics_type.setImageResource(R.drawable.ic_express_gs);
                break;
        }


        textOrderStoreName.setText(orderInfo.store_name);
        textOrderSN.setText(mContext.getString(R.string.text_order_id) + "  " + orderInfo.order_sn);
        // Long-pressing the order number copies the bare order_sn, without the label prefix shown
        // in the text, and does nothing when order_sn is empty.
        textOrderSN.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String orderId = orderInfo.order_sn;
                if (!KiliUtils.isEmpty(orderId)) {
                    KiliUtils.setClipboard(orderId);
                }
                // Returning true consumes the long press so no normal click fires after it.
                return true;
            }
        });

        String currency = KiliUtils.getCurrencySign();
        String goodsTotal = KiliUtils.formatPrice(orderInfo.order_amount);
        // Goods and gifts go into separate containers of the same header; a null list for either
        // adds nothing.
        addGoods(listGoodsPic, orderInfo.extend_order_goods);
        addGift(listGiftPic, orderInfo.zengpin_list);
    }

    /**
     * Appends one gift view per non-null entry, each showing only the gift's name.
     */
    private void addGift(LinearLayout addGiftPic, List<OrderGoods> giftPic) {
        if (giftPic != null) {
            for (int i = 0; i < giftPic.size(); i++) {
                final OrderGoods gift = giftPic.get(i);
                if (gift != null) {
                    View view = inflater.inflate(R.layout.item_order_gift, null);
                    addGiftPic.addView(view);
                    // A one-pixel full-width divider follows every item but the last by index, so
                    // 3 gifts give gift, divider, gift, divider, gift.
                    if (i < giftPic.size() - 1) {
                        View mView = new View(mContext);
                        mView.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        mView.setLayoutParams(lp);
                        addGiftPic.addView(mView);

                    }
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_gift_title);
                    tv_title.setText(gift.goods_name);

                }
            }
        }
    }

    /**
     * Appends one goods view per non-null entry with its image, title, spec, price, quantity and
     * after-sale button, plus dividers between items as in addGift.
     */
    private void addGoods(LinearLayout addGoodsPic, List<OrderGoods> goodsPic) {
        if (goodsPic != null) {
            for (int i = 0; i < goodsPic.size(); i++) {
                final OrderGoods goods = goodsPic.get(i);
                if (goods != null) {
                    View view = inflater.inflate(R.layout.item_order_goods_nostatus, null);
                    addGoodsPic.addView(view);
                    if (i < goodsPic.size() - 1) {
                        View mView = new View(mContext);
                        mView.setBackgroundColor(mContext.getResources().getColor(R.color.color_divider));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        mView.setLayoutParams(lp);
                        addGoodsPic.addView(mView);

                    }
                    ImageView imageGoodsPic = (ImageView) view.findViewById(R.id.imageGoodsPic);
                    TextView textGoodsName = (TextView) view.findViewById(R.id.textGoodsName);
                    TextView textGoodsPrice = (TextView) view.findViewById(R.id.textGoodsPrice);
                    TextView textGoodsNum = (TextView) view.findViewById(R.id.textGoodsNUM);
                    TextView tv_item_order_goods_after_sale = (TextView) view.findViewById(R.id.tv_item_order_goods_after_sale);
                    TextView tvSpec = (TextView) view.findViewById(R.id.tvSpec);
                    tvSpec.setText(goods.goods_attr);
                    textGoodsName.setText(KiliUtils.formatTitle(goods.goods_name));
                    textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_price));
                    // Quantity is shown with an "x " prefix, so a goods_num of 2 shows as "x 2".
                    textGoodsNum.setText("x " + goods.goods_num);
                    // Uses ic_goods_default as the placeholder drawable passed to ImageManager
                    // along with the goods image URL.
                    ImageManager.load(mContext, goods.goods_image_url, R.drawable.ic_goods_default, imageGoodsPic);

                    // The listener is attached whatever apply_isuse is; only the disabled or
                    // hidden states set below keep it from receiving taps.
                    tv_item_order_goods_after_sale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //  售后
                            Intent intent1 = new Intent(mContext, AfterSaleApplyActivity.class);
                            intent1.putExtra("rec_id", goods.rec_id);
                            mContext.startActivity(intent1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    // apply_isuse 1 shows an active after-sale button, 2 shows it greyed out and
                    // disabled, and any other value hides it.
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

    /**
     * Caches the views looked up once in getView so recycled rows skip repeated findViewById
     * calls; it is stored as the row's tag.
     */
    class ViewHolder {
        private LinearLayout llOrderContainer;
        private TextView tv_item_subtotal;
        private TextView bt_item_order_list_pay_now;
        private TextView bt_item_order_list_view;
        private RelativeLayout rlButtonArea;
    }
}
