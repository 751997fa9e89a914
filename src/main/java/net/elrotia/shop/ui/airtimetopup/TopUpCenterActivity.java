/*
 * Runs the airtime top-up screen. The user enters or picks a nine-digit phone number, then either
 * chooses a preset amount from a three-column grid or types another amount, and confirms before a
 * top-up request is sent and payment is opened. initData loads the top-up config (quotas, min/max
 * and discount tiers) and then the voucher list. Selecting a voucher rewrites each quota's voucher
 * discount and the custom-amount button label. Phone edits drive the operator lookup, contact-name
 * tips and a history popup, and each successful top-up prepends the number to a history string
 * kept in shared preferences. EventBus login events reload vouchers, and onDestroy releases that
 * subscription.
 */
package net.elrotia.shop.ui.airtimetopup;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerDefaultImageAdapter;
import net.elrotia.shop.part.topup.bean.AirtimeTopupConfigBean;
import net.elrotia.shop.part.topup.ui.TopUpCenterRecordsActivity;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.HomeNavAdv;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.bean.garsatix.GarsaTixOrderInfoBean;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.PhoneUtil;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.garsatix.PayHomeDialogFragment;
import com.elrotia.widgets.clearedittext.ClearEditText;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Built through BaseActivity's initView and initData hooks. It is also the click listener passed
 * to setOnClickListener(this), so those clicks arrive in onClick below.
 */
