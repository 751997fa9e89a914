/*
 * Hosts the payment page for an order. It reads the success URL, the channel list and the
 * remaining time from the launching intent, shows the total amount, and builds one tab and one
 * page for each payment channel. initView sets the layout and click handlers, and initData later
 * fills those views and binds the MagicIndicator tab strip to the ViewPager. Each page is an
 * EquityPayFragment, an AirtelPayFragment or an MpesaPayFragment, chosen by the channel's orgCode.
 * Both the back key and the back icon open a dialog that shows the time left. The OK button opens
 * the pay result screen, and a returned result closes this page.
 */
package net.elrotia.shop.ui.garsatix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.garsatix.PayChannelItemBean;
import net.elrotia.shop.bean.garsatix.PayChannelListBean;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PayHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the pay result screen. onActivityResult checks for it before closing the
     * page.
     */
    private final int rqPaySuccess = 1000;
    /**
     * Success URL taken from the intent and handed on to the pay result screen.
     */
    private String url;
    private TextView tvNativePayNewBuyerTips, tvNativePayBalanceTip, tvNativePayAmount, tvPayOtherWay,
            tvPayNotice;
    private AppCompatActivity ac;
    private ViewPager mViewPager;
    private MagicIndicator miNativePay;
    private Dialog mTipsDialog;
    /**
     * The channels shown as tabs and pages. initData replaces this with the intent's list, and
     * both adapters size themselves from it.
     */
    private List<PayChannelItemBean> mPayments = new ArrayList<>();
    /**
     * Serial number of the selected channel. initData sets it and each tab click updates it.
     */
    private String paySn;
    private PayChannelListBean payChannelListBean;
    private double payAmount;
    /**
     * Raw value parsed from the EXPIRATIONTIME extra and formatted by KiliUtils.getTimeStamp for
     * the leave dialog.
     */
    private long timeLeft;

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
        tvPayOtherWay = (TextView) findViewById(R.id.tv_native_pay_other);
        // The alternative-payment link starts hidden and the notice starts shown, whatever the
        // layout says.
        tvPayOtherWay.setVisibility(View.GONE);
        tvPayNotice = findViewById(R.id.tvPayNotice);
        tvPayNotice.setVisibility(View.VISIBLE);

        // All three views route to onClick below, which switches on the view id.
        findViewById(R.id.tv_mpesa_ok).setOnClickListener(this);
        findViewById(R.id.tv_mpesa_copy).setOnClickListener(this);
        findViewById(R.id.tv_native_pay_other).setOnClickListener(this);
    }

    // Protocol-relative links get an "http:" prefix
    private String getPicLink(String link) {
        // A null or empty link yields an empty string. A link starting with "http", which also
        // covers "https", is only trimmed. Any other link, such as one starting with "//", gets
        // the prefix and is then trimmed.
        if (TextUtils.isEmpty(link)) return "";
        if (link.startsWith("http")) return link.trim();
        return ("http:" + link).trim();
    }

    /**
     * Builds one title tab per channel showing its name and logo, and binds the strip to the pager
     * so they move together. The pager adapter is set afterwards. Both adapters read mPayments, so
     * the list must be filled before this runs.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields no tabs.
                return mPayments == null ? 0 : mPayments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.activity_item_payhome);
                LinearLayout llPayHome = commonPagerTitleView.findViewById(R.id.llPayHome);
                TextView tvPayHome = commonPagerTitleView.findViewById(R.id.tvPayHome);

                ImageView ivPayHome = commonPagerTitleView.findViewById(R.id.ivPayHome);

                // Each tab is styled here in code, as small gray text.
                tvPayHome.setTextColor(Color.GRAY);
                tvPayHome.setTextSize(12);
                tvPayHome.setText(mPayments.get(index).displayName);
                ImageManager.load(PayHomeActivity.this, getPicLink(mPayments.get(index).channelLogo), ivPayHome);

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the page and records this channel's serial number in paySn.
                        mViewPager.setCurrentItem(index);
                        paySn = mPayments.get(index).paySN;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline width follows the title's content rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        miNativePay.setNavigator(commonNavigator);
        ViewPagerHelper.bind(miNativePay, mViewPager);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void initData() {
        // Any failure here ends in the catch and closes the page. Examples are an EXPIRATIONTIME
        // extra that is missing or not a number, since Long.parseLong throws
        // NumberFormatException, or a null channel bean, which throws when payAmount is read.
        try {
            if (getIntent() != null) {
                url = getIntent().getStringExtra("SUCCESSPAYURL");
                payChannelListBean = (PayChannelListBean) getIntent()
                        .getSerializableExtra("PAYCHANNEL");
                timeLeft = Long.parseLong(getIntent().getStringExtra("EXPIRATIONTIME"));
                payAmount = payChannelListBean.payAmount;
                mPayments = payChannelListBean.bizContent.ofChannels;
                // paySn starts as the first channel's serial number only when there are two or
                // more channels. With exactly one channel it stays null until its tab is clicked.
                if (mPayments != null && mPayments.size() > 1) {
                    paySn = mPayments.get(0).paySN;
                }
            }
            if (payChannelListBean == null) {
                finish();
                return;
            }
            // Uses KiliUtils.getCurrencySign for the header, while the pages use the bean's
            // currency. For example, 1500.0 reaches formatPrice as "1500.0".
            tvNativePayAmount.setText(getString(R.string.text_app_amount, KiliUtils.getCurrencySign(),
                    KiliUtils.formatPrice("" + payAmount)));
            // Needs mPayments and payChannelListBean set above, because the page fragments read
            // both.
            initMagicIndicator();
            // The new-buyer tip is shown only when the app-wide text is non-empty. Otherwise the
            // view keeps its layout visibility.
            if (KiliUtils.isEmpty(MyShopApplication.newBuyerNativePayTips)) {
            } else {
                tvNativePayNewBuyerTips.setVisibility(View.VISIBLE);
                tvNativePayNewBuyerTips.setText(MyShopApplication.newBuyerNativePayTips);
            }

            // Forces the pager to a fixed height. The cast assumes the pager sits in a
            // LinearLayout, and a ClassCastException would land in the catch and close the page.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            params.height = (int) getResources()
                    .getDimension(R.dimen.dimen_native_pay_vp_height_mpesa_express_tips);
            mViewPager.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon does not close the page directly. It asks first, through the same
                // dialog the back key uses.
                showTipsDialog(timeLeft);
                break;
            case R.id.tv_mpesa_ok:
                try {
                    // Passes the success URL, merchant id and merchant order number to the pay
                    // result screen, which is started for a result under rqPaySuccess.
                    PageControl.toPayResultActivity(this, url, payChannelListBean.merchantId,
                            payChannelListBean.merchantOrderNo, rqPaySuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Tracking runs for every click that reaches this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            // Returning without calling super for the back key keeps the default handling from
            // closing the page. Leaving then goes only through the dialog's cancel button.
            showTipsDialog(timeLeft);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * The dialog is built once and reused, so its text keeps the time from the first call. Later
     * calls only show it again. OK just dismisses it, while cancel dismisses it and closes the
     * page.
     */
    private void showTipsDialog(long timeLeft) {
        if (mTipsDialog == null) {
            mTipsDialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_mpesa_canceltips);
            final TextView tvOk = (TextView) mTipsDialog.findViewById(R.id.tv_ok);
            final TextView tvCancel = (TextView) mTipsDialog.findViewById(R.id.tv_cancel);
            final TextView tvDialogCommonTipsContent = (TextView) mTipsDialog
                    .findViewById(R.id.tv_dialog_common_tips_content);

            // MessageFormat places the formatted time into the resource string's first
            // placeholder.
            String timeTips = KiliUtils.getTimeStamp(timeLeft);
            tvDialogCommonTipsContent
                    .setText(MessageFormat.format(getResources().getString(R.string.text_origin_lefttime),
                            timeTips));

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipsDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with data under rqPaySuccess closes the page whatever the result code is. A
        // null data intent leaves it open.
        if (data != null && requestCode == rqPaySuccess) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates one page per channel. FragmentPagerAdapter keeps created fragments in the
     * FragmentManager, so getItem runs only for a page whose fragment does not exist yet.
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
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged this reports every page's position as unknown, so each page
            // is removed and instantiated again.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab strip draws its own titles from displayName, so this fixed text is only what
            // the adapter reports.
            return "title";
        }

        @Override
        public Fragment getItem(int position) {
            PayChannelItemBean info = mPayments.get(position);
            // orgCode is upper-cased before matching, so "Airtel" selects the Airtel page. Any
            // code other than the two listed falls through to the M-Pesa page. A null orgCode
            // throws here.
            switch (info.orgCode.toUpperCase()) {
                case "EQUITYBANK":
                    EquityPayFragment equityPayFragment = new EquityPayFragment();
                    // Every page receives the bean's currency and the full payAmount, not an
                    // amount per channel.
                    equityPayFragment.setPayInfo(info, payChannelListBean.currency, payChannelListBean.payAmount);
                    return equityPayFragment;
                case "AIRTEL":
                    AirtelPayFragment airtelPayFragment = new AirtelPayFragment();
                    airtelPayFragment.setPayInfo(info, payChannelListBean.currency, payChannelListBean.payAmount);
                    return airtelPayFragment;
            }
            MpesaPayFragment mpesaPayFragment = new MpesaPayFragment();
            mpesaPayFragment.setPayInfo(info, payChannelListBean.currency, payChannelListBean.payAmount);
            return mpesaPayFragment;
        }
    }
}
