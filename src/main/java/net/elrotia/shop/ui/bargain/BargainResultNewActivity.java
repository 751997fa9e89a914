/*
 * Shows the state of one bargain registration and lets the viewer act on it, either as the user
 * who started it or, in help mode, as a friend who opened a shared link. initData reads goodsId,
 * regId and an optional helpData string, then getBargainData fans out. In help mode a share-code
 * lookup fills statusItemBean and goodsItemBean from one response. Otherwise a goods request is
 * followed by a status request. In both modes the records list and the recommended goods load
 * alongside. setBargainStatusView then picks the progress, failed or complete layout from
 * regStatus, and its buttons start a new bargain, share the invite link or send a help cut, after
 * which the data loads again. The header is inflated on its own and added as the header of the
 * recommended-goods grid, so one RecyclerView scrolls the whole page and its offset drives the
 * title bar colours; a countdown end, a login event and a successful help all trigger reloads.
 */
package net.elrotia.shop.ui.bargain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.RecommendGoodsListRecyclerAdapter;
import net.elrotia.shop.adapter.SpacesItemDecoration;
import net.elrotia.shop.bean.BargainDiscussBean;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.bean.BargainGoodsInfoBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.bean.BargainStatusItemBean;
import net.elrotia.shop.bean.BargainStatusResultBean;
import net.elrotia.shop.bean.BargainUserInfoItemBean;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.HelpBargainGoodsItemListBean;
import net.elrotia.shop.bean.bargain.HelpBargainResultDataBean;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.view.ActivityShareDialogFragment;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyCountDownTextView;
import net.elrotia.shop.view.MyHomeCountDownView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//bargain result page
public class BargainResultNewActivity extends BaseActivity {
    /**
     * Intent extra keys. jumpBargainResultActivity fills the goods id, the reg id and the help
     * data; BOOL_IS_HELP is only read in this class, so help mode needs a caller that puts it
     * itself.
     */
    public static final String STR_GOODS_ID = "goodsId";
    public static final String STR_HELP_BARGAIN_DATA = "helpData";
    public static final String STR_REG_ID = "regId";
    public static final String BOOL_IS_HELP = "isHelp";
    private static final String TAG = BargainResultNewActivity.class.getSimpleName();
    private MyHomeCountDownView countDownTimeBargain;
    /**
     * Records shown in rvBargainRecords; getBargainRecords clears and refills this same list, and
     * setBargainRecordsView hands this instance to the adapter.
     */
    private List<BargainDiscussBean.BargainDiscussItemBean> bargainRecords = new ArrayList<>();
    /**
     * Status that setBargainStatusView renders; each status or help-info response replaces it, and
     * click handlers read it at click time, so they see whichever response came last.
     */
    private BargainStatusItemBean statusItemBean;
    /**
     * Goods shown in the header; setBargainProgress, shareToInvite and the free check in
     * helpBargain all need it set.
     */
    private BargainGoodsBean.BargainGoodsItemBean goodsItemBean;
    /**
     * Both can be overwritten after start: regId by helpData in initData, and both ids by a
     * help-info response that turns out to be the viewer's own bargain.
     */
    private String goodsId;
    private String regId;
    private ConstraintLayout clAvatarContainer, clBargainGoodsInfo, clBargainCongratulation, clBargainProgress, clBargainRecords;
    private ImageView ivBargainAvatar;
    private TextView tvAvatarStatus;
    private ImageView ivBargainGoods, ivBargainStatus;
    private ImageView ivBargainTop;
    private ImageView ivBargainShare;
    private TextView tvBargainRules;
    private ImageView ivBack;
    private TextView tvTitle;
    private View viewAvatarBg;
    private TextView tvBargainGoodsPrice;
    private TextView tvBargainGoodsOldPrice;
    private TextView tvBargainGoodsTitle;
    private TextView btnBargainSingle, btnBargainFail, btnBargainCongratulation, btnBargainProgress;
    private LinearLayout llBargainFail, llTitleContainer;
    private TextView tvBargainPercent;
    private ProgressBar pbBargain;
    private TextView tvProgressBargainedValue, tvProgressRemainValue;
    private TextView tvBargainRecommendTitle;
    private BargainRecyclerView rvBargainRecords;
    private RecyclerView rvBargainRecommend;
    /**
     * True while viewing someone else's bargain; read from the intent and switched to false once
     * getHelpBargainInfo finds that the viewer started it.
     */
    private boolean isHelpBargain;
    private LoadPage mLoadPage;
    private LoadPage loadPageRecommend;
    /**
     * Share code taken from helpData; sent both in the help-info lookup and in the help request.
     */
    private String shareCode;
    private final RxjavaRoomManager rxjavaRoomManager = new RxjavaRoomManager();
    /**
     * One running pulse animation per button, so setButtonAnimate can cancel the earlier one when
     * a refresh animates the same button again.
     */
    private final Map<View, AnimatorSet> buttonAnimators = new HashMap<>();
    /**
     * Guards the record ticker so that repeated refreshes of the records list start only one
     * interval subscription.
     */
    private boolean recordsScrollStarted;
    /**
     * Backing list of mRecommendGoodsAdapter; getRecommend replaces its contents in place, so the
     * adapter keeps the same list object.
     */
    private List<Goods> mRecGoods = new ArrayList<>();
    private RecommendGoodsListRecyclerAdapter mRecommendGoodsAdapter;
    /**
     * Header view inflated without a parent and added to the recommended-goods adapter; most page
     * views are looked up from it, not from the activity layout.
     */
    private View header;

