/*
 * Shows the Equity bank payment details for one channel: the amount with its currency, the
 * business number and the account number, with a button that copies the account number. setPayInfo
 * stores the channel, currency and amount. These must be set before onCreateView, which binds the
 * views and then fills them at once. Without a channel the host activity is closed.
 */
package net.elrotia.shop.ui.garsatix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.garsatix.PayChannelItemBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.BaseFragment;

public class EquityPayFragment extends BaseFragment {
    private PayChannelItemBean payInfo;
    private TextView tvEquityBusinessNo;
    private TextView tvEquityAmountPay;
    private TextView tvEquityAccountNo;
    private String currency;
    private double amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be inflated first because both helper calls below read it.
        mView = inflater.inflate(R.layout.fragment_pay_equity, container, false);
        initView();
        loadData();
        return mView;
    }

    private void loadData() {
        // Any exception while filling the views is printed and swallowed, so the page may stay
        // partly filled instead of crashing.
        try {
            if (payInfo == null) {
                // With no channel data there is nothing to show, so the whole host activity
                // closes, not just this page.
                getActivity().finish();
                return;
            }
            // For example, an amount of 1200.5 is passed to formatPrice as "1200.5", and the
            // result follows the currency text directly.
            tvEquityAmountPay.setText(currency + KiliUtils.formatPrice(amount + ""));
            tvEquityBusinessNo.setText(payInfo.payBill);
            tvEquityAccountNo.setText(payInfo.paySN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPayInfo(PayChannelItemBean itemBean, String currency, double amount) {
        payInfo = itemBean;
        this.currency = currency;
        this.amount = amount;
    }

    private void initView() {
        tvEquityBusinessNo = mView.findViewById(R.id.tv_equity_business_no);
        tvEquityAmountPay = mView.findViewById(R.id.tv_equity_amount_pay);
        tvEquityAccountNo = mView.findViewById(R.id.tv_equity_account_no);
        View tvEquityCopy = mView.findViewById(R.id.tv_equity_copy);
        tvEquityCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied value is the shown account text, trimmed of surrounding whitespace.
                KiliUtils.setClipboard(tvEquityAccountNo.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
