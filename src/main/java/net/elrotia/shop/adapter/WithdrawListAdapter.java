/*
 * Binds each withdrawal history record into a row showing the amount received with the currency
 * sign, its time text and the coins spent, marked as a deduction.
 */
package net.elrotia.shop.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.WithDrawCoinsHistory;
import net.elrotia.shop.common.KiliUtils;

public class WithdrawListAdapter extends BaseQuickAdapter<WithDrawCoinsHistory, BaseViewHolder> {

    private static final String TAG = "WithdrawListAdapter";

    public WithdrawListAdapter(int layoutResId, @Nullable List<WithDrawCoinsHistory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseHolder, WithDrawCoinsHistory item) {

        baseHolder.setText(R.id.amount, KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(item.get));
        baseHolder.setText(R.id.time, item.dateTime);
        // The minus sign is added as plain text in front of the formatted spend value, so the row
        // reads as coins taken away.
        baseHolder.setText(R.id.coins, "-" + KiliUtils.formatPrice(item.spend));

    }
}
