/*
 * Shows the Airtel payment instructions for one channel: the amount with its currency, the pay
 * bill number and the pay serial number, plus a button that copies the serial number. The host
 * must call setPayInfo before the view is created, because onCreateView binds the views and fills
 * them from the stored fields. If no channel was set, the host activity is closed instead.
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

public class AirtelPayFragment extends BaseFragment {
    private PayChannelItemBean payInfo;
    private TextView tvAirtelBusinessNo;
    private TextView tvAirtelAmountPay;
    private TextView tvAirtelAccountNo;
    private String currency;
    private double amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is the BaseFragment field that initView and loadData both read, so it is assigned
        // first.
        mView = inflater.inflate(R.layout.fragment_pay_airtel, container, false);
        // Views are looked up before loadData writes into them.
        initView();
        loadData();
        return mView;
    }

    private void loadData() {
        if (payInfo == null) {
            getActivity().finish();
            return;
        }
        // The amount becomes text by concatenation, so 250.0 reaches formatPrice as "250.0". The
        // currency is prefixed with no space.
        tvAirtelAmountPay.setText(currency + KiliUtils.formatPrice(amount + ""));
        tvAirtelBusinessNo.setText(payInfo.payBill);
        tvAirtelAccountNo.setText(payInfo.paySN);
    }

    public void setPayInfo(PayChannelItemBean itemBean, String currency, double amount) {
        payInfo = itemBean;
        this.currency = currency;
        this.amount = amount;
    }

    private void initView() {
        tvAirtelBusinessNo = mView.findViewById(R.id.tv_airtel_business_no);
        tvAirtelAmountPay = mView.findViewById(R.id.tv_airtel_amount_pay);
        tvAirtelAccountNo = mView.findViewById(R.id.tv_airtel_account_no);
        View tvAirtelCopy = mView.findViewById(R.id.tv_airtel_copy);
        tvAirtelCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text shown in the account view, trimmed, rather than reading payInfo
                // again.
                KiliUtils.setClipboard(tvAirtelAccountNo.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
