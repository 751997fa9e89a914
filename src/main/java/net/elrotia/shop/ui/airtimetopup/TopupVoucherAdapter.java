/*
 * Lists vouchers for the airtime top-up flow, filling each row's title and description and showing
 * a checked or unchecked circle from the voucher's selected flag.
 */
package net.elrotia.shop.ui.airtimetopup;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.ui.voucher.VoucherViewUtil;

public class TopupVoucherAdapter extends BaseQuickAdapter<VoucherList, BaseViewHolder> {

    public TopupVoucherAdapter(int layoutResId, List<VoucherList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherList item) {
        // The third view argument is passed as null, so only title and description are filled.
        VoucherViewUtil.showVoucherListInfo(item, (TextView) helper.getView(R.id.tv_voucher_title), (TextView) helper.getView(R.id.tv_voucher_desc), null);
        // Selection is only displayed here; changing isSelected and refreshing the row is left to
        // the caller.
        helper.setImageResource(R.id.cb_airtime_voucher, item.isSelected ? R.drawable.ic_checked_circle : R.drawable.ic_unchecked_circle);
    }
}
