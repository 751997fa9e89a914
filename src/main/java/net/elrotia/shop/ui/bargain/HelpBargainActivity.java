/*
 * Lets a user help a friend's bargain, identified by the SHARECODE extra, and shows recommended
 * goods below it. initData builds a four-section recycler: header, carousel, title and a
 * two-column grid with load-more. It then loads goods info, which alone drives the LoadPage state,
 * and the carousel. getNet_helpBargain needs a login and a cached profile. Without a login it
 * opens the login screen and sets isNeedUpdateOnResume, so onLoginSuccessEvent retries. Without a
 * profile it calls getUserInfo, which re-enters it. A successful help reloads the goods info and
 * shows the success dialog.
 */
package net.elrotia.shop.ui.bargain;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.elrotia.shop.adapter.BargainRecomandAdapter;
import net.elrotia.shop.adapter.HelpBargainResultHeadAdapter;
import net.elrotia.shop.adapter.TitleCenterWhiteAdapter;
import net.elrotia.shop.adapter.bargain.BargainCarouselAdapter;
import net.elrotia.shop.bean.BargainRecommendGoodsAllInfoBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.bean.BargainUserInfoItemBean;
import net.elrotia.shop.bean.HelpBargainGoodsItemBean;
import net.elrotia.shop.bean.HelpBargainGoodsItemListBean;
import net.elrotia.shop.bean.bargain.HelpBargainResultDataBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyScrollDataBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyScrollDataRecordsBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.view.CancelDialog;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.PopUpHelpBarginSuccessDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpBargainActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack, ivRule;
    private TextView btProducts, btStasus;
    private RecyclerView recyclerView;

    private HelpBargainResultHeadAdapter headAdapter;
    private BargainCarouselAdapter carouselAdapter;
    private BargainRecomandAdapter recomandAdapter;
    /**
     * Handle from the latest onLoadMore; getRecomendInfo uses it to turn loading off, and it is
     * set before every getRecomendInfo call, because that call comes only from onLoadMore.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private DelegateAdapter delegateAdapter;
    private LoadPage mLoadPage;
    private LoadMoreWrapper mWrapper;

    private LinearLayout llBottomView;
    private HelpBargainGoodsItemBean helpBargainGoodsItemBean;
    private BargainUserInfoItemBean userInfoItemBean;

    private List<GroupBuyScrollDataRecordsBean> carouselList = new ArrayList<> ();
    private List<BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean> recommendGoodsList = new ArrayList<> ();
    /**
     * curPage is the last requested page and starts at 0, so the first load-more asks for page 1
     * with 10 items.
     */
    final int PAGESIZE = 10;
    private int curPage = 0;
    /**
     * Sent as the share code in both the goods-info request and the help request.
     */
    public String shareCode;
    /**
     * Set only when a help attempt had to send the user to log in; read and cleared only in
     * onLoginSuccessEvent.
     */
    private boolean isNeedUpdateOnResume = false;

    @Override
    protected void initView() {
        setContentView (R.layout.activity_bargaingoods_info);
        ivBack = findViewById (R.id.iv_back);
        ivBack.setOnClickListener (this);
        ivRule = findViewById (R.id.iv_rule);
        ivRule.setOnClickListener (this);
        btProducts = findViewById (R.id.btnProductBargin);
        btProducts.setOnClickListener (this);
        btStasus = findViewById (R.id.btnStatus);
        recyclerView = findViewById (R.id.rv_bargain_content);
        llBottomView = findViewById (R.id.ll_bargain_bottom);
        llBottomView.setVisibility (View.GONE);
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects;
        // onDestroy unregisters.
        if (!EventBus.getDefault ().isRegistered (this))
            EventBus.getDefault ().register (this);
        initsRecycleView ();
        initLoadPage ();
        shareCode = getIntent ().getStringExtra ("SHARECODE");
        // The profile is prefetched only when a member ID exists, so a later help can skip
        // getUserInfo. Goods info and the carousel load for every user.
        if (!TextUtils.isEmpty (MyShopApplication.getInstance ().getMemberID ())) {
            getUserInfoOnly ();
        }
        getNet_goodsInfo ();
        getNet_Carousel ();
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) this.findViewById (R.id.mLoadPage);
        mLoadPage.setGetDataListener (new LoadPage.GetDataListener () {
            @Override
            public void onGetData(View view) {
                // A retry from LoadPage resets it to state 0 and reloads goods info and the
                // carousel; recommendations are left to the load-more footer.
                mLoadPage.switchPage (0);
                getNet_goodsInfo ();
                getNet_Carousel ();
            }
        });
        mLoadPage.switchPage (0);
    }

    private void initsRecycleView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager (this);
        // Adapters are added in display order: header, carousel, centered title, then the
        // recommendation grid.
        delegateAdapter = new DelegateAdapter (virtualLayoutManager, false);
        recyclerView.setLayoutManager (virtualLayoutManager);
        List<LayoutHelper> layoutHelpers = new LinkedList ();
        virtualLayoutManager.setLayoutHelpers (layoutHelpers);
        //add head part
        SingleLayoutHelper helperHead = new SingleLayoutHelper ();
        layoutHelpers.add (helperHead);
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper ();
        layoutHelpers.add (layoutHelper);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper (2);
        // The count is taken while recommendGoodsList is still empty, so it is 0 here. The grid
        // has two columns, gaps of 20 between items and margins of 20 on left and right.
        gridLayoutHelper.setItemCount (recommendGoodsList.size ());
        gridLayoutHelper.setHGap (20);
        gridLayoutHelper.setVGap (20);
        gridLayoutHelper.setMargin (20, 0, 20, 0);
        // helpBargainGoodsItemBean is still null at this point; getNet_goodsInfo fills the header
        // later through setNewData.
        headAdapter = new HelpBargainResultHeadAdapter (this, helpBargainGoodsItemBean, helperHead);
        delegateAdapter.addAdapter (headAdapter);

        // add carousel banner
        SingleLayoutHelper layoutHelputunbo = new SingleLayoutHelper ();
        layoutHelpers.add (layoutHelputunbo);
        carouselAdapter = new BargainCarouselAdapter (this, carouselList, layoutHelputunbo);
        delegateAdapter.addAdapter (carouselAdapter);
        // add title
        ArrayList<String> titleContent = new ArrayList<> ();
        titleContent.add ("You may also like");
        SingleLayoutHelper helperTitle = new SingleLayoutHelper ();
        layoutHelpers.add (helperTitle);
        TitleCenterWhiteAdapter homeTitleAdapter = new TitleCenterWhiteAdapter (this, titleContent, helperTitle);
        delegateAdapter.addAdapter (homeTitleAdapter);
        recomandAdapter = new BargainRecomandAdapter (this, recommendGoodsList, gridLayoutHelper, "you_may_also_like_help_bargain");
        delegateAdapter.addAdapter (recomandAdapter);
        // The wrapper wraps the whole DelegateAdapter, so its footer follows the grid. Each
        // trigger stores the Enabled handle and advances curPage before fetching, and
        // getRecomendInfo steps the page back on failure.
        mWrapper = LoadMoreWrapper.with (delegateAdapter);
        mWrapper.setShowNoMoreEnabled (true)
                .setListener (new LoadMoreAdapter.OnLoadMoreListener () {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMorenEnable = enabled;
                        curPage++;
                        getRecomendInfo ();
                    }
                }).into (recyclerView);
    }

    public void getNet_Carousel() {
        // Posts type 1 to the scroll-bar endpoint and ignores network errors. A 200 response with
        // records clears and refills carouselList, the list object given to carouselAdapter, and
        // then notifies that adapter.
        Map<String, String> params = new HashMap<> (10);
        params.put ("type", "1");
        OkHttpUtils.post ().url (KiliUtils.getJavaApiUrl ("/admin/scroll/bar")).params (params)
                .build ().execute (new CommonCallback () {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // Only getNet_goodsInfo sets the LoadPage state. Carousel responses leave it
                // unchanged.
                if (responseResult != null) {
                    if (responseResult.hasError ()) {
                        ToastUtil.toast (responseResult.error);
                    } else {
                        if (responseResult.code == 200) {
                            if (!TextUtils.isEmpty (responseResult.datas)) {
                                GroupBuyScrollDataBean groupBuyScrollDataBean = JSON.parseObject (responseResult.datas, GroupBuyScrollDataBean.class);
                                if (null != groupBuyScrollDataBean && groupBuyScrollDataBean.records != null) {
                                    carouselList.clear ();
                                    carouselList.addAll (groupBuyScrollDataBean.records);
                                    carouselAdapter.notifyDataSetChanged ();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        EventBus.getDefault ().unregister (this);
    }

    /**
     * Delivered on the main thread after a login. The profile is refetched, and the help is
     * retried only if getNet_helpBargain sent the user to log in. The flag is cleared either way,
     * so later logins do not retry. getUserInfoOnly is asynchronous, so the retry may still find
     * no profile and take the getUserInfo path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        getUserInfoOnly ();
        if (isNeedUpdateOnResume) {
            getNet_helpBargain ();
        }
        isNeedUpdateOnResume = false;
    }

    /**
     * Every exit closes the dialog that weixinDialogInit opens. A missing member ID opens the
     * login screen and marks the retry. A missing profile hands off to getUserInfo, which calls
     * this method again once userInfoItemBean is set.
     */
    public void getNet_helpBargain() {
        weixinDialogInit ();
        if (TextUtils.isEmpty (MyShopApplication.getInstance ().getMemberID ())) {
            isNeedUpdateOnResume = true;
            KiliUtils.startAct (MyShopApplication.getInstance (), LoginNewActivity.class);
            cancelWeiXinDialog ();
            return;
        }
        if (null == userInfoItemBean) {
            cancelWeiXinDialog ();
            getUserInfo ();
            return;
        }
        // The helper's id, name, phone and avatar come from the cached profile. fastjson uses the
        // public field names as JSON keys.
        HelpBargainRequestBean helpBargainRequestBean = new HelpBargainRequestBean ();
        helpBargainRequestBean.shareCode = shareCode;
        helpBargainRequestBean.helpUserId = userInfoItemBean.member_id;
        helpBargainRequestBean.helpUserName = userInfoItemBean.member_name;
        helpBargainRequestBean.helpUserPhone = userInfoItemBean.member_mobile;
        helpBargainRequestBean.helpUserLogo = userInfoItemBean.avatar;
        String json = JSON.toJSONString (helpBargainRequestBean);
        ApiAgent.proxyActivityPost (this, NewConstant.httpMethod.bargain,
                json, new CommonCallback () {

                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog ();
                    }

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        cancelWeiXinDialog ();
                        if (null != responseResult) {
                            // A 200 response can still carry no result: a null parsed body is
                            // dropped silently, and a null data shows resultMsg. Only a filled
                            // data reloads goods info and shows cutAmount in the dialog.
                            if (200 == responseResult.code) {
                                HelpBargainResultDataBean helpBargainResultDataBean = JSON.parseObject (responseResult.datas, HelpBargainResultDataBean.class);
                                if (null == helpBargainResultDataBean) {
                                    return;
                                }
                                if (null == helpBargainResultDataBean.data) {
                                    ToastUtil.toast (helpBargainResultDataBean.resultMsg);
                                    return;
                                }
                                getNet_goodsInfo ();
                                helpBargainSuccess (helpBargainResultDataBean.data.cutAmount);
                            } else {
                                ToastUtil.toast (responseResult.error);
                            }
                        }
                    }
                });
    }

    public void helpBargainSuccess(String amount) {
        PopUpHelpBarginSuccessDialog dialog = new PopUpHelpBarginSuccessDialog (this, amount, new CancelDialog.OnOkClickListener () {
            @Override
            public void onSubmit() {
                // Confirming opens the bargain screen through PageControl and finishes this
                // activity.
                PageControl.toBargainActivity (HelpBargainActivity.this);
                finish ();
            }
        });
        dialog.show ();
    }

    /**
     * Sets LoadPage to state 1 on a network error, on hasError or on a code other than 200. It
     * sets state 3 as soon as the code is 200, even if datas is empty or its resultCode fails.
     * userId is empty when nobody is logged in, and the call goes through proxyNoLogin.
     */
    public void getNet_goodsInfo() {
        weixinDialogInit ();
        RequestGoodsInfoBean requestGoodsInfoBean = new RequestGoodsInfoBean ();
        requestGoodsInfoBean.shareCode = shareCode;
        requestGoodsInfoBean.userId = MyShopApplication.getInstance ().getMemberID ();
        String json = JSON.toJSONString (requestGoodsInfoBean);
        ApiAgent.proxyNoLogin (this, NewConstant.httpMethod.shareBargainToFriend,
                json, new CommonCallback () {

                    @Override
                    public void onError(Call call, Exception e) {
                        mLoadPage.switchPage (1);
                        cancelWeiXinDialog ();
                    }

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        cancelWeiXinDialog ();
                        if (responseResult != null) {
                            if (responseResult.hasError ()) {
                                mLoadPage.switchPage (1);
                                ToastUtil.toast (responseResult.error);
                            } else {
                                if (responseResult.code == 200) {
                                    mLoadPage.switchPage (3);
                                    if (!TextUtils.isEmpty (responseResult.datas)) {
                                        HelpBargainGoodsItemListBean helpBargainGoodsItemListBean = JSON.parseObject (responseResult.datas, HelpBargainGoodsItemListBean.class);
                                        if (null != helpBargainGoodsItemListBean) {
                                            // Only an inner resultCode of 200 updates the header;
                                            // any other code shows resultMsg and keeps the
                                            // previous header data.
                                            if (200 == helpBargainGoodsItemListBean.resultCode) {
                                                helpBargainGoodsItemBean = helpBargainGoodsItemListBean.data;
                                                headAdapter.setNewData (helpBargainGoodsItemBean);
                                            } else {
                                                ToastUtil.toast (helpBargainGoodsItemListBean.resultMsg);
                                            }
                                        }
                                    }
                                } else {
                                    mLoadPage.switchPage (1);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Called only from getNet_helpBargain. It stores the profile in MyShopApplication and
     * userInfoItemBean, then re-enters getNet_helpBargain, which now passes its profile check. A
     * null parse shows responseResult.error instead.
     */
    private void getUserInfo() {
        ApiAgent.proxyActivityPost (this, NewConstant.httpMethod.userInfo, null, new CommonCallback () {

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog ();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                cancelWeiXinDialog ();
                if (responseResult != null) {
                    BargainUserInfoItemBean userInfo = JSON.parseObject (responseResult.datas, BargainUserInfoItemBean.class);
                    if (null != userInfo) {
                        MyShopApplication.getInstance ().setUserName (userInfo.member_name);
                        MyShopApplication.getInstance ().setUserHeadImg (userInfo.avatar);
                        MyShopApplication.getInstance ().setPhone (userInfo.member_mobile);
                        userInfoItemBean = userInfo;
                        getNet_helpBargain ();
                    } else {
                        ToastUtil.toast (responseResult.error);
                    }
                } else {
                    cancelWeiXinDialog ();
                }
            }
        });
    }

    /**
     * The same profile fetch, without the follow-up help call, and errors and null results are
     * ignored. It only fills userInfoItemBean and the stored name, avatar and phone.
     */
    private void getUserInfoOnly() {
        ApiAgent.proxyActivityPost (this, NewConstant.httpMethod.userInfo, null, new CommonCallback () {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                cancelWeiXinDialog ();
                if (responseResult != null) {
                    BargainUserInfoItemBean userInfo = JSON.parseObject (responseResult.datas, BargainUserInfoItemBean.class);
                    if (null != userInfo) {
                        MyShopApplication.getInstance ().setUserName (userInfo.member_name);
                        MyShopApplication.getInstance ().setUserHeadImg (userInfo.avatar);
                        MyShopApplication.getInstance ().setPhone (userInfo.member_mobile);
                        userInfoItemBean = userInfo;
                    }
                }
            }
        });
    }

    /**
     * Requests page curPage with gc_id "0" and PAGESIZE items. A network error, a null response or
     * empty datas steps curPage back and turns loading back on, so the next trigger asks for the
     * same page.
     */
    private void getRecomendInfo() {
        BargainRequestBean requestBean = new BargainRequestBean ();
        requestBean.user_id = MyShopApplication.getInstance ().getMemberID ();
        requestBean.gc_id = "0";
        requestBean.pageNo = curPage;
        requestBean.pageSize = PAGESIZE;
        String json = JSON.toJSONString (requestBean);
        ApiAgent.proxyNoLogin (this, NewConstant.httpMethod.recommendGoods, json, new CommonCallback () {
            @Override
            public void onError(Call call, Exception e) {
                curPage--;
                mWrapper.setLoadMoreEnabled (true);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                if (null != responseResult && !TextUtils.isEmpty (responseResult.datas)) {
                    BargainRecommendGoodsAllInfoBean bargainRecommendGoodsAllInfoBean = JSON.parseObject (responseResult.datas,
                            BargainRecommendGoodsAllInfoBean.class);
                    // Page 1 clears the list before its items are added.
                    if (1 == curPage) {
                        recommendGoodsList.clear ();
                    }
                    if (null != bargainRecommendGoodsAllInfoBean) {
                        if (null != bargainRecommendGoodsAllInfoBean.goods
                                && null != bargainRecommendGoodsAllInfoBean.goods.data) {
                            // Loading stays on while curPage is below last_page. With last_page 3,
                            // pages 1 and 2 keep it on, and page 3 turns it off and shows the
                            // no-more footer. A missing goods or data block, or a null parse, ends
                            // loading the same way.
                            if (curPage < bargainRecommendGoodsAllInfoBean.goods.last_page) {
                                mWrapper.setLoadMoreEnabled (true);
                            } else {
                                loadMorenEnable.setLoadMoreEnabled (false);
                                mWrapper.setShowNoMoreEnabled (true);
                            }
                            recommendGoodsList.addAll (bargainRecommendGoodsAllInfoBean.goods.data);
                        } else {
                            loadMorenEnable.setLoadMoreEnabled (false);
                            mWrapper.setShowNoMoreEnabled (true);
                        }
                    } else {
                        loadMorenEnable.setLoadMoreEnabled (false);
                        mWrapper.setShowNoMoreEnabled (true);
                    }
                    // Both adapters are notified so the grid and the outer delegate pick up the
                    // new items.
                    recomandAdapter.notifyDataSetChanged ();
                    delegateAdapter.notifyDataSetChanged ();
                } else {
                    curPage--;
                    mWrapper.setLoadMoreEnabled (true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.iv_back:
                finish ();
                break;
            case R.id.iv_rule:
                PageControl.toBargainRulesActivity (this);
                break;
            case R.id.btnProductBargin:
                // Result code 2001 reaches the caller before this activity finishes.
                setResult (2001);
                finish ();
                break;
            default:
                break;
        }
        // Every click is reported to analytics, whether or not a case matched.
        SensorsDataAutoTrackHelper.trackViewOnClick (v);

    }


    /**
     * Request body for getNet_goodsInfo; fastjson writes the public field names as keys, so
     * renaming a field changes the request.
     */
    public class RequestGoodsInfoBean {
        public String shareCode;
        public String userId;
    }

    /**
     * Request body for getNet_helpBargain. helpUserId is a long, filled from the profile's
     * member_id.
     */
    public class HelpBargainRequestBean {
        public String shareCode;
        public String helpUserName;
        public long helpUserId;
        public String helpUserLogo;
        public String helpUserPhone;
    }
}