    /**
     * Starts this page for a goods id, a reg id and raw help data; initData later splits the help
     * data, which may override regId.
     */
    public static void jumpBargainResultActivity(Context context, String goodsId, String helpData, String regId) {
        Intent intent = new Intent(context, BargainResultNewActivity.class);
        intent.putExtra(STR_GOODS_ID, goodsId);
        intent.putExtra(STR_REG_ID, regId);
        intent.putExtra(STR_HELP_BARGAIN_DATA, helpData);
        context.startActivity(intent);

    }

    /**
     * Binds the views, wires up the recommend grid and the listeners, and registers for EventBus.
     * The title-bar views, the grid and the main load page come from the activity layout, and the
     * rest come from header, so header must be inflated before these lookups.
     */
    @Override
    protected void initView() {
        setStatusBarFullTransparent();
        StatusBarUtil.setTransparentForImageView(this, null);
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_bargain_result);
        //set header
        header = LayoutInflater.from(this).inflate(R.layout.header_bargain_result, null);
        ivBargainTop = header.findViewById(R.id.iv_bargain_top);
        llTitleContainer = findViewById(R.id.ll_title_container);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvBargainRules = findViewById(R.id.tv_bargain_rules);
        ivBargainShare = findViewById(R.id.iv_bargain_share);
        clAvatarContainer = header.findViewById(R.id.cl_avatar_container);
        ivBargainAvatar = header.findViewById(R.id.iv_bargain_avatar);
        viewAvatarBg = header.findViewById(R.id.view_avatar_bg);
        tvAvatarStatus = header.findViewById(R.id.tv_avatar_status);
        clBargainGoodsInfo = header.findViewById(R.id.cl_bargain_goods_info);
        ivBargainGoods = header.findViewById(R.id.iv_bargain_goods);
        tvBargainGoodsPrice = header.findViewById(R.id.tv_bargain_goods_price);
        tvBargainGoodsOldPrice = header.findViewById(R.id.tv_bargain_goods_old_price);
        tvBargainGoodsTitle = header.findViewById(R.id.tv_bargain_goods_title);
        ivBargainStatus = header.findViewById(R.id.iv_bargain_status);
        btnBargainSingle = header.findViewById(R.id.btn_bargain_single);
        llBargainFail = header.findViewById(R.id.ll_bargain_fail);
        btnBargainFail = header.findViewById(R.id.btn_bargain_fail);
        clBargainCongratulation = header.findViewById(R.id.cl_bargain_congratulation);
        btnBargainCongratulation = header.findViewById(R.id.btn_bargain_congratulation);
        clBargainProgress = header.findViewById(R.id.cl_bargain_progress);
        countDownTimeBargain = header.findViewById(R.id.count_down_time_bargain);
        tvBargainPercent = header.findViewById(R.id.tv_bargain_percent);
        pbBargain = header.findViewById(R.id.pb_bargain);
        tvProgressBargainedValue = header.findViewById(R.id.tv_progress_bargained_value);
        tvProgressRemainValue = header.findViewById(R.id.tv_progress_remain_value);
        btnBargainProgress = header.findViewById(R.id.btn_bargain_progress);
        clBargainRecords = header.findViewById(R.id.cl_bargain_records);
        rvBargainRecords = header.findViewById(R.id.rv_bargain_records);
        tvBargainRecommendTitle = header.findViewById(R.id.tv_bargain_recommend_title);
        loadPageRecommend = header.findViewById(R.id.load_page_recommend);
        // The grid lives in the activity layout; setRecommendView attaches header to it, so it
        // must run after header and its children are bound.
        rvBargainRecommend = findViewById(R.id.rv_bargain_recommend);
        mLoadPage = findViewById(R.id.load_page_bargain);

        setRecommendView();

        setListener();

