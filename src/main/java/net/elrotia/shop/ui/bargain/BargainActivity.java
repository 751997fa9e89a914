/*
 * Runs a bargain screen with two tabs, a product list and the user's own bargains, each held in a
 * fragment that is created once and then hidden or shown. On start it registers for EventBus,
 * picks the tab from the "index" extra, fetches the site's country and, when a login key exists,
 * the user's profile into the application cache. beforeCommitSaveGoodsInfo stores the chosen
 * goods, and it must be called before an address result comes back through onActivityResult. After
 * the user confirms that address, a submit request is built from it plus the cached country and
 * profile and posted, and a success dialog offers to share an invite link built from the response.
 */
package net.elrotia.shop.ui.bargain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.bean.BargainRequestSubmitBean;
import net.elrotia.shop.bean.BargainResultBean;
import net.elrotia.shop.bean.BargainUserInfoItemBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.BargainGoodsChangeEvent;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.view.ActivityShareDialogFragment;
import net.elrotia.shop.view.CancelDialog;
import net.elrotia.shop.view.PopUpBarginSuccessDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BargainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty and is set only by getCountry's response, so a submit sent before that response
     * arrives carries an empty country.
     */
    public String submitCountry = "";
    /**
     * Request code for the address picker; its result opens the address confirmation dialog in
     * onActivityResult.
     */
    public static final int requestCodeAddAddress = 1000;
    /**
     * For this request code, onActivityResult switches to the product tab when data is non-null or
     * the result code equals resultCodeBarginChange.
     */
    public static final int requestCodeBarginResult=1001;
    public static final int resultCodeBarginChange=2001;
    private ImageView ivBack, ivRule;

    private LinearLayout rbProduct, rbMine;
    private ImageView ivRbProduct, ivRbMine;
    private TextView tvRbProduct, tvRbMine;

    /**
     * Set by beforeCommitSaveGoodsInfo and read by bargainGoodsWithAddress and shareToInvite, so
     * it must be set before an address is submitted.
     */
    private BargainGoodsBean.BargainGoodsItemBean bargainGoodsItemBean;
    private ProductBargainFragment productBargainFragment;
    private MyBargainFragment myBargainFragment;
    private FragmentManager fragmentManager;
    /**
     * Replaced with a fresh transaction on each showFragment call, and each one is committed once.
     */
    private FragmentTransaction transaction;
    /**
     * The fragment currently visible; the next showFragment hides it before showing the requested
     * one.
     */
    private BaseFragment lastFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bargain);
        ivBack = findViewById(R.id.iv_back);
        ivRule = findViewById(R.id.iv_rule);
        rbProduct = findViewById(R.id.btnProduct);
        rbMine = findViewById(R.id.btnMine);
        ivRbMine = findViewById(R.id.ivRbMine);
        ivRbProduct = findViewById(R.id.ivRbProduct);
        tvRbMine = findViewById(R.id.tvRbMine);
        tvRbProduct = findViewById(R.id.tvRbProduct);

        ivBack.setOnClickListener(this);
        ivRule.setOnClickListener(this);
        rbProduct.setOnClickListener(this);
        rbMine.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The guard matters because EventBus throws when the same subscriber registers twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // 0, which is also the default when the extra is missing, selects the product tab; any
        // other value selects the my-bargains tab.
        int index = getIntent().getIntExtra("index", 0);
        fragmentManager = getSupportFragmentManager();
        if (index == 0) {
            checkedProduct();
        } else {
            checkedMine();
        }
        showFragment(index == 0 ? ProductBargainFragment.class : MyBargainFragment.class);
        // The profile is fetched only when logged in; otherwise onLoginSuccessEvent fetches it
        // after a later login.
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
            getUserInfo();
        }
        getCountry();
    }

    /**
     * Re-selects the tab from the new intent with the same 0 / non-zero rule, but does not refetch
     * the country or profile.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int index = intent.getIntExtra("index", 0);
        if (index == 0) {
            checkedProduct();
        } else {
            checkedMine();
        }
        showFragment(index == 0 ? ProductBargainFragment.class : MyBargainFragment.class);
    }


    /**
     * Fragments are added to frame_bargain only the first time and only hidden or shown
     * afterwards, so each keeps its state across switches. Example: product, then mine, then
     * product adds product, then hides it and adds mine, then hides mine and shows product again.
     * A class other than these two hides the current fragment and shows nothing.
     */
    public void showFragment(Class cls) {
        transaction = fragmentManager.beginTransaction();
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        if (cls == ProductBargainFragment.class) {
            if (productBargainFragment == null) {
                productBargainFragment = new ProductBargainFragment();
                transaction.add(R.id.frame_bargain, productBargainFragment);
            } else {
                transaction.show(productBargainFragment);
            }
            lastFragment = productBargainFragment;
        } else if (cls == MyBargainFragment.class) {
            if (myBargainFragment == null) {
                myBargainFragment = new MyBargainFragment();
                transaction.add(R.id.frame_bargain, myBargainFragment);
            } else {
                transaction.show(myBargainFragment);
            }
            lastFragment = myBargainFragment;
        }
        transaction.commit();
    }

    /**
     * Goes through onClick, so the tab highlight, the fragment switch and the click tracking all
     * happen as for a real tap.
     */
    public void choiceProductFragment() {
        rbProduct.performClick();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rule:
                PageControl.toBargainRulesActivity(this);
                break;
            case R.id.btnProduct:
                checkedProduct();
                showFragment(ProductBargainFragment.class);
                break;
            case R.id.btnMine:
                checkedMine();
                // Unlike the product tab, this one depends on login; see jumpToMyBargain.
                jumpToMyBargain();
                break;
        }
        // Runs after every handled click, back and rule buttons included.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Without a login key the highlight is put back on the product tab and the login screen opens,
     * leaving the current fragment visible; a later login refreshes the profile but does not
     * switch tabs.
     */
    private void jumpToMyBargain() {
        if (TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
            checkedProduct();
            KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
        } else {
            showFragment(MyBargainFragment.class);
        }
    }

    /**
     * checkedClear first resets both tabs, so exactly one tab is highlighted afterwards.
     */
    private void checkedProduct() {
        checkedClear();
        ivRbProduct.setImageResource(R.drawable.ic_bargin_product_choiced);
        tvRbProduct.setTextColor(getResources().getColor(R.color.color_money));
    }

    private void checkedMine() {
        checkedClear();
        ivRbMine.setImageResource(R.drawable.ic_bargain_mine_choiced);
        tvRbMine.setTextColor(getResources().getColor(R.color.color_money));
    }

    private void checkedClear() {
        ivRbProduct.setImageResource(R.drawable.ic_bargin_product);
        ivRbMine.setImageResource(R.drawable.ic_bargain_mine);
        tvRbMine.setTextColor(getResources().getColor(R.color.color_font_explain_999));
        tvRbProduct.setTextColor(getResources().getColor(R.color.color_font_explain_999));
    }


    public void beforeCommitSaveGoodsInfo(BargainGoodsBean.BargainGoodsItemBean bargainGoodsItemBean) {
        this.bargainGoodsItemBean = bargainGoodsItemBean;
    }

    /**
     * receiverName joins true_name and last_name with no separator, e.g. "Ann" and "Lee" give
     * "AnnLee". City comes from area_first and province from area_second, and a non-zero dlyp_id
     * marks a pickup station.
     */
    public void bargainGoodsWithAddress(Address addressMode) {
        BargainRequestSubmitBean submitRequest = new BargainRequestSubmitBean();
        submitRequest.receiverAddress = addressMode.address;
        submitRequest.receiverPhone = addressMode.mob_phone;
        submitRequest.receiverCallingNo = addressMode.area_code;
        submitRequest.receiverName = addressMode.true_name + addressMode.last_name;
        submitRequest.receiverCity = addressMode.area_first;
        submitRequest.receiverProvince = addressMode.area_second;
        submitRequest.country = submitCountry;
        submitRequest.goodsId = bargainGoodsItemBean.goodsId;
        submitRequest.isPickupStation = addressMode.dlyp_id != 0;
        submitRequest.phone = MyShopApplication.getInstance().getPhone();
        submitRequest.userId = MyShopApplication.getInstance().getMemberID();
        // The user name and logo prefer the values cached on the application by getUserInfo and
        // fall back to userinfo; if both are missing, the fields stay unset.
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getUserName())) {
            submitRequest.userName = MyShopApplication.getInstance().getUserName();
        } else {
            if (MyShopApplication.getInstance().userinfo != null) {
                submitRequest.userName = MyShopApplication.getInstance().userinfo.userName;
            }
        }
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getUserHeadImg())) {
            submitRequest.userLogo = MyShopApplication.getInstance().getUserHeadImg();
        } else {
            if (MyShopApplication.getInstance().userinfo != null) {
                submitRequest.userLogo = MyShopApplication.getInstance().userinfo.headImg;
            }
        }
        bargainInfoSubmit(submitRequest);
    }


    /**
     * Posts re_method "actBaseInfo" with empty data; errors are ignored, so submitCountry keeps
     * its previous value.
     */
    private void getCountry() {
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "actBaseInfo");
        params.put("data", "");
        OkHttpUtils
                .post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.datas)) {
                                try {
                                    // The response must hold a nested "data" object with a
                                    // "country" string. org.json throws when either is missing,
                                    // and the catch then leaves submitCountry unchanged.
                                    JSONObject js = new JSONObject(result.datas).getJSONObject("data");
                                    if (js != null) {
                                        submitCountry = js.getString("country");
                                    }
                                    LogUtils.e(submitCountry);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.e(result.datas);
                            }
                        }
                    }
                });
    }


    /**
     * Shows the loading dialog, sends the request serialized by fastjson as the "data" parameter
     * with re_method "reg", and dismisses the dialog in both callbacks.
     */
    private void bargainInfoSubmit(BargainRequestSubmitBean submitRequest) {
        weixinDialogInit();
        String postStr = JSON.toJSONString(submitRequest);
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "reg");
        params.put("data", postStr);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"),
                params, new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        cancelWeiXinDialog();
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.datas)) {
                                BargainResultBean resultBean = JSON.parseObject(result.datas, BargainResultBean.class);
                                // Success needs resultCode 200 and a non-null data. It first posts
                                // BargainGoodsChangeEvent so subscribers can refresh, then shows
                                // the success dialog; any other outcome shows resultMsg.
                                if (resultBean.resultCode == 200 && resultBean.data != null) {
                                    EventBus.getDefault().post(new BargainGoodsChangeEvent());
                                    showSuccessNotice(resultBean.data);
                                } else {
                                    ToastUtil.toast(resultBean.resultMsg);
                                }
                            } else if (!TextUtils.isEmpty(result.error)) {
                                ToastUtil.toast(result.error);
                            }
                        }
                    }
                });
    }

    /**
     * The dialog's OK button leads straight to sharing the invite link.
     */
    public void showSuccessNotice(BargainResultBean.BargainResultStateBean resultData) {
        new PopUpBarginSuccessDialog(this, resultData, new CancelDialog.OnOkClickListener() {
            @Override
            public void onSubmit() {
                shareToInvite(resultData);
            }
        }).show();
    }

    /**
     * Only the positive button submits the address; cancel just closes the dialog.
     */
    public void showNoticeAddress(String message, final Address address) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Address Confirmation").setMessage(message);
        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                bargainGoodsWithAddress(address);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(R.string.btn_cancel, null).create().show();
    }

    private void shareToInvite(BargainResultBean.BargainResultStateBean resultdata) {
        try {
            String msg = getResources().getString(R.string.text_bargain_helpbargain);
            // adjustUrl and shareCode are joined directly, so a prefix ending in "code=" plus "X9"
            // gives a URL ending in "code=X9".
            String shareUrl = resultdata.adjustUrl + resultdata.shareCode;
            ActivityShareDialogFragment shareActMeDialogFragment = ActivityShareDialogFragment.newBargainInstance(
                    KiliUtils.formatTitle(bargainGoodsItemBean.goodsName), msg, bargainGoodsItemBean.goodsListImg, shareUrl, bargainGoodsItemBean.actId,bargainGoodsItemBean.goodsName);
            shareActMeDialogFragment.setData(bargainGoodsItemBean.goodsId);
            shareActMeDialogFragment.show(getSupportFragmentManager(), "share");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Copies member_name, avatar and member_mobile into the application cache, which
     * bargainGoodsWithAddress later reads for the submit request.
     */
    private void getUserInfo() {
        ApiAgent.proxyActivityPost(this, NewConstant.httpMethod.userInfo, null, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    BargainUserInfoItemBean userInfo = JSON.parseObject(result.datas, BargainUserInfoItemBean.class);
                    if (userInfo != null) {
                        MyShopApplication.getInstance().setUserName(userInfo.member_name);
                        MyShopApplication.getInstance().setUserHeadImg(userInfo.avatar);
                        MyShopApplication.getInstance().setPhone(userInfo.member_mobile);
                    } else {
                        ToastUtil.toast(result.error);
                    }
                } else {
                    ToastUtil.toast(result.error);
                }
            }
        });
    }

    /**
     * Same effect as choiceProductFragment: a simulated product-tab click.
     */
    public void mockChangeFragmentToBargainList(){
        rbProduct.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeAddAddress:
                if (null != data && data.getSerializableExtra("addressinfo") != null) {
                    final Address addressMode = (Address) data.getSerializableExtra("addressinfo");
                    // Builds the confirmation text. For example, true_name "Ann", area_code "44",
                    // mob_phone "5551", address "Road 1" and area_info "Zone" give "Ann,44 5551
                    // Road 1 Zone". A null area_code becomes an empty string, giving "Ann, 5551
                    // ...".
                    String addStr = addressMode.true_name + "," + (addressMode.area_code == null ? "" : addressMode.area_code) + " " + addressMode.mob_phone + " " + addressMode.address + " " + addressMode.area_info;
                    showNoticeAddress(addStr, addressMode);
                }
                break;
            case requestCodeBarginResult:
                // Either condition is enough: returned data of any kind, or the change result code
                // without data.
                if (null != data || resultCode==resultCodeBarginChange){
                   mockChangeFragmentToBargainList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the profile refresh and any toast it shows start from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        getUserInfo();
    }
}
