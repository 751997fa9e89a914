/*
 * Shows the signed-in user's cart as per-store Cart entries, with a delivery-address header and a
 * select-all box, and sends the selection to checkout. Every reload goes through
 * loadingCartListData, which posts the login key and, optionally, cart_id and address_id to the
 * cart endpoint. The response replaces carts and rebuilds the header, the total price, the adapter
 * data and the select-all state. The select-all box, RefreshCartEvent posts on the EventBus and
 * the address picker result all change the cart by sending a new request, not by editing local
 * lists. The checkout button reads the adapter's selected map and builds the cart_id string that
 * BuyStep1Activity receives together with address_id.
 */
package net.elrotia.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.elrotia.shop.adapter.CartListViewAdapter;
import net.elrotia.shop.bean.AddressList;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.CartGood;
import net.elrotia.shop.bean.CartList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.Constant_Event;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.AddressListActivity;
import net.elrotia.shop.ui.type.BuyStep1Activity;
import net.elrotia.shop.view.CancelDialog;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.ShippingTipDialog;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CartActivity extends BaseActivity implements XListView.IXListViewListener {
    private static final String TAG = "CartFragment";
    /**
     * 当前最新的购物车数据
     */
    public ArrayList<Cart> carts;
    /**
     * ListView的header View
     */
    private View headView;
    /**
     * 灰色无数据
     */
    private LinearLayout cartNoDataID;
    /**
     * 有数据布局
     */
    private LinearLayout cartYesDataID;
    private XListView listViewID;
    /**
     * Created on the main thread in initView; onRefresh uses it to run the reload one second
     * later.
     */
    private Handler mXLHandler;
    public CheckBox allCheackCartID;
    public TextView allPriceID;
    private CartListViewAdapter cartListViewAdapter;
    private MyShopApplication myApplication;
    /**
     * Shown by loadingCartListData only for non-initial loads and dismissed in the request's
     * onAfter callback, so it must exist before any request; initView creates it before initData
     * runs.
     */
    public Dialog mTransparentDialog;
    public boolean upflag = true;
    public HashMap<String, CartGood> cartFlag = new HashMap<>();
    public double sumPrice = 0.0;
    public int selectNum = 0;
    /**
     * Holds year_delivery_tips from the last successful response; it is the message for the
     * ShippingTipDialog at checkout.
     */
    private String gsDelayTips;
    private static final String CART = "cart";

    private RefreshCartEvent.EventCallBack callBack;

    //选中的地址信息
    private String address_id = "-1";
    private TextView tv_edit;
    /**
     * Page indexes as used in this class: 0 while loading, 1 for the error page whose retry
     * reloads from scratch, 3 once a response has arrived.
     */
    private LoadPage mLoadPage;


    /**
     * Builds the screen and wires its listeners; no request is made here, the first load comes
     * from initData. The isRegistered check keeps a repeated call from registering this activity
     * with EventBus twice.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_cart);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be created here, before any request, because loadingCartListData calls show on it
        // for every non-initial load.
        mTransparentDialog = DialogUtil.getNetProgressDialog(this);
        KiliTracker.getInstance().trackEvent(Constant_Event.CART, Constant_Event.Action_Type.OPEN_PAGE);
        //加载
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingCartListData(true);
            }
        });
        mLoadPage.switchPage(0);

        tv_edit = (TextView) findViewById(R.id.tv_edit);
        listViewID = (XListView) findViewById(R.id.listViewID);
        allCheackCartID = (CheckBox) findViewById(R.id.allCheackCartID);
        // The checked state is mirrored by swapping background drawables, and every place that
        // changes the check swaps the drawable along with it.
        allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_off);
        allPriceID = (TextView) findViewById(R.id.allPriceID);
        cartYesDataID = (LinearLayout) findViewById(R.id.cartYesDataID);
        cartNoDataID = (LinearLayout) findViewById(R.id.cartNoDataID);
        cartListViewAdapter = new CartListViewAdapter(CartActivity.this);
        Button settlementID = (Button) findViewById(R.id.btn_cart_checkout);
        Button goShoppingID = (Button) findViewById(R.id.goShoppingID);
        carts = new ArrayList<>();
        listViewID.setAdapter(cartListViewAdapter);
        // Both pull gestures are off; stopRefresh and stopLoadMore are still called after each
        // request.
        listViewID.setPullLoadEnable(false);
        listViewID.setPullRefreshEnable(false);
        listViewID.setXListViewListener(this);
        settlementID.setOnClickListener(this);
        goShoppingID.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);
        mXLHandler = new Handler();
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // isChecked is the state after this click has toggled it. Checking joins every id from
        // getAllIdSet that is not in getUnnableSelectGoodsSet and reloads with those ids as
        // cart_id. Unchecking reloads with an empty cart_id. Both send the current address_id.
        allCheackCartID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox b = (CheckBox) v;
                boolean isChecked = b.isChecked();
                if (isChecked) {
                    if (cartListViewAdapter != null) {
                        if (cartListViewAdapter.getAllIdSet() != null && cartListViewAdapter.getAllIdSet().size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            Iterator<String> iterator = cartListViewAdapter.getAllIdSet().iterator();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                if (!cartListViewAdapter.getUnnableSelectGoodsSet().contains(next)) {
                                    sb.append("," + next);
                                }

                            }
                            // Each id was written with a leading comma, so dropping the first one
                            // gives the list: ids a and b make ",a,b", which becomes "a,b". If
                            // every id is unselectable, ids is "".
                            String ids = sb.toString().replaceFirst(",", "");
                            loadingCartListData(false, ids, address_id);
                            allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_on);
                            allCheackCartID.setChecked(true);
                        }
                    }
                } else {
                    // An empty string, not "-1", so loadingCartListData still adds cart_id to the
                    // request, with no ids in it.
                    loadingCartListData(false, "", address_id);
                    allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_off);
                    allCheackCartID.setChecked(false);
                }
            }
        });

    }

    @Override
    protected void initData() {
        loadingCartListData(true);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.tv_edit:
                // Toggles edit mode and the button label together, then passes the new mode to the
                // adapter.
                if (idEdit) {
                    idEdit = false;
                    tv_edit.setText("Edit");
                    cartListViewAdapter.setEdit(idEdit);
                } else {
                    idEdit = true;
                    tv_edit.setText("Finish");
                    cartListViewAdapter.setEdit(idEdit);
                }
                break;
            case R.id.goShoppingID:
                // Opens MainFragmentManager with index extra 1 and closes the cart.
                intent = new Intent(CartActivity.this, MainFragmentManager.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                finish();
                break;
            // Builds cart_id from the adapter's selected map as comma-separated "cartId|goodsNum"
            // pairs. For example, entries (12, 2) and (15, 1) give ",12|2,15|1" and then
            // "12|2,15|1". Pair order follows HashMap iteration order. count is the number of
            // selected entries, and zero stops with a toast.
            case R.id.btn_cart_checkout:
                boolean hasGlobalShipping = false;
                int count = 0;
                int noStockCount = 0;
                String cart_id = "";
                if (cartListViewAdapter != null && cartListViewAdapter.getSelectedMap() != null) {
                    HashMap<String, CartList> selectedMap = cartListViewAdapter.getSelectedMap();
                    for (Iterator it = selectedMap.keySet().iterator(); it.hasNext(); ) {
                        String cartID = it.next().toString();
                        CartList cartList = selectedMap.get(cartID);
                        count++;
                        cart_id = cart_id + "," + cartList.cart_id + "|" + cartList.goods_num;
                    }
                }
                cart_id = cart_id.replaceFirst(",", "");
                if (noStockCount > 0) {
                    ToastUtil.toast(getString(R.string.text_been_removed));
                    return;
                }
                if (count <= 0) {
                    ToastUtil.toast(R.string.cart_no_goods_select);
                    return;
                }
                final String cart_id_final = cart_id;
                if (hasGlobalShipping) {
                    ShippingTipDialog mDialog = new ShippingTipDialog(this, new CancelDialog.OnOkClickListener() {

                        @Override
                        public void onSubmit() {
                            Intent intent = new Intent(CartActivity.this, BuyStep1Activity.class);
                            intent.putExtra("ifcart", "1");
                            intent.putExtra("cart_id", cart_id_final);
                            intent.putExtra("address_id", address_id);
                            startActivity(intent);
                        }
                    }, this.gsDelayTips);
                    mDialog.show();

                } else {
                    // address_id is still "-1" here if neither the server response nor the address
                    // picker has set it.
                    intent = new Intent(CartActivity.this, BuyStep1Activity.class);
                    intent.putExtra("ifcart", "1");
                    intent.putExtra("cart_id", cart_id);
                    intent.putExtra("address_id", address_id);
                    startActivity(intent);
                }
                break;
        }

    }


    /**
     * Full reload. "-1" for both values makes the request leave out cart_id and address_id, and
     * isInit true skips the progress dialog.
     */
    public void loadingCartListData(boolean isInit) {
        loadingCartListData(isInit, "-1", "-1");
    }

    /**
     * Posts the login key with the optional cart_id and address_id. In the callbacks, onError
     * stops the list animations and shows the error page, onAfter dismisses the progress dialog,
     * and onResponse rebuilds the screen from the datas JSON. The address_id parameter hides the
     * field of the same name.
     */
    @SuppressLint("SimpleDateFormat")
    public void loadingCartListData(boolean isInit, String cart_ids, String address_id ) {
        if (!isInit) {
            mTransparentDialog.show();
        }
        String url = Constant.URL_CART_LIST_NEW;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());

        // Only the exact sentinel "-1" is left out; any other value, including "", is sent.
        if (!"-1".equals(cart_ids)) {
            params.put("cart_id", cart_ids);
        }

        if (!"-1".equals(address_id)) {
            params.put("address_id", address_id);
        }
        KiliUtils.setRefreshTime(listViewID);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                        listViewID.stopLoadMore();
                        listViewID.stopRefresh();
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onAfter() {
                        try {
                            // An exception from dismiss is only logged, so the response handling
                            // is not disturbed.
                            if (mTransparentDialog != null)
                                mTransparentDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        listViewID.stopLoadMore();
                        listViewID.stopRefresh();
                        try {
                            // The content page is shown before the error check, so a server error
                            // leaves the content page visible with a toast and the previous list.
                            mLoadPage.switchPage(3);
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                            } else {
                                // Empties the list object the adapter was last given; carts is
                                // then pointed at a freshly parsed list further down.
                                carts.clear();

                                String datas = response.datas;
                                // datas is a JSON object whose store_cart_list, eta_day and
                                // address_info fields are read as strings and parsed again with
                                // Gson. optString yields "" for a missing key, and Gson returns
                                // null for empty input, so etaDays can be null and carts is
                                // null-checked below.
                                JSONObject datasObj = new JSONObject(datas);
                                String store_cart_list = datasObj.optString("store_cart_list");
                                gsDelayTips = datasObj.optString("year_delivery_tips");
                                String eta_day = datasObj.optString("eta_day");
                                List<String> etaDays = null;
                                Gson gson = new Gson();
                                etaDays = gson.fromJson(eta_day, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
                                }.getType());
                                // The header is rebuilt before the empty check, so the address row
                                // shows even when the cart is empty.
                                initHeader(datasObj.optString("address_info"));

                                allPriceID.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(datasObj.optString("cart_goods_total")));
                                carts = gson.fromJson(store_cart_list, new com.google.gson.reflect.TypeToken<List<Cart>>() {
                                }.getType());
                                if (carts == null) {
                                    carts = new ArrayList<>();
                                }

                                // A non-empty list shows the data layout and gives the adapter the
                                // new carts and ETA days before notifying it; an empty one shows
                                // only the no-data layout.
                                if (carts != null && carts.size() > 0) {
                                    //显示有数据样式
                                    cartYesDataID.setVisibility(View.VISIBLE);
                                    cartNoDataID.setVisibility(View.GONE);

                                    cartListViewAdapter.setCarts(carts);
                                    cartListViewAdapter.setEtaDays(etaDays);
                                    cartListViewAdapter.notifyDataSetChanged();

                                    if (cartListViewAdapter != null) {
                                        // Compares counts only. With 5 ids, 1 of them unselectable
                                        // and 4 selected, 4 == 5 - 1, so the box is checked; with
                                        // 3 selected it is cleared.
                                        if (cartListViewAdapter.getSelectedSet().size() ==  (cartListViewAdapter.getAllIdSet().size() -
                                                cartListViewAdapter.getUnnableSelectGoodsSet().size())) {
                                            allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_on);
                                            allCheackCartID.setChecked(true);
                                        } else {
                                            allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_off);
                                            allCheackCartID.setChecked(false);
                                        }
                                    }

                                } else {
                                    //显示无数据样式
                                    cartYesDataID.setVisibility(View.GONE);
                                    cartNoDataID.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            // After a parse failure the LoadPage switches to the error page, from
                            // which the user can retry.
                            e.printStackTrace();
                            mLoadPage.switchPage(1);
                        }
                    }
                });
    }

    /**
     * Replaces the list header on every response. It removes the previous header and inflates a
     * new one, then parses address_info as an AddressList. A parsed address overwrites the
     * address_id field, so later reloads send it, and fills the name and "area address" lines. A
     * null result or a parse failure shows the no-address layout instead. Tapping the header opens
     * AddressListActivity, and its result is handled in onActivityResult by result code.
     */
    @SuppressWarnings({"unchecked", "static-access"})
    private void initHeader(final String address_info) {

        if (headView != null) {
            listViewID.removeHeaderView(headView);
        }
        headView = View.inflate(this, R.layout.header_address, null);
        LinearLayout ll_address = (LinearLayout) headView.findViewById(R.id.ll_address);
        TextView tv_username = (TextView) headView.findViewById(R.id.tv_username);
        TextView tv_city = (TextView) headView.findViewById(R.id.tv_city);

        LinearLayout ll_no_area = (LinearLayout) headView.findViewById(R.id.ll_no_area);
        try {
            AddressList addr = null;
            Gson gson = new Gson();
            addr = gson.fromJson(address_info, new com.google.gson.reflect.TypeToken<AddressList>() {
            }.getType());

            if (addr != null) {
                address_id = addr.getAddress_id();
                ll_address.setVisibility(View.VISIBLE);
                tv_username.setText(addr.getTrue_name());
                tv_city.setText(addr.getArea_info() + " " + addr.getAddress());
                ll_no_area.setVisibility(View.GONE);
            } else {
                ll_address.setVisibility(View.GONE);
                ll_no_area.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            ll_address.setVisibility(View.GONE);
            ll_no_area.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CartActivity.this, AddressListActivity.class);
                intent.putExtra("addressFlag", "1");
                startActivityForResult(intent, 5);
            }
        });
        listViewID.addHeaderView(headView);
    }


    /**
     * Waits one second on mXLHandler, then does a full reload.
     */
    @Override
    public void onRefresh() {
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingCartListData(true);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {

    }


    /**
     * Edit mode flag, false at start to match the "Edit" label; only the tv_edit click changes it.
     */
    private boolean idEdit = false;

    /**
     * Runs on the main thread. A reload event refreshes from scratch without parameters. Any other
     * event reloads with the event's cart ids and the current address_id and shows the progress
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCartEvent(RefreshCartEvent event) {
        if (event.isReload()) {
            loadingCartListData(true);
        } else {
            String cart_ids = event.getCart_ids();
            loadingCartListData(false, cart_ids, address_id);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not on the request code 5. The address-selection result takes
        // the chosen address_id and reloads with cart_id left out.
        switch (resultCode) {
            case 80006://地址选择结果
                address_id = data.getStringExtra("address_id");
                loadingCartListData(false, "-1", address_id);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the one-time registration in initView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        LogUtils.e("onDestroy");
    }


}
