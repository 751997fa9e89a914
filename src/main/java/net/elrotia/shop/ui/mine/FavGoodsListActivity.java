/*
 * Shows the signed-in user's favourite goods in a pull-to-refresh list, fetching ten per page from
 * the favourites endpoint with the login key. The shared page counter drives loadFavorites.
 * Refresh and delete set it to 1, so the list is cleared before new rows are added. Load-more
 * increments it, so new rows are appended. The LoadPage overlay is switched by index as a request
 * starts, fails, returns rows or returns an empty list. Tapping a row opens goods details, a long
 * press confirms and deletes the favourite, and the cart button leads to the main screen.
 */
package net.elrotia.shop.ui.mine;

import net.elrotia.shop.part.mine.activity.FollowedStoreListActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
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
import net.elrotia.shop.adapter.FavoritesListViewAdapter;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.FavoritesList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 收藏商品列表
 */
public class FavGoodsListActivity extends BaseActivity implements
        View.OnClickListener, XListView.IXListViewListener {
    /**
     * Page sent by loadFavorites, starting at 1. Only page 1 clears favoritesLists, so a response
     * for page 3 is added after the rows of pages 1 and 2.
     */
    public int page = 1;
    private XListView listViewID;
    /**
     * Created in initView, so the delayed refresh and load-more runnables run on the thread that
     * built the views.
     */
    private Handler mXLHandler;
    private FavoritesListViewAdapter adapter;
    /**
     * Backing rows for both the adapter and the click handler. The same list object is handed to
     * the adapter after each successful load.
     */
    private ArrayList<FavoritesList> favoritesLists;
    private TextView tv_title, tv_right;
    /**
     * Overlay switched by index in this class: 0 while loading, 1 on failure, 2 when nothing is
     * listed, 3 when data is shown.
     */
    private LoadPage mLoadPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.favgoods_list_view);
        mXLHandler = new Handler();
        ImageView iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.iv_favgoodslist_cart).setOnClickListener(this);
        mLoadPage = findViewById(R.id.mLoadPage);
        // Retry from the overlay shows the loading page again and repeats the request with
        // whatever page currently holds.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadFavorites();
            }
        });
        // Start in the loading state. initData issues the first request.
        mLoadPage.switchPage(0);
        listViewID = findViewById(R.id.listViewID);
        favoritesLists = new ArrayList<>();
        adapter = new FavoritesListViewAdapter(this);
        listViewID.setAdapter(adapter);
        iv_back.setOnClickListener(this);
        listViewID.setXListViewListener(this);
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position argument counts header views. With one header, tapping position
                    // 1 gives dataPosition 0 and opens favoritesLists.get(0).
                    int dataPosition = position - listViewID.getHeaderViewsCount();
                    FavoritesList list = favoritesLists.get(dataPosition);
                    Intent intent = new Intent(FavGoodsListActivity.this, GoodsDetailsActivity.class);
                    // The favourite's fav_id is what the details screen receives under the
                    // goods_id key.
                    intent.putExtra("goods_id", list.getFav_id());
                    intent.putExtra("trafficSourceType", "collect");
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Tracking sits after the try, so the click is recorded even when opening details
                // failed.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        listViewID.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // A null item shows no dialog. Returning true consumes the long press, so the
                // plain item click does not also fire.
                FavoritesList list = (FavoritesList) listViewID.getItemAtPosition(position);
                if (list != null) {
                    showDelDialog(list);
                }
                return true;
            }
        });
        tv_title.setText(getResources().getString(R.string.text_mine_fav_goods));
    }

    /**
     * Only the positive button calls deleteFav. Both buttons report the choice to the analytics
     * helper, and cancelling changes nothing.
     */
    public void showDelDialog(final FavoritesList bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FavGoodsListActivity.this);
        builder.setTitle(R.string.dialog_title).setMessage(R.string.dialog_content_del_fav);
        builder.setPositiveButton(R.string.btn_del,
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        deleteFav(bean.getFav_id());
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(R.string.btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create().show();
    }

    @Override
    protected void initData() {
        loadFavorites();
    }

    public void loadFavorites() {
        // The page size is fixed at 10; page 2 gives "&curpage=2&page=10". The login key travels
        // in the POST body.
        String ALL = Constant.URL_FAVORITES_LIST + "&curpage=" + page + "&page=10";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("key", myApplication.getLoginKey());
        // Updates the list's refresh-time label before each request.
        KiliUtils.setRefreshTime(listViewID);
        OkHttpUtils.post().url(ALL).params(hashMap).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On network failure, show the error page and stop both list spinners so another
                // pull can start.
                mLoadPage.switchPage(1);
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Spinners stop on every response, before the null and error checks.
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
                // A null result returns without touching the overlay.
                if (result == null)
                    return;
                if (result.hasError()) {
                    mLoadPage.switchPage(1);
                    ToastUtil.toast(result.error);
                    return;
                }
                try {
                    if (result.code == 200) {
                        mLoadPage.switchPage(3);
                        // The server's hasmore flag turns the load-more footer on or off for the
                        // next scroll.
                        if (!result.hasmore) {
                            listViewID.setPullLoadEnable(false);
                        } else {
                            listViewID.setPullLoadEnable(true);
                        }
                        // Only page 1 clears, so a refresh replaces the rows and load-more appends
                        // to them.
                        if (page == 1) {
                            favoritesLists.clear();
                        }
                        // datas must be a JSON object whose favorites_list holds an array that
                        // Gson decodes into FavoritesList rows. Bad JSON or a missing key throws
                        // into the catch, which shows the error page.
                        JSONObject jObject = new JSONObject(result.datas);
                        String goods_list = jObject.getString("favorites_list");
                        final ArrayList<FavoritesList> list = new Gson().fromJson(
                                goods_list,
                                new TypeToken<ArrayList<FavoritesList>>() {
                                }.getType());

                        favoritesLists.addAll(list);
                        adapter.setfList(favoritesLists);
                        adapter.notifyDataSetChanged();
                        // Checks the whole accumulated list, so an empty later page keeps earlier
                        // rows visible and only a fully empty list shows the empty page.
                        if (favoritesLists.size() == 0) {
                            mLoadPage.switchPage(2);
                        }
                    } else {
                        // A response without an error but with any code other than 200 is treated
                        // as failure.
                        mLoadPage.switchPage(1);
                    }
                } catch (Exception e) {
                    mLoadPage.switchPage(1);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes one favourite by id. Only a datas value of "1" counts as success: it toasts, resets
     * page to 1 and reloads, so the removed row disappears and paging restarts. Network errors are
     * only logged.
     */
    public void deleteFav(String favID) {
        String URL = Constant.URL_DELETE_FAV;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("fav_id", favID);
        hashMap.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(URL).params(hashMap).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result == null)
                    return;
                if (result.hasError()) {
                    ToastUtil.toast(result.error);
                    return;
                }
                try {
                    // A null datas throws here and is caught, so nothing is reloaded.
                    if (result.datas.equals("1")) {
                        ToastUtil.toast(R.string.toast_del_success);
                        page = 1;
                        loadFavorites();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views not matched by any case still reach the tracking call after the switch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, FollowedStoreListActivity.class));
                break;
            case R.id.iv_favgoodslist_cart:
                enterCartList();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Acts only when checkLogin returns true. It sends a broadcast with action "80003", opens
     * MainV3Activity and closes this screen.
     */
    private void enterCartList() {
        if (KiliUtils.checkLogin(this)) {
            Intent intent = new Intent(this, MainV3Activity.class);
            sendBroadcast(new Intent("80003"));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms. page is reset inside the runnable, so it only changes when the request is
        // actually issued.
        mXLHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                page = 1;
                loadFavorites();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Same 1000 ms delay. page goes from 1 to 2 inside the runnable, so the response is
        // appended to the existing rows.
        mXLHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                page = page + 1;
                loadFavorites();
            }
        }, 1000);
    }

    /**
     * Adds one unit of the goods with entrance "collect". The progress dialog opens in onBefore
     * and is closed on error or response. When datas is "1", the item is also recorded locally
     * through Cart.add2Cart.
     */
    public void addToCart(final String goodsId) {
        String url = Constant.URL_ADD_CART;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("key", myApplication.getLoginKey());
        params.put("quantity", "1");
        params.put("entrance", "collect");
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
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
                    // The dialog is closed first, so a null result, which throws at hasError and
                    // is caught, still leaves no dialog open.
                    cancelWeiXinDialog();
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if ("1".equals(result.datas)) {
                        Cart.add2Cart(getApplicationContext(), goodsId, 1);
                        ToastUtil.toast(R.string.text_goods_add_cart_ok);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

}
