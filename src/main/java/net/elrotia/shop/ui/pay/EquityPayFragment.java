/*
 * Shows Equity payment details from a NativePay (formatted amount, pay bill and serial) and lets
 * the user copy the serial. setPayInfo must run before onCreateView, which binds the views first
 * and then fills them a single time. Missing pay info closes the host activity.
 */
package net.elrotia.shop.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.NativePay;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.BaseFragment;

public class EquityPayFragment extends BaseFragment {

    private TextView tvEquityBusinessNo;
    private TextView tvEquityAmountPay;
    private TextView tvEquityAccountNo;
    private NativePay payInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pay_equity, container, false);
        initView();
        loadData();
        return mView;
    }

    /**
     * A null payInfo finishes the whole host activity, not just this fragment. Any exception, for
     * example when getActivity returns null, is printed and swallowed, and the views stay as
     * inflated.
     */
    private void loadData() {
        try {
            if (payInfo == null) {
                getActivity().finish();
            } else {
                // The amount becomes a string by concatenation with an empty string, is formatted,
                // and then gets the currency sign prefixed.
                tvEquityAmountPay.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + payInfo.getAmount()));
                tvEquityBusinessNo.setText(payInfo.getPayBill());
                tvEquityAccountNo.setText(payInfo.getPaySN());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setPayInfo(NativePay payInfo) {
        this.payInfo = payInfo;
    }

    private void initView() {
        tvEquityBusinessNo = mView.findViewById(R.id.tv_equity_business_no);
        tvEquityAmountPay = mView.findViewById(R.id.tv_equity_amount_pay);
        tvEquityAccountNo = mView.findViewById(R.id.tv_equity_account_no);
        // The clipboard receives the trimmed text of the account view, so it matches what the user
        // sees.
        mView.findViewById(R.id.tv_equity_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KiliUtils.setClipboard(tvEquityAccountNo.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