public class TopUpCenterActivity extends BaseActivity {
    private static final String TAG = "TopUpCenterActivity";
    /** separator between the stored history phone numbers */
    private static final String SP_PHONE_SEPARATE = "##&&";
    /**
     * Request code for the contact picker started in getContacts; onActivityResult only handles
     * results that carry this code.
     */
    private static final int REQUEST_COTNACT = 1110;
    /**
     * Length of a local phone number without its country code. The phone field counts as complete
     * only at exactly this many characters.
     */
    private static final int NINE = 9;
    /** tip shown for the user's own phone number */
    private static final String DEFAULT = "Default number ";
    private TextView mTvCountryCode;
    private ClearEditText mEtPhoneNum;
    private TextView mTvPhoneDes;
    private ImageView mIvContact, mIvRightIcon;
    private RecyclerView mRvVouchers;
    private RecyclerView mRvChargeAmount;
    private Button mBtnContinuePay, mBtnReturnChoose;
    private EditText mEtTopupOtherAmount;
    private ConstraintLayout mLlOtherAmountContainer;
    private Banner mBannerTop, mBannerCenter;
    /**
     * Backing list for the amount grid. It is filled from the config response and ends with an
     * 'Other' entry whose quota is not numeric, so numeric checks on quotas skip it. Every rebuilt
     * grid adapter shares this same list.
     */
    private ArrayList<AirtimeTopupConfigBean.QuotasBean> mConfigBeanList = new ArrayList<>();
    private AirtimeTopupConfigAdapter mAirtimeTopupConfigAdapter;
    private TopupVoucherAdapter topupVoucherAdapter;
    /**
     * Quota of the amount being confirmed. It is read when the confirm dialog's YES fires, so the
     * last showConfirmDialog call decides what is topped up.
     */
    private String mTopUpAmount;
    /**
     * Actual pay amount passed into showConfirmDialog alongside the quota.
     */
    private String mActualPayAmount;
    /**
     * Inclusive range from the config. Typed amounts above max are clamped while editing, and
     * amounts outside the range are rejected on Continue.
     */
    private int mMinTopup, mMaxTopup;
    /** discount tiers from the airtime config */
    private List<AirtimeTopupConfigBean.DiscountsBean> mDiscountsBeanList;
    /**
     * Label prefix for the Continue button; callers append the price and a closing parenthesis,
     * e.g. prefix + "0)".
     */
    private String mPreBtnContinue = "Continue (Pay amount: " + KiliUtils.getCurrencySign();
    /** Phone Contacts List */
    private HashMap<String, String> mPhoneAndNamesMap;
    /**
     * Confirm dialog, created on first use and reused for later amounts.
     */
    private TopupCenterDialog mTopupCenterDialog;
    /** prefix shown before the operator name under the phone number, e.g. the contact's name */
    private String startTips = "";
    /**
     * History popup under the phone field. It is created once and reset to null when the stored
     * history is empty.
     */
    private PopupWindow commonPopWindow;
    /**
     * Loaded from preferences in initData (default true). When set, clearing the phone field asks
     * for contacts permission and stores false, so later clears do not ask this way again.
     */
    private boolean isFirstNotifyPermission = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_airtime_topup_center);
        // Registers for loginSuccess; onDestroy removes this registration.
        EventBus.getDefault().register(this);
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(true);
        mTvCountryCode = (TextView) findViewById(R.id.tv_country_code);
        mEtPhoneNum = (ClearEditText) findViewById(R.id.et_phone_num);
        mIvContact = (ImageView) findViewById(R.id.iv_contacts);
        mTvPhoneDes = (TextView) findViewById(R.id.tv_phone_description);
        mRvVouchers = (RecyclerView) findViewById(R.id.rv_vouchers);
        mRvChargeAmount = (RecyclerView) findViewById(R.id.rv_charge_amount);
        mBannerCenter = (Banner) findViewById(R.id.banner_topup_center);
        mBannerTop = (Banner) findViewById(R.id.banner_topup_top);
        mLlOtherAmountContainer = (ConstraintLayout) findViewById(R.id.ll_other_amount_container);
        mBtnReturnChoose = (Button) findViewById(R.id.btn_return_to_choose);
        mBtnContinuePay = (Button) findViewById(R.id.btn_continue_pay);
        mEtTopupOtherAmount = (EditText) findViewById(R.id.et_topup_amount);
        TextView mTvTopUpCurrency = (TextView) findViewById(R.id.tv_topup_currency);
        mTvTopUpCurrency.setText(KiliUtils.getCurrencySign());
        mTvCountryCode.setText(KiliUtils.getAreaCode());
        String phone = MyShopApplication.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // The stored own phone is cut to its local part: a 12-character value drops its first
            // three characters and a 14-character value its first four, e.g. "123456789012"
            // becomes "456789012".
            if (phone.length() == 12) {
                phone = phone.substring(3);
            }
            if (phone.length() == 14) {
                phone = phone.substring(4);
            }
            mEtPhoneNum.setText(phone);
            mEtPhoneNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // The prefill is the user's own number, so the operator tip starts with the
            // default-number label.
            startTips = DEFAULT;
            mEtPhoneNum.setSelection(mEtPhoneNum.getText().length());
            // Focus is cleared so the keyboard stays down when a number is already filled;
            // otherwise the field takes focus for typing.
            mEtPhoneNum.clearFocus();
        } else {
            mEtPhoneNum.requestFocus();
        }
        mIvContact.setOnClickListener(this);
        mBtnReturnChoose.setOnClickListener(this);
        mBtnContinuePay.setOnClickListener(this);
        // The label stays at zero until a custom amount is typed.
        mBtnContinuePay.setText(mPreBtnContinue + "0)");
        ImageView iv_topup_back = (ImageView) findViewById(R.id.iv_back);
        mIvRightIcon = (ImageView) findViewById(R.id.iv_topup_records);
        mIvRightIcon.setOnClickListener(this);
        iv_topup_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The grid adapter must exist before the watchers below, because they call
        // setItemClickAble on it.
        setAirtimeConfigAdapter();
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        // The prefilled number is checked once here, because the text watcher is attached later
        // and does not see the initial setText.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == NINE) {
            checkPhoneAvailable(mTvCountryCode.getText().toString() + phoneNum);
        }
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears a lone leading zero and adjusts the text size.
                initEdiTextInputRule(s, start, mEtPhoneNum);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Old operator text is wiped on every edit and is filled again only by a
                // successful phoneTelco lookup.
                mTvPhoneDes.setText("");
                // A complete nine-character number resets the error background, resolves the name
                // tip, queries the operator, enables the grid and hides the history popup.
                if (s.toString().length() == 9) {
                    mEtPhoneNum.setBackground(MyShopApplication.getInstance().getResources().getDrawable(R.drawable.bg_edittext_white));
                    setStartTips();
                    checkPhoneAvailable(mTvCountryCode.getText().toString() + s.toString().trim());
                    mAirtimeTopupConfigAdapter.setItemClickAble(true);
                    if (commonPopWindow != null) {
                        commonPopWindow.dismiss();
                    }
                } else if (TextUtils.isEmpty(s.toString())) {
                    // The first time the field is emptied, contacts permission is requested and
                    // the flag is saved as false, so later clears skip this step.
                    if (isFirstNotifyPermission) {
                        isFirstNotifyPermission = false;
                        SpUtil.setBoolean(TopUpCenterActivity.this, "unclearable", "GETCONTACTPERMISSION", false);
                        // If permission is granted, the contacts map is loaded for name tips; if
                        // denied, a settings dialog is offered.
                        AndPermission.with(TopUpCenterActivity.this).runtime().permission(Manifest.permission.READ_CONTACTS).onGranted(permissions -> getContactsMap()).onDenied(permissions -> deniedReadContacts()).start();
                    }
                    mAirtimeTopupConfigAdapter.setItemClickAble(false);
                } else {
                    // Typing the first character opens or refreshes the history popup.
                    if (s.toString().length() == 1) {
                        setHistoryPhonePopup();
                    }
                    // Ten characters are cut back to nine: a leading "0" is dropped, otherwise the
                    // last character goes. For example, "0123456789" becomes "123456789" and
                    // "1234567890" becomes "123456789". The setText re-enters this watcher with
                    // nine characters.
                    if (s.toString().length() == 10) {
                        mEtPhoneNum.setText(s.toString().startsWith("0") ? s.toString().substring(1) : s.toString().substring(0, 9));
                        mAirtimeTopupConfigAdapter.setItemClickAble(true);
                    } else {
                        mAirtimeTopupConfigAdapter.setItemClickAble(false);
                    }
                }
            }
        });
        mEtTopupOtherAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initEdiTextInputRule(s, start, mEtTopupOtherAmount);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reprices the Continue button label.
                setOtherDiscountView(s);
            }
        });
        initTracker();
        initAirtimeTopUpAdv();
    }

    /**
     * Builds a fresh three-column grid adapter over mConfigBeanList and installs it. It runs at
     * start-up and again whenever voucher discounts change, so each call replaces the previous
     * adapter and its click listener.
     */
    private void setAirtimeConfigAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvChargeAmount.setLayoutManager(gridLayoutManager);
        mRvChargeAmount.setItemAnimator(new DefaultItemAnimator());
        mAirtimeTopupConfigAdapter = new AirtimeTopupConfigAdapter(R.layout.item_airtime_topup_config, mConfigBeanList);
        mAirtimeTopupConfigAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AirtimeTopupConfigBean.QuotasBean> data = mAirtimeTopupConfigAdapter.getData();
                AirtimeTopupConfigBean.QuotasBean quotasBean = data.get(position);
                String quota = quotasBean.getQuota();
                String actualAmount = quotasBean.getActualAmount();
                HashMap<String, String> param = new HashMap<>();
                // Tracked as e.g. ATU_Amount_50 for quota "50".
                param.put("ATU_Amount_Config", "ATU_Amount_" + quota);
                KiliTracker.getInstance().trackEvent("ATU_Amount", param);

                // Any tap first requires a nine-character phone number; otherwise the field turns
                // red and nothing is selected.
                if (TextUtils.isEmpty(mEtPhoneNum.getText().toString()) || mEtPhoneNum.getText().toString().length() != NINE) {
                    ToastUtil.toast("Please enter the right top-up phone number");
                    mEtPhoneNum.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_edittext_white_red, null));
                    return;
                }
                mEtPhoneNum.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_edittext_white, null));
                // The 'Other' item swaps the grid for the custom-amount form. Preset quotas go to
                // the confirm dialog only if checkLogin passes.
                if ("Other".equals(quota)) {
                    mRvChargeAmount.setVisibility(View.GONE);
                    mLlOtherAmountContainer.setVisibility(View.VISIBLE);
                    mEtTopupOtherAmount.requestFocus();
                } else {
                    if (KiliUtils.checkLogin(TopUpCenterActivity.this)) {
                        showConfirmDialog(quota, actualAmount);
                    }
                }
                // Only one item stays checked: every item is unchecked before the tapped one is
                // checked, even when the confirm dialog was not shown.
                for (AirtimeTopupConfigBean.QuotasBean item : data) {
                    item.setChecked(false);
                }
                quotasBean.setChecked(true);
                mAirtimeTopupConfigAdapter.notifyDataSetChanged();
            }
        });
        mRvChargeAmount.setAdapter(mAirtimeTopupConfigAdapter);
        // The grid scrolls with its parent rather than on its own.
        mRvChargeAmount.setNestedScrollingEnabled(false);
        String trim = mEtPhoneNum.getText().toString().trim();
        // The clickable state is set on the new adapter only when a full number is already
        // present.
        if (!TextUtils.isEmpty(trim) && trim.length() == NINE) mAirtimeTopupConfigAdapter.setItemClickAble(true);
    }

    /**
     * Puts the price of the typed custom amount on the Continue label. The order is: clamp to max;
     * then an exact match with a preset quota, priced with that quota's actual amount; then the
     * first discount tier whose inclusive min–max holds the amount; otherwise the full amount.
     * Each price goes through getFinalPrice for the voucher.
     */
    private void setOtherDiscountView(Editable s) {
        if (s.toString().length() > 0) {
            // The field text is parsed as an int; an empty field takes the else branch instead.
            int amount = Integer.parseInt(s.toString().trim());
            // Above max, the text is replaced with max, which runs this method again through the
            // watcher. amount is also set, so the rest of this pass prices max.
            if (amount > mMaxTopup) {
                mEtTopupOtherAmount.setText(String.valueOf(mMaxTopup));
                mEtTopupOtherAmount.setSelection(mEtTopupOtherAmount.getText().toString().length());
                ToastUtil.toast("Maximum amount : " + mMaxTopup);
                amount = mMaxTopup;
            }
            // Without config tiers nothing further is priced, and the label stays as it was.
            if (mDiscountsBeanList == null) return;
            // An amount equal to a preset quota is priced with that quota's actual amount
            boolean isConfigApiAmount = false;
            if (mAirtimeTopupConfigAdapter != null && !mAirtimeTopupConfigAdapter.getData().isEmpty()) {
                List<AirtimeTopupConfigBean.QuotasBean> data = mAirtimeTopupConfigAdapter.getData();
                for (AirtimeTopupConfigBean.QuotasBean item : data) {
                    double quota = 0;
                    // Quotas that are not numbers (the 'Other' item) are skipped. For example,
                    // typed 100 matching quota "100" with actual amount "95" shows
                    // floor(getFinalPrice(100, 95)).
                    if (!KiliUtils.canParseDouble(item.getQuota()) || amount != Double.parseDouble(item.getQuota())) continue;
                    isConfigApiAmount = true;
                    quota = getFinalPrice(Double.parseDouble(item.getQuota()), Double.parseDouble(item.getActualAmount()));
                    mBtnContinuePay.setText(mPreBtnContinue + (int) Math.floor(quota) + ")");
                    return;
                }

            }
            for (AirtimeTopupConfigBean.DiscountsBean discountsBean : mDiscountsBeanList) {
                // A null tier ends pricing for this pass and leaves the label unchanged.
                if (discountsBean == null) return;
                if (amount >= discountsBean.getMin() && amount <= discountsBean.getMax()) {
                    isConfigApiAmount = true;
                    // Example: amount 200 in tier 100–500 with discount 0.9 gives 180. A selected
                    // voucher with price 20 and a limit of at most 200 brings it to 160, so the
                    // label ends in "160)".
                    double df = getFinalPrice(amount, (amount * discountsBean.getDiscount()));
                    mBtnContinuePay.setText(mPreBtnContinue + (int) Math.floor(df) + ")");
                    break;
                }
            }
            if (!isConfigApiAmount) {
                // No tier matched, so the full amount is priced and shown as a double without
                // flooring, e.g. "50.0)".
                double df = getFinalPrice(amount, amount);
                mBtnContinuePay.setText(mPreBtnContinue + df + ")");
            }
        } else {
            mBtnContinuePay.setText(mPreBtnContinue + "0)");
        }
    }

    /**
     * Subtracts the first selected voucher whose numeric limit is at most amount from price, never
     * going below zero. Example: amount 1000, price 950, voucher limit 500 and price 100 give 850;
     * a voucher price of 1200 gives 0. Without a usable selected voucher, price is returned
     * unchanged.
     */
    private double getFinalPrice(double amount, double price) {
        // subtract the selected voucher when the amount reaches its limit
        if (topupVoucherAdapter != null && !topupVoucherAdapter.getData().isEmpty()) {
            List<VoucherList> data = topupVoucherAdapter.getData();
            for (VoucherList item : data) {
                if (item.isSelected && KiliUtils.canParseDouble(item.voucher_t_limit) && Double.parseDouble(item.voucher_t_limit) <= amount) {
                    return price - Double.parseDouble(item.voucher_t_price) < 0 ? 0 : price - Double.parseDouble(item.voucher_t_price);
                }
            }
        }
        return price;
    }

    @Override
    protected void initData() {
        // Read here so the phone watcher knows whether to ask for contacts permission on the first
        // clear.
        isFirstNotifyPermission = SpUtil.getBoolean(this, "unclearable", "GETCONTACTPERMISSION", true);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", AreaConfig.getAreaCountryCode());
        // The config request is sent without login and shows a loading dialog until the response
        // or error arrives.
        ApiAgent.proxyNoLoginAirtime("config", jsonObject.toJSONString(), new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit();
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                LogUtils.e(e.toString());
                ToastUtil.toast(R.string.text_server_down);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                cancelWeiXinDialog();
                if (responseResult.code == 200) {
                    if (responseResult.datas != null) {
                        try {
                            // The outer datas holds a JSON object whose 'data' string is the
                            // config; missing pieces end quietly, and parse failures are only
                            // logged.
                            JSONObject localJsonObject = (JSONObject) JSONObject.parse(responseResult.datas);
                            String dataJsonAry = localJsonObject.getString("data");
                            if (dataJsonAry == null) {
                                return;
                            }
                            AirtimeTopupConfigBean configBean = JSON.parseObject(dataJsonAry, AirtimeTopupConfigBean.class);
                            if (configBean == null) {
                                return;
                            }
                            mMinTopup = configBean.getMin();
                            mMaxTopup = configBean.getMax();
                            // The list is refilled in place, so the grid adapter holding it sees
                            // the new items.
                            mConfigBeanList.clear();
                            mConfigBeanList.addAll(configBean.getQuotas());
                            mDiscountsBeanList = configBean.getDiscounts();
                            // The 'Other' entry is appended last; its quota is not numeric, so the
                            // pricing loops skip it.
                            AirtimeTopupConfigBean.QuotasBean quotasBean = new AirtimeTopupConfigBean.QuotasBean();
                            quotasBean.setQuota("Other");
                            quotasBean.setActualAmount("Amount");
                            mConfigBeanList.add(quotasBean);
                            mAirtimeTopupConfigAdapter.notifyDataSetChanged();
                            // Vouchers are fetched only after quotas exist, because
                            // refreshAirtimeGridView returns early on an empty quota list.
                            getTopupVoucherList();
                        } catch (Exception e) {
                            LogUtils.d(e.toString());
                        }
                    }
                }
            }
        });


    }

    /**
     * Delivered on the main thread after login. It reloads vouchers, which need the login key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        getTopupVoucherList();
    }


    /**
     * Fetches up to 15 available vouchers (type 2, first page), and only for logged-in users. An
     * empty result clears any existing voucher adapter and removes voucher discounts from the grid
     * and the label; a non-empty result builds a new voucher list.
     */
    public void getTopupVoucherList() {
        if (TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) return;
        Map<String, String> data = new HashMap(5);
        data.put("type", String.valueOf(2));
        data.put("page", String.valueOf(1));
        data.put("pageSize", String.valueOf(15));
        String url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/voucher/getAvailableVoucherList");
        ApiManager.mGet(url, data, new CommonCallback() {

            // Errors are ignored, leaving the current vouchers in place.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    if (responseResult == null || responseResult.code != 200) return;
                    // datas is parsed as a JSON array of vouchers; parse failures are printed and
                    // ignored.
                    List<VoucherList> voucherLists = new Gson().fromJson(responseResult.datas, new TypeToken<List<VoucherList>>() {}.getType());
                    if (voucherLists == null || voucherLists.isEmpty()) {
                        if (topupVoucherAdapter != null) {
                            topupVoucherAdapter.setNewData(new ArrayList<VoucherList>());
                            // Passing null sets every quota's voucher discount to zero.
                            refreshAirtimeGridView(null);
                            refreshOtherView();
                        }
                        return;
                    }
                    setVouchersAdapter(voucherLists);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * Installs a new horizontal voucher list, preselects its first voucher, and applies that
     * voucher to the grid and the custom-amount label. A single voucher uses a different item
     * layout from several.
     */
    private void setVouchersAdapter(List<VoucherList> voucherLists) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvVouchers.setLayoutManager(linearLayoutManager);
        // Because of this preselection, the first voucher applies to prices and to getVoucherId
        // until the user taps another.
        voucherLists.get(0).isSelected = true;
        if (voucherLists.size() == 1) {
            topupVoucherAdapter = new TopupVoucherAdapter(R.layout.item_airtime_single_vouchers, voucherLists);
        } else {
            topupVoucherAdapter = new TopupVoucherAdapter(R.layout.item_airtime_multi_vouchers, voucherLists);
        }
        mRvVouchers.setAdapter(topupVoucherAdapter);
        refreshAirtimeGridView(voucherLists.get(0));
        refreshOtherView();
        topupVoucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // At most one voucher stays selected: the tapped one toggles and all others are
                // cleared, so tapping the selected voucher again leaves none selected.
                for (int i = 0; i < topupVoucherAdapter.getData().size(); i++) {
                    VoucherList voucherList = topupVoucherAdapter.getData().get(i);
                    if (i == position) {
                        voucherList.isSelected = !voucherList.isSelected;
                    } else {
                        voucherList.isSelected = false;
                    }

                }
                topupVoucherAdapter.notifyDataSetChanged();
                // The tapped voucher is passed even when it is now deselected;
                // refreshAirtimeGridView then sets the discounts to zero.
                refreshAirtimeGridView(topupVoucherAdapter.getData().get(position));
                refreshOtherView();
            }
        });
    }

    /**
     * Reprices the Continue label from the current custom amount after a voucher change.
     */
    private void refreshOtherView() {
        setOtherDiscountView(mEtTopupOtherAmount.getText());
    }

    /**
     * Sets each quota's voucher discount and rebuilds the grid. For a selected voucher, numeric
     * quotas at or above its limit get its price and the rest get zero. For example, limit 500 and
     * price 50 give quota 1000 a discount of 50 and quota 200 none. A deselected voucher or null
     * sets every discount to zero.
     */
    private void refreshAirtimeGridView(VoucherList voucherList) {
        if (voucherList != null) {
            String voucher_t_limit = voucherList.voucher_t_limit;
            // With no quotas or a non-numeric limit, the method returns without touching discounts
            // or rebuilding the grid.
            if (mConfigBeanList.isEmpty() || !KiliUtils.canParseDouble(voucher_t_limit)) return;
            double limit = Double.parseDouble(voucher_t_limit);
            for (AirtimeTopupConfigBean.QuotasBean item : mConfigBeanList) {
                String quota = item.getQuota();
                if (KiliUtils.canParseDouble(quota)) {
                    if (KiliUtils.canParseDouble(voucherList.voucher_t_price) && voucherList.isSelected) {
                        item.setVoucherDiscount(Double.parseDouble(quota) >= limit ? Double.parseDouble(voucherList.voucher_t_price) : 0f);
                    }
                }
                if (!voucherList.isSelected) {
                    item.setVoucherDiscount(0f);
                }
            }
            setAirtimeConfigAdapter();
        } else {
            for (AirtimeTopupConfigBean.QuotasBean item : mConfigBeanList) {
                item.setVoucherDiscount(0f);
            }
            setAirtimeConfigAdapter();
        }
    }

    /**
     * Shows saved numbers under the phone field. The popup and its adapter are built on the first
     * call that finds history; later calls reshow the popup and swap in the freshly split list.
     * Empty history dismisses and discards the popup, so the next history builds a new one.
     */
    private void setHistoryPhonePopup() {
        String historyPhone = SpUtil.getString(getApplicationContext(), "unclearable", "sp_airtime_phone_key");
        if (!TextUtils.isEmpty(historyPhone)) {
            try {
                // Entries are in the order saveToHistory writes them, newest first.
                List<String> strList = Arrays.asList(historyPhone.split(SP_PHONE_SEPARATE));
                if (commonPopWindow == null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.popup_history_phone, null);
                    RecyclerView rvHistoryPhone = view.findViewById(R.id.rv_history_phone);
                    rvHistoryPhone.setLayoutManager(new LinearLayoutManager(this));
                    AirtimeHistoryPhoneAdapter adapter = new AirtimeHistoryPhoneAdapter(R.layout.item_airtime_history_phone, strList);
                    TextView tvTips = new TextView(this);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tvTips.setLayoutParams(layoutParams);
                    tvTips.setGravity(Gravity.CENTER);
                    tvTips.setPadding(0, KiliUtils.dip2px(this, 10), 0, KiliUtils.dip2px(this, 10));
                    tvTips.setTextColor(getResources().getColor(R.color.color_blue));
                    tvTips.setTextSize(14);
                    tvTips.setText("Clear History");
                    // Removes the stored history and closes the popup. The next call finds the
                    // history empty and discards the popup.
                    tvTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SpUtil.remove(getApplicationContext(), "unclearable", "sp_airtime_phone_key");
                            ToastUtil.toast("Clear history phone success");
                            commonPopWindow.dismiss();
                        }
                    });
                    adapter.addFooterView(tvTips);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_rv_common_divider, null);
                    if (null != drawable) {
                        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                        divider.setDrawable(drawable);
                        rvHistoryPhone.addItemDecoration(divider);
                    }
                    rvHistoryPhone.setAdapter(adapter);
                    commonPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The popup is not focusable, so the phone field keeps focus and the keyboard
                    // while the list is shown; taps outside close it.
                    commonPopWindow.setFocusable(false);
                    commonPopWindow.setOutsideTouchable(true);
                    commonPopWindow.setBackgroundDrawable(new BitmapDrawable());
                    commonPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    commonPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    commonPopWindow.showAsDropDown(mEtPhoneNum);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            try {
                                List<String> data = adapter.getData();
                                // Keeps everything after the first six characters of the saved
                                // entry, which saveToHistory writes as country code text, two
                                // spaces and the number. The setText then runs the phone watcher.
                                String phoneNumber = data.get(position).substring(6);
                                mEtPhoneNum.setText(phoneNumber);
                                commonPopWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // A freshly built popup already holds the current list, so the update below is
                    // skipped.
                    return;
                }
                // For an existing popup, it is reshown if hidden and then its adapter receives the
                // new list.
                if (!commonPopWindow.isShowing()) {
                    commonPopWindow.showAsDropDown(mEtPhoneNum);
                }
                View contentView = commonPopWindow.getContentView();
                if (contentView != null) {
                    RecyclerView rvHistoryPhone = contentView.findViewById(R.id.rv_history_phone);
                    AirtimeHistoryPhoneAdapter adapter = (AirtimeHistoryPhoneAdapter) rvHistoryPhone.getAdapter();
                    if (adapter != null) {
                        adapter.setNewData(strList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (commonPopWindow != null) {
                commonPopWindow.dismiss();
            }
            commonPopWindow = null;
        }
    }

    /**
     * Picks the prefix for the operator line. It is the default-number label when the field equals
     * the user's phone or its last nine characters. Otherwise it is the name of a contact whose
     * number matches either the bare number or the area code without '+' followed by the number;
     * otherwise it is empty.
     */
    private void setStartTips() {
        String phone = mEtPhoneNum.getText().toString();
        String ownPhone = MyShopApplication.getInstance().getPhone();
        if (phone.equals(ownPhone) || (ownPhone != null && ownPhone.length() > NINE && phone.equals(ownPhone.substring(ownPhone.length() - NINE)))) {
            startTips = DEFAULT;
        } else {
            // Loads the contacts map on first use; after that the map cached in the field is
            // reused.
            getContactsMap();
            if (mPhoneAndNamesMap != null && mPhoneAndNamesMap.size() != 0) {
                for (Map.Entry<String, String> entry : mPhoneAndNamesMap.entrySet()) {
                    String areaNumber = KiliUtils.getAreaCode().replace("+", "") + phone;
                    if (phone.equals(entry.getKey()) || areaNumber.equals(entry.getKey())) {
                        startTips = entry.getValue();
                        return;
                    }
                }
            }
            startTips = "";
        }
    }

    /**
     * Assigns tracking IDs to the records icon, the contacts icon and both buttons.
     */
    private void initTracker() {
        KiliTracker.getInstance().setViewID(mIvRightIcon, "ATU_Records");
        KiliTracker.getInstance().setViewID(mIvContact, "ATU_Contacts");
        KiliTracker.getInstance().setViewID(mBtnContinuePay, "ATU_ContinuePay");
        KiliTracker.getInstance().setViewID(mBtnReturnChoose, "ATU_ReturnChoose");
    }

    /**
     * Loads this page's adverts with the login key and fills the top and centre banners from
     * top_adv_list and member_adv_list. An empty or "[]" list leaves its banner hidden.
     */
    private void initAirtimeTopUpAdv() {
        Map<String, String> paramData = new HashMap(5);
        paramData.put("key", MyShopApplication.getInstance().getLoginKey());

        // The advert code is appended to the base URL's query string.
        OkHttpUtils.post().url(Constant.URL_GET_ADV_INFO + "&code=AirtimeTopUp").params(paramData).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult == null || responseResult.code != 200) return;
                try {
                    String datas = responseResult.datas;
                    JSONObject jsonObject = (JSONObject) JSON.parse(datas);
                    if (!TextUtils.isEmpty(datas)) {
                        if (!TextUtils.isEmpty(jsonObject.getString("top_adv_list")) && !"[]".equals(jsonObject.getString("top_adv_list"))) {
                            List<HomeNavAdv> data = JSONArray.parseArray(jsonObject.getString("top_adv_list"), HomeNavAdv.class);
                            initTopBannerAdvView(data);
                        }
                        if (!TextUtils.isEmpty(jsonObject.getString("member_adv_list")) && !"[]".equals(jsonObject.getString("member_adv_list"))) {
                            List<net.elrotia.shop.bean.Banner> data = JSONArray.parseArray(jsonObject.getString("member_adv_list"), net.elrotia.shop.bean.Banner.class);
                            initBannerAdvView(data);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    /**
     * Asks the backend for the operator of the full number (country code text plus digits). On an
     * inner code 200, the description shows startTips and the returned data, e.g. "Default number
     * (X)"; otherwise the inner message is shown as a toast.
     */
    private void checkPhoneAvailable(String phoneNumber) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", AreaConfig.getAreaCountryCode());
        jsonObject.put("phone", phoneNumber);
        ApiAgent.proxyNoLoginAirtime("phoneTelco", jsonObject.toJSONString(), new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                ToastUtil.toast(R.string.text_server_down);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // There are two status levels: the outer response code and the code inside datas
                // must both be 200.
                if (responseResult.code == 200) {
                    if (responseResult.datas != null) {
                        try {
                            JSONObject jsonObject = (JSONObject) JSONObject.parse(responseResult.datas);
                            int responseCode = jsonObject.getIntValue("code");
                            String message = jsonObject.getString("message");
                            String data = jsonObject.getString("data");
                            if (responseCode == 200) {
                                mTvPhoneDes.setText(String.format("%s(%s)", startTips, data));
                            } else {
                                ToastUtil.toast(message);
                            }
                        } catch (Exception e) {
                            LogUtils.d(e.toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared by both input fields. A field whose whole text becomes "0" through an edit at
     * position 0 is emptied, so neither field can hold a lone zero. The text is 14sp when empty
     * and 18sp otherwise.
     */
    private void initEdiTextInputRule(CharSequence s, int start, EditText editText) {
        /** Input text 0, cancel it */
        if (start == 0) {
            if ("0".equals(s.toString())) {
                editText.setText("");
                return;
            }
        }
        if (s.length() == 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    /**
     * Shows the centre banner only for a non-empty list. Each page loads its image and sends
     * clicks through CommonCode with this page's name, and pages cycle every 5000 ms.
     */
    private void initBannerAdvView(List<net.elrotia.shop.bean.Banner> bannerAdvList) {
        if (bannerAdvList == null || bannerAdvList.size() == 0) return;
        mBannerCenter.setVisibility(View.VISIBLE);
        mBannerCenter.setAdapter(new BannerDefaultImageAdapter<net.elrotia.shop.bean.Banner>(bannerAdvList, ImageView.ScaleType.CENTER_CROP) {
            @Override
            public void onBindView(BannerImageHolder holder, net.elrotia.shop.bean.Banner data, int position, int size) {
                try {
                    ImageManager.load(TopUpCenterActivity.this, data.image, R.drawable.ic_img_def_wide, holder.imageView);
                    CommonCode.onBannerClick(TopUpCenterActivity.this, holder.imageView, data.type, data.data, data.title, "Airtime_Top_Up_Page", data, "", position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setIndicator(new RectangleIndicator(this)).setIndicatorRadius(KiliUtils.dip2px(this, 3)).setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900)).setIndicatorNormalColor(getResources().getColor(R.color.color_white_transparent_99)).setIndicatorNormalWidth(KiliUtils.dip2px(this, 6)).setIndicatorSelectedWidth(KiliUtils.dip2px(this, 12)).setIndicatorHeight(KiliUtils.dip2px(this, 6)).addBannerLifecycleObserver(this).setLoopTime(5000);
    }

    /**
     * Works like the centre banner; here clicks parse the type as an int and deep-link after
     * login.
     */
    private void initTopBannerAdvView(List<HomeNavAdv> topBannerList) {
        if (topBannerList == null || topBannerList.size() == 0) return;
        mBannerTop.setVisibility(View.VISIBLE);
        mBannerTop.setAdapter(new BannerDefaultImageAdapter<HomeNavAdv>(topBannerList, ImageView.ScaleType.CENTER_CROP) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeNavAdv data, int position, int size) {
                try {
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeepLinkJumpUtils.doJumpAfterLogin((Activity) holder.imageView.getContext(), Integer.parseInt(data.type), data.type_value, "", data.title);
                        }
                    });
                    ImageManager.load(holder.imageView.getContext(), data.image_url, R.drawable.ic_img_def_wide, holder.imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setIndicator(new RectangleIndicator(this)).setIndicatorRadius(KiliUtils.dip2px(this, 3)).setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900)).setIndicatorNormalColor(getResources().getColor(R.color.color_white_transparent_99)).setIndicatorNormalWidth(KiliUtils.dip2px(this, 6)).setIndicatorSelectedWidth(KiliUtils.dip2px(this, 12)).setIndicatorHeight(KiliUtils.dip2px(this, 6)).addBannerLifecycleObserver(this).setLoopTime(5000l);
    }

    /**
     * Stores the chosen quota and actual amount in fields before showing. The reused dialog's
     * confirm listener reads mTopUpAmount when YES is tapped and passes that quota to
     * topUpAirtime.
     */
    private void showConfirmDialog(String quota, String actualAmount) {
        mActualPayAmount = actualAmount;
        mTopUpAmount = quota;
        String phoneNumber = mTvCountryCode.getText().toString() + " " + mEtPhoneNum.getText().toString().trim();
        if (mTopupCenterDialog == null) {
            mTopupCenterDialog = new TopupCenterDialog(this);
            mTopupCenterDialog.setOnConfirmListener(new TopupCenterDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    topUpAirtime(mTopUpAmount);
                    mTopupCenterDialog.dismiss();
                }
            });
        }
        mTopupCenterDialog.setContentColor(R.color.color_font_explain_666);
        mTopupCenterDialog.setOkText("YES");
        mTopupCenterDialog.setCancelText("NO");
        mTopupCenterDialog.setContentGravity(Gravity.CENTER);

        String amountStr = KiliUtils.getCurrencySign() + mTopUpAmount;
        String tips = "Is this number you want to top up " + amountStr + " airtime?";
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(KiliUtils.dip2px(this, 18));
        // Index 33 is the space before the amount in tips, and the end is 33 plus the amount
        // length plus one. The enlarged span therefore covers that space and the whole
        // currency-prefixed amount.
        builder.setSpan(sizeSpan, 33, 33 + amountStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTopupCenterDialog.setContent(builder);
        mTopupCenterDialog.setSubContent(phoneNumber);
        mTopupCenterDialog.show();
    }

    /**
     * Sends the top-up for the given quota with the number, member ID and voucher ID. A code-200
     * reply saves the number to history and routes payment: a zero amount goes straight to the
     * result screen, anything else to a web page or the pay dialog. Other replies with a message
     * show an info dialog, and the rest get a failure toast.
     */
    private void topUpAirtime(String amount) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("country", AreaConfig.getAreaCountryCode());
        jsonObject.put("amount", amount);
        jsonObject.put("account", mTvCountryCode.getText() + mEtPhoneNum.getText().toString());
        jsonObject.put("userId", MyShopApplication.getInstance().getMemberID());
        jsonObject.put("voucherId", getVoucherId(amount));
        HashMap<String, String> paramData = new HashMap<>();
        paramData.put("re_method", "topUp");
        paramData.put("group", "airtime");
        paramData.put("data", jsonObject.toJSONString());
        // Login is checked only after the payload is built; without login nothing is sent.
        if (!KiliUtils.checkLogin(this)) return;
        ApiManager.mPost(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"), paramData, new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit();
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                LogUtils.e(e.toString());
                ToastUtil.toast(R.string.text_server_down);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                cancelWeiXinDialog();
                // Vouchers reload after every reply, whether it succeeded or failed.
                getTopupVoucherList();
                // Empty, "[]" or non-200 replies show the load-fail toast.
                if (responseResult.datas == null || "[]".equals(responseResult.datas) || responseResult.code != 200) {
                    ToastUtil.toast(getResources().getString(R.string.text_load_fail));
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(responseResult.datas);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        saveToHistory();
                        org.json.JSONObject dataObj = (org.json.JSONObject) jsonObject.get("data");
                        // build GarsaTixOrderInfoBean
                        GarsaTixOrderInfoBean orderInfoBean = new Gson().fromJson(dataObj.toString(), GarsaTixOrderInfoBean.class);
                        // The order bean's URL and sign are cleared; the pay URL is read
                        // separately from dataObj and passed on.
                        orderInfoBean.remark = "airtime";
                        orderInfoBean.paymentRequestUrl = null;
                        orderInfoBean.sign = null;
                        String paymentRequestUrl = dataObj.getString("paymentRequestUrl");
                        String channelsJson = dataObj.getString("channels");
                        Long amount = dataObj.getLong("amount");
                        String data = dataObj.toString();
                        // A missing URL, channels value or data string ends the method silently,
                        // after the history has already been saved.
                        if (TextUtils.isEmpty(paymentRequestUrl) || TextUtils.isEmpty(channelsJson) || TextUtils.isEmpty(data)) return;
                        // A zero amount opens TopupResultActivity with the order number instead of
                        // payment.
                        if (0 == amount) {
                            KiliUtils.startAct(TopUpCenterActivity.this, TopupResultActivity.class, new IntentParam("merchantOrderNo", orderInfoBean.merchantOrderNo));
                            return;
                        }
                        if (AreaConfig.isUganda()) {// Uganda pays in a web page
                            PayUtils.goWebPay(TopUpCenterActivity.this, paymentRequestUrl, data);
                        } else {
                            // The dialog is shown only while the activity is not finishing; a
                            // cancelled order reloads vouchers.
                            if (!TopUpCenterActivity.this.isFinishing()) {
                                PayHomeDialogFragment fragment = PayHomeDialogFragment.newInstance(orderInfoBean, true, jsonObject.getString("data"), paymentRequestUrl, true);
                                fragment.setCancelOrderCallback(() -> getTopupVoucherList());
                                fragment.show(TopUpCenterActivity.this.getSupportFragmentManager(), "PayListDialog");
                            }
                        }
                        return;
                    } else if (!TextUtils.isEmpty(message) && !"null".equals(message)) {
                        // A refusal with a real message shows a one-button dialog; a blank or
                        // "null" message falls through to the failure toast.
                        TopupCenterDialog topupCenterDialog = new TopupCenterDialog(TopUpCenterActivity.this);
                        topupCenterDialog.setContentColor(R.color.color_font_explain_666);
                        topupCenterDialog.setCancelText("OK, I got it");
                        topupCenterDialog.setOkVisible(false);
                        topupCenterDialog.setContentGravity(Gravity.CENTER);
                        topupCenterDialog.setContent(message);
                        topupCenterDialog.show();
                        return;
                    }
                    ToastUtil.toast(getResources().getString(R.string.text_load_fail));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(getResources().getString(R.string.text_load_fail));
                }
            }
        });

    }

    /**
     * Returns the ID of the first selected voucher whose numeric limit is at most amount, or an
     * empty string. For example, amount "1000" with a selected voucher limited at "500" sends that
     * voucher's ID. This is the same rule getFinalPrice uses.
     */
    private String getVoucherId(String amount) {
        if (topupVoucherAdapter != null && !topupVoucherAdapter.getData().isEmpty()) {
            List<VoucherList> data = topupVoucherAdapter.getData();
            for (VoucherList item : data) {
                if (item.isSelected && KiliUtils.canParseDouble(amount) && KiliUtils.canParseDouble(item.voucher_t_limit) && Double.parseDouble(amount) >= Double.parseDouble(item.voucher_t_limit)) {
                    return item.voucher_id;
                }
            }
        }
        return "";
    }

    /**
     * Prepends the current number, stored as country code, two spaces and number, to the
     * separator-joined history, with no duplicates and no more than five entries. Example: history
     * "A##&&B" and saving B gives "B##&&A". With five entries A–E, saving F drops E and gives
     * "F##&&A##&&B##&&C##&&D".
     */
    private void saveToHistory() {
        String historyPhone = SpUtil.getString(getApplicationContext(), "unclearable", "sp_airtime_phone_key");
        String phoneNumber = mTvCountryCode.getText() + "  " + mEtPhoneNum.getText().toString();
        if (!TextUtils.isEmpty(historyPhone)) {
            List<String> historyPhoneList;
            if (historyPhone.contains(SP_PHONE_SEPARATE)) {
                historyPhoneList = new ArrayList<>(Arrays.asList(historyPhone.split(SP_PHONE_SEPARATE)));
            } else {
                historyPhoneList = new ArrayList<>();
                historyPhoneList.add(historyPhone);
            }
            boolean isChanged = false;
            if (historyPhoneList.size() == 5) {
                historyPhoneList.remove(historyPhoneList.size() - 1);
                isChanged = true;
            }
            if (historyPhoneList.contains(phoneNumber)) {
                isChanged = true;
                historyPhoneList.remove(phoneNumber);
            }
            StringBuilder historyBuilder = new StringBuilder();
            // When nothing was removed, the old string is reused unchanged; otherwise the reduced
            // list is joined again. If the list empties, the saved value ends in the separator,
            // which split drops as a trailing empty entry.
            if (isChanged) {
                for (int i = 0; i < historyPhoneList.size(); i++) {
                    historyBuilder.append(historyPhoneList.get(i));
                    if (i < historyPhoneList.size() - 1) {
                        historyBuilder.append(SP_PHONE_SEPARATE);
                    }
                }
            }
            SpUtil.setString(getApplicationContext(), "unclearable", "sp_airtime_phone_key", phoneNumber + SP_PHONE_SEPARATE + (isChanged ? historyBuilder.toString() : historyPhone));
        } else {
            SpUtil.setString(getApplicationContext(), "unclearable", "sp_airtime_phone_key", phoneNumber);
        }
    }

    /**
     * Handles the contact picker result. Long numbers keep only their last nine characters, e.g.
     * "+123456789012" becomes "456789012", and the contact's first field becomes the name tip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_COTNACT == requestCode && resultCode == RESULT_OK) {
            if (data == null) return;
            mTvPhoneDes.setText("");
            String[] contact = PhoneUtil.getPhoneContacts(data.getData());
            if (null != contact) {
                String phoneNumber = contact[1];
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 9) {
                    phoneNumber = phoneNumber.substring(phoneNumber.length() - 9);
                }
                startTips = contact[0];
                // setText runs the phone watcher, which for nine characters calls setStartTips and
                // may replace the name set just above before the operator lookup.
                mEtPhoneNum.setText(phoneNumber);
                mEtPhoneNum.setSelection(mEtPhoneNum.getText().toString().length());
            }
            // Enables the grid again when the result has nine characters; other lengths leave its
            // state to the watcher.
            if (mEtPhoneNum.getText().toString().length() == 9) {
                mAirtimeTopupConfigAdapter.setItemClickAble(true);
            }
        }
    }

    /**
     * Handles the contacts icon, the records icon and the custom-amount form's two buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_contacts:
                // Open the address book
                AndPermission.with(this).runtime().permission(Manifest.permission.READ_CONTACTS).onGranted(permissions -> getContacts()).onDenied(permissions -> deniedReadContacts()).start();
                break;
            case R.id.iv_topup_records:
                // Records need login; checkLogin decides, and the method returns otherwise.
                if (!KiliUtils.checkLogin(this)) return;
                TopUpCenterRecordsActivity.Companion.startTopUpRecordsActivity(TopUpCenterActivity.this, 1);
                break;
            case R.id.btn_return_to_choose:
                // Goes back from the custom-amount form to the preset grid.
                mRvChargeAmount.setVisibility(View.VISIBLE);
                mLlOtherAmountContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_continue_pay:
                // Custom amount path: within the inclusive min–max range, the first tier holding
                // the amount gives a floored discounted actual amount, otherwise the amount itself
                // is used. For example, 300 in tier 100–500 at 0.9 gives an actual amount of
                // "270". Amounts outside the range return silently.
                String amount = mEtTopupOtherAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
                    ToastUtil.toast("Please enter the phone number and top up amount");
                    return;
                }
                try {
                    int enteredAmount = Integer.parseInt(amount);
                    if (enteredAmount <= mMaxTopup && enteredAmount >= mMinTopup) {
                        boolean include = false;
                        for (AirtimeTopupConfigBean.DiscountsBean discountsBean : mDiscountsBeanList) {
                            if (discountsBean == null) return;
                            if (enteredAmount >= discountsBean.getMin() && enteredAmount <= discountsBean.getMax()) {
                                amount = "" + (int) Math.floor(enteredAmount * discountsBean.getDiscount());
                                include = true;
                                break;
                            }
                        }
                        if (!include) {
                            amount = "" + enteredAmount;
                        }
                        // The entered amount becomes the quota that topUpAirtime sends; the tier
                        // price is passed as the actual amount.
                        showConfirmDialog("" + enteredAmount, amount);
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // A non-numeric amount fails parsing and is only logged.
                    LogUtils.e(e.toString());
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /** Opens the contact picker and loads the contacts map */
    void getContacts() {
        // Opens the system phone picker; the result arrives in onActivityResult under
        // REQUEST_COTNACT. The contacts map is also loaded here, once, for later name tips.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_COTNACT);
        if (mPhoneAndNamesMap == null) {
            mPhoneAndNamesMap = PhoneUtil.getPhoneAndNames();
        }
    }

    /** Get Contacts */
    void getContactsMap() {
        // Loaded at most once per activity; later calls keep the cached map.
        if (mPhoneAndNamesMap == null) {
            mPhoneAndNamesMap = PhoneUtil.getPhoneAndNames();
        }
    }

    public void deniedCallPhone() {
    }

    /**
     * Offers a shortcut to this app's system settings page so the permission can be granted there;
     * Cancel just closes the dialog.
     */
    public void deniedReadContacts() {
        new AlertDialog.Builder(this).setMessage("Need read contacts permission").setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }).setNegativeButton("Cancel", null).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
