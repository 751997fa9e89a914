/*
 * Shows how much coin cash can be withdrawn and sends a withdrawal for one chosen amount. initView
 * builds one RecyclerView from four section adapters under a VirtualLayoutManager, then fires two
 * independent requests. getWalletData decides what the submit button does, and loadCashInfo fills
 * the amount grid and decides whether the button is enabled. Because the two responses can arrive
 * in either order, the btnIstrue flag carries the wallet-error outcome into setData. The
 * withdrawalAble check in setData cannot then disable the wallet shortcut. withdrawCoins reads the
 * selection from the shared withdrawgridlist and maps the server's reply code to a result dialog.
 */
package net.elrotia.shop.ui.store;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BgWhiteCornerGridAdapter;
import net.elrotia.shop.adapter.CoinsInfoAdapter;
import net.elrotia.shop.adapter.CoinsTaskListAdapter;
import net.elrotia.shop.adapter.GarsatixWalletInfoAdapter;
import net.elrotia.shop.adapter.RightTitleUnderlineAdapter;
import net.elrotia.shop.bean.CoinsRecords;
import net.elrotia.shop.bean.CoinsRecordsList;
import net.elrotia.shop.bean.CoinsUserInfo;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.WithDrawCoins;
import net.elrotia.shop.bean.WithDrawCoinsInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.CartNewActivity;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.NoDoubleClickListener;
import net.elrotia.shop.view.ShareDialogFragment;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawCoinRewardsActivity extends BaseActivity {
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TextView tvCoins, tvEarncoin, tvLoginearncoin;
    private TextView tvCoinsused, tvCoinEarned, tv_dialogsecond;
    private TextView tvAnswer1, tvAnswer2;
    private RecyclerView recyclerView;
    private RightTitleUnderlineAdapter recordlayoutAdapter;
    private CoinsInfoAdapter coinsInfoAdapter;
    private BgWhiteCornerGridAdapter withdrawCoinsAdapter;
    private CoinsTaskListAdapter coinsTaskAdapter;
    private GarsatixWalletInfoAdapter garsatixInfoAdapter;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private boolean isRefresh;
    private NestedScrollView nsview;
    private FunctionPopWindow functionPopWindow;
    private Dialog mDialog, mWithdrawResultDialog;
    private boolean isLike;
    private List<Goods> mGoodsz = new ArrayList<>();
    private List<CoinsRecords> coinsTasks = new ArrayList<>();
    /**
     * Page index sent as curpage by loadingData; when it is 1 the record list is cleared before
     * new rows are appended.
     */
    public int curPage = 1;
    private String from;
    private LoadPage mLoadPage;
    private CoinsUserInfo coinsUserInfo;

    /**
     * Filled by setData with the cashable amount at index 0 and the withdrawal rate at index 1.
     * The same list instance backs both coinsInfoAdapter and recordlayoutAdapter, so both see each
     * refill.
     */
    private ArrayList<String> coinsInfoList = new ArrayList<>();
    private ArrayList<String> walletInfoList = new ArrayList<>();
    /**
     * Amount options from the cashable response; the grid adapter marks a choice through each
     * item's isSelect flag, which withdrawCoins scans.
     */
    private ArrayList<WithDrawCoins> withdrawgridlist = new ArrayList<>();
    /**
     * Header text for the amount grid section; it holds exactly one entry, added in initView.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private Button btn_submit;
    private String rules;
    private ImageView iv_question1;
    private ImageView iv_question2;

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_withdrawcash);
        // Read once here and consulted only when tv_earnmore is clicked, to decide between
        // finishing and opening the rewards screen.
        from = getIntent().getStringExtra("from");
        recyclerView = (RecyclerView) findViewById(R.id.rv_coinslist);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        initLoadPage();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRulesDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        // The field is reassigned here, so the list that receives the layout manager and adapter
        // is the xlv_cart view, not rv_coinslist.
        recyclerView = findViewById(R.id.xlv_cart);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        // Each list section gets its own layout helper, because a vlayout helper lays out the
        // items of exactly one sub-adapter.
        SingleLayoutHelper staggeredGridLayoutHelper = new SingleLayoutHelper();
        SingleLayoutHelper staggeredGridLayoutHelper2 = new SingleLayoutHelper();
        SingleLayoutHelper staggeredGridLayoutHelper3 = new SingleLayoutHelper();
        GridLayoutHelper helper4 = new GridLayoutHelper(4);
        helper4.setItemCount(4);
        SingleLayoutHelper staggeredGridLayoutHelper5 = new SingleLayoutHelper();

        coinsInfoAdapter = new CoinsInfoAdapter(this, coinsInfoList, staggeredGridLayoutHelper);
        titleList.add("Withdraw Amount:");
        withdrawCoinsAdapter = new BgWhiteCornerGridAdapter(this, titleList, withdrawgridlist, staggeredGridLayoutHelper2);
        garsatixInfoAdapter = new GarsatixWalletInfoAdapter(this,  walletInfoList, staggeredGridLayoutHelper3);
        recordlayoutAdapter = new RightTitleUnderlineAdapter(this, coinsInfoList, staggeredGridLayoutHelper5);

        // Sections appear on screen in the order they are added: cash info, amount grid, wallet
        // info, then the record section.
        delegateAdapter.addAdapter(coinsInfoAdapter);
        delegateAdapter.addAdapter(withdrawCoinsAdapter);
        delegateAdapter.addAdapter(garsatixInfoAdapter);
        delegateAdapter.addAdapter(recordlayoutAdapter);

        // Both requests run in parallel with no ordering between their callbacks; setData and the
        // wallet callback cooperate through btnIstrue so either order leaves the button in a
        // consistent state.
        getWalletData();
        loadCashInfo();

    }

    /**
     * 显示提现规则弹窗
     */
    private void showRulesDialog() {

        // The dialog is built lazily on first use and reused afterwards. The rules text is copied
        // in only at that first build, so a later update to rules does not reach an already built
        // dialog.
        if (mDialog == null) {
            mDialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_group_withdraw);
            ImageView iv_close = mDialog.findViewById(R.id.iv_close);
            TextView tv_content = mDialog.findViewById(R.id.tv_content);
            TextView tv_amount = mDialog.findViewById(R.id.tv_amount);
            tv_content.setText(rules);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        mDialog.show();
    }

    /**
     * A new dialog is built on every call and not kept in a field, so only the local finalDialog
     * reference can dismiss it.
     */
    private void showSuccessWithdrawal(String message) {
        Dialog dialog;
        dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_coin_draw);
        Window dialogWindow = dialog.getWindow();
        // Width is fixed at 350 dp converted to pixels for the current density, and height wraps
        // the message.
        dialogWindow.setLayout(KiliUtils.dip2px(this, 350), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        final TextView btn_ok = dialog.findViewById(R.id.tv_dialog_common_tips_ok);
        final TextView btn_cancel =  dialog.findViewById(R.id.tv_dialog_common_tips_cancel);
        final TextView tv_text=  dialog.findViewById(R.id.tv_dialog_common_tips_content);
        tv_text.setText(message);
        btn_cancel.setText(R.string.enter_wallet);
        btn_ok.setText(R.string.enter_continue_earn);
        final Dialog finalDialog = dialog;
        // The cancel button is relabelled to lead to the wallet: it closes the dialog and fetches
        // the wallet web page through enterWallet.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
                enterWallet();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The ok button sends the user back to the coin rewards screen and closes this one, so a
        // second withdrawal starts from a fresh screen.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
                PageControl.toMyCoinRewardsActivity(WithDrawCoinRewardsActivity.this);
                WithDrawCoinRewardsActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * btn_num selects the dialog style. 3 means success and is handed to showSuccessWithdrawal. 1
     * shows only the ok button. 2 adds a cancel button that opens the cart. Example: a 1002 reply
     * from withdrawCoins arrives here with btn_num 2.
     */
    private void showWithdrawResultDialog(String message, int btn_num) {
        if (3==btn_num){
           showSuccessWithdrawal(message);
            return;
        }
        Dialog dialog;
        dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_error_tips);
        final TextView btn_ok = dialog.findViewById(R.id.tv_dialog_common_tips_ok);
        final TextView btn_cancel =  dialog.findViewById(R.id.tv_dialog_common_tips_cancel);
        btn_ok.setText("More Money");
        final TextView tv_text=  dialog.findViewById(R.id.tv_dialog_common_tips_content);
        tv_text.setText(message);
        if (btn_num==1){
            btn_cancel.setVisibility(View.GONE);
        }
        if (btn_num==3){
            btn_cancel.setText("Back");
            btn_ok.setText("Share to friends");
        }
        // Both listeners dismiss through the mWithdrawResultDialog field, which is assigned below
        // before show(), so by the time a click happens it points at this dialog.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For btn_num 2 the cart is opened first and the dialog is dismissed after, so the
                // cart starts on top of this activity.
                if (btn_num==2){
                    Intent intent = new Intent(getApplicationContext(), CartNewActivity.class);
                    startActivity(intent);
                }

                mWithdrawResultDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWithdrawResultDialog.dismiss();
                if (btn_num==3){
                    shareGoods();
                }else{

                    // Any non-success ok click opens the coin rewards screen and finishes this
                    // activity instead of leaving the user on a failed withdrawal.
                    Intent intent = new Intent(getApplicationContext(), MyCoinRewardsActivity.class);
                    startActivity(intent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mWithdrawResultDialog = dialog;
        mWithdrawResultDialog.show();

    }

    /**
     * share goods link and name to friends
     */
    private void shareGoods() {
        // Any exception while creating or showing the share sheet is only printed, so a failure
        // leaves the screen unchanged.
        try {
            ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance("", "Recommend a magic APP to you, can make money while shopping, come and play with me",
                    "","https://play.google.com/store/apps/details?id=net.elrotia.shop");
            dialogFragment.show(getSupportFragmentManager(), "share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载可提现信息
     */
    private void loadCashInfo() {

        // The cashable endpoint takes no query parameters; the map is sent empty.
        HashMap<String, String> params = new HashMap<>();
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/cash/cashable"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // cancelWeiXinDialog is called on both the error and response paths so neither
                // leaves it pending.
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // Only code 200 carries a usable payload; any other code shows the server's error
                // text and leaves the grid as it was.
                if (result.code == 200) {
                    WithDrawCoinsInfo bean = JSON.parseObject(result.datas, WithDrawCoinsInfo.class);
                    setData(bean);
                } else {
                    ToastUtil.toast(result.error);
                }
            }
        });
    }

    /**
     * Rebuilds the amount grid and the info rows from the cashable response, stores the rules text
     * for the rules dialog, and sets the submit button's enabled state.
     */
    private void setData(WithDrawCoinsInfo bean) {
        withdrawgridlist.clear();
        withdrawgridlist.addAll(bean.amountList);
        coinsInfoList.clear();
        // The empty-string prefix turns each value into its text form before it goes into the
        // string list.
        coinsInfoList.add("" + bean.cashable);
        coinsInfoList.add("" + bean.withdrawalRate);
        rules=bean.rules;
        withdrawCoinsAdapter.setNewData(withdrawgridlist);
        coinsInfoAdapter.notifyDataSetChanged();
        withdrawCoinsAdapter.notifyDataSetChanged();
        // withdrawalAble 0 disables the button and any other value enables it. Example:
        // withdrawalAble 0 after a wallet error still ends enabled, because btnIstrue below wins
        // and the button then opens the wallet.
        if (bean.withdrawalAble == 0) {
            btn_submit.setEnabled(false);
        } else {
            btn_submit.setEnabled(true);

        }
        if (btnIstrue){
            btn_submit.setEnabled(true);
        }

    }
    /**
     * Set to true only when the wallet lookup returns an error. It lets setData keep the button
     * usable even if the cashable response arrives after that error.
     */
    private boolean btnIstrue=false;
    private void getWalletData() {
        String url = Constant.URL_GETWITHDRAWWALLETINFO;
        Map<String, String> map = new HashMap<>(10);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        // Tagged with this activity so onDestroy can cancel it.
        OkHttpUtils.get().url(url).tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // On a network failure, the next button click retries the wallet lookup instead of
                // withdrawing.
                btn_submit.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        getWalletData();
                    }
                });
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result.hasError()) {
                    // A wallet error replaces the wallet row with the error text and shows the
                    // closed wallet state. The button is enabled at once and routed to
                    // enterWallet, so the user can set up the wallet before withdrawing.
                    walletInfoList.clear();
                    walletInfoList.add(result.error);
                    garsatixInfoAdapter.setOpened(false);
                    garsatixInfoAdapter.notifyDataSetChanged();
                    btnIstrue=true;
                    btn_submit.setEnabled(true);
                    btn_submit.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            enterWallet();
                        }
                    });
                    return;
                }
                try {
                    JSONObject walletObj = new JSONObject(result.datas);
                    // optString yields an empty string when accountName is absent, so the row is
                    // still filled.
                    String accountName = walletObj.optString("accountName");
                    // Only after a successful wallet lookup does the button become a withdrawal
                    // trigger; whether it is enabled is left to setData.
                    btn_submit.setText("Withdraw Now");
                    btn_submit.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            withdrawCoins();
                        }
                    });
                    walletInfoList.clear();
                    walletInfoList.add(accountName);
                    garsatixInfoAdapter.setOpened(true);
                    garsatixInfoAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server for the wallet page address and form data, then opens them in the in-app web
     * view as a POST. Error replies and network failures are ignored silently.
     */
    private void enterWallet() {
        Map<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(Constant.URL_WALLET_INFO).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) return;
                    JSONObject jsonObject = new JSONObject(result.datas);
                    Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
                    // opt returns null for a missing key, so toString throws; the surrounding
                    // catch swallows it and no page opens.
                    intent.putExtra("data", jsonObject.opt("url").toString());
                    intent.putExtra("postStr", KiliUtils.getPostString(jsonObject.opt("data").toString()));
                    intent.putExtra("title", getString(R.string.text_wallet));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 提现coins请求
     */
    private void withdrawCoins() {

        Map<String, String> params = new HashMap<>();
        String cash="";
        // Scans every option without breaking, so if several items were marked, the last selected
        // one supplies the amount.
        for (WithDrawCoins item:withdrawgridlist){
            if (item.isSelect){
                cash=item.get;
            }
        }
        // Without a selected amount no request is sent; the user gets a prompt instead.
        if (!KiliUtils.isEmpty(cash)){
            params.put("amount", cash);
        }else{
            ToastUtil.toast("please select a coins");
            return;
        }

        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/cash/withdraw"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // Reply codes map to dialogs. 200 shows the success dialog with result.message.
                // 1004 shows a single ok button. 1002 and 1003 show ok plus a cart button. Any
                // other code only shows a toast of result.error.
                if (result.code == 200) {
                    showWithdrawResultDialog(result.message,3);
                }else if (result.code == 1004) {
                    showWithdrawResultDialog(result.error,1);
                }else if (result.code == 1002) {
                    showWithdrawResultDialog(result.error,2);
                }else if (result.code == 1003) {
                    showWithdrawResultDialog(result.error,2);
                } else {
                    ToastUtil.toast(result.error);
                }
            }
        });
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) this.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
            }
        });
        // The page is put into state 3 right away; loadingData sets the same state on a response
        // and switches to 1 on a server error.
        mLoadPage.switchPage(3);

    }

    private void initStateBar() {
        // Translucent status and navigation bars are only requested on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground.
        KiliUtils.isLogin();
    }
    //loading more data
    public void loadingData() {
        // Page size is fixed at 10 and appended to the base records URL. Example: curPage 2
        // produces "&curpage=2&page=10".
        String url = Constant.URL_COINSRECORDS_INFO +
                "&curpage=" + curPage +
                "&page=" + 10;
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // A network failure marks the adapter's load-more footer as failed.
                coinsTaskAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(ResponseResult result) {
                mLoadPage.switchPage(3);
                if (result.hasError()) {
                    mLoadPage.switchPage(1);
                    ToastUtil.toast(result.error);
                    return;
                }
                CoinsRecordsList bean = JSON.parseObject(result.datas, CoinsRecordsList.class);
                // An empty or missing list leaves current rows untouched. Only the first page
                // clears coinsTasks before the new rows are appended.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    if (curPage == 1) {
                        coinsTasks.clear();
                    }
                    coinsTaskAdapter.addData(bean.getList());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkHttp requests tagged with this activity, which are those from
        // getWalletData and loadingData, so their callbacks do not touch views after destruction.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            // Each question row toggles its answer text and flips its arrow icon to match the new
            // visibility.
            case R.id.ll_question1:
                if (tvAnswer1.getVisibility() == View.VISIBLE) {
                    tvAnswer1.setVisibility(View.GONE);
                    iv_question1.setBackgroundResource(R.drawable.ic_arrow_down_gray);
                } else {
                    tvAnswer1.setVisibility(View.VISIBLE);
                    iv_question1.setBackgroundResource(R.drawable.ic_arrow_up_gray);
                }

                break;
            case R.id.ll_question2:
                if (tvAnswer2.getVisibility() == View.VISIBLE) {
                    tvAnswer2.setVisibility(View.GONE);
                    iv_question2.setBackgroundResource(R.drawable.ic_arrow_down_gray);
                } else {
                    tvAnswer2.setVisibility(View.VISIBLE);
                    iv_question2.setBackgroundResource(R.drawable.ic_arrow_up_gray);
                }

                break;
            case R.id.tv_earnmore:
                // When opened from DailyCoins, finishing returns to that screen; from any other or
                // no source, the rewards screen is started instead.
                if (from!=null) {
                    if (from.equals("DailyCoins")) {
                        finish();
                    } else {
                        KiliUtils.startAct(this, CoinRewardsActivity.class);
                    }
                }else{
                    KiliUtils.startAct(this, CoinRewardsActivity.class);
                }
                break;
        }
        // Click tracking runs after the switch, for every id including ones with no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
