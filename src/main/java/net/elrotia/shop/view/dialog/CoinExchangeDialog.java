/*
 * Dialog that asks the user to exchange coins for a voucher and, after success, offers to open the
 * voucher list. The VoucherList item given to the constructor fills the notice, price and
 * description in onCreate, with separate styling for voucher type "3". The isConfirm flag drives
 * the main button: while true it posts the exchange request, and a 200 response sets it false,
 * swaps the confirm panel for the success panel and relabels the button, after which a click opens
 * the voucher list. On success a host that is a CoinToCouponActivity or CoinRewardsActivity is
 * asked to reload its data.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.callback.PopUpAdvCallBack;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.coin.CoinToCouponActivity;
import net.elrotia.shop.ui.store.CoinRewardsActivity;

import okhttp3.Call;

//硬币列表  兑换代金券弹框
public class CoinExchangeDialog extends Dialog {

    private BaseActivity ac;
    private LinearLayout llConfirm;
    private LinearLayout llSuccess;
    private Button btnGo;
    private Button btnBack;
    private TextView tvNotice;
    private TextView tvPrice;
    private TextView tvDes;
    private TextView tvVoucher;
    /**
     * Only a successful exchange response sets this to false; nothing sets it back.
     */
    private boolean isConfirm = true;
    private VoucherList itemVoucher;
    protected PopUpAdvCallBack callback;

    /**
     * Takes a BaseActivity so the loading-dialog methods and the isFinishing checks are available
     * later.
     */
    public CoinExchangeDialog(BaseActivity ac, VoucherList itemVoucher) {
        super(ac, R.style.DialogAdvStyle);
        this.ac = ac;
        this.itemVoucher = itemVoucher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin_exchange);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_del);
        // Touching outside does not close the dialog, so it closes through the back and close
        // buttons, system back, or the voucher-list button.
        this.setCanceledOnTouchOutside(false);
        llConfirm = (LinearLayout) findViewById(R.id.llConfirm);

        llSuccess = (LinearLayout) findViewById(R.id.llSuccess);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnGo = (Button) findViewById(R.id.btnGo);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        // Only the coin amount is coloured; for spend 50 the text reads "Confirm to spend 50 coins
        // to exchange the voucher".
        String notice = "Confirm to spend <font color='#F87622'>" + itemVoucher.spend + " coins</font> to exchange the voucher";
        tvNotice.setText(Html.fromHtml(notice));

        tvDes = (TextView) findViewById(R.id.tvDes);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvPrice.setText(KiliUtils.getCurrencySign() + " " + itemVoucher.voucher_t_price + " off");
        tvVoucher = (TextView) findViewById(R.id.tvVoucher);

        // Type "3" gets the shipping-voucher label, green styling and a fixed description string;
        // every other type shows a minimum order amount formatted from voucher_t_limit.
        if ("3".equals(itemVoucher.voucher_t_type)) { //运费代金券
            tvVoucher.setTextColor(ac.getResources().getColor(R.color.bg_home_off));
            tvVoucher.setText(R.string.text_shipping_voucher);
            tvVoucher.setBackgroundResource(R.drawable.ic_voucher_goodsdetail_green);
            tvDes.setText(R.string.enter_redeem_devered);
        } else {
            tvVoucher.setText(R.string.text_goods_voucher);
            tvVoucher.setTextColor(ac.getResources().getColor(R.color.color_money_orange));
            tvVoucher.setBackgroundResource(R.drawable.ic_voucher_goodsdetail);
            tvDes.setText("Can be redeemed on orders above " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice(itemVoucher.voucher_t_limit) + " in all store");
        }

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfirm) {
                    //提交兑换
                    getNet_coinToCoupon();
                } else {
                    PageControl.toVoucherListActivity(getContext());
                    // cancel() is skipped when the host is already finishing, after navigation has
                    // been requested.
                    if (!ac.isFinishing()) cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnBack.setOnClickListener(cancelClickListener);
        ivClose.setOnClickListener(cancelClickListener);
    }

    /**
     * Shared by the back and close buttons; it is created with the instance, so it exists before
     * onCreate attaches it.
     */
    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    //提交兑换
    private void getNet_coinToCoupon() {
        // Shows the host's loading dialog; both callbacks below hide it again first thing.
        ac.weixinDialogInit();
        Map<String, String> params = new HashMap<>();
        //提交当前代金券的id，exchange_id
        params.put("id", itemVoucher.exchange_id);

        // Posts the voucher's exchange_id as "id" to the exchange endpoint built by getNewApiUrl.
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/voucher/exchange"),
            params,
            new CommonCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ac.cancelWeiXinDialog();
                }

                @Override
                public void onResponse(ResponseResult result) {
                    ac.cancelWeiXinDialog();
                    // Only code 200 counts as success; a non-null failure shows result.error as a
                    // toast, while a null result or a network error only hides the loading dialog.
                    if (result != null && result.code == 200) {
                        isConfirm = false;
                        llConfirm.setVisibility(View.GONE);
                        llSuccess.setVisibility(View.VISIBLE);
                        btnGo.setText(getContext().getResources().getString(R.string.text_view_vouchers));

                        // The panels are swapped first, so a finishing host only skips the data
                        // reload.
                        if (ac.isFinishing()) return;
                        if (ac instanceof CoinToCouponActivity) ((CoinToCouponActivity) ac).getNet_couponList();
                        else if (ac instanceof CoinRewardsActivity) ((CoinRewardsActivity) ac).getCoinData();

                    } else if (result != null) ToastUtil.toast(result.error);
                }
            });
    }
}
