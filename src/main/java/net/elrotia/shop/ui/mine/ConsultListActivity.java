/*
 * Shows the signed-in user's consultation records in a pull-to-refresh list that loads ten records
 * at a time. initView wires up the list, the LoadPage status view and the click handlers, then
 * calls loadConsults for the first page. The page counter is shared by all the loading paths:
 * refresh sets it to 1, load-more adds 1, and each waits one second before calling loadConsults.
 * loadConsults reads the counter and clears the accumulated rows only when it is 1. A confirmed
 * delete posts the record id and then reloads from page 1, and addToCart posts one unit and
 * records it in the local Cart when the server confirms.
 */
package net.elrotia.shop.ui.mine;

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

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ConsultListViewAdapter;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.Consult;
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

/**
 * Customer service list
 */
public class ConsultListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Sent as curpage and starts at 1. It is changed by onRefresh, onLoadMore and deleteConsult,
     * and read by loadConsults both to build the URL and to decide whether to clear the list.
     */
    public int page = 1;
    /**
     * Created in initView on the main thread, so the delayed refresh and load-more runnables also
     * run there and may touch views directly.
     */
    private Handler mXLHandler;
    private XListView listViewID;
    private ImageView iv_menu;
    private ConsultListViewAdapter adapter;
    /**
     * Holds every page loaded so far, in order, and is passed to the adapter after each successful
     * response. It is cleared only when a response for page 1 succeeds.
     */
    private ArrayList<Consult> consults;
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
        ImageView iv_menu = (ImageView) findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_consult_list));
        iv_menu.setImageResource(R.drawable.ic_consult_msg);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // Retry hook for the status view: it goes back to state 0 and requests the current page
        // again.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadConsults();
            }
        });
        mLoadPage.switchPage(0);
        listViewID = (XListView) findViewById(R.id.listViewID);
        listViewID.setDividerHeight(20);
        // The list must exist before loadConsults is called below, because the response callback
        // clears and appends to it.
        consults = new ArrayList<Consult>();
        adapter = new ConsultListViewAdapter(this);
        listViewID.setAdapter(adapter);
        iv_back.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        listViewID.setXListViewListener(this);
        // The first request runs with page at its initial value of 1.
        loadConsults();
    }

    /**
     * Only the positive button deletes, using the id captured here. The negative button's empty
     * listener just lets the dialog close.
     */
    public void showDelDialog(final String consult_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title).setMessage(
                R.string.dialog_content_del_fav);
        builder.setPositiveButton(R.string.btn_del,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteConsult(consult_id);
                    }
                })
                .setNegativeButton(R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
    }

    @Override
    protected void initData() {
    }

    public void loadConsults() {
        // Page size is fixed at 10. For example, page 3 requests curpage=3&page=10.
        String url = Constant.URL_CUSTOMER_SERVICE_ENQUERY_LIST + "&curpage=" + page + "&page=10";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        // Updates the list's refresh-time label before the request is sent.
        KiliUtils.setRefreshTime(listViewID);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {


            @Override
            public void onError(Call call, Exception e) {
                // A transport failure switches to state 1, the same state every other failure path
                // uses, and stops both indicators so the user can pull again.
                mLoadPage.switchPage(1);
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {
                // Both indicators are stopped on every response, whether a refresh or a load-more
                // started the request.
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
                // A null response leaves the status view as it was and only the indicators are
                // stopped.
                if (response != null) {
                    if (response.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(response.error);
                    } else {
                        try {
                            if (response.code == 200) {
                                mLoadPage.switchPage(3);
                                // The server's hasmore flag turns pull-to-load-more on or off for
                                // the next scroll.
                                if (!response.hasmore) {
                                    listViewID.setPullLoadEnable(false);
                                } else {
                                    listViewID.setPullLoadEnable(true);
                                }
                                // Clearing before appending makes a refresh, or the reload after a
                                // delete, replace the rows instead of duplicating them.
                                if (page == 1) {
                                    consults.clear();
                                }
                                // If datas is not a JSON object or has no consult_list, an
                                // exception is thrown and the catch below switches to state 1.
                                JSONObject obj = new JSONObject(response.datas);
                                String objJson = obj.getString("consult_list");
                                Gson gson = new Gson();
                                // This local list holds only the new page and hides the field of
                                // the same name, so the outer-class qualifier is used below to
                                // reach the accumulated list.
                                ArrayList<Consult> consults = gson.fromJson(objJson,
                                        new TypeToken<ArrayList<Consult>>() {
                                        }.getType());
                                ConsultListActivity.this.consults.addAll(consults);
                                adapter.setDatas(ConsultListActivity.this.consults);
                                adapter.notifyDataSetChanged();

                                // The check runs on the merged list, so an empty later page does
                                // not show the empty state while earlier rows exist.
                                if (ConsultListActivity.this.consults.size() == 0) {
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
            }
        });
    }


    /**
     * On a 200 response it shows a toast and reloads from page 1. Errors are only toasted or
     * logged, and the list stays as it was.
     */
    public void deleteConsult(final String consult_id) {
        String url = Constant.URL_CUSTOMER_SERVICE_ENQUERY_DELETE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", consult_id);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        try {
                            if (response.code == 200) {
                                ToastUtil.toast(R.string.toast_del_success);
                                // page is reset before loadConsults so the page-1 clear replaces
                                // the list without the deleted row.
                                page = 1;
                                loadConsults();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // Finishing here means that pressing back on the customer-service screen does not
                // return to this list.
                startActivity(new Intent(this, CustomerServiceActivity.class));
                finish();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // The page change happens inside the delayed runnable, so the counter changes only when
        // the request actually goes out.
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadConsults();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, after page 2 has loaded this sets page to 3, and the response is
                // appended after the existing 20 rows.
                page = page + 1;
                loadConsults();
            }
        }, 1000);
    }

    /**
     * Posts one unit of goodsId. A progress dialog is shown in onBefore and cancelled on both
     * error and response. The local Cart is updated only when datas is exactly "1".
     */
    public void addToCart(String goodsId) {
        String url = Constant.URL_ADD_CART;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("key", myApplication.getLoginKey());
        params.put("quantity", "1");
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
            public void onResponse(ResponseResult response) {
                try {
                    // The dialog is cancelled first so it closes even if the handling below
                    // throws.
                    cancelWeiXinDialog();
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        if ("1".equals(response.datas)) {
                            Cart.add2Cart(getApplicationContext(), goodsId, 1);
                            ToastUtil.toast(R.string.text_goods_add_cart_ok);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
