/*
 * Binds the selectable voucher list in the order-page choose dialog. Each row gets the small
 * coloured card style and the order-page text from VoucherViewUtil, and its checkbox mirrors
 * voucherList.isSelected.
 */
package net.elrotia.shop.ui.voucher.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.ui.voucher.VoucherViewUtil;

public class VoucherChooseDialogAdapter extends BaseQuickAdapter<VoucherList, BaseViewHolder> {
    public VoucherChooseDialogAdapter(int layoutResId, List<VoucherList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherList voucherList) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_voucher_title);
        View leftLayout = helper.getView(R.id.group_voucher_left);
        TextView tvScene = (TextView) helper.getView(R.id.tv_voucher_scene);
        // Passes null for the type label and the button, which setAvailableView skips, and true to
        // get the small backgrounds.
        VoucherViewUtil.setAvailableVoucherAdapter(voucherList, tvTitle, null, null, leftLayout, true);
        VoucherViewUtil.showOrderPageVoucher(voucherList, tvTitle, tvScene);
        helper.setChecked(R.id.checkbox_voucher, voucherList.isSelected);
    }
}
