/*
 * Shows the paged list of reviews for the goods whose id arrives in the "goods_id" extra, with
 * pull-to-refresh and load-more handled through XListView. initView builds the views and calls
 * loadFavorites, which fetches the page numbered by the shared page field. The reply either
 * replaces datas or extends it, depending on whether page is 1. onRefresh and onLoadMore each wait
 * one second on mXLHandler, then set page and call loadFavorites. The LoadPage widget switches
 * between loading, error, empty and content pages as replies arrive. The class also holds a
 * favourite-delete flow that reloads the list afterwards, a cart shortcut, and an add-to-cart
 * request that shows a progress dialog.
 */
package net.elrotia.shop.ui.type;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.EvaluationListViewAdapter;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.Evaluation;
import net.elrotia.shop.bean.FavoritesList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class EvaluationListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {


    private XListView listViewID;
    private EvaluationListViewAdapter adapter;
    private ArrayList<Evaluation> datas;
    /**
     * Page number sent as curpage. A value of 1 means the next reply replaces the list; any higher
     * value means it is appended.
     */
    public int page = 1;
    private String goods_id;
    /**
     * Used only to delay the refresh and load-more reloads by one second.
     */
    private Handler mXLHandler;
    private LoadPage mLoadPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.favgoods_list_view);

        mXLHandler = new Handler();

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.text_reviews));
        if (getIntent().hasExtra("goods_id"))
            goods_id = getIntent().getStringExtra("goods_id");

        findViewById(R.id.iv_favgoodslist_cart).setOnClickListener(this);

        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // 0: loading page
                mLoadPage.switchPage(0);
                // The retry callback reuses the current page value rather than resetting it to 1.
                loadFavorites();
            }
        });
        mLoadPage.switchPage(0);


        listViewID = (XListView) findViewById(R.id.listViewID);
        listViewID.setDividerHeight(0);
        // datas is the list that accumulates across pages and is handed to the adapter after each
        // reply.
        datas = new ArrayList<>();
        adapter = new EvaluationListViewAdapter(EvaluationListActivity.this);
        listViewID.setAdapter(adapter);
        iv_back.setOnClickListener(this);
        listViewID.setXListViewListener(this);
        // Loading starts here rather than in initData, which is empty.
        loadFavorites();
    }

    //显示删除对话框
    public void showDelDialog(final FavoritesList bean) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title).setMessage(R.string.dialog_content_del_fav);
        builder.setPositiveButton(R.string.btn_del, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button triggers the delete; cancel just dismisses the dialog
                // and records the tap.
                deleteFav(bean.getFav_id());
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.create().show();
    }

    public void loadFavorites() {
        // Example: with page 2 the query asks for curpage=2 and page=10. So the query's page
        // parameter is the page size, while the field's value goes into curpage.
        String url = Constant.URL_EVALUATIONLIST + "&goods_id=" + goods_id + "&curpage=" + page + "&page=10";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        KiliUtils.setRefreshTime(listViewID);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // 1: error page
                mLoadPage.switchPage(1);
                // Both loading indicators are stopped on every outcome, so the list does not stay
                // in its refreshing or loading state.
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                listViewID.stopLoadMore();
                listViewID.stopRefresh();

                // A null result leaves the list and the load page as they are.
                if (result != null) {

                    if (result.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(result.error);
                        return;
                    }
                    try {
                        if (result.code == 200) {
                            // 3: content page
                            mLoadPage.switchPage(3);
                            // hasmore decides whether the load-more footer stays available for the
                            // next page.
                            if (!result.hasmore) {
                                listViewID.setPullLoadEnable(false);
                            } else {
                                listViewID.setPullLoadEnable(true);
                            }
                            // Clearing only on page 1 is what makes a refresh replace the list
                            // while load-more appends to it.
                            if (page == 1) {
                                datas.clear();
                            }

                            JSONObject object = new JSONObject(result.datas);
                            String favlist = object.getString("goods_eval_list");
                            Gson gson = new Gson();
                            ArrayList<Evaluation> tdatas = gson.fromJson(favlist, new TypeToken<ArrayList<Evaluation>>() {
                            }.getType());

                            // If goods_eval_list is missing, getString throws and the catch shows
                            // the error page. A JSON null list would make addAll throw as well.
                            datas.addAll(tdatas);
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();

                            // An empty reply on page 1 shows the empty page. A later page that
                            // adds nothing keeps the earlier items on screen.
                            if (datas.size() == 0) {
                                // 2: empty page
                                mLoadPage.switchPage(2);
                            }
                        } else {
                            mLoadPage.switchPage(1);
                        }

                    } catch (Exception e) {
                        mLoadPage.switchPage(1);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void deleteFav(String favId) {
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> params = new HashMap<>();
        params.put("fav_id", favId);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {

                if (result != null) {

                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    try {
                        // The server signals success with datas equal to "1"; any other value is
                        // ignored without a message.
                        if (result.datas.equals("1")) {
                            ToastUtil.toast(R.string.toast_del_success);
                            // The reload uses the current page value, so page is not reset to 1
                            // first.
                            loadFavorites();
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_favgoodslist_cart:
                enterCartList();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 跳转到购物车
     */
    private void enterCartList() {
        // Nothing happens when checkLogin reports that the user is not logged in.
        if (KiliUtils.checkLogin(this)) {
            Intent i = new Intent(this, MainV3Activity.class);
            // Broadcasts an intent with the action "80003" before opening the main screen, and
            // then this screen closes.
            sendBroadcast(new Intent("80003"));
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void initData() {

    }
    
    @Override
    public void onRefresh() {
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second after the pull. Resetting page to 1 makes the reply replace
                // datas.
                page = 1;
                loadFavorites();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after page 1 has loaded, a load-more sets page to 2 and that reply is
                // appended to the list.
                page = page + 1;
                loadFavorites();
            }
        }, 1000);
    }


    /**
     * 添加商品到购物车
     */
    public void addToCart(final String goodsId) {
        // 调用购物车加入接口
        String url = Constant.URL_ADD_CART;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("key", myApplication.getLoginKey());
        // Always adds a single unit, and the local Cart record below is updated with the same
        // quantity of 1.
        params.put("quantity", "1");

        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog opened here is closed in both onError and onResponse.
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Closing the dialog comes first, so it is dismissed even if the reply
                    // handling below throws.
                    cancelWeiXinDialog();
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if ("1".equals(result.datas)) {
                        // 添加到购物车成功
                        Cart.add2Cart(getApplicationContext(), goodsId, 1);
                        ToastUtil.toast(R.string.text_goods_add_cart_ok);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
