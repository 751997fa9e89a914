/*
 * Shows the user's wish list as one RecyclerView stacked from three sections: a prompt to open the
 * savings-reminder plan, the subscribed plan's balance, and the paged list of favourite goods.
 * initView builds the views, the badge and the load-more hook and registers with EventBus;
 * initData then requests the reminder state and the first page of favourites. Item adapters post
 * WishListItemEvent clicks back here, and these lead to delete confirmation, add-to-cart with
 * analytics, or the goods detail screen. The three section lists are owned here and shared with
 * their adapters, so every callback changes them in place and then notifies an adapter instead of
 * swapping in a new list.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.wishlist.WishItemAdapter;
import net.elrotia.shop.adapter.wishlist.WishNoSubscribeAdapter;
import net.elrotia.shop.adapter.wishlist.WishSubscribeAdapter;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.FavoritesList;
import net.elrotia.shop.bean.wishlist.SaveInfoBean;
import net.elrotia.shop.common.AdjustUtils;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.WishListItemEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.airtimetopup.TopupCenterDialog;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.wishlist.WishListRuleDialog;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class WishListActivity extends BaseActivity {


    private RecyclerView rvContent;

    private WishListRuleDialog mRuleDialog;

    private TopupCenterDialog mTopupCenterDialog;
    private DelegateAdapter delegateAdapter;
    private WishNoSubscribeAdapter nosubAdapter;
    private WishSubscribeAdapter subAdapter;
    private WishItemAdapter wishItemAdapter;


    private RelativeLayout mRlCartContainer; // 购物车容器
    private QBadgeView cartBadgeView;

    /**
     * One-based page of favourites last requested; load-more raises it before fetching, and a
     * failed fetch of any later page lowers it again.
     */
    private int mCurrentPage = 1;
    private SmartRefreshLayout smartWishListRefresh;

    private LoadMoreAdapter.Enabled loadMorenEnable;
    private LoadMoreWrapper mWrapper;
    private LoadPage mLoadPage;

    /**
     * Backing lists handed by reference to nosubAdapter and subAdapter; checkShow keeps the
     * balance string in at most one of them at a time.
     */
    private List<String> toOpenList = new ArrayList<>();
    private List<String> toSavePlanList = new ArrayList<>();


    /**
     * Rules text from the save-money-state response; it stays empty until that response arrives,
     * and showRules does nothing while it is empty.
     */
    private String myRules="";


    @Override
    protected void initView() {
        // The status bar is made transparent before the layout is inflated so the content can draw
        // beneath it.
        setStatusBarFullTransparent();
        StatusBarUtil.setTransparentForImageView(this, null);
        setContentView(R.layout.activity_wish_list);
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView iv_back = findViewById(R.id.iv_back);
        ImageView iv_cart = findViewById(R.id.iv_cart);
        rvContent = findViewById(R.id.rv_wish_list);
        smartWishListRefresh = findViewById(R.id.smart_wish_list_refresh);
        mRlCartContainer = findViewById(R.id.rl_wish_cart_container);
        mLoadPage = findViewById(R.id.wish_list_load_page);
        cartBadgeView = new QBadgeView(this);
        // The badge is attached to the cart icon once here; addToCart later only changes its text
        // and visibility.
        cartBadgeView.bindTarget(iv_cart)
                .setBadgeBackgroundColor(getResources().getColor(R.color.color_orange_F76900))
                .setBadgeTextColor(getResources().getColor(R.color.White))
                .setBadgeTextSize(7, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(0,3,true);
        String cartNum = Cart.getCartNum(this);
        // Only the exact string "0" hides the badge; any other value, including an empty one,
        // leaves it visible, and the text is set either way.
        if ("0".equals(cartNum)){
            cartBadgeView.setVisibility(View.GONE);
        }else {
            cartBadgeView.setVisibility(View.VISIBLE);
        }
        cartBadgeView.setBadgeText(cartNum);

        iv_back.setOnClickListener(this);
        mRlCartContainer.setOnClickListener(this);
        tv_title.setText("Wish List");
        // The retry hook puts the load page back into the state used before the first load and
        // fetches mCurrentPage again, not page 1.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadFavorites();
            }
        });

        mLoadPage.switchPage(0);

        // Must be created before initRV, because WishItemAdapter keeps this same list object and
        // would otherwise receive null.
        mFavoritesList = new ArrayList<>();
        // 注册EventBus
        EventBus.getDefault().register(this);
        initRV();
        // Pull-to-refresh stays off; the layout is used only for load-more, and each pull advances
        // one page before loading.
        smartWishListRefresh.setEnableLoadMore(true);
        smartWishListRefresh.setEnableRefresh(false);
        smartWishListRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage += 1;
                loadFavorites();
            }
        });


    }

    /**
     * Builds one DelegateAdapter over a VirtualLayoutManager, pairing each sub-adapter with its
     * own LayoutHelper in the order the sections appear on screen.
     */
    private void initRV(){
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        // With false, each sub-adapter's view types are kept apart, so the three adapters can
        // reuse the same type numbers.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rvContent.setLayoutManager(layoutManager);

        // 未订阅、已订阅、收藏商品三段依次排列
        final List<LayoutHelper> helpers = new LinkedList<>();
        layoutManager.setLayoutHelpers(helpers);

        // A one-column linear helper whose argument sets the gap between rows; each section gets
        // its own helper instance.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        helpers.add(linearLayoutHelper);
        // Starts the not-subscribed section empty until netGetSaveMoneyInfo reports the reminder
        // state.
        toOpenList.clear();
        nosubAdapter = new WishNoSubscribeAdapter(linearLayoutHelper,toOpenList,this);
        delegateAdapter.addAdapter(nosubAdapter);

        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper(1);
        helpers.add(linearLayoutHelper2);
        subAdapter = new WishSubscribeAdapter(linearLayoutHelper2, toSavePlanList, this);
        delegateAdapter.addAdapter(subAdapter);




        LinearLayoutHelper linearLayoutHelper4 = new LinearLayoutHelper(1);
        helpers.add(linearLayoutHelper4);

        // The favourites adapter reads mFavoritesList directly, so loadFavorites and deleteFav
        // change that list and then notify this adapter.
        wishItemAdapter = new WishItemAdapter(linearLayoutHelper4, mFavoritesList, this );



        delegateAdapter.addAdapter(wishItemAdapter);

        rvContent.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // 获取省钱计划信息
        netGetSaveMoneyInfo();
        // Both requests run independently; neither waits for the other, and either may return
        // first.
        loadFavorites();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, and the cart container goes through the login check in
        // enterCartList; every click, whatever the view, is then reported to the analytics helper.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_wish_cart_container:
                enterCartList();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 进入购物车页面
     */
    private void enterCartList() {
        // Nothing happens unless the login check passes; otherwise the broadcast is sent, the main
        // activity is started and this screen finishes.
        if (KiliUtils.checkLogin(this, "activity_cart")) {
            Intent intent = new Intent(this, MainV3Activity.class);
            this.sendBroadcast(new Intent("80003"));
            startActivity(intent);
            finish();
        }
    }

    // 商品数组
    ArrayList<FavoritesList> mFavoritesList;

    /**
     * Runs on the main thread so handlers may touch views and dialogs whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishListItemClickEvent(WishListItemEvent wishListItemEvent) {
        if (wishListItemEvent == null) {
            return;
        }
        FavoritesList favoritesItem = wishListItemEvent.getFavoritesItem();
        if (favoritesItem == null) {
            return;
        }
        // Click types 1 and 4 both ask to confirm a delete, 2 adds one unit to the cart, 3 opens
        // goods details, and any other value is ignored.
        switch (wishListItemEvent.getClickType()) {
            case 1: {
                showDelDialog(wishListItemEvent.getFavoritesItem());
                break;
            }
            case 2: {
                // 加入购物车
                String goods_id = wishListItemEvent.getFavoritesItem().getFav_id();
                // Tracking is recorded before the request is sent, so it is logged even when the
                // server rejects the add.
                addCartTrack(goods_id, 1);
                addToCart(goods_id);
                break;
            }
            case 3: {
                // 跳转商品详情页
                Intent intent2 = new Intent(WishListActivity.this,
                        GoodsDetailsActivity.class);
                intent2.putExtra("goods_id", wishListItemEvent.getFavoritesItem().getFav_id());
                // Marks the detail screen as opened from the favourites list.
                intent2.putExtra("trafficSourceType", "collect");
                startActivity(intent2);
                break;
            }
            case 4: {
                FavoritesList favoritesItem1 = wishListItemEvent.getFavoritesItem();
                if (favoritesItem1 != null) {
                    showDelDialog(favoritesItem1);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Nothing is removed on tap; only the positive button calls deleteFav, and the list changes
     * only after the server confirms. Both buttons report the dialog choice to the analytics
     * helper.
     */
    public void showDelDialog(FavoritesList bean){
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setTitle(R.string.string_tips).setMessage(R.string.dialog_content_del_fav);
        builder.setPositiveButton(R.string.btn_del, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteFav(bean.getFav_id());SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 跳转钱包
     */
    public void enterWallet() {
        // Shows the progress dialog, posts the login key, and on success opens the web view with
        // the returned url, the post body built from the returned data, and the wallet title.
        weixinDialogInit();
        Map<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(Constant.URL_WALLET_INFO).params(params).build().execute(
                new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        try {
                            cancelWeiXinDialog();
                            // An error response just closes the dialog; no message is shown.
                            if (responseResult.hasError()) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(responseResult.datas);
                            Intent intent =
                                    new Intent(MyShopApplication.getInstance(),
                                            WebViewActivity.class);
                            intent.putExtra("data", jsonObject.opt("url").toString());
                            intent.putExtra("postStr",
                                    KiliUtils.getPostString(jsonObject.opt("data").toString()));
                            intent.putExtra("title", getString(R.string.text_wallet));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 订阅省钱计划
     */
    public void netSubscribe() {
        netSubscribe(true);
    }

    private void netCancelSubscribe() {
        netSubscribe(false);
    }

    /**
     * Sends status valid to subscribe or invalid to cancel; the response carries the new reminder
     * state and balance, which are re-applied through checkShow.
     */
    private void netSubscribe(boolean subscribe) {
        weixinDialogInit();
        HashMap<String, String> params = new HashMap<>();
        if (subscribe) {
            params.put("status","valid");
        } else {
            params.put("status","invalid");
        }

        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/remind/save-money"), params,
                new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                        ToastUtil.toast(getResources().getString(R.string.text_server_down));
                    }

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        cancelWeiXinDialog();
                        if (responseResult.code == 200) {
                            try {

                                SaveInfoBean saveInfoBean =
                                        new Gson().fromJson(responseResult.datas, SaveInfoBean.class);
                                // For example, is_remind 1 gives checkShow(false, balance), which
                                // puts the balance into toSavePlanList; any other value sends it
                                // to toOpenList instead.
                                boolean is_remind = saveInfoBean.getIs_remind() == 1;
                                checkShow(!is_remind,String.valueOf(saveInfoBean.getBalance()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (!KiliUtils.isEmpty(responseResult.message)) {
                                ToastUtil.toast(responseResult.message);
                            }
                        }
                    }
                });

    }

    /**
     * The dialog is built once and then reused; its content is reset on every show so it always
     * shows the latest myRules, and both buttons just close it.
     */
    public void showRules() {

        if (TextUtils.isEmpty(myRules)){
            return;
        }

        if (mRuleDialog == null) {
            mRuleDialog = new WishListRuleDialog(this);
            mRuleDialog.setOkText("OK");
            mRuleDialog.setTitle("Rules");
            mRuleDialog.setOnConfirmListener(new WishListRuleDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    mRuleDialog.cancel();
                }
            });
            mRuleDialog.setOnCancelListener(new WishListRuleDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    mRuleDialog.cancel();
                }
            });
        }
        mRuleDialog.setContent(myRules);
        mRuleDialog.show();
    }

    /**
     * The labels are set so the dialog's cancel button reads "Yes" and its ok button reads "No";
     * "Yes" therefore runs netCancelSubscribe, and "No" only closes the dialog.
     */
    public void showConfirmDialog() {
        if (mTopupCenterDialog == null) {
            mTopupCenterDialog = new TopupCenterDialog(this);
            mTopupCenterDialog.setCancelText("Yes");
            mTopupCenterDialog.setOkText("No");
            mTopupCenterDialog.setOnConfirmListener(new TopupCenterDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    mTopupCenterDialog.cancel();
                }
            });
            mTopupCenterDialog.setOnCancelListener(new TopupCenterDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    netCancelSubscribe();
                    mTopupCenterDialog.cancel();
                }
            });
        }
        mTopupCenterDialog.setContent(
                getResources().getString(R.string.text_confirmation_wishlist_on));
        mTopupCenterDialog.show();
    }

    /**
     * 获取省钱计划信息
     */
    private void netGetSaveMoneyInfo() {
        // A GET with no parameters; on code 200 it stores the rules and splits the balance into a
        // section, and otherwise it toasts the server message if one is present.
        HashMap<String, String> params = new HashMap<>();
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/remind/save-money-state"),
                params, new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.toast(getResources().getString(R.string.text_server_down));
                    }

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        if (responseResult.code == 200) {
                            try {
                                SaveInfoBean saveInfoBean =
                                        new Gson().fromJson(responseResult.datas, SaveInfoBean.class);
                                myRules = saveInfoBean.getRules();
                                boolean is_remind = saveInfoBean.getIs_remind() == 1;
                                // The same mapping as in netSubscribe: a reminded user's balance
                                // goes to the subscribed section, and anyone else sees the
                                // open-plan prompt.
                                checkShow(!is_remind,String.valueOf(saveInfoBean.getBalance()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (!KiliUtils.isEmpty(responseResult.message)) {
                                ToastUtil.toast(responseResult.message);
                            }
                        }
                    }
                });

    }

    /**
     * Both lists are cleared first, so exactly one section ends up with the single balance entry,
     * then both adapters are told to redraw. For example, checkShow(true, "12.5") leaves
     * toOpenList holding "12.5" and toSavePlanList empty.
     */
    private void checkShow(boolean is_sub,String balance){
        toSavePlanList.clear();
        toOpenList.clear();
        if (is_sub){
            toOpenList.add(balance);
        }else {
            toSavePlanList.add(balance);
        }
        subAdapter.notifyDataSetChanged();
        nosubAdapter.notifyDataSetChanged();
    }
    // 删除收藏
    public void deleteFav(final String fav_id) {
        // Posts fav_id with the login key; a datas value of "1" means the server deleted it, and
        // any other value leaves the list untouched with no message.
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> params = new HashMap<>();
        params.put("fav_id", fav_id);
        params.put("key", myApplication.getLoginKey());
        ApiManager.mPostWithoutLogin(url, params, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

                // The progress dialog opens in onBefore, just before the request goes out, and
                // each outcome closes it.
                weixinDialogInit();
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                cancelWeiXinDialog();
                if (responseResult != null) {
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    try {
                        if (responseResult.datas.equals("1")) {
                            ToastUtil.toast(R.string.toast_del_success);
                            // Only the first entry with a matching fav_id is removed; the break
                            // also stops the loop straight after the removal, which a for-each
                            // loop would otherwise fail on at its next step.
                            for (FavoritesList favoritesList : mFavoritesList) {
                                if (favoritesList.getFav_id().equals(fav_id)) {
                                    mFavoritesList.remove(favoritesList);
                                    break;
                                }
                            }

                            // The adapter is notified even when no entry matched, which just
                            // redraws the same rows.
                            wishItemAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 加载收藏列表
     */
    public void loadFavorites() {
        // Requests page mCurrentPage, with 10 sent as the page parameter; the login key goes in
        // the POST body.
        String url = Constant.URL_FAVORITES_LIST + "&curpage=" + mCurrentPage + "&page=" + 10;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                try {
                    // Failing on the first page shows the load page's error state and disables
                    // load-more, so the user must retry through the load page.
                    if (mCurrentPage == 1) {
                        mLoadPage.switchPage(1);
                        smartWishListRefresh.setEnableLoadMore(false);
                    } else {
                        // A later page steps back, so the next pull asks for it again.
                        mCurrentPage -= 1;
                        smartWishListRefresh.finishLoadMore(false);
                    }
                    delegateAdapter.notifyDataSetChanged();
                } catch (Exception e1) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    if (responseResult != null) {
                        if (responseResult.hasError()) {
                            // A server error is handled like a network failure, except that
                            // load-more is not disabled on the first page.
                            if (mCurrentPage == 1) {
                                mLoadPage.switchPage(1);
                            }else {
                                mCurrentPage -= 1;
                                smartWishListRefresh.finishLoadMore(false);
                            }
                            ToastUtil.toast(responseResult.error);
                            return;
                        }
                        // The load-more spinner is closed as successful before the code is
                        // checked, so a non-200 code below only changes the load page.
                        smartWishListRefresh.finishLoadMore(true);
                        if (responseResult.code == 200) {
                            mLoadPage.switchPage(3);
                            // The server's hasmore flag decides whether another pull is allowed.
                            smartWishListRefresh.setEnableLoadMore(responseResult.hasmore);
                            // A first-page load replaces the list, so a retry never duplicates
                            // rows; later pages append. For example, page 1 returning 10 items
                            // then page 2 returning 4 leaves 14 rows.
                            if (mCurrentPage == 1)
                                mFavoritesList.clear();
                            JSONObject jsonObject = new JSONObject(responseResult.datas);
                            String favoritesListJson = jsonObject.getString("favorites_list");
                            ArrayList<FavoritesList> favoritesLists = new Gson().
                                    fromJson(favoritesListJson, new TypeToken<ArrayList<FavoritesList>>() {
                                    }.getType());
                            mFavoritesList.addAll(favoritesLists);
                            wishItemAdapter.notifyDataSetChanged();
                            // The empty state is chosen only when the merged list is still empty
                            // after this page.
                            if (mFavoritesList.size() == 0) {
                                mLoadPage.switchPage(2);
                            }
                        } else {
                            mLoadPage.switchPage(1);
                        }
                    }
                    // Redraws all sections even when the response is null and nothing above ran.
                    delegateAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A parse failure on any page shows the error state.
                    mLoadPage.switchPage(1);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * facebook统计
     *
     * @param goods_id 商品id
     */
    private void facebookTrack(String goods_id) {
        // Sends the tracker's add-to-cart event with the goods id as content id.
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", goods_id);
        KiliTracker.trackByFaceBook("fb_mobile_add_to_cart", bundle);
    }

    /**
     * 加购时候统计埋点
     */
    private void addCartTrack(String goods_id, int quantity) {
        // adjust,facebook统计
        trackAddToCart(goods_id);
        // The Firebase add-to-cart event is logged every time, with the item id and quantity,
        // while the calls in trackAddToCart depend on its flag.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", goods_id);
        bundle.putInt("quantity", quantity);
        MyShopApplication.getInstance().mFirebaseAnalytics
                .logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    /**
     * adjust统计加购
     *
     * @param goods_id 商品id
     */
    private void trackAddToCart(String goods_id) {
        // Both the Adjust event and facebookTrack are skipped when AdjustUtils reports tracking is
        // not needed.
        if (AdjustUtils.isNeedTrack()) {
            Adjust.trackEvent(new AdjustEvent("ir5ty3"));
            facebookTrack(goods_id);
        }

    }

    /**
     * Always adds one unit and tags the request as coming from the favourites list; a datas value
     * of "1" means the server accepted it.
     */
    public void addToCart(final String goodsId) {
        String url = Constant.URL_ADD_CART;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("key", myApplication.getLoginKey());
        params.put("quantity", "1");
        params.put("entrance", "collect"); // 从收藏列表加购
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog shows the processing text while the request runs, and every
                // outcome closes it.
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    cancelWeiXinDialog();
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    if ("1".equals(responseResult.datas)) {
                        // The local cart count is updated first, so the badge text read back from
                        // Cart.getCartNum already includes this unit; the badge is made visible
                        // even if it was hidden at zero.
                        Cart.add2Cart(getApplicationContext(), goodsId, 1);
                        ToastUtil.toast(R.string.text_goods_add_cart_ok);
                        cartBadgeView.setVisibility(View.VISIBLE);
                        cartBadgeView.setBadgeText(Cart.getCartNum(WishListActivity.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and lets the bus release
        // its reference to it.
        EventBus.getDefault().unregister(this);
    }
}
