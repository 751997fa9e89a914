/*
 * Shows the confirm-redeem screen for one goods item. It reads a RedeemGoodsResult from the
 * hosting activity's intent and fills in the image, name, stock counts, cash and cash-reward
 * amounts and the member balance. On confirmation it opens the order confirm screen in redeem
 * mode. initView must run before initData, since initData writes into the views that initView
 * binds, and the goods id and RedeemGoods kept by initData are what the check-out path sends on.
 */
package net.elrotia.shop.ui.selective;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.RedeemGoods;
import net.elrotia.shop.bean.RedeemGoodsResult;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.type.OrderConfirmActivity;
import net.elrotia.shop.view.CommonTipsDialog;

/**
 * 兑换支付 确认兑换页面
 */
public class SelectiveGoodsExchangePayFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_redeem_desc;
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_redeem_cash;
    private TextView tv_redeem_cash_rewards;
    private TextView tv_cash_rewards_available;
    private TextView tv_cash_rewards_desc;
    private TextView tv_pay_amount;
    private CheckBox cb_agree;
    /**
     * Read from the intent extra "RedeemGoodsResult"; while it is null, none of the goods fields
     * are filled.
     */
    private RedeemGoodsResult mRedeemGoodsResult;
    /**
     * The goods_info of the result; check-out reads goods_id from it.
     */
    private RedeemGoods redeemGoods;
    /**
     * Copied from redeemGoods in initData and passed on as redeem_goods_id when the order screen
     * opens; it stays null if no goods info was given.
     */
    private String redeem_goods_id;
    private TextView tv_eta_day;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selective_goods_exchange_pay,container,false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        if (getActivity().getIntent().hasExtra("RedeemGoodsResult")) {
            mRedeemGoodsResult = (RedeemGoodsResult) getActivity().getIntent().getSerializableExtra("RedeemGoodsResult");
        }
        if (mRedeemGoodsResult != null) {
            redeemGoods = mRedeemGoodsResult.goods_info;
            if (redeemGoods != null) {
                redeem_goods_id = redeemGoods.redeem_goods_id;
                ImageManager.load(getContext(),redeemGoods.goods_image.average_image,iv_pic);

                tv_name.setText(redeemGoods.goods_title);

                // Shows sold and remaining stock, e.g. redeemed 12 and surplus_storage 8 read
                // "Redeemed 12 Available 8".
                tv_redeem_desc.setText("Redeemed "+redeemGoods.redeemed+" Available "+redeemGoods.surplus_storage);

                // The cash amount is shown as an addition, with a leading " + " and the currency
                // sign.
                tv_redeem_cash.setText(" + "+KiliUtils.getCurrencySign()+KiliUtils.formatPrice(redeemGoods.redeem_cash.toString()));

                // Formatted as the redeem list formats it: 500.0 reads 500.
                tv_redeem_cash_rewards.setText(KiliUtils.formatPrice(redeemGoods.redeem_cash_rewards.toString()));

                // The member balance string is shown as given, without formatting.
                tv_cash_rewards_available.setText(mRedeemGoodsResult.member_balance);

                try {
                    // The remaining balance is member_balance minus the cash rewards spent: a
                    // balance of "1200" and redeem_cash_rewards of 500 give 700.0, which
                    // formatPrice shows as 700. A balance that is not a number makes
                    // Double.valueOf throw, and the description is then left unset.
                    double d=Double.valueOf(mRedeemGoodsResult.member_balance)-Double.valueOf(redeemGoods.redeem_cash_rewards.doubleValue());
                    String remain = KiliUtils.formatPrice("" +d);
                    tv_cash_rewards_desc.setText("Spend Cash Rewards "+KiliUtils.formatPrice(redeemGoods.redeem_cash_rewards.toString())+" for Redeem, "+remain+" remained, You need pay Ksh "+KiliUtils.formatPrice(redeemGoods.redeem_cash.toString()));
                }catch (Exception e){
                    e.printStackTrace();
                }


                // The eta_day value is shown unchanged.
                tv_eta_day.setText(redeemGoods.eta_day);
                // The amount to pay is redeem_cash alone, with the currency sign.
                tv_pay_amount.setText(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(redeemGoods.redeem_cash.toString()));

            }
        }
    }

    private void initView(View view) {
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.title_confirm_redeem));
        iv_back.setOnClickListener(this);

        iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        tv_name = (TextView) view.findViewById(R.id.tv_name);

        tv_redeem_desc = (TextView) view.findViewById(R.id.tv_redeem_desc);
        tv_redeem_cash = (TextView) view.findViewById(R.id.tv_redeem_cash);
        tv_redeem_cash_rewards = (TextView) view.findViewById(R.id.tv_redeem_cash_rewards);
        tv_cash_rewards_available = (TextView) view.findViewById(R.id.tv_cash_rewards_available);
        tv_cash_rewards_desc = (TextView) view.findViewById(R.id.tv_cash_rewards_desc);
        tv_pay_amount = (TextView) view.findViewById(R.id.tv_pay_amount);
        cb_agree = (CheckBox) view.findViewById(R.id.cb_agree);
        tv_eta_day = (TextView) view.findViewById(R.id.tv_eta_day);
        TextView tv_rules = (TextView) view.findViewById(R.id.tv_selective_goods_exchange_pay_rules);
        // The rules link is underlined and, when tapped, opens the redemption rules page in the
        // in-app web view.
        KiliUtils.addUnderLine(tv_rules);
        tv_rules.setOnClickListener(this);
        view.findViewById(R.id.bt_selective_goods_exchange_pay_check_out).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_selective_goods_exchange_pay_rules:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The relative path is turned into a full URL by getWholeUrlNew before it is
                // handed to the web view as "data".
                intent.putExtra("data", KiliUtils.getWholeUrlNew("/redeem-rules"));
                intent.putExtra("title", "Redemption Rules");
                startActivity(intent);
                break;
            case R.id.bt_selective_goods_exchange_pay_check_out:
                // Check-out first shows a notice with Ok and Cancel; the order screen opens only
                // after Ok is tapped.
                final CommonTipsDialog tipsDialog = new CommonTipsDialog(getActivity(), "Notice","We are low in stock on the Redeem products as many orders aimed on the products. Please make sure that the order would be paid in 1 hours when you confirm the Redeem. Or the exchange may be canceled by system. \nThe Cash Reward you spent on the Redeem would be withdrawn to your account when the Redeem order canceled.", "Ok", "Cancel", true);
                tipsDialog.setClickListener(new CommonTipsDialog.OnButtonClickListener() {
                    @Override
                    public void onOk() {
                        try {
                            Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                            intent.putExtra("redeem_goods_id", redeem_goods_id);
                            // cart_id is the goods id, a bar and a quantity of 1, e.g. goods_id
                            // 345 gives "345|1".
                            intent.putExtra("cart_id", redeemGoods.goods_id + "|1");
                            // isRedeem tells the order screen that this is a redeem order.
                            intent.putExtra("isRedeem", true);
                            getActivity().startActivity(intent);
                            // The dialog is dismissed only after the order screen starts; if
                            // anything in the block throws, for example when redeemGoods is null,
                            // the exception is printed and the dialog stays open.
                            tipsDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                tipsDialog.show();
                break;

        }
        // Every click is reported to analytics, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
