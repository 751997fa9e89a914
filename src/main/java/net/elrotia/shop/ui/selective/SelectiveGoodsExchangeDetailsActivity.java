/*
 * Shows one redeemable item and lets the user like, save, share, redeem or buy it normally.
 * initView reads both ids from the launching intent, wires the views and sets up the like and save
 * listeners. initData fetches the item from the redeem-goods info endpoint, and its callback
 * stores the parsed result in mRedeemGoodsResult and redeemGoods before filling the screen through
 * showDetail. The like, save, share and redeem handlers all read that shared state, and like and
 * save taps are reverted until it arrives. LoadPage shows page 0 while loading, 1 on failure and 3
 * on success. onResume reloads once the user has logged in elsewhere.
 */
package net.elrotia.shop.ui.selective;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.RedeemGoods;
import net.elrotia.shop.bean.RedeemGoodsResult;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.event.RefreshRedeemLikeNumEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.CommonFragmentActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.ShareDialogFragment;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelectiveGoodsExchangeDetailsActivity extends BaseActivity {

    /**
     * Required intent extra; it keys the info request, the locally stored like flag and the
     * like-count event.
     */
    private String redeem_goods_id;
    /**
     * Required intent extra; only the normal-purchase screen uses it, while like and save send
     * redeemGoods.goods_id instead.
     */
    private String goods_id;
    private ImageView iv_pic;
    private LoadPage mLoadPage;
    private TextView tv_num_available;
    private ProgressBar mProgressBar;
    private TextView tv_num_all;
    private TextView tv_name;
    private TextView tv_redeem_cash;
    private TextView tv_redeem_cash_rewards;
    private TextView tv_normal_price;
    private TextView tv_cash_rewards;
    private TextView tv_buy_normal;
    private TextView tv_get_more_cash;
    private TextView tv_desc;
    private CheckBox cb_like;
    private CheckBox cb_fav;
    private Button btn_redeem;
    /**
     * Stays null until the first successful response; the redeem tap passes the whole object to
     * the next screen.
     */
    RedeemGoodsResult mRedeemGoodsResult;
    /**
     * The goods_info part of the response; the like, save and share handlers check it for null
     * before using it.
     */
    RedeemGoods redeemGoods;
    /**
     * Copied from each response; is_favorite and is_buy are compared only with 1 and 0, so any
     * other value leaves the checkbox or button unchanged.
     */
    private int is_favorite, is_like, is_buy;
    private View viewMore;
    /**
     * Login state as of creation or the last login-triggered reload; onResume compares against it
     * to spot a login made on another screen.
     */
    private boolean isLogin;

    /**
     * Created on the first menu tap and reused afterwards.
     */
    private FunctionPopWindow functionPopWindow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_selective_goods_exchange_details);

        // A missing extra throws and ends the launch, so callers must supply both ids.
        if (!getIntent().hasExtra("redeem_goods_id"))
            throw new RuntimeException("must be have a id");
        redeem_goods_id = getIntent().getStringExtra("redeem_goods_id");

        if (!getIntent().hasExtra("goods_id"))
            throw new RuntimeException("must be have a goods id");
        goods_id = getIntent().getStringExtra("goods_id");

        // The liked state is kept in shared preferences under "redeem_goods", keyed by redeem id,
        // so the checkbox shows it before the server answers.
        boolean isLikesBefore = SpUtil.getBoolean(MyShopApplication.getInstance(), "redeem_goods", redeem_goods_id);
        // Logged in means a non-empty login key.
        isLogin = !KiliUtils.isEmpty(MyShopApplication.getInstance().getLoginKey());

        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // Retry from the error page shows the loading page again and repeats the request.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                initData();
            }
        });
        // The loading page stays until initData's callback switches it.
        mLoadPage.switchPage(0);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        // Makes the image square at full screen width, so a 1080 px wide screen gives a 1080 by
        // 1080 image.
        int widthPixels = SystemHelper.getScreenInfo(this).widthPixels;
        iv_pic.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, widthPixels));

        tv_num_available = (TextView) findViewById(R.id.tv_num_available);
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        tv_num_all = (TextView) findViewById(R.id.tv_num_all);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_redeem_cash = (TextView) findViewById(R.id.tv_redeem_cash);
        tv_redeem_cash_rewards = (TextView) findViewById(R.id.tv_redeem_cash_rewards);
        tv_normal_price = (TextView) findViewById(R.id.tv_normal_price);
        tv_cash_rewards = (TextView) findViewById(R.id.tv_cash_rewards);
        tv_buy_normal = (TextView) findViewById(R.id.tv_buy_normal);
        tv_get_more_cash = (TextView) findViewById(R.id.tv_get_more_cash);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        cb_like = (CheckBox) findViewById(R.id.cb_like);
        cb_fav = (CheckBox) findViewById(R.id.cb_fav);
        btn_redeem = (Button) findViewById(R.id.btn_redeem);

        // Only the checked state is set here; the count text comes later from showDetail.
        if (isLikesBefore) cb_like.setChecked(true);


        // Back, redeem, more, buy-normal and get-more-cash all go to this activity's onClick
        // switch; like and save have their own listeners.
        findViewById(R.id.iv_selective_goods_details_back).setOnClickListener(this);
        btn_redeem.setOnClickListener(this);

        viewMore = findViewById(R.id.iv_selective_goods_details_more);
        viewMore.setOnClickListener(this);
        tv_buy_normal.setOnClickListener(this);
        tv_get_more_cash.setOnClickListener(this);
        // Optimistic like toggle. The count, the stored flag and the label change at once, the
        // request is sent without waiting, and the event tells other screens the new count. A tap
        // before details have loaded is undone; any other failure inside is swallowed so the click
        // is still tracked.
        cb_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redeemGoods == null) {
                    cb_like.setChecked(!cb_like.isChecked());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                try {
                    int type;
                    if (cb_like.isChecked()) {
                        // Example: with goods_like at 12, checking makes it 13, and the label and
                        // event both carry 13; unchecking sends type 0 and returns it to 12.
                        redeemGoods.goods_like++;
                        type = 1;
                        SpUtil.setBoolean(MyShopApplication.getInstance(), "redeem_goods", redeemGoods.redeem_goods_id, true);
                    } else {
                        redeemGoods.goods_like--;
                        type = 0;
                        SpUtil.remove(MyShopApplication.getInstance(), "redeem_goods", redeemGoods.redeem_goods_id);
                    }
                    cb_like.setText(redeemGoods.goods_like + "");
                    like(type, redeemGoods.goods_id, redeemGoods.redeem_goods_id);
                    EventBus.getDefault().post(new RefreshRedeemLikeNumEvent(redeemGoods.goods_like, redeem_goods_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cb_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already flipped its state when onClick runs, so toggling it
                // again restores what was shown.
                if (redeemGoods == null) {
                    cb_fav.setChecked(!cb_fav.isChecked());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int type;
                // Unlike the like state, nothing is stored locally; the label and the request are
                // the only effects, and the next load sets the box again from is_favorite.
                if (cb_fav.isChecked()) {
                    type = 1;
                    cb_fav.setText("Saved");
                } else {
                    type = 0;
                    cb_fav.setText("");
                }
                fav(type, redeemGoods.goods_id, redeemGoods.redeem_goods_id);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    @Override
    protected void initData() {
        // The current login key goes with the request, so a reload after logging in returns that
        // user's flags.
        String url = Constant.URL_REDEEM_GOODS_INFO;
        HashMap<String, String> map = new HashMap<>();
        map.put("redeem_goods_id", redeem_goods_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get()
                .url(url)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure shows the error page, whose retry calls initData
                        // again.
                        LogUtils.e(e.toString());
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        try {
                            // Only code 200 is handled; any other code leaves the page as it was.
                            if (result.code == 200) {
                                // The content page is shown before parsing; any exception below
                                // switches to the error page instead.
                                mLoadPage.switchPage(3);
                                // throws if the payload is not a JSON object
                                new JSONObject(result.datas);

                                // Gson fills the whole result from the data string, including
                                // goods_info and the flag fields.
                                mRedeemGoodsResult = new Gson().fromJson(result.datas, new TypeToken<RedeemGoodsResult>() {
                                }.getType());

                                is_favorite = mRedeemGoodsResult.is_favorite;
                                is_like = mRedeemGoodsResult.is_like;
                                is_buy = mRedeemGoodsResult.is_buy;
                                redeemGoods = mRedeemGoodsResult.goods_info;
                                if (is_favorite == 1) {
                                    cb_fav.setChecked(true);
                                    cb_fav.setText("Saved");
                                } else if (is_favorite == 0) {
                                    cb_fav.setChecked(false);
                                    cb_fav.setText("");
                                }

                                // The redeem button is changed only when logged in; otherwise it
                                // keeps its layout state, and a redeem tap goes through
                                // checkLogin.
                                if (!KiliUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
                                    if (is_buy == 1) {
                                        btn_redeem.setEnabled(true);
                                        btn_redeem.setBackgroundResource(R.drawable.selector_button_pressed);
                                    } else if (is_buy == 0) {
                                        disableRedeem();
                                    }
                                }

                                // The member balance is shown exactly as the server sends it.
                                tv_cash_rewards.setText(mRedeemGoodsResult.member_balance);
                                // Without goods_info the details stay empty, and like and save
                                // taps keep being reverted.
                                if (redeemGoods != null) showDetail(redeemGoods);
                            }
                        } catch (Exception e) {
                            mLoadPage.switchPage(1);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Used both for is_buy 0 and for zero stock; showDetail runs after the is_buy check, so zero
     * stock disables the button even when is_buy is 1.
     */
    private void disableRedeem() {
        btn_redeem.setEnabled(false);
        btn_redeem.setBackgroundResource(R.drawable.add_to_car_button_enable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only on a change from logged out to logged in; isLogin is never set back to
        // false here, so logging out while away triggers nothing.
        if (!isLogin && !KiliUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
            isLogin = true;
            initData();
        }
    }

    private void showDetail(RedeemGoods mRedeemGoods) {
        ImageManager.load(this, mRedeemGoods.goods_image.average_image, iv_pic);
        tv_num_all.setText("Redeemed " + mRedeemGoods.redeemed);
        tv_num_available.setText("Available " + mRedeemGoods.surplus_storage);

        // When no stock remains the button is disabled whatever is_buy said.
        if (mRedeemGoods.surplus_storage == 0) {
            disableRedeem();
        }
        // The bar shows the redeemed share of the provided stock; with 100 provided and 40
        // redeemed it is 40 percent full.
        mProgressBar.setMax(mRedeemGoods.provide_storage);
        mProgressBar.setProgress(mRedeemGoods.redeemed);
        tv_name.setText(mRedeemGoods.goods_title);

        // There are four display cases: both amounts zero hides both views; rewards alone or cash
        // alone shows only that one, with cash carrying the currency sign; both non-zero shows the
        // rewards text followed by " + " and then the signed cash.
        if (mRedeemGoods.redeem_cash.doubleValue() == 0.0 && mRedeemGoods.redeem_cash_rewards.doubleValue() == 0.0) {
            tv_redeem_cash.setVisibility(View.GONE);
            tv_redeem_cash_rewards.setVisibility(View.GONE);
        } else if (mRedeemGoods.redeem_cash.doubleValue() == 0.0 && mRedeemGoods.redeem_cash_rewards.doubleValue() != 0.0) {
            tv_redeem_cash.setVisibility(View.GONE);
            tv_redeem_cash_rewards.setVisibility(View.VISIBLE);
            tv_redeem_cash_rewards.setText(KiliUtils.formatPrice(mRedeemGoods.redeem_cash_rewards.toString()));
        } else if (mRedeemGoods.redeem_cash.doubleValue() != 0.0 && mRedeemGoods.redeem_cash_rewards.doubleValue() == 0.0) {
            tv_redeem_cash.setVisibility(View.VISIBLE);
            tv_redeem_cash_rewards.setVisibility(View.GONE);
            tv_redeem_cash.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(mRedeemGoods.redeem_cash.toString()));
        } else {
            tv_redeem_cash.setVisibility(View.VISIBLE);
            tv_redeem_cash_rewards.setVisibility(View.VISIBLE);
            tv_redeem_cash_rewards.setText(KiliUtils.formatPrice(mRedeemGoods.redeem_cash_rewards.toString()) + " + ");
            tv_redeem_cash.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(mRedeemGoods.redeem_cash.toString()));
        }
        tv_normal_price.setText("Normal Price：" + KiliUtils.getCurrencySign() + KiliUtils.formatPrice(mRedeemGoods.normal_price));

        // The HTML is reduced to plain text; an empty description leaves the view's existing text.
        if (!KiliUtils.isEmpty(mRedeemGoods.short_desc)) {
            tv_desc.setText(Html.fromHtml(mRedeemGoods.short_desc).toString());
        }

        // The like count label shown here is later overwritten by each like tap.
        cb_like.setText(mRedeemGoods.goods_like + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_selective_goods_details_back:
                finish();
                break;
            case R.id.iv_selective_goods_details_more:
                openMenu();
                break;
            case R.id.btn_redeem://兑换
                // The whole parsed result is sent as an extra, so RedeemGoodsResult must be
                // Serializable or Parcelable for this putExtra call.
                if (KiliUtils.checkLogin(this)) {
                    Intent intent = new Intent(getApplicationContext(), CommonFragmentActivity.class);
                    intent.putExtra("target", 5);
                    intent.putExtra("RedeemGoodsResult", mRedeemGoodsResult);
                    startActivity(intent);
                }
                break;
            case R.id.tv_buy_normal://普通购买
                // Normal purchase needs no login and tags the goods screen with the traffic source
                // "selective".
                Intent intentBuyNormal = new Intent(this, GoodsDetailsActivity.class);
                intentBuyNormal.putExtra("goods_id", goods_id);
                intentBuyNormal.putExtra("trafficSourceType", "selective");
                startActivity(intentBuyNormal);
                break;
            case R.id.tv_get_more_cash://赚取更多的返现
                if (KiliUtils.checkLogin(this)) {
                    // Opens the cash-rewards page, built by getWholeUrlNew from the path
                    // "/cashRewards", in the app's web view.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("data", KiliUtils.getWholeUrlNew("/cashRewards"));
                    intent.putExtra("title", "Earn Cash Rewards");
                    startActivity(intent);
                }
                break;
        }
        // Each click is tracked after it is handled, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openMenu() {
        if (functionPopWindow == null) {
            functionPopWindow = new FunctionPopWindow(this, new FunctionPopWindow.ShareListener() {
                @Override
                public void onShare() {
                    // Sharing does nothing before details load; the link is the area's h5 prefix
                    // plus "goods/" and the goods id, and the image falls back to an empty string.
                    if (redeemGoods == null) return;
                    String url = MyShopApplication.mAreaConfig.h5_prefix + "goods/" + redeemGoods.goods_id;
                    ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(KiliUtils.formatTitle(redeemGoods.goods_name), "Amazing product,try it out!", redeemGoods.goods_image == null ? "" : redeemGoods.goods_image.medium_image, url);
                    shareDialogFragment.show(getSupportFragmentManager(), "share");
                }
            });
        }
        functionPopWindow.showPopWindow(viewMore);
    }


    /**
     * Posts type 1 to like or 0 to unlike, with both ids and the login key; the response is
     * ignored and errors are only printed, so the click's local changes stay whatever the outcome.
     */
    public void like(int type, String goods_id, String redeem_goods_id) {

        String url = Constant.URL_REDEEM_GOODS_LIKE;
        HashMap map = new HashMap<>();
        map.put("type", type + "");
        map.put("goods_id", goods_id);
        map.put("redeem_goods_id", redeem_goods_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post()
                .url(url)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {

                    }
                });
    }


    /**
     * Same shape as like: type 1 saves and 0 unsaves, and the label set by the click stays
     * whatever the server answers.
     */
    public void fav(int type, String goods_id, String redeem_goods_id) {

        String url = Constant.URL_REDEEM_GOODS_FAV;
        HashMap map = new HashMap<>();
        map.put("type", type + "");
        map.put("goods_id", goods_id);
        map.put("redeem_goods_id", redeem_goods_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post()
                .url(url)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {

                    }
                });
    }
}
