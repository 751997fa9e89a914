/*
 * Shows the shopping cart as a list whose header holds either the cart goods with the delivery
 * address or an empty-cart layout, and whose rows are recommended goods. Every data change goes
 * through loadingCartListData. It posts the login key, a device uuid and, optionally, selected
 * cart ids and an address id, then rebuilds the header, total price and recommendations from the
 * reply. Select-all clicks, RefreshCartEvent posts and results from the address and login screens
 * all call back into it. Checkout joins the adapter's selected entries into "id|quantity" pairs
 * and, by login state and the server's has_address flag, opens login, address creation or order
 * confirmation.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.CartListAdapter;
import net.elrotia.shop.adapter.GoodsListAdapter;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.CartList;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.AddressAddActivity;
import net.elrotia.shop.ui.type.AddressListActivity;
import net.elrotia.shop.ui.type.OrderConfirmActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyListView;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 购物车界面
 */
public class CartActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView mXListView;
    private Handler mXLHandler;
    private CartListAdapter cartListViewAdapter;
    private GoodsListAdapter mRecommendGoodsAdapter;
    private TextView tvEdit;
    private RelativeLayout rl_cart_bottom;
    public CheckBox allCheckCartID;
    public TextView allPriceID;
    private LoadPage mLoadPage;
    public Dialog mTransparentDialog;
    private View headView;
    /**
     * Set from has_address in every successful reply, or from the login screen's result; only the
     * value 1 lets checkout go straight to order confirmation.
     */
    private int hasAddress;
    /**
     * Comma-joined "cart_id|goods_num" pairs built by the last checkout click and handed to the
     * order confirmation screen.
     */
    private String selectCartIds;
    /**
     * "-1" means no address; loadingCartListData leaves out address_id for that value. It is
     * overwritten by each reply with a parsable address_info and by results from the address
     * screens.
     */
    private String addressId = "-1";
    public List<Cart> mCarts = new ArrayList<Cart>();
    /**
     * Edit-mode flag, reapplied to every new adapter in initHeaderCart so the mode survives
     * reloads.
     */
    private boolean idEdit = false;
    /**
     * Backing list of the recommendation adapter; it is only replaced when a reply has at least
     * one recommendation, so an empty reply keeps the old rows.
     */
    private List<GoodsList> mGoodsz = new ArrayList<GoodsList>();
    /**
     * Parsed before initHeaderCart runs, so the header reads the current reply's recommendations
     * when deciding to hide their title.
     */
    private List<GoodsList> recommends;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cart);
        // Needed for onRefreshCartEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mTransparentDialog = DialogUtil.getNetProgressDialog(this);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // Retry from the error page returns to page 0 and reloads without the progress dialog.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingCartListData(true);
            }
        });
        mLoadPage.switchPage(0);
        rl_cart_bottom = (RelativeLayout) findViewById(R.id.rl_cart_bottom);
        tvEdit = (TextView) findViewById(R.id.tv_cart_edit);
        mXListView = (XListView) findViewById(R.id.xlv_cart);
        allCheckCartID = (CheckBox) findViewById(R.id.allCheckCartID);
        allCheckCartID.setBackgroundResource(R.drawable.ic_checkbox_flat_off);
        allPriceID = (TextView) findViewById(R.id.allPriceID);
        Button btn_cart_checkout = (Button) findViewById(R.id.btn_cart_checkout);
        mRecommendGoodsAdapter = new GoodsListAdapter(this);
        // The list's own adapter shows recommendations; the cart goods live in a separate list
        // inside the header view.
        mXListView.setAdapter(mRecommendGoodsAdapter);
        // Both pull gestures are switched off, so the list is only reloaded by code.
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(false);
        mXListView.setXListViewListener(this);
        btn_cart_checkout.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);
        mXLHandler = new Handler();

        allCheckCartID.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A CheckBox toggles its checked state before the click listener runs, so this is
                // the state the user just chose.
                boolean checkBoxStatus = ((CheckBox) v).isChecked();
                if (checkBoxStatus) {
                    // With no cart ids nothing is sent and the drawable is left unchanged.
                    if (cartListViewAdapter != null && cartListViewAdapter.getAllIdSet() != null && cartListViewAdapter.getAllIdSet().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        // Builds ",a,b" while skipping unselectable ids, then drops the first
                        // comma. Example: ids 12, 15, 20 with 15 unselectable gives ",12,20", then
                        // "12,20". If every id is unselectable, an empty string is sent.
                        for (String cartId : cartListViewAdapter.getAllIdSet()) {
                            if (cartListViewAdapter.getUnnableSelectGoodsSet().contains(cartId))
                                continue;
                            sb.append(",");
                            sb.append(cartId);
                        }
                        String cart_ids = sb.toString().replaceFirst(",", "");
                        // The server answers with the new selection; initHeaderCart rebuilds the
                        // adapter and derives the checkbox state again.
                        loadingCartListData(false, cart_ids, addressId);
                        allCheckCartID.setBackgroundResource(R.drawable.ic_checkbox_flat_on);
                        allCheckCartID.setChecked(true);
                    }
                } else {
                    // An empty string is not the "-1" marker, so cart_id is sent empty rather than
                    // left out.
                    loadingCartListData(false, "", addressId);
                    allCheckCartID.setBackgroundResource(R.drawable.ic_checkbox_flat_off);
                    allCheckCartID.setChecked(false);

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
        switch (v.getId()) {
            case R.id.btn_cart_checkout:
                StringBuilder sb = new StringBuilder();
                int count = 0;
                if (cartListViewAdapter != null && cartListViewAdapter.getSelectedMap() != null) {
                    HashMap<String, CartList> selectedCarts = cartListViewAdapter.getSelectedMap();
                    // Each selected entry adds ",cart_id|goods_num" in HashMap key order. Example:
                    // cart 7 with quantity 2 and cart 9 with quantity 1 give ",7|2,9|1", and
                    // deleteCharAt(0) leaves "7|2,9|1".
                    for (Object key : selectedCarts.keySet()) {
                        CartList cartList = selectedCarts.get(key.toString());
                        sb.append(",");
                        sb.append(cartList.cart_id);
                        sb.append("|");
                        sb.append(cartList.goods_num);
                        count++;
                    }
                }
                // With nothing selected the user gets a toast and no screen opens.
                if (count <= 0) {
                    ToastUtil.toast(R.string.cart_no_goods_select);
                    return;
                }
                if (sb.length() < 1) {
                    return;
                }
                selectCartIds = sb.deleteCharAt(0).toString();
                // After login the result only reloads the cart (request 814 in onActivityResult),
                // so the user must press checkout again.
                if (KiliUtils.isLogin()) {
                    goOrderConfirmAfterLogin();
                } else {
                    enterPhoneLogin();
                }
                break;
            case R.id.imageBack:
                finish();
                break;
            case R.id.tv_cart_edit:
                // Ignored until a non-empty cart has created the adapter; on an empty cart the
                // edit button is hidden.
                if (cartListViewAdapter == null)
                    break;
                if (idEdit) {
                    idEdit = false;
                    tvEdit.setText(getString(R.string.text_edit));
                    cartListViewAdapter.setEdit(idEdit);
                } else {
                    idEdit = true;
                    tvEdit.setText(getString(R.string.text_finish));
                    cartListViewAdapter.setEdit(idEdit);
                }
                break;
        }
    }

    private void goOrderConfirmAfterLogin() {
        // Without a known address the user is sent to address creation first, whose result
        // (813/805) reloads the cart with the new id.
        if (hasAddress == 1) {
            enterOrderConfirm(selectCartIds, addressId);
        } else {
            enterAddAddress();
        }
    }

    private void enterPhoneLogin() {
        Intent it = new Intent(this, LoginByPhoneActivity.class);
        it.putExtra("signUpLoginSource", "purchase");
        // Request code 814 is matched with result code 812 in onActivityResult.
        startActivityForResult(it, 814);
    }

    private void enterAddAddress() {
        startActivityForResult(new Intent(this, AddressAddActivity.class), 813);
    }

    private void enterOrderConfirm(String cartIds, String addressIdValue) {
        // Passes the joined "id|quantity" string and the address id chosen for this cart.
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("ifcart", "1");
        intent.putExtra("cart_id", cartIds);
        intent.putExtra("addressId", addressIdValue);
        startActivity(intent);
    }

    /**
     * 购物车列表数据
     */
    public void loadingCartListData(boolean isCheckAll) {

        // Passing "-1" for both means the request carries only the key and uuid, so the server
        // picks selection and address.
        loadingCartListData(isCheckAll, "-1", "-1");

    }

    public void loadingCartListData(boolean isCheckAll, String cart_ids, String address_id) {
        // isCheckAll true skips the progress dialog (first load, retry, delayed refresh, reload
        // events); false shows it, and onAfter dismisses it on success or error.
        if (!isCheckAll) {
            mTransparentDialog.show();
        }
        String url = Constant.URL_CART_LIST_NEW;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("uuid", DeviceUuidUtil.getRandomUuid(this));
        // Only the "-1" marker leaves a parameter out; any other value, even empty, is sent.
        if (!"-1".equals(cart_ids))
            params.put("cart_id", cart_ids);
        if (!"-1".equals(address_id))
            params.put("address_id", address_id);

        /*加载购物车数据，设置刷新时间的tag*/
        KiliUtils.setRefreshTime(mXListView);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // On a network failure the list animations stop and page 1 is shown, whose retry
                // listener reloads.
                LogUtils.e(e.toString());
                mXListView.stopLoadMore();
                mXListView.stopRefresh();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onAfter() {
                try {
                    if (mTransparentDialog != null)
                        mTransparentDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                mXListView.stopLoadMore();
                mXListView.stopRefresh();
                try {
                    // The page is switched before the error check, so a server error leaves the
                    // old content visible and only shows a toast.
                    mLoadPage.switchPage(3);
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    mCarts.clear();
                    JSONObject jsonObject = new JSONObject(result.datas);
                    String store_cart_list = jsonObject.optString("store_cart_list");
                    String recommend = jsonObject.optString("recommend");
                    String eta_day = jsonObject.optString("eta_day");
                    // A missing has_address reads as 0, which sends checkout to address creation.
                    hasAddress = jsonObject.optInt("has_address");

                    Gson gson = new Gson();
                    List<String> etaDays = gson.fromJson(eta_day, new TypeToken<ArrayList<String>>() {
                    }.getType());

                    // The total comes from cart_goods_total, with the currency sign in front.
                    allPriceID.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(jsonObject.optString("cart_goods_total")));

                    recommends = gson.fromJson(recommend, new TypeToken<ArrayList<GoodsList>>() {
                    }.getType());
                    mCarts = gson.fromJson(store_cart_list, new TypeToken<List<Cart>>() {
                    }.getType());
                    // A null list falls through to the empty-cart header.
                    if (mCarts == null) {
                        mCarts = new ArrayList<>();
                    }

                    if (mCarts != null && mCarts.size() > 0) {
                        initHeaderCart(jsonObject.optString("address_info"), etaDays);
                    } else {
                        initHeaderEmptyCart();
                    }

                    // Recommendations are refreshed only when the reply has any; otherwise the
                    // previous rows stay.
                    if (recommends != null && recommends.size() > 0) {
                        mGoodsz.clear();
                        mGoodsz.addAll(recommends);
                        mRecommendGoodsAdapter.setGoodsLists(mGoodsz);
                        mRecommendGoodsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any JSON or Gson failure shows page 1, even though the header or total may
                    // already be updated.
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });

    }

    private void initHeaderEmptyCart() {
        // The old header is removed first so the list never holds more than one header.
        if (null != headView)
            mXListView.removeHeaderView(headView);
        headView = View.inflate(this, R.layout.header_cart_empty, null);
        mXListView.addHeaderView(headView);
        rl_cart_bottom.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
    }

    private void initHeaderCart(String address_info, List<String> eta_day) {
        if (null != headView)
            mXListView.removeHeaderView(headView);
        headView = View.inflate(this, R.layout.header_cart_address, null);
        LinearLayout ll_header_address_cart = (LinearLayout) headView.findViewById(R.id.ll_header_address_cart);
        TextView tv_cart_address_username = (TextView) headView.findViewById(R.id.tv_cart_address_username);
        TextView tv_cart_address_phone = (TextView) headView.findViewById(R.id.tv_cart_address_phone);
        TextView tv_cart_address_city = (TextView) headView.findViewById(R.id.tv_cart_address_city);
        TextView tv_cart_address_fill_notice = (TextView) headView.findViewById(R.id.tv_cart_address_fill_notice);
        LinearLayout ll_no_area = (LinearLayout) headView.findViewById(R.id.ll_no_area);
        LinearLayout ll_cart_list_rec_title = (LinearLayout) headView.findViewById(R.id.ll_cart_list_rec_title);

        // Reads the field parsed earlier in the same reply.
        if (recommends == null || recommends.size() == 0) {
            ll_cart_list_rec_title.setVisibility(View.GONE);
        }
        MyListView hv_cart_list = (MyListView) headView.findViewById(R.id.lv_cart_list);
        // A new adapter is made on every load; the checkout and select-all handlers read whichever
        // adapter was made last.
        cartListViewAdapter = new CartListAdapter(this);
        hv_cart_list.setAdapter(cartListViewAdapter);
        cartListViewAdapter.setCarts(mCarts);
        cartListViewAdapter.setEtaDays(eta_day);
        cartListViewAdapter.setEdit(idEdit);
        cartListViewAdapter.notifyDataSetChanged();
        rl_cart_bottom.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        // The select-all box is on when the selected count equals the selectable count (all ids
        // minus unselectable ones). Example: 5 ids with 1 unselectable and 4 selected is on; 3
        // selected is off. With no selectable ids and none selected it is also on.
        if (cartListViewAdapter.getSelectedSet().size() == (cartListViewAdapter.getAllIdSet().size() - cartListViewAdapter.getUnnableSelectGoodsSet().size())) {
            allCheckCartID.setBackgroundResource(R.drawable.ic_checkbox_flat_on);
            allCheckCartID.setChecked(true);
        } else {
            allCheckCartID.setBackgroundResource(R.drawable.ic_checkbox_flat_off);
            allCheckCartID.setChecked(false);
        }

        try {
            Gson gson = new Gson();
            // If address_info is null or fails to parse, both address layouts are hidden and
            // addressId keeps its previous value.
            Address address_info_ = gson.fromJson(address_info, new TypeToken<Address>() {
            }.getType());
            if (address_info_ != null) {
                // Stored so later loads and the address list receive the address the server used.
                addressId = address_info_.address_id;
                ll_header_address_cart.setVisibility(View.VISIBLE);
                ll_no_area.setVisibility(View.GONE);
                tv_cart_address_username.setText(address_info_.true_name + " " + (address_info_.last_name == null ? "" : address_info_.last_name));
                tv_cart_address_phone.setText((address_info_.area_code == null ? "" : address_info_.area_code) + " " + address_info_.mob_phone);
                tv_cart_address_city.setText(address_info_.address + " " + address_info_.area_info);
                if (KiliUtils.isEmpty(address_info_.area_code) || KiliUtils.isEmpty(address_info_.last_name) )//用户没有填写电话号码，或者姓氏，那么就显示填写提示
                    tv_cart_address_fill_notice.setVisibility(View.VISIBLE);
                else
                    tv_cart_address_fill_notice.setVisibility(View.GONE);
            } else {
                ll_header_address_cart.setVisibility(View.GONE);
                ll_no_area.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ll_header_address_cart.setVisibility(View.GONE);
            ll_no_area.setVisibility(View.GONE);
        }
        // A tap anywhere on the header opens the address list with the current id; the result is
        // handled by result code 806 alone, whatever the request code.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartActivity.this, AddressListActivity.class);
                intent.putExtra("addressFlag", "1");
                intent.putExtra("usedAddressId", addressId);
                startActivityForResult(intent, 5);
            }
        });
        mXListView.addHeaderView(headView);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The reload is posted one second later on the main thread.
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                 loadingCartListData(true);
            }
        }, 1000);
    }

    /**
     * No paging: load-more is disabled in initView.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择收货地址
        if (resultCode == 806) {
            // The address list returns the chosen id under "address_id", and the cart is reloaded
            // with it and the server's default selection.
            addressId = data.getStringExtra("address_id");
            loadingCartListData(false, "-1", addressId);
        }
        if (requestCode == 813
                && resultCode == 805){
            // Address creation returns the new id under a different key, "addressId".
            addressId = data.getStringExtra("addressId");
            loadingCartListData(false, "-1", addressId);
        }
        if (requestCode == 814
                && resultCode == 812){
            // The login result carries hasAddress (0 if missing), so a later checkout click knows
            // whether an address exists without waiting for the reload.
            hasAddress = data.getIntExtra("hasAddress", 0);
            loadingCartListData(false, "-1", addressId);
        }
    }

    /**
     * Delivered on the main thread, so the handler can update views and start the request
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCartEvent(RefreshCartEvent event) {
        // A reload event does a silent full load; otherwise the event's cart ids are sent with the
        // current address, and the progress dialog is shown.
        if (event.isReload())
            loadingCartListData(true);
        else
            loadingCartListData(false, event.getCart_ids(), addressId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView, so a finished screen gets no
        // more cart events.
        EventBus.getDefault().unregister(this);
        LogUtils.e("onDestroy");
    }
}
