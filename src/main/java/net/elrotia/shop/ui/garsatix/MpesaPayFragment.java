/*
 * Shows the M-Pesa payment details for one channel: the amount with its currency, the business
 * number and the account number, with a copy button for the account number. It also has a link
 * that opens an explanatory dialog about paying in instalments. The express-payment tip is shown
 * or hidden from a flag on the host activity. setPayInfo must run before onCreateView, which binds
 * the views and fills them from the stored fields. A missing channel closes the host activity.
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
import net.elrotia.shop.ui.pay.NativePayActivity;
import net.elrotia.shop.view.dialog.CommonTipsDialogFragment;

public class MpesaPayFragment extends BaseFragment {
    private PayChannelItemBean payInfo;
    private TextView tvMpesaBusinessNo;
    private TextView tvMpesaAmountPay;
    private TextView tvMpesaAccountNo;
    private TextView tvMpesaExpressTips;
    private String currency;
    private double amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and loadData both depend on mView, so it is inflated before either runs.
        mView = inflater.inflate(R.layout.fragment_pay_mpesa, container, false);
        initView();
        loadData();
        return mView;
    }

    /**
     * Errors while filling the views are printed and swallowed, leaving any later fields unset.
     */
    private void loadData() {
        try {
            if (payInfo == null) {
                getActivity().finish();
                return;
            }
            // The amount is stringified before formatting, so 99.0 reaches formatPrice as "99.0".
            tvMpesaAmountPay.setText(currency + KiliUtils.formatPrice(amount + ""));
            tvMpesaBusinessNo.setText(payInfo.payBill);
            tvMpesaAccountNo.setText(payInfo.paySN);
            // Runs last, after the channel fields are filled, and needs the host activity to be
            // attached.
            showMpesaExpressTips();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads isMpesaExpressPay from the host. If the host is not a NativePayActivity, the cast
     * throws, the exception is printed, and the tip view keeps the visibility set in its layout.
     */
    private void showMpesaExpressTips() {
        try {
            NativePayActivity nativePayActivity = ((NativePayActivity) getActivity());
            if (nativePayActivity.isMpesaExpressPay) {
                tvMpesaExpressTips.setVisibility(View.VISIBLE);
            } else {
                tvMpesaExpressTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvMpesaExpressTips = mView.findViewById(R.id.tv_mpesa_express_tips);
        tvMpesaAmountPay = mView.findViewById(R.id.tv_mpesa_amount_pay);
        tvMpesaBusinessNo = mView.findViewById(R.id.tv_mpesa_business_no);
        tvMpesaAccountNo = mView.findViewById(R.id.tv_mpesa_account_no);
        View tvCopyDetail = mView.findViewById(R.id.tv_mpesa_copy);
        tvCopyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the shown account text, trimmed, so the user can paste it into the
                // payment app.
                KiliUtils.setClipboard(tvMpesaAccountNo.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        mView.findViewById(R.id.tv_mpesa_lipa_na).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows an informational dialog. The title comes from a string resource and the
                // body is a fixed English text about splitting one order's payment over time or
                // across phone numbers. The tag "lipaNaFlex" identifies it in the fragment
                // manager.
                CommonTipsDialogFragment.newInstance(getResources().getString(R.string.text_lipa_na_flex),
                        "        Lipa na Flex is a shopnest payment service that allows you to pay for the same product at intervals, for example half in the morning, half in the afternoon or have someone else pay the order for you. You can also pay using different phone numbers for the same order.\n" +
                                "\n" +
                                "\u00a0\u00a0 \u00a0 \u00a0\u00a0 When buying a product you want from shopnest, this is how you pay; as you check out at the payment page, click on more options and then\u00a0CLICK\u00a0LiPa na Flex\u00a0then pay the amount you have in your mobile and clear the remaining amount with a different mobile number\u00a0or tell someone to pay for you\u00a0or pay by the end of the day.").show(getFragmentManager(), "lipaNaFlex");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setPayInfo(PayChannelItemBean itemBean, String currency, double amount) {
        payInfo = itemBean;
        this.currency = currency;
        this.amount = amount;
    }
}