        // Registration is needed for onLoginSuccess; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void setListener() {
        // Retrying from the main load page repeats the first load, so canHelpBargain is true again
        // and an automatic help cut may be sent.
        mLoadPage.setGetDataListener(view -> getBargainData(true, true));
        //返回
        ivBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //砍价规则
        tvBargainRules.setOnClickListener((view) -> {
            BargainRulesDialogFragment bargainRulesDialogFragment = new BargainRulesDialogFragment();
            bargainRulesDialogFragment.show(getSupportFragmentManager(), "bargain rules");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //滑动事件
        rvBargainRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.i(TAG, "DY:" + recyclerView.computeVerticalScrollOffset());
                // The grid's first item is the header, so this total offset measures how far the
                // header image has moved up.
                int scrollDy = recyclerView.computeVerticalScrollOffset();
                // Fade range: the header image height minus the title bar height. Example: a 600
                // px image and a 100 px bar give 500.
                float maxScrollDY = ivBargainTop.getHeight() - llTitleContainer.getHeight();
                // Past the range the bar is fully white and uses the dark icon set.
                if (scrollDy > maxScrollDY) {
                    llTitleContainer.setBackgroundColor(getResources().getColor(R.color.color_white));
                    setAndroidNativeLightStatusBar(true);
                    setWhiteTileBar();

                } else {
                    // Icons switch to the dark set at half the range and back to the light set
                    // below it; with a 500 px range that point is 250 px.
                    if (scrollDy >= maxScrollDY / 2) {
                        setWhiteTileBar();
                        setAndroidNativeLightStatusBar(true);
                    } else {
                        setTransparentTitleBar();
                        setAndroidNativeLightStatusBar(false);
                    }
                    // The background alpha grows linearly with the offset: 100 px of a 500 px
                    // range gives percent 0.2 and alpha 51, and 250 px gives 127 after the int
                    // cast.
                    float percent = scrollDy / maxScrollDY;
                    float alpha = 255 * percent;
                    llTitleContainer.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                }

            }
        });
    }

    /**
     * 滑动隐藏上面部分
     */
    private void setTransparentTitleBar() {
        // Light icons and white title text, used while the scroll offset is below half the fade
        // range; setWhiteTileBar is the dark counterpart.
        ivBargainShare.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_share_white_22dp, null));
        tvBargainRules.setTextColor(this.getResources().getColor(R.color.text_color_f8bf2a));
        tvBargainRules.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_bargain_rules_normal, null));
        tvTitle.setTextColor(this.getResources().getColor(R.color.color_white));
        ivBack.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_title_bar_back_white, null));
    }

    private void setWhiteTileBar() {
        // Dark counterpart of setTransparentTitleBar, used once the offset reaches half the fade
        // range.
        ivBargainShare.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_share_black_22dp, null));
        tvBargainRules.setTextColor(this.getResources().getColor(R.color.price_black_150000));
        tvBargainRules.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_bargain_rules_black, null));
        tvTitle.setTextColor(this.getResources().getColor(R.color.title_color_303133));
        ivBack.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_title_bar_back_black, null));
    }

    /**
     * set reommend view
     */
    private void setRecommendView() {
        // Retrying from the recommend load page repeats only the recommendation request, not the
        // bargain data.
        loadPageRecommend.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                getRecommend();
            }
        });

        rvBargainRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration sid = new SpacesItemDecoration(1);
        rvBargainRecommend.addItemDecoration(sid);
        rvBargainRecommend.setAnimation(null);
        mRecommendGoodsAdapter = new RecommendGoodsListRecyclerAdapter(R.layout.item_recommend_stagger_list, mRecGoods);
        // Adding the header here turns the whole page into one scrolling list, which is why the
        // title-bar listener watches this RecyclerView.
        mRecommendGoodsAdapter.addHeaderView(header);
        rvBargainRecommend.setAdapter(mRecommendGoodsAdapter);
        rvBargainRecommend.setNestedScrollingEnabled(false);
        rvBargainRecommend.scrollTo(0, 0);
    }

    @Override
    protected void initData() {
        // Extras are read here, and the load that starts below renders into the views that
        // initView bound.
        goodsId = getIntent().getStringExtra(STR_GOODS_ID);
        regId = getIntent().getStringExtra(STR_REG_ID);
        String helpData = getIntent().getStringExtra(STR_HELP_BARGAIN_DATA);
        // helpData has the form shareCode&regId. Examples: AB12&345 gives shareCode AB12 and regId
        // 345; &345 gives regId 345 only; AB12 gives a shareCode only; AB12& splits into one
        // element, so regId keeps its intent value.
        if (!TextUtils.isEmpty(helpData)) {
            if (helpData.contains("&") && helpData.indexOf("&") > 0) {
                String[] data = helpData.split("&");
                shareCode = data[0];
                if (data.length > 1) {
                    regId = data[1];
                }
            } else if (helpData.indexOf("&") == 0) {
                regId = helpData.substring(1);
            } else {
                shareCode = helpData;
            }
        }
        // Defaults to false when the extra is absent, which is the case for intents built by
        // jumpBargainResultActivity.
        isHelpBargain = getIntent().getBooleanExtra(BOOL_IS_HELP, false);
        // First load: the load page is shown and an automatic help cut is allowed.
        getBargainData(true, true);
    }

    /**
     * Single refresh entry point. isLoading controls whether the main load page is shown and
     * switched on failure, and canHelpBargain lets setBargainStatusView send a help cut by itself.
     * Every call also reloads the records and the recommendations, which run independently of the
     * status request.
     */
    private void getBargainData(boolean isLoading, boolean canHelpBargain) {
        if (isHelpBargain) {
            getHelpBargainInfo(isLoading, canHelpBargain);
        } else {
            getGoodsInfo(isLoading);
        }
        getBargainRecords();
        getRecommend();
    }

    /**
     * Loads the registration by its share code for a help-mode view and builds both statusItemBean
     * and goodsItemBean from the one response, since this path makes no separate goods or status
     * request.
     */
    public void getHelpBargainInfo(boolean isLoading, boolean canHelpBargain) {
        if (isLoading) {
            mLoadPage.setVisibility(View.VISIBLE);
            mLoadPage.switchPage(0);
        }
        RequestGoodsInfoBean requestBean = new RequestGoodsInfoBean();
        requestBean.shareCode = shareCode;
        // The member id is sent and later compared with the starter's user id; an empty id never
        // matches, so the page stays in help mode.
        requestBean.userId = MyShopApplication.getInstance().getMemberID();
        String params = JSON.toJSONString(requestBean);
        ApiAgent.proxyNoLogin(this, NewConstant.httpMethod.shareBargainToFriend, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (isLoading) {
                    mLoadPage.switchPage(1);
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    try {
                        // hasError is checked before code, so a result that carries an error ends
                        // in a toast whatever its code is.
                        if (result.hasError()) {
                            if (isLoading) {
                                mLoadPage.switchPage(1);
                            }
                            ToastUtil.toast(result.error);
                            return;
                        }
                        if (result.code == 200) {
                            // The load page is switched for a 200 envelope before the inner
                            // resultCode is checked, so an inner failure only shows a toast.
                            mLoadPage.switchPage(3);
                            if (!TextUtils.isEmpty(result.datas)) {
                                HelpBargainGoodsItemListBean listBean = JSON.parseObject(result.datas, HelpBargainGoodsItemListBean.class);
                                if (listBean != null && listBean.data != null) {
                                    if (listBean.resultCode == 200) {
                                        // When the viewer's id equals the starter's, the page
                                        // switches to owner mode. goodsId and regId come from the
                                        // response, the owner path reloads with canHelpBargain
                                        // false, and the help-mode beans below are never built for
                                        // this response.
                                        if (!TextUtils.isEmpty(requestBean.userId) && requestBean.userId.equals(listBean.data.userId)) {
                                            //是我发起的砍价,跳转到发起页面
                                            isHelpBargain = false;
                                            goodsId = listBean.data.goodsId;
                                            regId = listBean.data.regId;
                                            getBargainData(true, false);
                                            return;
                                        }
                                        // Fields are copied into the same bean types that the
                                        // owner path fills, so the rendering code reads data the
                                        // same way in both modes.
                                        statusItemBean = new BargainStatusItemBean();
                                        statusItemBean.regStatus = listBean.data.bargainStatus;
                                        statusItemBean.bargainCountdown = (int) listBean.data.bargainCountdown;
                                        statusItemBean.adjustUrl = listBean.data.adjustUrl;
                                        statusItemBean.goodsId = listBean.data.goodsId;
                                        statusItemBean.regId = listBean.data.regId;
                                        statusItemBean.userLogo = listBean.data.userLogo;
                                        statusItemBean.hasCutTotalAmount = listBean.data.hasCutTotalAmount;
                                        statusItemBean.goodsPrice = listBean.data.goodsPrice;
                                        statusItemBean.shareCode = listBean.data.shareCode;
                                        statusItemBean.hasHelpCut = listBean.data.hasHelpCut;
                                        statusItemBean.cutPrice = listBean.data.cutPrice;
                                        goodsItemBean = new BargainGoodsBean.BargainGoodsItemBean();
                                        goodsItemBean.goodsId = listBean.data.goodsId;
                                        goodsItemBean.goodsName = listBean.data.goodsName;
                                        goodsItemBean.goodsPrice = listBean.data.goodsPrice;
                                        goodsItemBean.goodsListImg = listBean.data.goodsListImg;
                                        goodsItemBean.actId = listBean.data.actId;
                                        // Goods are set before the status, because
                                        // setBargainProgress shows its progress block only when
                                        // goodsItemBean is present.
                                        setBargainGoodsView();

                                        setBargainStatusView(canHelpBargain);
                                    } else {
                                        ToastUtil.toast(listBean.resultMsg);
                                    }
                                }
                            }
                        } else {
                            if (isLoading) {
                                mLoadPage.switchPage(1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Owner-mode status request, called from getGoodsInfo after goods info arrives so that
     * setBargainProgress can compute amounts from goodsItemBean. It posts the getBargainRegInfo
     * method with the login bearer token, then replaces statusItemBean and renders it with
     * canHelpBargain false.
     */
    public void getBargainStatusInfo(boolean isLoading) {
        BargainStatusRequestBean requestBean = new BargainStatusRequestBean();
        requestBean.userId = MyShopApplication.getInstance().getMemberID();
        requestBean.goodsId = goodsId;
        requestBean.regId = regId;
        String param = JSON.toJSONString(requestBean);
        Map<String, String> map = new HashMap<>(10);
        map.put("re_method", "getBargainRegInfo");
        map.put("data", param);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post")).addHeader("Authorization", "Bearer " + AuthManager.getLoginNewToken()).tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (isLoading) {
                    mLoadPage.switchPage(1);
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    try {
                        // Success is read from the parsed bean's success flag rather than from
                        // result.code; a null parse changes nothing on screen.
                        BargainStatusResultBean bargainBaseBean = JSON.parseObject(result.datas, BargainStatusResultBean.class);
                        if (bargainBaseBean != null) {
                            if (bargainBaseBean.success) {
                                mLoadPage.switchPage(3);
                                statusItemBean = bargainBaseBean.data;
                                setBargainStatusView(false);
                            } else {
                                if (isLoading) {
                                    mLoadPage.switchPage(1);
                                }
                                ToastUtil.toast(bargainBaseBean.resultMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Renders statusItemBean, which must be non-null. The mode decides whether the avatar and the
     * share button show, and regStatus picks one of three layouts; a regStatus outside the listed
     * values leaves the status layouts as they were. In help mode each run sets a new share
     * listener, replacing the previous one.
     */
    private void setBargainStatusView(boolean canHelpBargain) {
        if (isHelpBargain) {
            clAvatarContainer.setVisibility(View.VISIBLE);
            ivBargainShare.setVisibility(View.VISIBLE);
            ivBargainShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToInvite();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The avatar is the starter's logo from the response, with a default drawable passed
            // to ImageManager.
            ImageManager.load(this, statusItemBean.userLogo, R.drawable.img_account_header_default, ivBargainAvatar);
        } else {
            clAvatarContainer.setVisibility(View.GONE);
            ivBargainShare.setVisibility(View.GONE);
        }
        //1: in progress; 3, 8: expired; 2, 4, 5, 6: got for free
        if (statusItemBean.regStatus == 1) {
            setBargainProgress();
            viewAvatarBg.setVisibility(View.GONE);
            clBargainCongratulation.setVisibility(View.GONE);
            llBargainFail.setVisibility(View.GONE);

            // With hasHelpCut 0, an automatic help cut is sent only when help mode, a non-empty
            // member id and canHelpBargain all hold; only the first load and the retry pass
            // canHelpBargain as true.
            if (statusItemBean.hasHelpCut == 0) {
                tvAvatarStatus.setText("Please help me, I really need it" + "\nYou have a chance to get it after helping me");
                //进入页面,查看是否需要助力
                if (isHelpBargain && !TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID()) && canHelpBargain) {
                    helpBargain();
                }
            } else {
                // Once the viewer has helped, the text thanks them with cutPrice, formatted with
                // the currency sign.
                tvAvatarStatus.setText("Thanks for helping me reduce " + KiliUtils.getCurrencySign() + KiliUtils.formatPriceWithDecimal(statusItemBean.cutPrice) + " !");
            }
            tvAvatarStatus.setTextColor(this.getResources().getColor(R.color.text_color_f33d49));
        } else if (statusItemBean.regStatus == 3 || statusItemBean.regStatus == 8) {
            setBargainFail();
            clBargainCongratulation.setVisibility(View.GONE);
            clBargainProgress.setVisibility(View.GONE);
            viewAvatarBg.setVisibility(View.GONE);
            tvAvatarStatus.setText("Sorry, this bargain has expired!");
            tvAvatarStatus.setTextColor(this.getResources().getColor(R.color.color_font_333333));
        } else if (statusItemBean.regStatus == 2 || statusItemBean.regStatus == 4 || statusItemBean.regStatus == 5 || statusItemBean.regStatus == 6) {
            setBargainComplete();
            clBargainProgress.setVisibility(View.GONE);
            llBargainFail.setVisibility(View.GONE);
            viewAvatarBg.setVisibility(View.VISIBLE);
            tvAvatarStatus.setText("Thank you! I have got this item for free!");
        }
    }

    /**
     * Complete layout. In help mode only the single button shows, pulsing, and opens a new
     * bargain; the owner sees the congratulation block instead. Both buttons finish this page
     * after starting BargainActivity, so back does not return here.
     */
    private void setBargainComplete() {
        ivBargainTop.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_bargain_success, null));
        clBargainGoodsInfo.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_bargain_goods_info_bg_nor, null));
        ivBargainStatus.setVisibility(View.VISIBLE);
        clBargainProgress.setVisibility(View.GONE);
        ivBargainStatus.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_bargain_succeeded, null));
        if (isHelpBargain) {
            clBargainCongratulation.setVisibility(View.GONE);
            btnBargainSingle.setVisibility(View.VISIBLE);
            btnBargainSingle.setText("Start a new bargain");
            viewAvatarBg.setVisibility(View.VISIBLE);
            setButtonAnimate(btnBargainSingle);
            btnBargainSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startBargainActivity();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            clBargainCongratulation.setVisibility(View.VISIBLE);
            setButtonAnimate(btnBargainCongratulation);
            btnBargainCongratulation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startBargainActivity();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Opens BargainActivity with index 0; every caller finishes this page right after.
     */
    private void startBargainActivity() {
        Intent startBargainIntent = new Intent(BargainResultNewActivity.this, BargainActivity.class);
        startBargainIntent.putExtra("index", 0);
        startActivity(startBargainIntent);
    }

    /**
     * Failed layout, split by mode like setBargainComplete. The help-mode single button gets no
     * pulse here, while the owner gets the fail block with a pulsing button.
     */
    private void setBargainFail() {
        ivBargainTop.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_bargain_failed, null));
        clBargainGoodsInfo.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_bargain_goods_info_bg_fail, null));
        clBargainProgress.setVisibility(View.GONE);
        ivBargainStatus.setVisibility(View.VISIBLE);
        ivBargainStatus.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_bargain_failed, null));
        if (isHelpBargain) {
            llBargainFail.setVisibility(View.GONE);
            btnBargainSingle.setVisibility(View.VISIBLE);
            btnBargainSingle.setText("Start a new bargain");
            btnBargainSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startBargainActivity();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            llBargainFail.setVisibility(View.VISIBLE);
            setButtonAnimate(btnBargainFail);
            btnBargainFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startBargainActivity();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    /**
     * Progress layout. The countdown starts only for a positive remaining time. The bar, the
     * percent and the amounts need goodsItemBean, and without it the whole block is hidden. Prices
     * are parsed from strings, so a non-numeric value throws, and the catch in the calling
     * callback ends the rest of the rendering.
     */
    private void setBargainProgress() {
        clBargainProgress.setVisibility(View.VISIBLE);
        ivBargainTop.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_bargain_normal, null));
        if (statusItemBean.bargainCountdown > 0) {
            countDownTimeBargain.setVisibility(View.VISIBLE);
            // When time runs out the page reloads with both flags false, so it updates in place
            // without the main load page or an automatic help cut.
            countDownTimeBargain.startCountDown(true, statusItemBean.bargainCountdown, new MyCountDownTextView.OnTimeListener() {
                @Override
                public void onTimeEnded() {
                    getBargainData(false, false);
                }
            });
        } else {
            countDownTimeBargain.setVisibility(View.GONE);
        }
        if (goodsItemBean != null) {
            Double goodsPrice = Double.parseDouble(goodsItemBean.goodsPrice);
            Double hasCutTotalAmount = Double.parseDouble(statusItemBean.hasCutTotalAmount);
            // Example: goodsPrice 200 and hasCutTotalAmount 50 give 25.0 before
            // formatBargainPercent, an int 25 for the bar, 50 bargained and 150 remaining.
            String percent = String.valueOf(hasCutTotalAmount / goodsPrice * 100);
            percent = KiliUtils.formatBargainPercent(percent);
            // The int cast truncates, so 33.9 percent moves the bar to 33.
            int percentInt = (int) (hasCutTotalAmount / goodsPrice * 100);
            tvBargainPercent.setText(String.format("%s%%", percent));
            setProgressAnimate(percentInt);
            tvProgressBargainedValue.setText(String.format("%s%s", KiliUtils.getCurrencySign(), KiliUtils.formatPriceWithDecimal(String.valueOf(hasCutTotalAmount))));
            tvProgressRemainValue.setText(String.format("%s%s", KiliUtils.getCurrencySign(), KiliUtils.formatPriceWithDecimal(String.valueOf(goodsPrice - hasCutTotalAmount))));
            clBargainGoodsInfo.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_bargain_goods_info_bg_nor, null));
            if (isHelpBargain) {
                if (statusItemBean.hasHelpCut == 0) {
                    btnBargainProgress.setText("Help bargain to free");
                } else {
                    btnBargainProgress.setText("Start a new bargain");
                }
            } else {
                btnBargainProgress.setText("Invite friends to help");
            }
            // The handler reads isHelpBargain and statusItemBean at click time, so it follows
            // later refreshes. A helper without a member id is sent to the login screen; a later
            // LoginSuccessEvent reloads the page but sends no help cut automatically.
            btnBargainProgress.setOnClickListener(view -> {
                if (isHelpBargain) {
                    if (statusItemBean.hasHelpCut == 0) {//0为未帮砍
                        if (TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
                            KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        helpBargain();
                    } else {
                        startBargainActivity();
                        finish();
                    }
                } else {
                    shareToInvite();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Called on each render; setButtonAnimate cancels the earlier pulse first.
            setButtonAnimate(btnBargainProgress);


        } else {
            clBargainProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the bar from 5 to the target over one second while sliding the percent label so its
     * centre sits over the bar's end. Posting to the bar reads the widths later than this call.
     * Example: an 800 px bar, an 80 px label and 25 percent give 0.25*800-40 = 160 px; at 100
     * percent the 760 px result is clamped to 720 so the label stays over the bar, and 0 percent
     * gives -40.
     */
    private void setProgressAnimate(int progressAnimate) {
        pbBargain.post(new Runnable() {
            @Override
            public void run() {
                float pbWidth = pbBargain.getWidth();
                float percentWidth = tvBargainPercent.getWidth();
                float translationPercent = progressAnimate / 100f * pbWidth - percentWidth / 2f;

                float remain = pbWidth - percentWidth;
                if (translationPercent > remain) {
                    translationPercent = remain;
                }

                PropertyValuesHolder px = PropertyValuesHolder.ofFloat("translationX", 0f, translationPercent);
                PropertyValuesHolder py = PropertyValuesHolder.ofInt("progress", 5, progressAnimate);
                ObjectAnimator transBargainPercentAnim = ObjectAnimator.ofPropertyValuesHolder(tvBargainPercent, px);
                ObjectAnimator progressAnim = ObjectAnimator.ofPropertyValuesHolder(pbBargain, py);

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(transBargainPercentAnim, progressAnim);
                animSet.setInterpolator(new LinearInterpolator());
                animSet.setDuration(1000);
                animSet.start();
            }
        });
    }

    //分享
    private void shareToInvite() {
        // The share link is adjustUrl with shareCode appended; nothing opens until both beans have
        // loaded.
        try {
            if (statusItemBean == null || goodsItemBean == null) {
                return;
            }
            String url = statusItemBean.adjustUrl + statusItemBean.shareCode;
            ActivityShareDialogFragment shareDialogFragment = ActivityShareDialogFragment.newBargainInstance(KiliUtils.formatTitle(goodsItemBean.goodsName),
                    this.getResources().getString(R.string.text_bargain_helpbargain),
                    goodsItemBean.goodsListImg, url, goodsItemBean.actId, goodsItemBean.goodsName);
            shareDialogFragment.setData(goodsItemBean.goodsId);
            shareDialogFragment.show(getSupportFragmentManager(), "share");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //助力砍价
    public void helpBargain() {
        // Sends one help cut as the current user. weixinDialogInit here is paired with
        // cancelWeiXinDialog in both callbacks. On success the page reloads quietly and
        // BargainSuccessDialogFragment shows the cut amount, flagged as free when this cut plus
        // the amount already bargained reaches the price.
        weixinDialogInit();
        HelpBargainRequestBean helpBargainRequestBean = new HelpBargainRequestBean();
        helpBargainRequestBean.shareCode = shareCode;
        helpBargainRequestBean.helpUserId = MyShopApplication.getInstance().getMemberID();
        String firstName = MyShopApplication.getInstance().getFirstName();
        String lastName = MyShopApplication.getInstance().getLastName();
        String helpUserName = firstName + " " + lastName;
        // The name is first and last joined by a space; the account user name is used only when
        // both parts are empty. Example: Ana and an empty last name give Ana with a trailing
        // space.
        helpBargainRequestBean.helpUserName = TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) ? MyShopApplication.getInstance().getUserName() : helpUserName;
        helpBargainRequestBean.helpUserPhone = MyShopApplication.getInstance().getPhone();
        helpBargainRequestBean.helpUserLogo = MyShopApplication.getInstance().getUserHeadImg();

        String param = JSON.toJSONString(helpBargainRequestBean);
        Map<String, String> map = new HashMap<>(10);
        map.put("re_method", NewConstant.httpMethod.bargain);
        // data is added only for non-empty JSON; re_method is always sent.
        if (!TextUtils.isEmpty(param)) {
            map.put("data", param);
        }
        ApiManager.mPost(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                if (result != null) {
                    try {
                        if (200 == result.code) {
                            // A null parse ends silently; a parsed bean without data shows its
                            // resultMsg instead.
                            HelpBargainResultDataBean helpBargainResultBean = JSON.parseObject(result.datas, HelpBargainResultDataBean.class);
                            if (helpBargainResultBean == null) {
                                return;
                            }
                            if (helpBargainResultBean.data == null) {
                                ToastUtil.toast(helpBargainResultBean.resultMsg);
                                return;
                            }

                            // Reloading with both flags false keeps this refresh from sending
                            // another automatic help cut.
                            getBargainData(false, false);
                            //help dialog
                            String cutAmount = String.valueOf(helpBargainResultBean.data.cutAmount);
                            String formattedCutAmount = KiliUtils.formatPriceWithDecimal(cutAmount);
                            // The amount already bargained is taken from the label text:
                            // everything after its first space, with thousands commas removed.
                            // Example: a label reading X 1,150.00 gives 1150.00. With no space,
                            // indexOf returns -1 and the whole text is parsed.
                            String remain = tvProgressBargainedValue.getText().toString();
                            String bargainedPrice = remain.substring(remain.indexOf(" ") + 1);
                            bargainedPrice = (bargainedPrice.contains(",")) ? bargainedPrice.replaceAll(",", "") : bargainedPrice;

                            // Example: price 1200, bargained 1150 and cutAmount 50 give 1200 >=
                            // 1200, so the dialog is told the item is now free.
                            boolean isFree = (Double.parseDouble(helpBargainResultBean.data.cutAmount) + Double.parseDouble(bargainedPrice) >= Double.parseDouble(goodsItemBean.goodsPrice));
                            BargainSuccessDialogFragment.newInstance(isFree, formattedCutAmount).show(getSupportFragmentManager(), "bargain_success");

                        } else {
                            ToastUtil.toast(result.error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Starts an endless pulse on a button, scaling from 1.0 to 1.03 and back every 800 ms. Any
     * earlier pulse on the same view is cancelled and replaced in the map, so repeated renders do
     * not stack animations; onDestroy cancels all of them.
     */
    private void setButtonAnimate(TextView view) {
        AnimatorSet oldSet = buttonAnimators.get(view);
        if (oldSet != null) {
            oldSet.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.03f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.03f, 1.0f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY);
        animSet.setDuration(800);
        animSet.start();
        buttonAnimators.put(view, animSet);
    }

    //bargain records
    public void getBargainRecords() {

        // Loads the help records for regId through the no-login endpoint. The data string puts
        // regId into the JSON text as is, without quotes.
        Map<String, String> map = new HashMap<>(10);
        map.put("re_method", "bargainRecordList");
        String param = "{\"regId\":" + regId + "}";
        map.put("data", param);

        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    try {
                        // The list is cleared first, so any response with datas replaces the
                        // records wholesale, and empty datas only hides the block.
                        bargainRecords.clear();
                        if (!TextUtils.isEmpty(result.datas)) {
                            BargainDiscussBean item = JSON.parseObject(result.datas, BargainDiscussBean.class);
                            if (item != null && item.data != null) {
                                bargainRecords.addAll(item.data);
                            }
                            setBargainRecordsView();
                        } else {
                            clBargainRecords.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures leave the records as they were.
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Rebuilds the layout manager and the adapter on every refresh. More than one record gets a
     * 106 dp window and a ticker that scrolls 58 dp every 3 s; one record gets a 48 dp window and
     * no ticker.
     */
    private void setBargainRecordsView() {
        if (bargainRecords == null || bargainRecords.isEmpty()) {
            clBargainRecords.setVisibility(View.GONE);
        } else {
            clBargainRecords.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvBargainRecords.setLayoutManager(linearLayoutManager);
            rvBargainRecords.setAdapter(new BargainRecordsBannerAdapter(this, bargainRecords));

            if (bargainRecords.size() > 1) {

                ViewGroup.LayoutParams lp = rvBargainRecords.getLayoutParams();
                lp.height = KiliUtils.dip2px(this, 106f);
                rvBargainRecords.setLayoutParams(lp);
                // The ticker starts once per page and goes to rxjavaRoomManager, which onDestroy
                // disposes; later refreshes only swap the adapter beneath it.
                if (!recordsScrollStarted) {
                    recordsScrollStarted = true;
                    rxjavaRoomManager.addDisposable(Observable.interval(3000, 3000, TimeUnit.MILLISECONDS), new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            rvBargainRecords.smoothScrollBy(0, KiliUtils.dip2px(BargainResultNewActivity.this, 58f), new LinearInterpolator());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams lp = rvBargainRecords.getLayoutParams();
                lp.height = KiliUtils.dip2px(this, 48f);
                rvBargainRecords.setLayoutParams(lp);
            }

        }
    }

    //bargain goods detail
    public void getGoodsInfo(Boolean isLoading) {
        // Owner-mode first step: fetches goods info, renders it, then chains getBargainStatusInfo
        // with the same isLoading, so the status request switches the load page on success rather
        // than this one. getBargainData passes a primitive, so the Boolean is never null from
        // there.
        if (isLoading) {
            mLoadPage.switchPage(0);
            mLoadPage.setVisibility(View.VISIBLE);
        }
        BargainRequestBean requestBean = new BargainRequestBean();
        requestBean.goodsId = goodsId;
        String param = JSON.toJSONString(requestBean);
        Map<String, String> map = new HashMap<>(10);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        map.put("re_method", "actGoodsInfo");
        map.put("data", param);

        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (isLoading) {
                    mLoadPage.switchPage(1);
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    try {
                        if (result.hasError()) {
                            if (isLoading) {
                                mLoadPage.switchPage(1);
                            }
                            ToastUtil.toast(result.error);
                            return;
                        }
                        if (result.code == 200) {
                            if (!TextUtils.isEmpty(result.datas)) {
                                BargainGoodsInfoBean item = JSON.parseObject(result.datas, BargainGoodsInfoBean.class);
                                goodsItemBean = item.data;
                                setBargainGoodsView();
                                getBargainStatusInfo(isLoading);
                            }
                        } else {
                            if (isLoading) {
                                mLoadPage.switchPage(1);
                            }
                            // A non-200 envelope also hides the goods block.
                            clBargainGoodsInfo.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setBargainGoodsView() {
        // Shows the goods block only when goodsId is non-empty. The struck-through old price is
        // the full price, and the current price is a fixed zero with the currency sign.
        if (goodsItemBean == null || TextUtils.isEmpty(goodsItemBean.goodsId)) {
            clBargainGoodsInfo.setVisibility(View.GONE);
        } else {
            clBargainGoodsInfo.setVisibility(View.VISIBLE);
            ImageManager.load(this, goodsItemBean.goodsListImg, R.drawable.ic_goods_default, ivBargainGoods);
            tvBargainGoodsTitle.setText(goodsItemBean.goodsName);
            tvBargainGoodsOldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsItemBean.goodsPrice)));
            tvBargainGoodsPrice.setText(KiliUtils.getCurrencySign() + "0");
        }
    }

    private void getRecommend() {
        // The recommend load page shows only while the list is empty, so later refreshes update
        // the grid without showing it again.
        if (mRecGoods.size() == 0) {
            loadPageRecommend.setVisibility(View.VISIBLE);
            loadPageRecommend.switchPage(0);
        }
        String url = Constant.URL_MY_INFO_RECOMMEND;
        HashMap<String, String> map = new HashMap<>(5);
        map.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                if (mRecGoods.size() == 0)
                    loadPageRecommend.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Any response, even one that later fails to parse, hides the recommend load page
                // while the list is still empty.
                if (mRecGoods.size() == 0) {
                    loadPageRecommend.setVisibility(View.GONE);
                    loadPageRecommend.switchPage(3);
                }
                if (result != null) {
                    try {
                        // Recommendations are the recommend field of datas, decoded by Gson into
                        // Goods. An empty or missing list keeps the old goods and hides the title.
                        String data = new JSONObject(result.datas).optString("recommend");
                        List<Goods> recGoods = new Gson().fromJson(data, new TypeToken<ArrayList<Goods>>() {
                        }.getType());
                        if (recGoods != null && recGoods.size() > 0) {
                            mRecGoods.clear();
                            mRecGoods.addAll(recGoods);
                            mRecommendGoodsAdapter.notifyDataSetChanged();
                            tvBargainRecommendTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvBargainRecommendTitle.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Called on the main thread after a login is posted; it refreshes the stored profile and then
     * the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        weixinDialogInit();
        // Stores name, avatar and phone on the application, where helpBargain reads them for its
        // next request, then reloads with both flags false. A null parse shows result.error
        // instead.
        ApiAgent.proxyActivityPost(this, NewConstant.httpMethod.userInfo, null, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                if (result != null) {
                    BargainUserInfoItemBean info = JSON.parseObject(result.datas, BargainUserInfoItemBean.class);
                    if (info != null) {
                        MyShopApplication.getInstance().setUserName(info.member_name);
                        MyShopApplication.getInstance().setUserHeadImg(info.avatar);
                        MyShopApplication.getInstance().setPhone(info.member_mobile);
                        getBargainData(false, false);
                    } else {
                        ToastUtil.toast(result.error);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The shared click override only reports the view to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Stops the record ticker, cancels every button pulse and unregisters from EventBus,
        // undoing what initView and the render methods started.
        super.onDestroy();
        rxjavaRoomManager.dispose();
        for (AnimatorSet set : buttonAnimators.values()) {
            set.cancel();
        }
        buttonAnimators.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request bodies serialized by fastjson, whose public field names become the JSON keys; this
     * one is the share-code lookup in getHelpBargainInfo.
     */
    public static class RequestGoodsInfoBean {
        public String userId;
        public String shareCode;
    }

    /**
     * Body of getBargainStatusInfo; shareCode is not set there.
     */
    public static class BargainStatusRequestBean {
        public String userId;
        public String goodsId;
        public String regId;
        public String shareCode;
    }

    /**
     * Body of the help request in helpBargain, which describes the helping user.
     */
    public static class HelpBargainRequestBean {
        public String shareCode;
        public String helpUserId;
        public String helpUserName;
        public String helpUserPhone;
        public String helpUserLogo;
    }
}
