/*
 * Shows a payment page with one tab for each native payment channel carried in the
 * "nativePayResult" intent extra, added in the order Mpesa, Equity Bank, Airtel, and a fragment
 * per tab picked by the channel's org code. initData reads every extra first, closes the page if
 * the result object is missing, then fills the amount label, builds the tabs and pager, and may
 * start a countdown that shows the paid and pay amounts. The back key and back icon open a leave
 * dialog instead of closing the page. The OK button moves on to the payment result page, and the
 * other-payment button opens web pay with the url and post body extras. The application-wide
 * new-buyer tip is shown here and cleared in onDestroy.
 */
package net.elrotia.shop.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.NativePay;
import net.elrotia.shop.bean.NativePayResult;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.BaseActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class NativePayActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TextView tvNativePayAmount;
    private MagicIndicator miNativePay;
    //按回退键弹出退出dialog
    private Dialog mTipsDialog;
    //到账金额
    private double paidAmount;
    //支付金额
    private double payAmount;
    /**
     * Created only when the paid amount, the pay amount and the remaining seconds are all
     * positive. Otherwise it stays null, which is why onDestroy checks it.
     */
    private PayBalanceTimer mCountDownTimer;
    //新用户原生支付提示
    private TextView tvNativePayNewBuyerTips;
    //倒计时标签
    private TextView tvNativePayBalanceTip;
    /**
     * Read from the "timeleft" extra (lower-case l). It is put into the leave dialog text and
     * passed on to the result page as "timeLeft".
     */
    private int timeLeft;
    private String paySn;

    /**
     * When true, initData makes the pager taller, using the height from the express-tips
     * dimension.
     */
    public boolean isMpesaExpressPay;
    private NativePayResult nativePayResult;
    /**
     * mPayments and mTitleDataDrawables are parallel lists: index i of each describes the same
     * channel. getTitleView reads both by the same index, so an entry must always be added to both
     * together.
     */
    private List<NativePay> mPayments = new ArrayList<>();
    private List<Drawable> mTitleDataDrawables = new ArrayList<>();
    /**
     * url and postStr are used only by the other-payment button, and both must be non-empty for
     * web pay to open.
     */
    private String url;
    private String postStr;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_native_pay);
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(true);
        KiliUtils.initTitle(this, R.string.text_payment);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvNativePayNewBuyerTips = (TextView) findViewById(R.id.tv_native_pay_new_buyer_tips);
        tvNativePayBalanceTip = (TextView) findViewById(R.id.tv_native_pay_balance_tip);
        mViewPager = (ViewPager) findViewById(R.id.vp_native_pager);
        miNativePay = (MagicIndicator) findViewById(R.id.mi_native_pay);
        tvNativePayAmount = (TextView) findViewById(R.id.tv_native_pay_amount);
        findViewById(R.id.tv_mpesa_ok).setOnClickListener(this);
        findViewById(R.id.tv_mpesa_copy).setOnClickListener(this);
        findViewById(R.id.tv_native_pay_other).setOnClickListener(this);
    }

    /**
     * nativePayResult must already be non-null, which initData checks. Each channel that is
     * present gets its display name and the full payAmount before it is added. A second call would
     * append the same channels again, because the lists are never cleared.
     */
    private void initMagicIndicator() {
        if (nativePayResult.getMpesa() != null) {
            nativePayResult.getMpesa().setName(getString(R.string.text_m_pesa));
            nativePayResult.getMpesa().setAmount(payAmount);
            mPayments.add(nativePayResult.getMpesa());
            Drawable mpesaDrawable = getResources().getDrawable(R.drawable.ic_mpesa);
            // Bounds are set by hand because setCompoundDrawables, unlike the IntrinsicBounds
            // variant, draws nothing when a drawable has no bounds.
            mpesaDrawable.setBounds(0, 0, mpesaDrawable.getMinimumWidth(), mpesaDrawable.getMinimumHeight());
            mTitleDataDrawables.add(mpesaDrawable);
        }
        if (nativePayResult.getEquityBank() != null) {
            nativePayResult.getEquityBank().setName(getString(R.string.text_equity_bank));
            nativePayResult.getEquityBank().setAmount(payAmount);
            mPayments.add(nativePayResult.getEquityBank());
            Drawable equityDrawable = getResources().getDrawable(R.drawable.ic_equity);
            equityDrawable.setBounds(0, 0, equityDrawable.getMinimumWidth(), equityDrawable.getMinimumHeight());
            mTitleDataDrawables.add(equityDrawable);
        }
        if (nativePayResult.getAirtel() != null) {
            nativePayResult.getAirtel().setName(getString(R.string.text_air_tel_money));
            nativePayResult.getAirtel().setAmount(payAmount);
            mPayments.add(nativePayResult.getAirtel());
            Drawable airtelDrawable = getResources().getDrawable(R.drawable.ic_airtel);
            airtelDrawable.setBounds(0, 0, airtelDrawable.getMinimumWidth(), airtelDrawable.getMinimumHeight());
            mTitleDataDrawables.add(airtelDrawable);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPayments == null ? 0 : mPayments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setTextSize(12);
                // Places the channel icon above its name, in the top drawable slot.
                colorTransitionPagerTitleView.setCompoundDrawables(null, mTitleDataDrawables.get(index), null, null);
                colorTransitionPagerTitleView.setText(mPayments.get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab only moves the pager. The indicator follows because of the
                        // ViewPagerHelper binding below.
                        mViewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        miNativePay.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping the pages
        // also moves the tab highlight.
        ViewPagerHelper.bind(miNativePay, mViewPager);

        // The adapter is set after both lists are filled, so its getCount already sees every
        // channel.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void initData() {
        try {
            // Every extra is read before the null check, so a missing result object closes the
            // page before any view is filled.
            nativePayResult = (NativePayResult) getIntent().getSerializableExtra("nativePayResult");
            payAmount = getIntent().getDoubleExtra("payAmount", 0.00D);
            paidAmount = getIntent().getDoubleExtra("paidAmount", 0.00D);
            isMpesaExpressPay = getIntent().getBooleanExtra("isMpesaExpressPay", false);
            int surplusSecond = getIntent().getIntExtra("surplusSecond", 0);
            timeLeft = getIntent().getIntExtra("timeleft", 0);
            paySn = getIntent().getStringExtra("paySn");

            url = getIntent().getStringExtra("url");
            postStr = getIntent().getStringExtra("postStr");

            if (nativePayResult == null) {
                finish();
                return;
            }

            tvNativePayAmount.setText(getString(R.string.text_app_amount, KiliUtils.getCurrencySign(), KiliUtils.formatPrice("" + payAmount)));
            initMagicIndicator();

            // The countdown runs only for a part-paid order that still has time left. For example,
            // surplusSecond 90 gives 90000 ms, which the timer counts down in 1000 ms ticks.
            if (paidAmount > 0 && payAmount > 0 && surplusSecond > 0) {
                long millisInFuture = surplusSecond * 1000;
                startCountDown(millisInFuture);
            }
            // The tip comes from a static field on the application, and onDestroy resets it to
            // null.
            if (!KiliUtils.isEmpty(MyShopApplication.newBuyerNativePayTips)) {
                tvNativePayNewBuyerTips.setVisibility(View.VISIBLE);
                tvNativePayNewBuyerTips.setText(MyShopApplication.newBuyerNativePayTips);
            }
            if (isMpesaExpressPay) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_native_pay_vp_height_mpesa_express_tips);
                mViewPager.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void startCountDown(long millisInFuture) {
        mCountDownTimer = new PayBalanceTimer(millisInFuture);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // onFinish is called by hand before cancel, so the label is left showing zero remaining
        // time.
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
            mCountDownTimer.cancel();
        }
        super.onDestroy();
        // Cleared after super.onDestroy, so a later payment page shows the tip only if it is set
        // again.
        MyShopApplication.newBuyerNativePayTips = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon behaves like the back key and asks before leaving.
                showTipsDialog(timeLeft);
                break;
            case R.id.tv_mpesa_ok:
                try {
                    // Passes the order's pay_sn and the remaining time to the result page, then
                    // closes this page.
                    Intent mIntent = new Intent(this, PaymentResultNewActivity.class);
                    mIntent.putExtra("pay_sn", paySn);
                    mIntent.putExtra("timeLeft", timeLeft);
                    startActivity(mIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_native_pay_other:
                // If either the url or the post body is empty, the page stays open and a
                // server-down toast is shown instead.
                if (!KiliUtils.isEmpty(url) && !KiliUtils.isEmpty(postStr)) {
                    PayUtils.goWebPay(url, postStr);
                    finish();
                }else {
                    ToastUtil.toast(R.string.text_server_down);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For BACK, super is not called and false is returned. The default back handling therefore
        // does not run, and the page stays open until the dialog's tv_cancel button finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            showTipsDialog(timeLeft);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is built once and then reused. Its message is formatted from the timeLeft of the
     * first call, and later calls only show it again.
     */
    private void showTipsDialog(int timeLeft) {
        if (mTipsDialog == null) {
            mTipsDialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_leave_mpesa_tips);
            TextView tvOk = (TextView) mTipsDialog.findViewById(R.id.tv_ok);
            TextView tvCancel = (TextView) mTipsDialog.findViewById(R.id.tv_cancel);

            TextView content = (TextView) mTipsDialog.findViewById(R.id.tv_dialog_common_tips_content);
            content.setText(Html.fromHtml(getString(R.string.text_pay_native_lefttime, timeLeft + "")));

            // tv_ok only dismisses the dialog, so the user stays on the payment page.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipsDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // tv_cancel dismisses the dialog and closes the payment page.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipsDialog.dismiss();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        mTipsDialog.show();
    }

    /**
     * Serves one fragment per mPayments entry, and each fragment receives its NativePay through
     * setPayInfo.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mPayments.size();
        }

        @Override
        public Fragment getItem(int position) {
            NativePay nativePay = mPayments.get(position);
            // The match is case-sensitive: "airtel" in lower case and "EQUITYBANK" in upper case.
            // Any other code falls to the Mpesa fragment.
            switch (nativePay.getOrgCode()) {
                case "airtel":
                    AirtelPayFragment airtelPayFragment = new AirtelPayFragment();
                    airtelPayFragment.setPayInfo(nativePay);
                    return airtelPayFragment;
                case "EQUITYBANK":
                    EquityPayFragment equityPayFragment = new EquityPayFragment();
                    equityPayFragment.setPayInfo(nativePay);
                    return equityPayFragment;
                default:
                    MpesaPayFragment mpesaPayFragment = new MpesaPayFragment();
                    mpesaPayFragment.setPayInfo(nativePay);
                    return mpesaPayFragment;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            //数据更新时重新创建页面
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A fixed placeholder. The visible tab labels come from getTitleView in the navigator
            // adapter.
            return "title";
        }
    }

    /**
     * 余额支付倒计时
     */
    class PayBalanceTimer extends CountDownTimer {

        PayBalanceTimer(long millisInFuture) {
            // Ticks every 1000 ms, so the remaining time shown is refreshed once a second.
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showRemainTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            showRemainTime(0);
        }
    }

    /**
     * Formats paidAmount, payAmount and the remaining time into the balance tip and makes the tip
     * visible. If any formatting step throws, the tip is hidden instead.
     */
    private void showRemainTime(long millisUntilFinished) {
        try {
            String sPaid = KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + paidAmount);
            String sPayed = KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + payAmount);
            String sRemain = KiliUtils.getCountDownTime(millisUntilFinished);
            tvNativePayBalanceTip.setVisibility(View.VISIBLE);
            tvNativePayBalanceTip.setText(KiliUtils.fromHtml(getString(R.string.text_pay_balance_tip, sPaid, sPayed, sRemain)));
        } catch (Exception e) {
            e.printStackTrace();
            tvNativePayBalanceTip.setVisibility(View.GONE);
        }
    }
}
