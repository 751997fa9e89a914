/*
 * Shows the outcome of one group-buy registration, fetched by the registration id or share code
 * passed in the intent, and offers the next step: pay, join, invite friends or start again. The
 * list is a vlayout DelegateAdapter with six stacked sections: head card, action button, member
 * avatar grid, spacer, a "more" title and a paged list of other group-buy goods, all wrapped in
 * LoadMoreWrapper. getNet_GroupBuyResult fills the first five sections through lists shared with
 * their adapters and then notifies them, while each load-more trigger raises curPage and calls
 * getMoreGroupBuy to append goods. Joining goes through checkCanJoin to the confirm-order page;
 * the address path runs choiceAddress, groupGoodsWithAddress, optionally getUserInfo, then toPay,
 * which signs the request and opens a pay dialog. A LoginSuccessEvent from EventBus re-fetches the
 * result.
 */
package net.elrotia.shop.ui.groupbuy;

import android.app.Dialog;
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
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.TitleCenterWhiteAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyJoinButtonAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyListItemAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyResultHeadAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyResultJoinHeadAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuySpaceAdapter;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.BargainRecommendGoodsAllInfoBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.bean.BargainUserInfoItemBean;
import net.elrotia.shop.bean.basebean.BaseRequestBean;
import net.elrotia.shop.bean.basebean.BaseResponseBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsDetailBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyPayResponseBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyResultListBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyToPayRequestBean;
import net.elrotia.shop.bean.groupbuy.OpenGroupBuyBeanRequestBean;
import net.elrotia.shop.bean.garsatix.GarsaTixOrderInfoBean;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MD5Utils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import com.elrotia.data.utils.ShareUtils;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.garsatix.PayHomeDialogFragment;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.dialog.ActivityShareDialogLimitFragment;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the back and rule icons, and it is the EventBus
 * subscriber registered in initData.
 */
