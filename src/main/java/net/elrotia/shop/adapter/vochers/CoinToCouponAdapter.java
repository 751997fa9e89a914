/*
 * Renders coin-purchasable vouchers as one section of a vlayout DelegateAdapter, laid out by the
 * LayoutHelper the caller passes in. For each VoucherList it shows the discount, the coin cost and
 * the remaining stock, computed as count minus receive_count. Vouchers with stock left get
 * coloured styling and an Exchange button that calls back into the owning CoinToCouponActivity.
 * The rest are greyed, labelled Sold Out, and their button has no listener. Type "3" is styled as
 * a shipping voucher with green art, and any other type as a goods voucher with an order-minimum
 * line.
 */
package net.elrotia.shop.adapter.vochers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.coin.CoinToCouponActivity;

public class CoinToCouponAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<VoucherList> mData;
    private LayoutHelper mHelper;
    /**
     * Kept as the concrete activity type because the exchange click calls its exchangeVoucher
     * method; it also supplies colours and strings.
     */
    private CoinToCouponActivity context;


    public CoinToCouponAdapter(CoinToCouponActivity context, List<VoucherList> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller decides how this section is
        // laid out.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps the layout params
        // from its XML without being added twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_coupon, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    //---是否可用
    private void checkUse(boolean check, RecyclerViewItemHolder holder, VoucherList vochers) {
        // Sets the voucher-type label and the limit text, then the colours and button label: true
        // gives the active palette and "Exchange", false the faded palette and "Sold Out".
        // Backgrounds and the click listener are left to onBindViewHolder.
        if ("3".equals(vochers.voucher_t_type)) {
            holder.tvVoucher.setTextColor(context.getResources().getColor(R.color.bg_home_off));
            holder.tvVoucher.setBackgroundResource(R.drawable.ic_voucher_goodsdetail_green);
            holder.tvVoucher.setText(R.string.text_shipping_voucher);
            holder.tvLimit.setText(context.getResources().getString(R.string.enter_redeem_devered));
        } else {
            // For non-shipping vouchers the minimum order comes from voucher_t_limit, passed
            // through KiliUtils.formatPrice and prefixed with the currency sign.
            holder.tvLimit.setText("Can be redeemed on orders above " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice(vochers.voucher_t_limit) + " in all store");
            holder.tvVoucher.setBackgroundResource(R.drawable.ic_voucher_goodsdetail);
            holder.tvVoucher.setTextColor(context.getResources().getColor(R.color.color_money_orange));
            holder.tvVoucher.setText(R.string.text_goods_voucher);
        }
        if (check) {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.color_font_explain_534));
            holder.tvLimit.setTextColor(context.getResources().getColor(R.color.color_font_explain_7C6));
            holder.tvCoinNum.setTextColor(context.getResources().getColor(R.color.color_font_explain_534));
            holder.btnExchange.setText("Exchange");
        } else {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.color_font_explain_afa));
            holder.tvLimit.setTextColor(context.getResources().getColor(R.color.color_font_explain_cac));
            holder.tvCoinNum.setTextColor(context.getResources().getColor(R.color.color_font_explain_bbb));
            holder.btnExchange.setText("Sold Out");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;

        VoucherList vochers = mData.get(position);

        // Hidden first so that a recycled row bound to a null entry does not keep showing an
        // earlier stock count.
        itemHolder.tvLeft.setVisibility(View.INVISIBLE);
        // A null entry only clears the click listener, so a reused row cannot trigger an exchange;
        // the row's other texts and colours stay as they were.
        if (vochers == null) {
            itemHolder.btnExchange.setOnClickListener(null);
            return;
        }
        // voucher_t_price is appended raw, without the price formatting used for the limit.
        itemHolder.tvPrice.setText(KiliUtils.getCurrencySign() + vochers.voucher_t_price + " off");
        //---计算剩余数量---
        int left = 0;
        // If either count fails to parse, left stays 0 and the voucher is shown as sold out. For
        // example, count "10" and receive_count "7" give 3 left and an active row, while a
        // negative result also falls into the sold-out branch.
        if (KiliUtils.canParseInt(vochers.count) && KiliUtils.canParseInt(vochers.receive_count)) {
            left = Integer.parseInt(vochers.count) - Integer.parseInt(vochers.receive_count);
        }
        //---是否可兑换---

        if (left > 0) {
            itemHolder.tvLeft.setVisibility(View.VISIBLE);
            checkUse(true, itemHolder, vochers);
            if ("3".equals(vochers.voucher_t_type)) {
                itemHolder.llBg.setBackgroundResource(R.drawable.ic_coin_vouncher_green);
                itemHolder.btnExchange.setBackgroundResource(R.drawable.add_to_car_button_normal_green);
            } else {
                itemHolder.llBg.setBackgroundResource(R.drawable.ic_coin_vouncher);
                itemHolder.btnExchange.setBackgroundResource(R.drawable.add_to_car_button_normal);
            }
            // The listener looks up mData at the bound position when clicked, rather than holding
            // the bound object. trackViewOnClick then reports the click to Sensors Analytics after
            // the exchange call.
            itemHolder.btnExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.exchangeVoucher(mData.get(position));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            itemHolder.tvLeft.setVisibility(View.INVISIBLE);
            itemHolder.llBg.setBackgroundResource(R.drawable.ic_coin_vouncher_gray);
            itemHolder.btnExchange.setBackgroundResource(R.drawable.add_to_car_button_normal_gray);
            checkUse(false, itemHolder, vochers);
            // Cleared so that a recycled row that was bound to an available voucher stops
            // responding.
            itemHolder.btnExchange.setOnClickListener(null);
        }
        itemHolder.tvCoinNum.setText("Need " + vochers.spend + " Coins");
        // Set in both branches, even when tvLeft is hidden.
        itemHolder.tvLeft.setText(left + " left");

    }

    @Override
    public int getItemCount() {
        // A null list gives the section zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's child views, looked up once when the holder is created.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llBg;
        public Button btnExchange;
        public TextView tvPrice, tvVoucher, tvLimit, tvCoinNum, tvLeft;

        public RecyclerViewItemHolder(View parent) {
            super(parent);
            llBg = (LinearLayout) parent.findViewById(R.id.llBg);
            btnExchange = (Button) parent.findViewById(R.id.btnExchange);
            tvPrice = (TextView) parent.findViewById(R.id.tvPrice);
            tvVoucher = (TextView) parent.findViewById(R.id.tvVoucher);
            tvLimit = (TextView) parent.findViewById(R.id.tvLimit);
            tvCoinNum = (TextView) parent.findViewById(R.id.tvCoinNum);
            tvLeft = (TextView) parent.findViewById(R.id.tvLeft);

        }
    }
}
