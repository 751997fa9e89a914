/*
 * Shows one bargain-activity product: a loading page covers the screen until the goods details
 * arrive, then one RecyclerView stacks the product header, its store, that store's recommended
 * goods, and a paged list of reviews that gives way to a paged grid of suggested goods when there
 * are none. At start the goods details, the activity country and, with a login key, the user's
 * bargain status are all requested, and the status answer is written into the status button's
 * label. A tap on that button while its label matches the bargain-now text opens address
 * selection. An address returned to onActivityResult under the add-address request code is
 * confirmed in a dialog, then the profile is fetched if needed and the registration is posted with
 * address, country and profile; success broadcasts a change event and offers a share dialog built
 * from the returned link. curPage, loadCommentData and the adapters' backing lists are changed by
 * the network callbacks and read by the load-more listener.
 */
package net.elrotia.shop.ui.bargain;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BargainComentAdapter;
import net.elrotia.shop.adapter.BargainGoodsInfoHeadAdapter;
import net.elrotia.shop.adapter.BargainRecomandAdapter;
import net.elrotia.shop.adapter.BargainSponsorAdapter;
import net.elrotia.shop.adapter.StoreGoodsListAdapter;
import net.elrotia.shop.adapter.TitleCenterWhiteAdapter;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.BargainCommentItem;
import net.elrotia.shop.bean.BargainCommentList;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.bean.BargainGoodsInfoBean;
import net.elrotia.shop.bean.BargainRecommendGoodsAllInfoBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.bean.BargainRequestSubmitBean;
import net.elrotia.shop.bean.BargainResultBean;
import net.elrotia.shop.bean.BargainStatusResultBean;
import net.elrotia.shop.bean.BargainUserInfoItemBean;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.StoreGoodsListBean;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.BargainGoodsChangeEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.view.ActivityShareDialogFragment;
import net.elrotia.shop.view.CancelDialog;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.PopUpBarginSuccessDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BargainGoodsInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; jumpBargainGoodsInfoActivity writes both and initData reads both back.
     */
    public static final String strGoodsId = "GOODSID";
    public static final String strGoodsDetailRId = "GOODSDETAILRID";
    /**
     * Read from the intent in initData and sent as the goods id in the details, status and
     * registration requests, and as the objectId of the review query.
     */
    public String goodsId = "";
    private ImageView ivBack;
    private ImageView ivRule;
    private TextView btProducts;
    private TextView btStasus;
    private RecyclerView recyclerView;
    /**
     * Reference to this activity, used as the context for ApiAgent.proxyNoLogin and for the share
     * dialog's fragment manager.
     */
    private BargainGoodsInfoActivity ac = this;
    private String goodsDetailRId = "";
    private BargainGoodsInfoHeadAdapter headAdapter;
    private BargainSponsorAdapter sponsorAdapter;
    /**
     * Starts as an empty item so the header adapter has an object before the details load;
     * getGoodsInfo replaces it with the loaded item, and shareToInvite reads the name and ids from
     * it.
     */
    private BargainGoodsBean.BargainGoodsItemBean bargainGoodsInfo = new BargainGoodsBean.BargainGoodsItemBean();
    private TitleCenterWhiteAdapter recomedTitleAdapter;
    private ArrayList<String> recomandTitleList = new ArrayList<>();
    private BargainRecomandAdapter recomandAdapter;
    /**
     * Backs the two-column grid at the bottom; filled by getRecomendInfo and cleared when page 1
     * of suggestions arrives.
     */
    private List<BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean> recommendGoodsList = new ArrayList<>();
    private BargainComentAdapter commentAdapter;
    private TitleCenterWhiteAdapter commentTitleAdapter;

    private LoadMoreWrapper mWrapper;
    /**
     * Handle passed in by the latest onLoadMore call; the review and suggestion callbacks use it
     * to switch paging off, so they rely on a load-more having fired first.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private DelegateAdapter delegateAdapter;
    private List<BargainGoodsBean.BargainGoodsItemBean> sponsorList = new ArrayList<>();
    private StoreGoodsListAdapter storeGoodsListAdapter;
    private List<Goods> storeGoodsList = new ArrayList<>();
    /**
     * True while paging goes through reviews; changeLoadData sets it false and nothing here sets
     * it back, so once suggestions take over every later scroll loads suggestions.
     */
    private boolean loadCommentData = true;
    private final String strCommentText = "The reviews on this item";
    private ArrayList<String> commentTitleList = new ArrayList<>();
    private List<BargainCommentItem> commentList = new ArrayList<>();
    /**
     * Last page requested. onLoadMore raises it before each request, so the first request asks for
     * page 1, and page 1 is where the review and suggestion callbacks reset their lists.
     */
    private int curPage = 0;
    /**
     * Set when the status button sends a logged-out user to the login screen; onResume then
     * refreshes the bargain status and clears it.
     */
    private boolean isNeedUpdateOnResume = false; //resume update
    /**
     * Guards the profile fetch in bargainGoodsWithAddress: set true after getUserInfo stores the
     * profile so the re-entered call submits instead of fetching again, and set back to false
     * before each submit.
     */
    private boolean userInfoFetched = false;
    private LoadPage mLoadPage;
    /**
     * Label text that marks registration as open; onClick compares the status button's current
     * text with it to choose between address selection and a notice.
     */
    private String strBargainNow;
    /**
     * Filled by getCountry from the activity base info and copied into each registration; stays
     * empty if that request fails or has no country.
     */
    public String submitCountry = "";//country

    /**
     * Starts the screen for a result under BargainActivity.requestCodeBarginResult; the context is
     * cast to BaseActivity, so it must be one. The caller receives resultCodeBarginChange when the
     * product button closes this screen.
     */
    public static void jumpBargainGoodsInfoActivity(Context context, String goodsId, String goodsDetailRId) {
        Intent mIntent = new Intent(context, BargainGoodsInfoActivity.class);
        mIntent.putExtra(strGoodsId, goodsId);
        mIntent.putExtra(strGoodsDetailRId, goodsDetailRId);
        ((BaseActivity) context).startActivityForResult(mIntent, BargainActivity.requestCodeBarginResult);
    }

    @Override
    protected void initView() {
        // Wires the back, rules, product and status controls to onClick; the list itself is built
        // later from initData.
        setContentView(R.layout.activity_bargaingoods_info);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivRule = findViewById(R.id.iv_rule);
        ivRule.setOnClickListener(this);
        btProducts = findViewById(R.id.btnProductBargin);
        btProducts.setOnClickListener(this);
        btStasus = findViewById(R.id.btnStatus);
        btStasus.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_bargain_content);
    }

    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        // Retry handler for the loading page: it shows page 0 again and repeats the start-up
        // requests, asking for the bargain status only when a login key exists.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getGoodsInfo();
                getCountry();
                if (!TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) getGoodsBargainStatus();
                // The reviews (or the goods picked instead) that failed with it start again from their first page.
                if (commentList.isEmpty() && recommendGoodsList.isEmpty()) { curPage = 0; mWrapper.setLoadMoreEnabled(true); }
            }
        });
        // Shown before any request is sent, so getGoodsInfo's callback is what moves the page on,
        // to index 3 on success or index 1 on failure.
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        // Cached once so onClick can compare it with the status button's label.
        strBargainNow = getResources().getString(R.string.text_bargain_bargainnow);
        goodsId = getIntent().getStringExtra(strGoodsId);
        goodsDetailRId = getIntent().getStringExtra(strGoodsDetailRId);
        // initLoadPage must run before initsRecycleView, because the latter fires getGoodsInfo
        // whose callbacks call mLoadPage.switchPage.
        initLoadPage();
        initsRecycleView();

    }

    private void initsRecycleView() {
        // DelegateAdapter holds one sub-adapter per section, each with its own layout helper; the
        // order of the addAdapter calls below is the order the sections appear: header, store,
        // store goods, suggestion title, review title, reviews, suggestion grid.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);

        List<LayoutHelper> helpers = new LinkedList<>();
        SingleLayoutHelper singleLayoutHelperHead = new SingleLayoutHelper();
        helpers.add(singleLayoutHelperHead);
        layoutManager.setLayoutHelpers(helpers);

        // Two columns with 20-pixel gaps and side margins; its item count starts at the current
        // list size, which is zero on first entry.
        GridLayoutHelper recommendGoodLayoutHelper = new GridLayoutHelper(2);
        recommendGoodLayoutHelper.setItemCount(recommendGoodsList.size());
        recommendGoodLayoutHelper.setHGap(20);
        recommendGoodLayoutHelper.setVGap(20);
        recommendGoodLayoutHelper.setMargin(20, 0, 20, 0);
        helpers.add(recommendGoodLayoutHelper);

        // The header adapter gets the initial empty bargainGoodsInfo and later receives the loaded
        // item through setNewData.
        headAdapter = new BargainGoodsInfoHeadAdapter(this, bargainGoodsInfo, singleLayoutHelperHead);
        delegateAdapter.addAdapter(headAdapter);

        SingleLayoutHelper sLayoutHelper0 = new SingleLayoutHelper();
        helpers.add(sLayoutHelper0);
        sponsorAdapter = new BargainSponsorAdapter(this, sponsorList, sLayoutHelper0);
        delegateAdapter.addAdapter(sponsorAdapter);

        SingleLayoutHelper sLayoutHelper1 = new SingleLayoutHelper();
        helpers.add(sLayoutHelper1);
        storeGoodsListAdapter = new StoreGoodsListAdapter(this, storeGoodsList, sLayoutHelper1);
        delegateAdapter.addAdapter(storeGoodsListAdapter);

        SingleLayoutHelper sLayoutHelper2 = new SingleLayoutHelper();
        helpers.add(sLayoutHelper2);
        recomedTitleAdapter = new TitleCenterWhiteAdapter(this, recomandTitleList, sLayoutHelper2);
        delegateAdapter.addAdapter(recomedTitleAdapter);

        SingleLayoutHelper sLayoutHelper3 = new SingleLayoutHelper();
        helpers.add(sLayoutHelper3);
        commentTitleAdapter = new TitleCenterWhiteAdapter(this, commentTitleList, sLayoutHelper3);
        delegateAdapter.addAdapter(commentTitleAdapter);

        SingleLayoutHelper sLayoutHelper4 = new SingleLayoutHelper();
        helpers.add(sLayoutHelper4);
        commentAdapter = new BargainComentAdapter(this, commentList, sLayoutHelper4);
        delegateAdapter.addAdapter(commentAdapter);

        recomandAdapter = new BargainRecomandAdapter(this, recommendGoodsList, recommendGoodLayoutHelper, "you_may_also_like_bargain");
        delegateAdapter.addAdapter(recomandAdapter);

        // The first data requests are fired before the load-more wrapper exists; reviews and
        // suggestions load only when the wrapper calls onLoadMore.
        getGoodsInfo();

        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
            getGoodsBargainStatus();
        }
        getCountry();

        // The wrapper sits around the delegate adapter and adds the load-more footer; into()
        // attaches the wrapped adapter to the RecyclerView.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setShowNoMoreEnabled(true);
        mWrapper.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                // The handle is kept so the asynchronous callbacks can stop paging later; curPage
                // rises before the request, e.g. from 0 to 1 on the first call.
                loadMorenEnable = enabled;
                curPage++;
                if (loadCommentData) {
                    getCommentInfo();
                } else {
                    getRecomendInfo();
                }
            }
        });
        mWrapper.into(recyclerView);
    }

    /**
     * Fetches the goods details through the no-login endpoint with re_method actGoodsInfo and the
     * goods id as JSON in data; its callbacks are the only ones that move the loading page to
     * content or to the error index.
     */
    public void getGoodsInfo() {
        BargainRequestBean bargainRequestBean = new BargainRequestBean();
        bargainRequestBean.goodsId = goodsId;
        String jsonString = JSON.toJSONString(bargainRequestBean);
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "actGoodsInfo");
        params.put("data", jsonString);
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure leaves the screen on page 1, from which the user can
                        // retry through the GetDataListener.
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result != null) {
                            if (result.hasError()) {
                                mLoadPage.switchPage(1);
                                ToastUtil.toast(result.error);
                                return;
                            }
                            // A response carrying an error, or any code other than 200, also lands
                            // on page 1.
                            if (result.code == 200) {
                                mLoadPage.switchPage(3);
                                // The foot bar shows with the loaded goods only, never beside the loading or error page.
                                findViewById(R.id.ll_bargain_bottom).setVisibility(View.VISIBLE);
                                // With code 200 but no datas the content page stays shown with the
                                // empty header.
                                if (TextUtils.isEmpty(result.datas)) return;
                                BargainGoodsInfoBean bean = JSON.parseObject(result.datas, BargainGoodsInfoBean.class);
                                if (null != bean.data) {
                                    headAdapter.setNewData(bean.data);
                                    BargainGoodsBean.BargainGoodsItemBean item = bean.data;
                                    // Kept for the share dialog after a successful registration.
                                    bargainGoodsInfo = item;
                                    headAdapter.notifyDataSetChanged();

                                    // With a store id, the store's recommended goods are requested
                                    // and the store row shows only if a store name is also
                                    // present; without a store id the row is emptied.
                                    if (!TextUtils.isEmpty(item.storeId)) {
                                        getSponsorGoods(item.storeId);
                                        sponsorList.clear();
                                        if (!TextUtils.isEmpty(item.storeName)) {
                                            sponsorList.add(item);
                                        }
                                        sponsorAdapter.notifyDataSetChanged();
                                    } else {
                                        sponsorList.clear();
                                        sponsorAdapter.notifyDataSetChanged();
                                    }

                                }
                            } else {
                                mLoadPage.switchPage(1);
                            }
                        }

                    }
                });
    }

    /**
     * Serialized by fastjson through its public fields as the data of the status query.
     */
    public class RequestParams {
        public String goodsId;
        public String userId;
    }

    /**
     * Asks the activity endpoint, with the bearer token, for this user's registration on the goods
     * and writes the answer into the status button's label; a transport failure leaves the label
     * untouched.
     */
    public void getGoodsBargainStatus() {
        RequestParams requestParams = new RequestParams();
        requestParams.goodsId = goodsId;
        requestParams.userId = MyShopApplication.getInstance().getMemberID();
        String jsonString = JSON.toJSONString(requestParams);

        Map<String, String> params = new HashMap<String, String>(10);
        params.put("re_method", "getBargainRegInfo");
        params.put("data", jsonString);
        String url = "/activity/v1/siteCode/activity_post";
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl(url))
                .addHeader("Authorization", "Bearer " + AuthManager.getLoginNewToken())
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
                                BargainStatusResultBean bargainStatusResult = JSON.parseObject(result.datas, BargainStatusResultBean.class);
                                if (200 != bargainStatusResult.resultCode) {
                                    ToastUtil.toast(bargainStatusResult.resultMsg);
                                } else if (null != bargainStatusResult.data) {
                                    // regStatus 0 sets the label to the bargain-now text that
                                    // onClick accepts; any other value, or code 200 without data,
                                    // sets the bargaining text, which makes onClick show a notice
                                    // instead.
                                    if (0 == bargainStatusResult.data.regStatus) {
                                        btStasus.setText(R.string.text_bargain_bargainnow);
                                    } else {
                                        btStasus.setText(R.string.text_bargain_bargaining);
                                    }
                                }else{
                                    btStasus.setText(R.string.text_bargain_bargaining);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume; the flag is cleared on every resume, so the refresh happens
        // at most once per trip to the login screen.
        if (isNeedUpdateOnResume) {//需要更新状态
            if (!TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {//已登录
                getGoodsBargainStatus();
            }
        }
        isNeedUpdateOnResume = false;//重新赋值
        super.onResume();
    }

    /**
     * get country
     */
    private void getCountry() {

        // Posts re_method actBaseInfo with empty data and reads datas.data.country into
        // submitCountry; a missing key makes org.json throw, which the catch prints, leaving the
        // earlier value.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "actBaseInfo");
        params.put("data", "");
        OkHttpUtils.post()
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

                                    JSONObject  jsonObject = new JSONObject(result.datas);
                                    jsonObject = jsonObject.getJSONObject("data");
                                    if (null != jsonObject) {
                                        submitCountry = jsonObject.getString("country");
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the member profile, stores name, avatar and phone in the application, then re-enters
     * bargainGoodsWithAddress with userInfoFetched set so the second pass submits even if the
     * profile is still empty; each failure path closes the progress dialog opened by that method.
     */
    private void getUserInfo(Address address) {
        ApiAgent.proxyActivityPost(this, NewConstant.httpMethod.userInfo, null, new CommonCallback() {
            @Override public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override public void onResponse(ResponseResult result) {
                if (result != null) {
                    BargainUserInfoItemBean bargainUserInfoItemBean = JSON.parseObject(result.datas, BargainUserInfoItemBean.class);
                    if (null != bargainUserInfoItemBean) {
                        MyShopApplication.getInstance().setUserName(bargainUserInfoItemBean.member_name);
                        MyShopApplication.getInstance().setUserHeadImg(bargainUserInfoItemBean.avatar);
                        MyShopApplication.getInstance().setPhone(bargainUserInfoItemBean.member_mobile);
                        userInfoFetched = true;
                        bargainGoodsWithAddress(address);
                    } else {
                        cancelWeiXinDialog();
                    }
                } else {
                    cancelWeiXinDialog();
                }
            }
        });
    }

    /**
     * Called with the confirmed address from showNoticeAddress, and again from getUserInfo once
     * the profile has been stored.
     */
    public void bargainGoodsWithAddress(Address address) {
        weixinDialogInit();//show dialog
        // Name and avatar are sent with the registration. If either is empty, the profile is
        // fetched once and this method runs again.
        if (!userInfoFetched && (TextUtils.isEmpty(MyShopApplication.getInstance().getUserName()) || TextUtils.isEmpty(MyShopApplication.getInstance().getUserHeadImg()))) {
            getUserInfo(address);
            return;
        }
        // Reset so the next registration checks the stored profile again.
        userInfoFetched = false;
        BargainRequestSubmitBean bargainRequestSubmitBean = new BargainRequestSubmitBean();
        //fill Address method
        bargainRequestSubmitBean.receiverAddress = address.address;
        bargainRequestSubmitBean.receiverPhone = address.mob_phone;
        bargainRequestSubmitBean.receiverCallingNo = address.area_code;
        bargainRequestSubmitBean.receiverName = address.true_name + address.last_name;

        // area_first goes into the city field and area_second into the province field.
        bargainRequestSubmitBean.receiverCity = address.area_first;
        bargainRequestSubmitBean.receiverProvince = address.area_second;

        //other info
        bargainRequestSubmitBean.country = submitCountry;
        bargainRequestSubmitBean.goodsId = goodsId;
        // A non-zero dlyp_id marks a pick-up-station address, e.g. 0 gives false and 12 gives
        // true.
        bargainRequestSubmitBean.isPickupStation = 0 == address.dlyp_id ? false : true;
        // Phone, name and avatar come from the application store, which getUserInfo may have just
        // filled.
        bargainRequestSubmitBean.phone = MyShopApplication.getInstance().getPhone();
        bargainRequestSubmitBean.userId = MyShopApplication.getInstance().getMemberID();
        bargainRequestSubmitBean.userName = MyShopApplication.getInstance().getUserName();
        bargainRequestSubmitBean.userLogo = MyShopApplication.getInstance().getUserHeadImg();
        bargainInfoSubmit(bargainRequestSubmitBean);
    }

    /**
     * Posts re_method reg with the submit bean as JSON, the login key and the bearer token.
     */
    private void bargainInfoSubmit(BargainRequestSubmitBean bargain) {
        String jsonString = JSON.toJSONString(bargain);
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "reg");
        params.put("data", jsonString);
        String url = "/activity/v1/siteCode/activity_post";
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl(url))
                .addHeader("Authorization", "Bearer " + AuthManager.getLoginNewToken())
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        // The progress dialog closes on every response before anything is parsed,
                        // and in onError on transport failures.
                        cancelWeiXinDialog();
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.datas)) {
                                if (result == null || result.datas == null) {
                                    return;
                                }
                                BargainResultBean resultBean = JSON.parseObject(result.datas, BargainResultBean.class);
                                // Only resultCode 200 with data counts as success: listeners hear
                                // about it through a BargainGoodsChangeEvent on the default
                                // EventBus, and the success dialog opens with the returned state.
                                if (200 == resultBean.resultCode && null != resultBean.data) {
                                    //bargain message changes
                                    EventBus.getDefault().post(new BargainGoodsChangeEvent());
                                    //show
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

    public void showSuccessNotice(BargainResultBean.BargainResultStateBean bargainResultStateBean) {
        // The dialog's OK button leads to shareToInvite with the same registration result.
        PopUpBarginSuccessDialog PopUpBarginSuccessDialog = new PopUpBarginSuccessDialog(this, bargainResultStateBean,new CancelDialog.OnOkClickListener(){
            @Override
            public void onSubmit() {
                shareToInvite(bargainResultStateBean);
            }

        });
        PopUpBarginSuccessDialog.show();
    }

    private void shareToInvite(BargainResultBean.BargainResultStateBean bargainResultStateBean) {
        //setShare
        try {
            if (bargainGoodsInfo != null) {
                //adjustUrl + shareCode
                String shareUrl = bargainResultStateBean.adjustUrl + bargainResultStateBean.shareCode;
                // Title and ids come from the loaded goods rather than from the registration
                // result, so they reflect the last getGoodsInfo response.
                ActivityShareDialogFragment ActivityShareDialogFragmentBar = ActivityShareDialogFragment.newBargainInstance(
                        KiliUtils.formatTitle(bargainGoodsInfo.goodsName),
                        getResources().getString(R.string.text_bargain_helpbargain),
                        bargainGoodsInfo.goodsId,
                        shareUrl,
                        bargainGoodsInfo.actId,
                        bargainGoodsInfo.goodsName);
                ActivityShareDialogFragmentBar.setData(bargainGoodsInfo.goodsId);
                ActivityShareDialogFragmentBar.show(ac.getSupportFragmentManager(), "share");
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed and no dialog appears.
            e.printStackTrace();
        }
    }

    public void choiceAddress() {
        // Opens the address list with pick-up stations allowed, using the platform FragmentManager
        // rather than the support one used for the share dialog.
        AddressListDialogFragment addressListDialogFragment = AddressListDialogFragment.newInstanceWithPickUp();
        addressListDialogFragment.show(BargainGoodsInfoActivity.this.getFragmentManager(), "AddressListDialog");
    }

    /**
     * Loads the store's recommended goods by store_id, appends them to storeGoodsList and
     * refreshes that section; failures are only logged.
     */
    public void getSponsorGoods(String shopId) {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("store_id", shopId);
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/v1/siteCode/store/recommend"))
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.datas)) {
                                StoreGoodsListBean storegoodsList = JSON.parseObject(result.datas, StoreGoodsListBean.class);
                                if (storegoodsList != null && null != storegoodsList.goods) {
                                    storeGoodsList.addAll(storegoodsList.goods);
                                    storeGoodsListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Review query sent as the data of getAllComment; queryType and objectType are fixed at "1",
     * while getCommentInfo fills objectId with the goods id and pageNo with curPage.
     */
    class BargainCommentBean {
        public String queryType = "1";
        public String objectId;
        public String objectType = "1";
        public int pageNo;
        public int pageSize;
    }

    public void getCommentInfo() {
        BargainCommentBean bargainCommentBean = new BargainCommentBean();
        bargainCommentBean.objectId = goodsId;
        bargainCommentBean.pageNo = curPage;
        bargainCommentBean.pageSize = NewConstant.Number.PageSize;
        String jsonString = JSON.toJSONString(bargainCommentBean);
        ApiAgent.proxyNoLogin(ac, "getAllComment", jsonString, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a transport error the suggestions for the same curPage are requested instead,
                // while loadCommentData stays true.
                getRecomendInfo();
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    if (!TextUtils.isEmpty(result.datas)) {
                        BargainCommentList bargainCommentList = JSON.parseObject(result.datas, BargainCommentList.class);
                        if (null != bargainCommentList && null != bargainCommentList.data && bargainCommentList.data.size() > 0) {
                            // More pages remain while curPage is below totalPageNum: with 3 pages,
                            // pages 1 and 2 keep paging on and page 3 stops it and shows the
                            // no-more footer.
                            if (curPage < bargainCommentList.totalPageNum) {
                                mWrapper.setLoadMoreEnabled(true);
                            } else {//At the end
                                loadMorenEnable.setLoadMoreEnabled(false);
                                mWrapper.setShowNoMoreEnabled(true);
                            }

                            // The first review page removes the suggestion title, so the review
                            // section shows alone.
                            if (1 == curPage) {//Need to empty
                                recomandTitleList.clear();
                                recomedTitleAdapter.notifyDataSetChanged();//refresh recomed
                            }

                            commentTitleList.add(strCommentText);
                            commentTitleAdapter.notifyDataSetChanged();

                            // Pages are appended in arrival order, so the list holds every review
                            // loaded so far.
                            commentList.addAll(bargainCommentList.data);
                            commentAdapter.notifyDataSetChanged();

                        } else {
                            // An empty page with nothing loaded yet hands paging over to
                            // suggestions; an empty page after earlier reviews just ends paging.
                            if (null == commentList || 0 == commentList.size())
                                changeLoadData();//no comments, switch to recommended goods
                            else {
                                loadMorenEnable.setLoadMoreEnabled(false);
                                mWrapper.setShowNoMoreEnabled(true);
                            }
                        }
                    } else {
                        // Missing datas, or a null result, switch to suggestions only on the first
                        // page; on later pages paging is left as it was.
                        if (1 == curPage)
                            changeLoadData();//no comments, switch to recommended goods
                    }
                } else {
                    if (1 == curPage)
                        changeLoadData();//no comments, switch to recommended goods
                }
            }
        });
    }

    /**
     * Switches the paging source to suggestions for the rest of this screen: clears the review
     * title and list, shows the suggestion title and loads suggestions for the current curPage.
     */
    public void changeLoadData() {
        loadCommentData = false;
        commentTitleList.clear();
        commentTitleAdapter.notifyDataSetChanged();
        commentList.clear();
        commentAdapter.notifyDataSetChanged();
        recomandTitleList.add("You may also like");
        recomedTitleAdapter.notifyDataSetChanged();
        getRecomendInfo();
    }

    /**
     * Loads one page of suggested goods for curPage with gc_id "0"; page 1 empties the list first,
     * so a repeated first page replaces rather than appends.
     */
    public void getRecomendInfo() {
        BargainRequestBean bargainRequestBean = new BargainRequestBean();
        bargainRequestBean.user_id = MyShopApplication.getInstance().getMemberID();
        bargainRequestBean.gc_id = "0";
        bargainRequestBean.pageNo = curPage;
        bargainRequestBean.pageSize = NewConstant.Number.PageSize;
        String jsonString = JSON.toJSONString(bargainRequestBean);
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "recommendGoods");
        params.put("data", jsonString);
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport error ends paging and shows the no-more footer.
                        loadMorenEnable.setLoadMoreEnabled(false);
                        mWrapper.setShowNoMoreEnabled(true);
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.datas)) {
                                BargainRecommendGoodsAllInfoBean allInfoBean = JSON.parseObject(result.datas, BargainRecommendGoodsAllInfoBean.class);
                                if (1 == curPage)
                                    recommendGoodsList.clear();//Need to empty
                                if (null != allInfoBean && null != allInfoBean.goods && null != allInfoBean.goods.data) {
                                    // Paging continues while curPage is below last_page, e.g.
                                    // last_page 2 allows one more page after page 1.
                                    if (curPage < allInfoBean.goods.last_page) {
                                        mWrapper.setLoadMoreEnabled(true);
                                    } else {//At the end
                                        loadMorenEnable.setLoadMoreEnabled(false);
                                        mWrapper.setShowNoMoreEnabled(true);
                                    }
                                    recommendGoodsList.addAll(allInfoBean.goods.data);
                                } else {
                                    loadMorenEnable.setLoadMoreEnabled(false);
                                    mWrapper.setShowNoMoreEnabled(true);
                                }
                                // The grid is refreshed even when nothing was added, as after page
                                // 1 cleared the list.
                                recomandAdapter.notifyDataSetChanged();
                            } else {
                                loadMorenEnable.setLoadMoreEnabled(false);
                                mWrapper.setShowNoMoreEnabled(true);
                            }
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rule:
                PageControl.toBargainRulesActivity(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnProductBargin:
                // Closes with resultCodeBarginChange so the caller that started this screen for a
                // result can react.
                setResult(BargainActivity.resultCodeBarginChange);
                finish();
                break;
            case R.id.btnStatus:
                // With no member id the user is sent to login and the status is refreshed on
                // return; otherwise the label decides, the bargain-now text opening address
                // selection and any other label showing the already-bargaining notice.
                if (TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
                    isNeedUpdateOnResume = true;//需要更新状态
                    KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                } else {//bargain now
                    // The trimmed label must equal the resource text exactly, so the label set in
                    // getGoodsBargainStatus and strBargainNow have to come from the same resource.
                    if (strBargainNow.equals(btStasus.getText().toString().trim())) {
                        choiceAddress();
                    } else {
                        ToastUtil.toast(R.string.text_bargain_bargaining_notice);
                    }
                }
                break;
            default:
                break;
        }
        // Every click, handled or not, is reported to the Sensors Data tracker after its action
        // runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the address summary for confirmation; only the OK button goes on to register, and
     * Cancel has no listener so it just closes the dialog.
     */
    public void showNoticeAddress(String msg, final Address address) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BargainGoodsInfoActivity.this);
        builder.setTitle("Address Confirmation").setMessage(msg);
        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bargainGoodsWithAddress(address);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(R.string.btn_cancel, null).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the add-address request code; an Address under the addressinfo extra is
        // turned into a one-line summary for confirmation.
        if (requestCode == BargainActivity.requestCodeAddAddress) {
            if (null != data) {
                if (null != (Address) data.getSerializableExtra("addressinfo")) {
                    Address item = (Address) data.getSerializableExtra("addressinfo");
                    // The summary is true_name, a comma, area_code or an empty string when null,
                    // then phone, street address and area_info separated by spaces, in the form
                    // Name,Code Phone Street Area.
                    showNoticeAddress(item.true_name + "," + (item.area_code == null ? "" : item.area_code) + " " + item.mob_phone + " " + item.address + " " + item.area_info , item);
                }
            }
        }
    }
}