public class GroupBuyResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivBack, ivRule;
    private LoadPage mLoadPage;
    private RecyclerView recyclerView;
    /**
     * Page index of the goods list. It starts at 0 and is raised before each load-more request, so
     * the first request asks for page 1, and page 1 is the one that clears goodsList. A failed
     * request lowers it again so a retry asks for the same page.
     */
    private int curPage = 0;
    /**
     * Self reference used as the Context and owner passed to adapters, ApiAgent calls and dialogs.
     */
    private GroupBuyResultActivity ac;
    /**
     * regId and shareCode come from the intent, and regId wins when both are set. shareUrl starts
     * empty and is rebuilt after each loaded result.
     */
    private String regId, shareCode, shareUrl = "";
    /**
     * Becomes true when the logged-in member id matches a group member. It is set to false only
     * when a response carries no member list.
     */
    private boolean isJoined = false;
    private DelegateAdapter delegateAdapter;
    /**
     * Record of the current registration. It stays null until a result with data arrives;
     * checkCanJoin, getPayBean, toPay and restartGroup dereference it, so they need a loaded
     * result.
     */
    private GroupBuyRecordItemBean groupBuyRecordBean = null;
    /**
     * Holds at most one item, the current record, and is shared with the head adapter;
     * shareToInvite and choiceAddress read its first entry.
     */
    private List<GroupBuyRecordItemBean> goodsInfoList = new ArrayList<>();
    private GroupBuyResultHeadAdapter groupBuyResultHeadAdapter;
    GroupBuyResultJoinHeadAdapter joinHeadAdapter;
    /**
     * Avatars for the grid: real members first, then empty placeholders for open slots, with the
     * current user moved to second place.
     */
    private List<GroupBuyRecordItemBean.InvolveUser> joinHeadList = new ArrayList<>();
    GroupBuyJoinButtonAdapter buttonListAdapter;
    /**
     * Button labels shared with the button adapter; it is cleared on every result and gets at most
     * one label.
     */
    private List<String> buttonList = new ArrayList<>();
    private ArrayList<String> showMoreTitleList = new ArrayList<>();
    /**
     * User id of the member flagged isGroupMaster == 1. It is only filled while a member is logged
     * in, and shareToInvite compares it with the member id.
     */
    private String openGroupId;
    private GroupBuySpaceAdapter spaceAdapter;
    private TitleCenterWhiteAdapter showMoreTitleAdapter;
    private GroupBuyListItemAdapter recomandAdapter;
    /**
     * Goods shown by the last section; pages are appended in order and page 1 replaces the
     * content.
     */
    private List<GroupBuyGoodsListItemBean> goodsList = new ArrayList<>();
    private LoadMoreWrapper mWrapper;
    /**
     * Single header text put into showMoreTitleList after each result.
     */
    private final String strRecomendText = "More Group Buy Items";

    @Override
    protected void initView() {
        // Must be set before initsRecycleView, which hands ac to the adapters.
        ac = this;
        setContentView(R.layout.activity_groupbuyresult);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivRule = findViewById(R.id.iv_rule);
        ivRule.setOnClickListener(this);
        mLoadPage = findViewById(R.id.mLoadPage);
        recyclerView = findViewById(R.id.rv_content);
        regId = getIntent().getStringExtra("REGID");
        shareCode = getIntent().getStringExtra("SHARECODE");
        // With neither id there is no registration to look up, so the page closes.
        if (TextUtils.isEmpty(regId) && TextUtils.isEmpty(shareCode)) {
            finish();
        }
        // The load page is set to state 0 before initsRecycleView starts the first request, and
        // its retry listener re-runs that request.
        initLoadPage();
        initsRecycleView();
    }

    @Override
    protected void initData() {
        // EventBus rejects registering the same subscriber twice, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // User info is fetched only for a logged-in member; the result is stored in the
        // application and later lets groupGoodsWithAddress skip its own fetch.
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
            getUserInfoWithNu();
        }
    }

    /**
     * Re-runs the result request without touching curPage or the goods list.
     */
    public void refresh() {
        getNet_GroupBuyResult();
    }

    /**
     * Sections appear in the order their adapters are added, each with its own LayoutHelper; the
     * last step wraps everything in the load-more footer and starts the first result request.
     */
    private void initsRecycleView() {
        //创建VirtualLayoutManager对象
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        // The false argument tells DelegateAdapter that sub-adapters do not share view types, so
        // equal type ids from different sections don't reuse each other's view holders.
        delegateAdapter = new DelegateAdapter(manager, false);
        recyclerView.setLayoutManager(manager);
        List<LayoutHelper> helpers = new LinkedList<>();
        manager.setLayoutHelpers(helpers);

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper);
        groupBuyResultHeadAdapter = new GroupBuyResultHeadAdapter(ac, goodsInfoList, singleLayoutHelper);
        delegateAdapter.addAdapter(groupBuyResultHeadAdapter);

        SingleLayoutHelper singleLayoutHelper2 = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper2);
        buttonListAdapter = new GroupBuyJoinButtonAdapter(ac, buttonList, singleLayoutHelper2);
        delegateAdapter.addAdapter(buttonListAdapter);


        // Three avatars per row with 75dp margins on both sides.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setItemCount(joinHeadList.size());
        gridLayoutHelper.setMargin(Dp2Px.convert(this, 75), 0, Dp2Px.convert(this, 75), 0);
        helpers.add(gridLayoutHelper);
        joinHeadAdapter = new GroupBuyResultJoinHeadAdapter(this, joinHeadList, gridLayoutHelper);
        delegateAdapter.addAdapter(joinHeadAdapter);

        SingleLayoutHelper singleLayoutHelper3 = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper3);
        spaceAdapter = new GroupBuySpaceAdapter(ac, singleLayoutHelper3);
        delegateAdapter.addAdapter(spaceAdapter);

        SingleLayoutHelper singleLayoutHelper4 = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper4);
        showMoreTitleAdapter = new TitleCenterWhiteAdapter(this, showMoreTitleList, singleLayoutHelper4);
        delegateAdapter.addAdapter(showMoreTitleAdapter);

        SingleLayoutHelper singleLayoutHelper5 = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper5);
        recomandAdapter = new GroupBuyListItemAdapter(ac, goodsList, singleLayoutHelper5);
        delegateAdapter.addAdapter(recomandAdapter);

        // The wrapper wraps the whole DelegateAdapter, so the load-more footer sits after the last
        // section.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The Enabled handle is kept because the request callbacks use it to
                        // switch load-more off; it stays null until the first trigger, which
                        // getNet_GroupBuyResult checks for.
                        loadMorenEnable = enabled;
                        curPage++;
                        getMoreGroupBuy();
                    }
                })
                .into(recyclerView);
        getNet_GroupBuyResult();
    }

    /**
     * Requests page curPage of the group-buy goods list for the configured activity id and appends
     * it to goodsList. Example: first trigger, curPage 0 becomes 1, goodsList is cleared, the
     * response has pageNo 1 and totalNum 3, so load-more stays on; at pageNo 3 and totalNum 3 it
     * turns off and the no-more footer shows.
     */
    private void getMoreGroupBuy() {
        BannerRequestParam requestParam = new BannerRequestParam();
        requestParam.actId = NewConstant.Str.actId;
        requestParam.pageNo = curPage;
        requestParam.pageSize = NewConstant.Number.PageSize;
        // The app version code is sent as a string.
        requestParam.version = "" + SystemHelper.getAppVersionCode(MyShopApplication.getInstance());
        final String json = JSON.toJSONString(requestParam);
        ApiAgent.proxyNoLogin(ac, NewConstant.httpMethod.getGroupBuyGoodsList, json, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undo the page step so the next trigger retries the same page, then allow loading
                // again.
                curPage--;
                mWrapper.setLoadMoreEnabled(true);
            }

            @Override
            public void onResponse(ResponseResult response) {
                // Any response, even an empty one, switches the load page to state 3; parse errors
                // later switch it to state 1.
                mLoadPage.switchPage(3);
                // Load-more is switched off first and only switched back on when the response
                // reports more pages.
                loadMorenEnable.setLoadMoreEnabled(false);
                if (null == response || 200 != response.code || TextUtils.isEmpty(response.datas)) {
                    loadMorenEnable.setLoadMoreEnabled(false);
                    mWrapper.setShowNoMoreEnabled(true);
                    return;
                }
                try {
                    GroupBuyGoodsListBean resultBean = JSON.parseObject(response.datas, GroupBuyGoodsListBean.class);
                    if (1 == curPage) {
                        goodsList.clear();
                    }
                    if (null == resultBean) {
                        return;
                    }


                    // More pages exist while pageNo is below totalNum, as in the example above.
                    if (resultBean.pageNo < resultBean.totalNum) {
                        mWrapper.setLoadMoreEnabled(true);
                    } else {
                        loadMorenEnable.setLoadMoreEnabled(false);
                        mWrapper.setShowNoMoreEnabled(true);
                    }

                    // New items are appended after the existing ones; the adapter is notified even
                    // when data is null.
                    if (resultBean.data != null)
                        goodsList.addAll(resultBean.data);
                    recomandAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    mLoadPage.switchPage(1);
                    e.printStackTrace();
                }
            }
        }, true);
    }

    private List<BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean> recommendGoodsList = new ArrayList<>();
    private LoadMoreAdapter.Enabled loadMorenEnable;

    /**
     * Loads recommended goods with a direct OkHttp post carrying the login key, method name
     * recommendGoods and the JSON body, and fills recommendGoodsList. It shares curPage with the
     * group-buy list, so page 1 clears the list. Example: curPage 2 and last_page 5 keep load-more
     * on; curPage 5 shows the no-more footer. Errors are ignored.
     */
    public void getRecomendInfo() {
        BargainRequestBean requestBean = new BargainRequestBean();
        requestBean.user_id = MyShopApplication.getInstance().getMemberID();
        // Category id "0" is sent together with the member id and paging fields.
        requestBean.gc_id = "0";
        requestBean.pageNo = curPage;
        requestBean.pageSize = NewConstant.Number.PageSize;
        String json = JSON.toJSONString(requestBean);


        Map<String, String> paramsMap = new HashMap<>(10);
        paramsMap.put("key", MyShopApplication.getInstance().getLoginKey());
        paramsMap.put("re_method", "recommendGoods");
        paramsMap.put("data", json);

        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this)
                .params(paramsMap)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onResponse(ResponseResult response) {
                        if (null == response || TextUtils.isEmpty(response.datas)) {
                            return;
                        }
                        BargainRecommendGoodsAllInfoBean allInfoBean = JSON.parseObject(response.datas, BargainRecommendGoodsAllInfoBean.class);
                        if (1 == curPage) {
                            recommendGoodsList.clear();
                        }
                        if (null == allInfoBean || allInfoBean.goods == null || allInfoBean.goods.data == null) {
                            loadMorenEnable.setLoadMoreEnabled(false);
                            mWrapper.setShowNoMoreEnabled(true);
                        } else {
                            if (curPage < allInfoBean.goods.last_page) {
                                mWrapper.setLoadMoreEnabled(true);
                            } else {
                                loadMorenEnable.setLoadMoreEnabled(false);
                                mWrapper.setShowNoMoreEnabled(true);
                            }
                            recommendGoodsList.addAll(allInfoBean.goods.data);
                        }
                        recomandAdapter.notifyDataSetChanged();
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }


    public void shareToInvite() {
        try {
            if (null != goodsInfoList && goodsInfoList.size() > 0) {
                // isMine is true when either the member id or openGroupId is empty; otherwise it
                // is true only when the member is the group master.
                boolean isMine = !TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())
                        && !TextUtils.isEmpty(openGroupId)
                        ? MyShopApplication.getInstance().getMemberID().equals(openGroupId) : true;
                GroupBuyRecordItemBean latestRecord = goodsInfoList.get(0);
                StringBuffer title = new StringBuffer();
                title.append("[");
                title.append(latestRecord.groupBuySize - latestRecord.memberCount);
                title.append(" chance left!] I bought ");
                title.append(latestRecord.goodsName);
                title.append(" for ");
                title.append(KiliUtils.getCurrencySign() + latestRecord.goodsMinPrice);
                //限时拼团
                ActivityShareDialogLimitFragment dialogFragment = ActivityShareDialogLimitFragment.newActiveInstance(title.toString(), title.toString(), latestRecord.goodsImg, shareUrl, isMine, latestRecord.groupId, latestRecord.facebookShareUrl,
                        latestRecord.shortFacebookShareUrl, latestRecord.regId);
                dialogFragment.setData(latestRecord.goodsSkuId);
                dialogFragment.show(getSupportFragmentManager(), "share");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reorders rather than trims: the entry at startIndex is moved to position 1, right after the
     * first entry. Example: [A, B, C, D] with startIndex 2 gives [A, C, B, D]. startIndex -1 or 0
     * returns a plain copy, a null list or startIndex at or past the size returns an empty list.
     * When startIndex is above 0, the entry is also removed from oldList itself.
     */
    private List<GroupBuyRecordItemBean.InvolveUser> limitUserAvator(List<GroupBuyRecordItemBean.InvolveUser> oldList, int startIndex) {
        List<GroupBuyRecordItemBean.InvolveUser> newList = new ArrayList<>();
        if (null != oldList && startIndex < oldList.size()) {
            if (startIndex <= 0) {
                newList.addAll(oldList);
            } else {
                GroupBuyRecordItemBean.InvolveUser movedUser = oldList.get(startIndex);
                oldList.remove(startIndex);
                newList.addAll(oldList);
                newList.add(1, movedUser);
            }
        }
        return newList;
    }

    /**
     * Body of the result request; fastjson leaves null fields out by default, so only the one id
     * that was set is sent.
     */
    class RequestParam {
        public String regId;
        public String shareCode;

    }

    /**
     * Paging fields pageNo and pageSize come from BaseRequestBean and are set in getMoreGroupBuy.
     */
    class BannerRequestParam extends BaseRequestBean {
        public String actId;
        public String version;
    }


    /**
     * Fetches the registration result and rebuilds every section except the goods list: head card,
     * avatar grid, button label, page title, share link and "more" header. It also works out
     * isJoined, openGroupId and the user's position among the members. On a network error the load
     * page goes to state 1.
     */
    private void getNet_GroupBuyResult() {
        RequestParam requestParam = new RequestParam();
        if (!TextUtils.isEmpty(regId)) {
            requestParam.regId = regId;
        } else if (!TextUtils.isEmpty(shareCode)) {
            requestParam.shareCode = shareCode;
        }
        final String json = JSON.toJSONString(requestParam);
        ApiAgent.proxyNoLogin(ac, NewConstant.httpMethod.getRegResult, json, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                mLoadPage.switchPage(3);

                // A new result switches off load-more and hides the no-more footer, but only once
                // a load-more trigger has supplied the handle.
                if (null != loadMorenEnable) {
                    loadMorenEnable.setLoadMoreEnabled(false);
                    mWrapper.setShowNoMoreEnabled(false);
                }

                if (null == response || 200 != response.code || TextUtils.isEmpty(response.datas)) {
                    return;
                }
                GroupBuyResultListBean resultListBean = JSON.parseObject(response.datas, GroupBuyResultListBean.class);
                //给head adapter更新顶部信息
                groupBuyRecordBean = resultListBean.data;
                goodsInfoList.clear();
                if (null != groupBuyRecordBean) {
                    // Stamps the local time at which this record arrived.
                    groupBuyRecordBean.beginRemainTime = System.currentTimeMillis();
                    // Open slots, for example groupBuySize 5 minus memberCount 2 gives 3.
                    groupBuyRecordBean.remainCount = groupBuyRecordBean.groupBuySize - groupBuyRecordBean.memberCount;
                    goodsInfoList.add(groupBuyRecordBean);
                    groupBuyResultHeadAdapter.notifyDataSetChanged();

                    if (null != groupBuyRecordBean.groupMemberList) {
                        // selfPostion stays -1 when the member is not found or nobody is logged
                        // in; with several matches the last index wins.
                        int selfPostion = -1;
                        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
                            for (int i = 0; i < groupBuyRecordBean.groupMemberList.size(); i++) {
                                // Both ids are trimmed before comparing, so surrounding spaces
                                // don't block a match.
                                String myuserId = MyShopApplication.getInstance().getMemberID().trim();
                                String infoId = groupBuyRecordBean.groupMemberList.get(i).userId.trim();
                                if (myuserId.equals(infoId)) {
                                    isJoined = true;
                                    selfPostion = i;
                                }
                                if (1 == groupBuyRecordBean.groupMemberList.get(i).isGroupMaster) {
                                    openGroupId = infoId;
                                }
                            }
                        }
                        // Members followed by one empty InvolveUser per open slot. Example: 2
                        // members and remainCount 3 give 5 grid cells; a remainCount of 0 or less
                        // adds no placeholders.
                        List<GroupBuyRecordItemBean.InvolveUser> userList = new ArrayList();
                        userList.clear();
                        userList.addAll(groupBuyRecordBean.groupMemberList);
                        for (int i = 0; i < groupBuyRecordBean.remainCount; i++) {
                            userList.add(new GroupBuyRecordItemBean.InvolveUser());
                        }
                        joinHeadList.clear();
                        // Puts the current user in the second cell, right after the first member.
                        joinHeadList.addAll(limitUserAvator(userList, selfPostion));
                        joinHeadAdapter.notifyDataSetChanged();
                    } else {
                        isJoined = false;
                    }
                    if (!isJoined) {
                        // Track the landing-page view for users not in this group
                        Map<String, String> loginParams = new HashMap<>();
                        loginParams.put("activityID", groupBuyRecordBean.groupId);
                        loginParams.put("activityRequire", String.valueOf(groupBuyRecordBean.groupBuySize));
                        loginParams.put("commodityID", groupBuyRecordBean.goodsSkuId);
                        loginParams.put("commodityListingID", groupBuyRecordBean.goodsId);
                        KiliTracker.getInstance().trackEvent("viewGroupBuyLP", loginParams);
                    }
                    // Each status inserts its label at index 0 of buttonList, so it becomes the
                    // first button. Statuses not listed here leave the title as it was and show
                    // no button. With status 1 and the user already in the group, the share dialog
                    // opens at once.
                    buttonList.clear();
                    // regStatus picks the page title and button label: 0 pending payment, 1 open
                    // group, -1 to -4 failed, 2 to 4 succeeded.
                    switch (resultListBean.data.regStatus) {
                        case 0://待付款
                            tvTitle.setText(R.string.text_groupbuy_pendingpayment);
                            buttonList.add(0, ac.getResources().getString(R.string.text_groupbuy_topay));
                            break;
                        case 1:
                            tvTitle.setText("Congratulations");
                            if (isJoined) {
                                buttonList.add(0, ac.getResources().getString(R.string.text_mine_invite_friends));
                                // goodsInfoList and openGroupId were filled above, so the dialog
                                // has the record it needs.
                                shareToInvite();
                            } else {
                                buttonList.add(0, ac.getResources().getString(R.string.text_groupbuy_join));
                            }

                            break;
                        case -1:
                        case -2:
                        case -3:
                        case -4:
                            tvTitle.setText("Failed");
                            buttonList.add(0, ac.getResources().getString(R.string.text_groupbuy_restartnew));
                            break;
                        case 2:
                        case 3:
                        case 4:
                            buttonList.add(0, ac.getResources().getString(R.string.text_groupbuy_restartnew));
                            tvTitle.setText("Succeed");
                            break;
                    }

                    // The share link combines the server's shareUrl, the registration id, the
                    // share code and the area code; shareToInvite reads it.
                    shareUrl = ShareUtils.getGroupBuyLinkStr(resultListBean.data.shareUrl, groupBuyRecordBean.regId,
                            resultListBean.data.shareCode, AreaConfig.getAreaCodeTest());

                }
                // These run whenever the response had data, even when the record itself was null,
                // so the "more" header always ends up with exactly one entry.
                buttonListAdapter.notifyDataSetChanged();
                showMoreTitleList.clear();
                showMoreTitleList.add(strRecomendText);
                showMoreTitleAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    /**
     * Body of the join check, filled by checkCanJoin and serialized by fastjson.
     */
    class JoinGroupCheckRequestBean {
        public String goodsId;
        public String groupId;
        public String userId;
        public String deviceUuid;
        public String deviceMac;
        public String deviceId;
    }

    /**
     * Asks the server to continue payment for the registration in regId and opens the pay dialog
     * from the returned payment object. Without regId it closes the dialog opened by
     * weixinDialogInit and stops. The dialog is closed in both callbacks before the response is
     * handled.
     */
    public void getNet_payInfo() {
        weixinDialogInit();
        if (TextUtils.isEmpty(regId)) {
            cancelWeiXinDialog();
            return;
        }
        GroupBuyToPayRequestBean payRequestBean = new GroupBuyToPayRequestBean();
        payRequestBean.regId = regId;
        String json = JSON.toJSONString(payRequestBean);
        ApiAgent.proxyActivityPost(ac, NewConstant.httpMethod.continueToPay, json, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                if (null != response) {
                    if (response.code == 200) {
                        try {
                            GroupBuyPayResponseBean addressBean = JSON.parseObject(response.datas, GroupBuyPayResponseBean.class);
                            // A response without data shows its message instead.
                            if (null != addressBean.data) {
                                // The payment object is read from the raw data with org.json and
                                // then parsed into GarsaTixOrderInfoBean. No pay dialog opens when
                                // groupBuyPaymentVO is absent.
                                JSONObject jsonObject = new JSONObject(response.datas);
                                JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                                if (jsonObjectData.has("groupBuyPaymentVO")) {
                                    GarsaTixOrderInfoBean mPayOrderInfo = JSON.parseObject(jsonObjectData.optString("groupBuyPaymentVO"), GarsaTixOrderInfoBean.class);
                                    mPayOrderInfo.remark = "groupbuy";
                                    PayHomeDialogFragment.newInstance(mPayOrderInfo).show(getSupportFragmentManager(), "PayListDialog");
                                }
                            } else {
                                ToastUtil.toast(addressBean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-200 response shows response.error; a null response shows nothing.
                        ToastUtil.toast(response.error);
                    }
                }
            }
        }, true);
    }

    /**
     * Joining always starts with the eligibility check.
     */
    public void toJoin() {
        checkCanJoin();
    }

    /**
     * Checks with the server whether the member may join this group, using the group, goods,
     * member and device ids. It needs a loaded record. The code inside datas decides: 200 opens
     * the confirm-order page with getPayBean and the record's share code, 400 to 499 opens the
     * notice dialog, anything else is a toast.
     */
    public void checkCanJoin() {
        weixinDialogInit();
        JoinGroupCheckRequestBean requestBean = new JoinGroupCheckRequestBean();

        requestBean.groupId = groupBuyRecordBean.groupId;
        requestBean.goodsId = groupBuyRecordBean.goodsId;
        requestBean.userId = MyShopApplication.getInstance().getMemberID();
        requestBean.deviceMac = DeviceUuidUtil.getPhoneMacWithoutNull(getApplicationContext());
        requestBean.deviceId = DeviceUuidUtil.getDeviceId(getApplicationContext());
        ApiAgent.proxyActivityPost(ac, NewConstant.httpMethod.joinGroupCheck, JSON.toJSONString(requestBean), new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                ac.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                ac.cancelWeiXinDialog();
                // With empty datas the response message is shown, if there is a response at all.
                if (null == response || TextUtils.isEmpty(response.datas)) {
                    if (null != response) {
                        ToastUtil.toast(response.message);
                    }
                    return;
                }
                BaseResponseBean baseResponseBean = JSON.parseObject(response.datas, BaseResponseBean.class);
                if (200 == baseResponseBean.code) {
                    PageControl.toGroupBuyConfirmOrderActivity(GroupBuyResultActivity.this, getPayBean(), true, groupBuyRecordBean.shareCode);
                } else if (baseResponseBean.code >= 400 && baseResponseBean.code < 500) {
                    showNotSupport(baseResponseBean.message);
                } else {
                    ToastUtil.toast(baseResponseBean.message);
                }
            }
        }, true);
    }


    /**
     * Copies the record's goods fields into the bean the confirm-order page expects, turning both
     * prices into strings.
     */
    private GroupBuyGoodsDetailBean getPayBean() {
        GroupBuyGoodsDetailBean returnBean = new GroupBuyGoodsDetailBean();
        returnBean.goodsId = groupBuyRecordBean.goodsId;
        returnBean.goodsSkuId = groupBuyRecordBean.goodsSkuId;
        returnBean.goodsImgUrl = groupBuyRecordBean.goodsImg;
        returnBean.goodsName = groupBuyRecordBean.goodsName;
        returnBean.goodsMinPrice = String.valueOf(groupBuyRecordBean.goodsMinPrice);
        returnBean.goodsPrice = String.valueOf(groupBuyRecordBean.goodsOriginalPrice);//划线价
        return returnBean;
    }

    /**
     * Notice dialog for a refused join: the close icon cancels it, and the confirm button opens
     * the group-buy page.
     */
    private void showNotSupport(String message) {
        Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_new_user);
        TextView tvNotice = (TextView) dialog.findViewById(R.id.tvNotice);
        TextView sure = (TextView) dialog.findViewById(R.id.btSure);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_del);
        tvNotice.setText(message);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageControl.toGroupBuyActivity(GroupBuyResultActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * Opens the pick-up address dialog with the group price and the original price, each formatted
     * with the currency sign; nothing happens when no record is loaded.
     */
    public void choiceAddress() {
        if (null != goodsInfoList && goodsInfoList.size() > 0) {
            GroupBuyRecordItemBean latestRecord = goodsInfoList.get(0);
            ChoiceAddressDialogFragment.newInstanceWithPickUp(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(String.valueOf(latestRecord.goodsMinPrice))
                    , KiliUtils.getCurrencySign() + KiliUtils.formatPrice(String.valueOf(latestRecord.goodsOriginalPrice)))
                    .show(getFragmentManager(), "AddressListDialog");
        }
    }

    /**
     * The dialog opened here is closed in the callbacks of toPay or getUserInfo. A cached user
     * name means toPay can run at once; otherwise user info is fetched first so toPay can send the
     * name.
     */
    public void groupGoodsWithAddress(Address info) {
        weixinDialogInit();
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getUserName())) {
            toPay(info);
        } else {
            getUserInfo(info);
        }
    }

    /**
     * Fetches and stores user info, then continues to toPay with the same address; a null
     * response, an unparsable body or an error only closes the dialog.
     */
    private void getUserInfo(final Address info) {
        ApiAgent.proxyActivityPost(this, NewConstant.httpMethod.userInfo, null, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ac.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response == null) {
                    ac.cancelWeiXinDialog();
                    return;
                }
                BargainUserInfoItemBean bean = JSON.parseObject(response.datas, BargainUserInfoItemBean.class);
                if (bean != null) {
                    MyShopApplication.getInstance().saveUserInfo(bean);
                    toPay(info);
                } else {
                    ac.cancelWeiXinDialog();
                }
            }
        });

    }

    /**
     * Same user-info fetch as getUserInfo, but it only stores the result, has no follow-up step
     * and ignores failures.
     */
    private void getUserInfoWithNu() {
        ApiAgent.proxyActivityPost(this, NewConstant.httpMethod.userInfo, null, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response == null) {
                    return;
                }
                BargainUserInfoItemBean bean = JSON.parseObject(response.datas, BargainUserInfoItemBean.class);
                if (bean != null) {
                    MyShopApplication.getInstance().saveUserInfo(bean);
                }
            }
        });

    }

    /**
     * Sends the order for the chosen address. A record with a share code joins that group through
     * joinGroupBuy; otherwise openGroupBuy starts a new one, and each path logs its own click
     * event with the result page as source. On success the pay dialog opens from
     * groupBuyPaymentVO.
     */
    public void toPay(Address info) {
        OpenGroupBuyBeanRequestBean requestBean = new OpenGroupBuyBeanRequestBean();
        final String httpUrl;
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("enterSource", NewConstant.trafficSourceName.GroupBuyResult);
        if (!TextUtils.isEmpty(groupBuyRecordBean.shareCode)) {
            KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyResulJoinGroup, loginParams);
            httpUrl = NewConstant.httpMethod.joinGroupBuy;
            requestBean.shareCode = groupBuyRecordBean.shareCode;
        } else {
            KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyResulOpenGroup, loginParams);
            httpUrl = NewConstant.httpMethod.openGroupBuy;
        }

        requestBean.goodsId = groupBuyRecordBean.goodsId;
        requestBean.userId = MyShopApplication.getInstance().getMemberID();

        requestBean.goodsSkuId = groupBuyRecordBean.goodsSkuId;
        requestBean.pickUpStationId = info.dlyp_id + "";
        requestBean.receiverCityId = info.area_id;
        requestBean.receiverProvinceId = info.city_id;
        // Falls back to a fixed default portrait when the member has no head image.
        requestBean.userLogo = TextUtils.isEmpty(MyShopApplication.getInstance().getUserHeadImg()) ? "https://static.shop.example/kenya/shop/common/default_user_portrait.gif" : MyShopApplication.getInstance().getUserHeadImg();
        requestBean.userName = MyShopApplication.getInstance().getUserName();

        requestBean.receiverName = info.true_name + info.last_name;
        requestBean.receiverCountry = info.country_code;
        requestBean.receiverProvince = info.area_second;
        requestBean.receiverCity = info.area_first;
        requestBean.receiverAddress = info.address;
        requestBean.receiverAreaNo = info.area_code_new;
        requestBean.receiverPhone = info.mob_phone;

        // deviceMac is set before signing so it is part of the signed string.
        requestBean.deviceMac = DeviceUuidUtil.getPhoneMacWithoutNull(getApplicationContext());
        // The sign is computed while requestBean.sign is still null, so getParamsStr drops it and
        // the sign never covers itself; every field must be set before this line.
        requestBean.sign = MD5Utils.encryption(getParamsStr(requestBean));
        String json = JSON.toJSONString(requestBean);
        ApiAgent.proxyActivityPost(ac, httpUrl, json, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                ac.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                ac.cancelWeiXinDialog();
                // Both the outer code and, below, the code inside datas must be 200 for the pay
                // dialog.
                if (null == response || 200 != response.code) {
                    return;
                }
                try {
                    GroupBuyPayResponseBean addressBean = JSON.parseObject(response.datas, GroupBuyPayResponseBean.class);
                    if (200 == addressBean.code) {
                        if (null != addressBean.data) {
                            JSONObject jsonObject = new JSONObject(response.datas);
                            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            if (jsonObjectData.has("groupBuyPaymentVO")) {
                                GarsaTixOrderInfoBean mPayOrderInfo = JSON.parseObject(jsonObjectData.optString("groupBuyPaymentVO"), GarsaTixOrderInfoBean.class);
                                mPayOrderInfo.remark = "groupbuy";
                                PayHomeDialogFragment.newInstance(mPayOrderInfo).show(getSupportFragmentManager(), "AddressListDialog");
                            }
                        } else {
                            ToastUtil.toast(addressBean.message);
                        }
                    } else if (addressBean.code >= 400 && addressBean.code < 500) {
                        final Dialog dialog = DialogUtil.getKiliAlertDialog(GroupBuyResultActivity.this, R.layout.dialog_new_user);
                        TextView tvNotice = (TextView) dialog.findViewById(R.id.tvNotice);
                        TextView sure = (TextView) dialog.findViewById(R.id.btSure);
                        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_del);
                        tvNotice.setText(addressBean.message);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageControl.toGroupBuyActivity(GroupBuyResultActivity.this);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.toast(addressBean.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    /**
     * Builds the string that toPay hashes: the bean is turned into a fastjson object, null fields
     * are dropped, the "key=value" pairs are sorted and joined with "&". Example: goodsId 3 and
     * userId 7 give "goodsId=3&userId=7". Sorting compares whole pairs, so "receiverCity=..."
     * comes before "receiverCityId=..." because '=' sorts before 'I'. At least one non-null field
     * is needed, since the first pair is read directly.
     */
    private String getParamsStr(OpenGroupBuyBeanRequestBean requestBean) {
        List<String> stringList = new ArrayList<>();
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestBean));
        for (Map.Entry<String, Object> item : jsonObject.entrySet()) {
            if (item.getValue() != null) {
                stringList.add(item.getKey() + "=" + item.getValue());
            }
        }
        Collections.sort(stringList);
        StringBuilder sb = new StringBuilder();
        sb.append(stringList.get(0));
        for (int i = 1; i < stringList.size(); i++) {
            sb.append("&");
            sb.append(stringList.get(i));
        }
        return sb.toString();
    }

    /**
     * Opens the detail page of the same goods, passing an empty string as the third argument.
     */
    public void restartGroup() {
        PageControl.toGroupBuyDetailActivity(ac, groupBuyRecordBean.goodsId, "");
    }

    /**
     * The retry action of the load page shows state 0 again and repeats the result request.
     */
    private void initLoadPage() {
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getNet_GroupBuyResult();
            }
        });
        //在加载之前显示加载界面
        mLoadPage.switchPage(0);
    }

    @Override
    public void onClick(View v) {
        // Back closes the page and the rule icon opens the records page; every click is then
        // reported to the analytics helper.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rule:
                PageControl.toGroupBuyRecordsActivity(ac);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with an addressinfo extra reopens the address chooser; the
        // returned address is not read here.
        if (requestCode == 1000 && null != data && data.getSerializableExtra("addressinfo") != null) {
            choiceAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; after a login the result is fetched again so isJoined, openGroupId,
     * the avatars and the button reflect the new member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        getNet_GroupBuyResult();
    }
}
