/*
 * Shows Airtel payment instructions from a NativePay: the amount with a currency sign, the pay
 * bill number and the payment serial, plus a button that copies the serial to the clipboard. The
 * host must call setPayInfo before the view is created. onCreateView binds the views in initView
 * and then fills them only once, in loadData.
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

public class AirtelPayFragment extends BaseFragment{

    private TextView tvAirtelBusinessNo;
    private TextView tvAirtelAmountPay;
    private TextView tvAirtelAccountNo;
    private NativePay payInfo;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pay_airtel, container, false);
        initView();
        loadData();
        return mView;
    }

    /**
     * With no pay info, the text views keep whatever the layout inflated. Calling setPayInfo after
     * creation does not refresh them, because nothing reads payInfo again.
     */
    private void loadData() {
        if (payInfo != null) {
            tvAirtelAmountPay.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(""+payInfo.getAmount()));
            tvAirtelBusinessNo.setText(payInfo.getPayBill());
            tvAirtelAccountNo.setText(payInfo.getPaySN());
        }
    }

    public void setPayInfo(NativePay payInfo) {
        this.payInfo = payInfo;
    }

    private void initView() {
        tvAirtelBusinessNo = (TextView) mView.findViewById(R.id.tv_airtel_business_no);
        tvAirtelAmountPay = (TextView) mView.findViewById(R.id.tv_airtel_amount_pay);
        tvAirtelAccountNo = (TextView) mView.findViewById(R.id.tv_airtel_account_no);
        // Copies the serial as currently displayed, trimmed, instead of reading payInfo. It
        // therefore copies whatever the view shows, even layout text.
        mView.findViewById(R.id.tv_airtel_copy).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                KiliUtils.setClipboard(tvAirtelAccountNo.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }
}
