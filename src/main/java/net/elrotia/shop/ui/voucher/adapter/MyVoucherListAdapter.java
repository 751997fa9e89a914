/*
 * Binds rows of the my-vouchers list with BaseQuickAdapter. Each row is styled by the state fixed
 * at construction, then its text is filled through VoucherViewUtil.showVoucherListInfo. State 1
 * keeps the coloured available style; states 2 and 3 grey the row out and change only the button
 * label.
 */
package net.elrotia.shop.ui.voucher.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.ui.voucher.VoucherViewUtil;

public class MyVoucherListAdapter extends BaseQuickAdapter<VoucherList, BaseViewHolder> {
    /**
     * 1 means available, 2 expired and 3 used; any other value skips the styling but still fills
     * the voucher text.
     */
    private int mVoucherState;

    public MyVoucherListAdapter(int layoutResId, List<VoucherList> data, int voucherState) {
        super(layoutResId, data);
        mVoucherState = voucherState;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherList voucherList) {
        // The use-now button is registered as a child click, so the code that owns this adapter
        // handles it through its item child click listener.
        helper.addOnClickListener(R.id.btn_voucher_use_now);
        switch (mVoucherState) {
            case 1:
                //Use now
                helper.setText(R.id.btn_voucher_use_now, R.string.text_use_now_2);
                helper.setBackgroundRes(R.id.tv_voucher_type, R.drawable.shape_voucher_type_white_bg);
                VoucherViewUtil.setAvailableVoucherAdapter(voucherList, (TextView) helper.getView(R.id.tv_voucher_title),
                        (TextView) helper.getView(R.id.tv_voucher_type), (Button) helper.getView(R.id.btn_voucher_use_now), helper.getView(R.id.group_voucher_left), false);
                break;
            case 2:
                //Grey out expired
                helper.setText(R.id.btn_voucher_use_now, R.string.text_expired_2);
                setGrayView(helper, voucherList);
                break;
            case 3:
                //Grey out used
                helper.setText(R.id.btn_voucher_use_now, R.string.text_used_2);
                setGrayView(helper, voucherList);
                break;
        }
        //显示优惠券信息
        VoucherViewUtil.showVoucherListInfo(voucherList, (TextView) helper.getView(R.id.tv_voucher_title),
                (TextView) helper.getView(R.id.tv_voucher_scene), (TextView) helper.getView(R.id.tv_voucher_valid_date));
    }

    /**
     * Grey style shared by expired and used rows: gray title, white type text on a gray label,
     * gray button, and a gray card background. The card background is chosen like the coloured
     * one, by seller flag and then voucher_type "3" or "2". Only platform vouchers get their type
     * label text set here.
     */
    private void setGrayView(BaseViewHolder helper, VoucherList voucherList) {
        int grayColor = helper.itemView.getContext().getResources().getColor(R.color.color_font_explain_999);
        int whiteColor = helper.itemView.getContext().getResources().getColor(R.color.White);
        helper.setTextColor(R.id.tv_voucher_title, grayColor);
        helper.setTextColor(R.id.tv_voucher_type, whiteColor);
        helper.setBackgroundRes(R.id.btn_voucher_use_now, R.drawable.shape_btn_voucher_list_gray_bg);
        helper.setBackgroundRes(R.id.tv_voucher_type, R.drawable.shape_voucher_type_gray_bg);
        if (voucherList.voucher_is_seller == 0) {
            if ("3".equals(voucherList.voucher_type)) {
                helper.setBackgroundRes(R.id.group_voucher_left, R.drawable.bg_voucher_gray_shipping);
                helper.setText(R.id.tv_voucher_type, "Shipping Voucher");
            } else if ("2".equals(voucherList.voucher_type)) {
                //gray airtime type
                helper.setBackgroundRes(R.id.group_voucher_left, R.drawable.bg_voucher_gray_airtime);
                helper.setText(R.id.tv_voucher_type, "Airtime Voucher");
            } else {
                helper.setBackgroundRes(R.id.group_voucher_left, R.drawable.bg_voucher_platform_gray);
                helper.setText(R.id.tv_voucher_type, "Goods Voucher");
            }
        } else {
            helper.setBackgroundRes(R.id.group_voucher_left, R.drawable.bg_voucher_gray_seller);
        }
    }
}
