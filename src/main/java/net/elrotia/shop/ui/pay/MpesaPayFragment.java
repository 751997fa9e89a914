/*
 * Shows the M-Pesa payment panel inside NativePayActivity from a NativePay set through setPayInfo
 * before onCreateView, which binds views and then fills them once. It adds three extras to the
 * amount, pay bill and serial: a tips line whose visibility follows the host's isMpesaExpressPay
 * flag, with a clickable "contact us" link to customer service; a Lipa na Flex explanation dialog;
 * and an underlined help link that opens the FreshchatWv screen. A missing payInfo finishes the
 * host activity.
 */
package net.elrotia.shop.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.NativePay;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.view.FreshchatWv;
import net.elrotia.shop.view.dialog.CommonTipsDialogFragment;
import net.elrotia.shop.view.text.ClickSpan;

public class MpesaPayFragment extends BaseFragment {

    private TextView tvMpesaBusinessNo;
    private TextView tvMpesaAmountPay;
    private TextView tvMpesaAccountNo;
    private TextView mTvMpesaHelp;
    private NativePay payInfo;
    private TextView tvMpesaExpressTips;
    private TextView tv_mpesa_express_tips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pay_mpesa, container, false);
        initView();
        loadData();
        return mView;
    }

    /**
     * A null payInfo finishes the host activity. Any exception, such as a null activity, is
     * printed and swallowed, leaving the views as inflated.
     */
    private void loadData() {
        try {
            if (payInfo == null) {
                getActivity().finish();
            } else {
                tvMpesaAmountPay.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + payInfo.getAmount()));
                tvMpesaBusinessNo.setText(payInfo.getPayBill());
                tvMpesaAccountNo.setText(payInfo.getPaySN());
                // Runs only once data is shown, so the express tips are never toggled for an
                // activity that is about to finish.
                showMpesaExpressTips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Casts the host to NativePayActivity. Under any other host, the ClassCastException is caught
     * and the tips keep their layout visibility.
     */
    private void showMpesaExpressTips() {
        try {
            if (((NativePayActivity) getActivity()).isMpesaExpressPay) {
                tvMpesaExpressTips.setVisibility(View.VISIBLE);
            } else {
                tvMpesaExpressTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The span offsets depend on this exact literal, so editing the sentence means recounting
     * them.
     */
    private SpannableString getSubTitle() {
        SpannableString ss = new SpannableString("If your order has been paid but not reflected, please allow 24 hours for us to confirm the order. Any questions please contact us.");
        // "contact us" opens customer service
        ClickSpan clickableSpan1 = new ClickSpan() {
            @Override
            public void onClick(View view) {
                PageControl.toCustomerService(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // "please " ends at index 119, so 119 to 129 (end exclusive) covers the 10 characters of
        // "contact us" and leaves out the final period.
        ss.setSpan(clickableSpan1, 119, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void initView() {
        // Both tvMpesaExpressTips and tv_mpesa_express_tips look up the same id, so the view shown
        // or hidden in showMpesaExpressTips is the one carrying the clickable text.
        tvMpesaExpressTips = mView.findViewById(R.id.tv_mpesa_express_tips);
        tvMpesaAmountPay = mView.findViewById(R.id.tv_mpesa_amount_pay);
        tvMpesaBusinessNo = mView.findViewById(R.id.tv_mpesa_business_no);
        tvMpesaAccountNo = mView.findViewById(R.id.tv_mpesa_account_no);
        mTvMpesaHelp = mView.findViewById(R.id.tv_mpesa_help);
        tv_mpesa_express_tips = mView.findViewById(R.id.tv_mpesa_express_tips);
        tv_mpesa_express_tips.setText(getSubTitle());
        // Without LinkMovementMethod, touches on the TextView would not reach the ClickSpan, and
        // "contact us" would not respond.
        tv_mpesa_express_tips.setMovementMethod(LinkMovementMethod.getInstance());
        KiliUtils.addUnderLine(mTvMpesaHelp);
        mView.findViewById(R.id.tv_mpesa_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KiliUtils.setClipboard(tvMpesaAccountNo.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Opens an explanatory dialog tagged "lipaNaFlex". The body uses leading spaces and
        // non-breaking spaces for paragraph indents and to keep phrases on one line.
        mView.findViewById(R.id.tv_mpesa_lipa_na).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonTipsDialogFragment.newInstance(getResources().getString(R.string.text_lipa_na_flex),
                        "        Lipa na Flex is a elrotia payment " +
                                "service that allows you to pay for the same product at intervals," +
                                " for example half in the morning, half in the afternoon or" +
                                " have someone else pay the order for you." +
                                " You can also pay using different phone numbers for the same order.\n\n" +
                                "\u00a0\u00a0 \u00a0 \u00a0\u00a0 When buying a product you want from elrotia, this is how you pay; " +
                                "as you check out at the payment page, click on more options and then\u00a0CLICK\u00a0LiPa na Flex\u00a0" +
                                "then pay the amount you have in your mobile and clear the remaining amount with a different mobile number\u00a0or tell someone to pay for you\u00a0or pay by the end of the day.").show(getFragmentManager(), "lipaNaFlex");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The underlined help text opens FreshchatWv as a separate activity from this fragment's
        // host.
        mTvMpesaHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FreshchatWv.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Only stores the reference. It has effect only if called before onCreateView, since loadData
     * reads it once there.
     */
    public void setPayInfo(NativePay payInfo) {
        this.payInfo = payInfo;
    }
}
