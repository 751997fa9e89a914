/*
 * Shows the signed-in user's shopping cart in a pull-to-refresh list, with a delivery-address
 * header, a select-all box and a checkout button. Every reload goes through loadingCartListData,
 * which posts the login key plus optional cart_id and address_id to the cart endpoint, then
 * rebuilds the header, the server-computed total and the adapter's list from the JSON reply.
 * Select-all, address changes and RefreshCartEvent posts all re-request the cart with a chosen set
 * of ids and the current address_id, so the server recomputes totals rather than the client. The
 * address_id field is shared state: initHeader and onActivityResult write it, and select-all,
 * event reloads and the dialog checkout path read it. Checkout joins the adapter's selected
 * entries into a "cart_id|goods_num" list and opens BuyStep1Activity with it.
 */
package net.elrotia.shop.ui.cart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.CartListViewAdapter;
import net.elrotia.shop.bean.AddressList;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.CartGood;
import net.elrotia.shop.bean.CartList;
import net.elrotia.shop.bean.SimpleGoodsDetail;
import net.elrotia.shop.common.AdjustUtils;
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
import net.elrotia.shop.ui.BaseFragment;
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

/**
 * Listens to the list for pull-to-refresh and to its own buttons for clicks; all views are bound
 * in initViewID, so onCreateView must run before any load or click handler.
 */
public class CartFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {
    private static final String TAG = "CartFragment";
    private static final String CART = "cart";

    /**
     * Created in initViewID on the thread that builds the view, so posts from onRefresh run back
     * on that thread.
     */
    private Handler mXLHandler;
    public CheckBox allCheackCartID;// 全选按钮
    public TextView allPriceID;// 总计
    public ArrayList<Cart> carts;
    /**
     * Lowered only while cartDetele sets the select-all box in code, then raised again straight
     * after.
     */
    public boolean upflag = true;
    /**
     * Keyed by cart_id; only entries whose isFlag() is true count towards sumPrice in cartDetele
     * and resetSubPrice.
     */
    public HashMap<String, CartGood> cartFlag = new HashMap<String, CartGood>();// 用了保存用户选择购物车商品的总计价格
    public Dialog mTransparentDialog;
    /**
     * Recomputed from cartFlag in cartDetele and resetSubPrice, and shifted by price differences
     * in updateQuanlityCallback; the displayed total after a load comes from the server instead.
     */
    public double sumPrice = 0;// 总计金额
    /**
     * Compared with carts.size() after a delete to decide whether the select-all box stays
     * checked.
     */
    public int selectNum = 0;// 选择件数
    private MyShopApplication myApplication;
    private XListView listViewID;
    private LinearLayout cartYesDataID;// 有数据
    private LinearLayout cartNoDataID;// 没有数据
    private CartListViewAdapter cartListViewAdapter;// 普通适配器
    /**
     * Starts at 0, so the first isCheckLogin call always passes the one-second throttle.
     */
    private long lastCheckTime;
    /**
     * Filled from the "year_delivery_tips" field of each successful load and shown in the shipping
     * tip dialog at checkout.
     */
    private String gsDelayTips;

    /**
     * "-1" is the sentinel that makes loadingCartListData leave address_id out of the request; any
     * other value is sent as-is.
     */
    private String address_id = "-1";// 勾选所有商品查邮费时候使用
    private RefreshCartEvent.EventCallBack callBack;
    private LoadPage mLoadPage;
    /**
     * Kept so the previous address header can be removed before a new one is added, leaving at
     * most one header on the list.
     */
    private View headView;

    /**
     * Carries the given string in the fragment arguments under the "cart" key so it survives
     * fragment recreation.
     */
    public static CartFragment newInstance(String cart) {
        CartFragment f = new CartFragment();
        Bundle b = new Bundle();
        b.putString(CART, cart);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.main_cart_view, container, false);
        LogUtils.e("cartfragment onCreateView");
        myApplication = MyShopApplication.getInstance();
        // The view can be recreated while this instance lives, and registering twice makes
        // EventBus throw, so registration is guarded; it is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtils.e("cartfragment register");
        }
        mTransparentDialog = DialogUtil.getNetProgressDialog(getActivity());//透明进度框

        initViewID(viewLayout);

        return viewLayout;
    }

    /**
     * Only logs; no reload happens on resume.
     */
    @Override
    public void onResume() {
        LogUtils.e("onResume");
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs; the cart is not refreshed when the fragment is shown again.
        LogUtils.e("onHiddenChanged: "+hidden+"---isVisible: "+isVisible());
        super.onHiddenChanged(hidden);
    }

    public void initViewID(View view) {
        // Counted once per view creation, because initViewID runs from onCreateView.
        KiliTracker.getInstance().trackEvent(Constant_Event.CART, Constant_Event.Action_Type.OPEN_PAGE);

        mLoadPage = (LoadPage) view.findViewById(R.id.mLoadPage);
        // Retry from the load page shows page 0 again and repeats a full load with no id or
        // address filter.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingCartListData(true);
            }
        });
        // Page 0 is shown while a request is in flight; onError switches to 1 and onResponse to 3.
        mLoadPage.switchPage(0);

        listViewID = (XListView) view.findViewById(R.id.listViewID);
        allCheackCartID = (CheckBox) view.findViewById(R.id.allCheackCartID);
        // The box's look is driven by this background drawable, so every change to its checked
        // state below also swaps the drawable to match.
        allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_off);

        allPriceID = (TextView) view.findViewById(R.id.allPriceID);

        cartYesDataID = (LinearLayout) view.findViewById(R.id.cartYesDataID);
        cartNoDataID = (LinearLayout) view.findViewById(R.id.cartNoDataID);

        cartListViewAdapter = new CartListViewAdapter(getActivity());

        Button settlementID = (Button) view.findViewById(R.id.btn_cart_checkout);
        Button goShoppingID = (Button) view.findViewById(R.id.goShoppingID);
        // Must exist before the first load, because onResponse clears it before replacing it.
        carts = new ArrayList<>();
        //加载ListView
        listViewID.setAdapter(cartListViewAdapter);
        // Only pull-to-refresh is used; onLoadMore is empty because the whole cart arrives in one
        // response.
        listViewID.setPullLoadEnable(false);
        listViewID.setPullRefreshEnable(true);
        listViewID.setXListViewListener(this);

        // 按钮
        settlementID.setOnClickListener(this);
        goShoppingID.setOnClickListener(this);
        view.findViewById(R.id.imageBack).setOnClickListener(this);

        mXLHandler = new Handler();

        // Runs after the list, adapter and handler are set up, since the callbacks touch all of
        // them.
        loadingCartListData(true);
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }


        });
        // Returning true consumes long presses so no further long-click handling runs.
        listViewID.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return true;
            }
        });

        allCheackCartID.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Read after the click has already toggled the box, so true means the user just
                // checked it.
                boolean isChecked = ((CheckBox) view).isChecked();
                if (isChecked) {

                    // With no ids in the adapter, checking sends no request and leaves the
                    // drawable off.
                    if (cartListViewAdapter != null && cartListViewAdapter.getAllIdSet() != null && cartListViewAdapter.getAllIdSet().size() > 0) {

                        StringBuilder sb = new StringBuilder();
                        for (String id : cartListViewAdapter.getAllIdSet()) {
                            sb.append("," + id);
                        }
                        // Ids {a, b, c} give ",a,b,c", and dropping the first comma yields
                        // "a,b,c"; the set is never empty here, so there is always a leading comma
                        // to remove.
                        String ids = sb.toString().replaceFirst(",", "");

                        // 查询所有选择商品邮费,默认使用最新的address_id
                        loadingCartListData(false, ids, address_id);

                        allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_on);
                        allCheackCartID.setChecked(true);
                    }
                } else {

                    // An empty string differs from the "-1" sentinel, so cart_id="" is sent
                    // explicitly, asking the server for totals with nothing selected.
                    loadingCartListData(false, "", address_id);

                    allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_off);
                    allCheackCartID.setChecked(false);
                }
            }
        });

    }


    /**
     * Calls less than 1000 ms apart are dropped; only accepted calls move lastCheckTime forward.
     */
    public void isCheckLogin() {
        if (System.currentTimeMillis() - lastCheckTime < 1000) {
            LogUtils.e("两次check时间太短");
        } else {
            String loginKey = myApplication.getLoginKey();
            if (!KiliUtils.isEmpty(loginKey)) {
                loadingCartListData(true);
            } else {
                cartYesDataID.setVisibility(View.GONE);
                cartNoDataID.setVisibility(View.VISIBLE);
            }

            lastCheckTime = System.currentTimeMillis();
        }
    }

    /**
     * 加载购物车数据
     */
    public void loadingCartListData(final boolean isInit) {
        // Passing "-1" for both leaves cart_id and address_id out of the request, so the server
        // applies its own default selection and address.
        loadingCartListData(isInit, "-1", "-1");
    }

    @SuppressLint("SimpleDateFormat")
    public void loadingCartListData(final boolean isInit, String cart_ids, String address_id) {
        final String url = Constant.URL_CART_LIST_NEW;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        if(!"-1".equals(cart_ids)){
            params.put("cart_id", cart_ids);
        }
        if(!"-1".equals(address_id)){
            params.put("address_id", address_id);
        }


        // Updates the list header's last-refresh label before the request starts.
        KiliUtils.setRefreshTime(listViewID);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // Both indicators are stopped on failure too, otherwise the pull-to-refresh
                // spinner would keep running.
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                // Stopped before parsing so the spinners end even if parsing throws below.
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
                try {
                    // Switched before the error check, so an error reply still leaves the loading
                    // page.
                    mLoadPage.switchPage(3);
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        // Cleared before parsing; if the JSONObject constructor then throws on a
                        // non-object reply, the catch below leaves the list emptied and the old
                        // header and total unchanged.
                        carts.clear();
                        String datas = response.datas;
                        JSONObject datasObj = new JSONObject(datas);
                        String store_cart_list = datasObj.optString("store_cart_list");
                        gsDelayTips = datasObj.optString("year_delivery_tips");

                        // The header is rebuilt on every successful load, and this may overwrite
                        // address_id with the server's address.
                        initHeader(datasObj.optString("address_info"));

                        // The shown total is the server's cart_goods_total, not the locally kept
                        // sumPrice.
                        allPriceID.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(datasObj.optString("cart_goods_total")));

                        // Gson 解析
                        carts = new Gson().fromJson(store_cart_list, new TypeToken<List<Cart>>() {
                        }.getType());
                        // optString returns "" for a missing key, and Gson yields null for empty
                        // input, so a missing store_cart_list becomes an empty list here.
                        if (carts == null) {
                            carts = new ArrayList<>();
                        }
                        if (carts != null && carts.isEmpty() == false) {
                            cartYesDataID.setVisibility(View.VISIBLE);
                            cartNoDataID.setVisibility(View.GONE);
                            cartListViewAdapter.setCarts(carts);
                            cartListViewAdapter.notifyDataSetChanged();
                            if (null != cartListViewAdapter) {
                                // With 3 ids and 3 selected the box is shown checked; with 2 of 3
                                // selected it is shown unchecked.
                                if (cartListViewAdapter.getSelectedSet().size() == cartListViewAdapter.getAllIdSet().size()) {
                                    allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_on);
                                    allCheackCartID.setChecked(true);
                                } else {
                                    allCheackCartID.setBackgroundResource(R.drawable.checkbox_flat_off);
                                    allCheackCartID.setChecked(false);
                                }
                            }

                        } else {
                            // An empty cart only swaps the visible layouts; the adapter is not
                            // given the empty list.
                            cartYesDataID.setVisibility(View.GONE);
                            cartNoDataID.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes any previous header, inflates a fresh one, fills it from the address JSON and
     * attaches it to the list; a missing, null or unparseable address shows the no-area text
     * instead.
     */
    private void initHeader(String address_info) {
        if (headView != null) {
            listViewID.removeHeaderView(headView);
        }
        headView = View.inflate(MyShopApplication.getInstance().getApplicationContext(), R.layout.header_address, null);
        LinearLayout ll_address = (LinearLayout) headView.findViewById(R.id.ll_address);
        TextView tv_username = (TextView) headView.findViewById(R.id.tv_username);
        TextView tv_city = (TextView) headView.findViewById(R.id.tv_city);
        TextView tv_no_area = (TextView) headView.findViewById(R.id.tv_no_area);
        try {
            AddressList addr = new Gson().fromJson(address_info, new TypeToken<AddressList>() {
            }.getType());
            if (addr != null) {
                // Remembering the id here lets select-all, event reloads and the dialog checkout
                // path use the address the server reported.
                address_id = addr.getAddress_id();
                ll_address.setVisibility(View.VISIBLE);
                tv_username.setText(addr.getTrue_name());
                tv_city.setText(addr.getArea_info());
                tv_no_area.setVisibility(View.GONE);
            } else {
                ll_address.setVisibility(View.GONE);
                tv_no_area.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ll_address.setVisibility(View.GONE);
            tv_no_area.setVisibility(View.VISIBLE);
        }

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                intent.putExtra("addressFlag", "1");
                // The result is matched in onActivityResult by its result code, not by this
                // request code.
                startActivityForResult(intent, 5);
            }
        });
        listViewID.addHeaderView(headView);
    }

    /**
     * 更新购物量 总价格
     *
     * @param cart_id
     * @param total_price
     * @param oldPrice
     */
    public void updateQuanlityCallback(String cart_id, String total_price, double oldPrice) {
        // An empty total counts as 0.00; text that is not a number makes parseDouble throw
        // NumberFormatException to the caller.
        double dtotal_price = Double.parseDouble(KiliUtils.isEmpty(total_price) ? "0.00" : total_price);
        CartGood cartGoodsBean = cartFlag.get(cart_id);
        // Only selected items move the running sum, by the price difference: sumPrice 50, oldPrice
        // 20, new total 30 gives 60.
        if (cartGoodsBean != null && cartGoodsBean.isFlag()) {
            sumPrice = sumPrice - oldPrice + dtotal_price;
        }
        // Reloads with the sentinels whether or not the item was selected, so the server's total
        // replaces the displayed one.
        loadingCartListData(false);
    }


    /**
     * 删除购物车
     *
     * @param cart_id
     */
    public void cartDetele(final String cart_id) {
        final String url = Constant.URL_CART_DETELE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        params.put("cart_id", cart_id);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {

                        String datas = response.datas;
                        // Only a reply of exactly "1" counts as deleted; any other value changes
                        // nothing, and a null datas throws and is swallowed by the catch.
                        if (datas.equals("1")) {

                            ToastUtil.toast(R.string.toast_del_success);
                            // 重置总价格
                            sumPrice = 0;
                            // The deleted entry is removed first so the recomputed sum covers only
                            // the remaining selected items.
                            cartFlag.remove(cart_id);
                            Iterator<String> it = cartFlag.keySet().iterator();
                            while (it.hasNext()) {
                                String cartID = it.next().toString();
                                CartGood bean = cartFlag.get(cartID);
                                if (bean != null && bean.isFlag()) {
                                    sumPrice += bean.getGoodsAllPrice();
                                }
                            }
                            // carts.size() here is still the size before the reload, since the
                            // list is only refreshed by the call below.
                            if (selectNum < carts.size()) {
                                // upflag is dropped around setChecked so the programmatic change
                                // can be told apart from a user change.
                                upflag = false;
                                allCheackCartID.setChecked(false);
                                upflag = true;
                            } else if (selectNum == carts.size()) {
                                upflag = true;
                                allCheackCartID.setChecked(true);
                            }

                            loadingCartListData(false);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // The reload is posted 1000 ms later through the handler, so the refresh spinner stays
        // visible for at least a second.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:// 返回键
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.goShoppingID:
                getActivity().sendBroadcast(new Intent("80009"));
                break;
            // The payment step gets the selected cart lines rather than any total; prices are
            // worked out after this point, not from this fragment's sum.
            case R.id.btn_cart_checkout://结算
                //支付不使用cart总价格
                boolean hasGlobalShipping = false;
                int count = 0;
                int noStockCount = 0;
                String cart_id = "";
                if (cartListViewAdapter != null) {
                    if (cartListViewAdapter.getSelectedMap() != null) {
                        HashMap<String, CartList> selectedMap = cartListViewAdapter.getSelectedMap();
                        Iterator<String> it1 = selectedMap.keySet().iterator();
                        while (it1.hasNext()) {
                            String cartID = it1.next().toString();
                            CartList cartList = selectedMap.get(cartID);
                            count++;
                            // Selected {c1: 2, c2: 1} gives ",c1|2,c2|1", and the comma trim below
                            // leaves "c1|2,c2|1"; entry order follows HashMap iteration, so it is
                            // not fixed.
                            cart_id += "," + cartList.cart_id + "|" + cartList.goods_num;
                        }
                    }
                }
                cart_id = cart_id.replaceFirst(",", "");

                if (noStockCount > 0) {
                    ToastUtil.toast(getString(R.string.text_been_removed));
                    return;
                }
                // Nothing selected stops checkout with a toast before any tracking or navigation.
                if (count <= 0) {
                    ToastUtil.toast(R.string.cart_no_goods_select);
                    return;
                }
                final String cart_id_final = cart_id;
                KiliTracker.getInstance().trackEvent(Constant_Event.CHECK_OUT_CART, Constant_Event.Action_Type.BUTTON, Constant_Event.Ref_Type.CAT, cart_id);

                // When hasGlobalShipping is set, checkout waits for the user to confirm the
                // shipping tip dialog, and only that path also passes address_id.
                if (hasGlobalShipping) {
                    ShippingTipDialog mDialog = new ShippingTipDialog(getActivity(), new CancelDialog.OnOkClickListener() {
                        @Override
                        public void onSubmit() {

                            Intent intent = new Intent(getActivity(), BuyStep1Activity.class);
                            intent.putExtra("ifcart", "1");
                            intent.putExtra("cart_id", cart_id_final);
                            intent.putExtra("address_id", address_id);// 默认传递最新address_id给结算页面
                            startActivity(intent);

                        }
                    }, gsDelayTips);
                    mDialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), BuyStep1Activity.class);
                    intent.putExtra("ifcart", "1");
                    intent.putExtra("cart_id", cart_id);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Posts a goods_id to the stock endpoint, copies each returned stock level onto matching
     * selected cart lines, records checkout-start events and then runs the same checkout flow as
     * the checkout button.
     */
    private void checkCartGoodsStock(String goods_id) {
        String url = Constant.URL_CART_CHECK_GOODS_STOCK;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        params.put("goods_id", goods_id);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult response) {

                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        boolean hasGlobalShipping = false;
                        int count = 0;
                        int noStockCount = 0;
                        String cart_id = "";
                        final String datas = response.datas;
                        //parse json
                        final List<SimpleGoodsDetail> sgoods = new Gson().fromJson(datas, new TypeToken<ArrayList<SimpleGoodsDetail>>() {
                        }.getType());
                        // A null parse result, such as from an empty reply, skips the stock
                        // update, the tracking and the checkout alike.
                        if (sgoods != null) {
                            if (cartListViewAdapter != null && cartListViewAdapter.getSelectedMap() != null) {
                                HashMap<String, CartList> selectedMap = cartListViewAdapter.getSelectedMap();
                                Iterator<String> it1 = selectedMap.keySet().iterator();
                                while (it1.hasNext()) {
                                    String cartID = it1.next().toString();
                                    CartList cartList = selectedMap.get(cartID);
                                    if (sgoods != null && sgoods.size() > 0) {
                                        for (SimpleGoodsDetail goods : sgoods) {
                                            // Each selected line is matched against every returned
                                            // goods item by goods_id, so duplicates in the reply
                                            // overwrite earlier values and the last one wins.
                                            if (goods.goods_id.equals(cartList.goods_id)) {
                                                // Integer.valueOf throws on non-numeric storage
                                                // text, and the outer catch then abandons the rest
                                                // of the checkout.
                                                cartList.goods_storage = Integer.valueOf(goods.goods_storage);
                                            }
                                        }
                                    }
                                }

                            }
                            // The Adjust event is sent only when AdjustUtils allows tracking; the
                            // application logger event is sent regardless.
                            if (AdjustUtils.isNeedTrack()) {
                                AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
                                Adjust.trackEvent(event);
                            }
                            // Called before the logger is used, so the third-party keys are in
                            // place when the checkout-start event is logged.
                            KiliUtils.initThirdApiKey();
                            MyShopApplication.getInstance().logger.logEvent("fb_mobile_initiated_checkout");

                            final Iterator<String> it = cartFlag.keySet().iterator();
                            if (cartListViewAdapter != null) {
                                if (cartListViewAdapter.getSelectedMap() != null) {
                                    HashMap<String, CartList> selectedMap = cartListViewAdapter.getSelectedMap();
                                    Iterator<String> it1 = selectedMap.keySet().iterator();
                                    while (it1.hasNext()) {
                                        String cartID = it1.next().toString();
                                        CartList cartList = selectedMap.get(cartID);
                                        count++;
                                        cart_id += "," + cartList.cart_id + "|" + cartList.goods_num;
                                    }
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
                                ShippingTipDialog mDialog = new ShippingTipDialog(getActivity(), new CancelDialog.OnOkClickListener() {
                                    @Override
                                    public void onSubmit() {

                                        // Unlike the button's dialog path, this one does not pass
                                        // address_id to the payment step.
                                        Intent intent = new Intent(getActivity(), BuyStep1Activity.class);
                                        intent.putExtra("ifcart", "1");
                                        intent.putExtra("cart_id", cart_id_final);
                                        startActivity(intent);
                                    }
                                }, gsDelayTips);
                                mDialog.show();
                            } else {
                                Intent intent = new Intent(getActivity(), BuyStep1Activity.class);
                                intent.putExtra("ifcart", "1");
                                intent.putExtra("cart_id", cart_id);
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Rebuilds sumPrice from scratch out of the selected cartFlag entries and shows it with the
     * currency sign.
     */
    private void resetSubPrice() {
        // 重置总价格
        sumPrice = 0;
        final Iterator<String> it = cartFlag.keySet().iterator();
        while (it.hasNext()) {
            String cartID = it.next().toString();
            CartGood bean = cartFlag.get(cartID);
            if (bean != null && bean.isFlag()) {
                sumPrice += bean.getGoodsAllPrice();
            }
        }
        // The double is turned into text before formatting, so 12.5 is passed as "12.5".
        allPriceID.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(sumPrice + ""));
    }

    /**
     * Delivered on the main thread because the reload touches the list and load-page views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCartEvent(RefreshCartEvent event) {
        if (event.isReload()) {
            loadingCartListData(true);
        } else {
            //update cart_id
            String cart_ids = event.getCart_ids();
            // Reloads for the cart ids carried by the event, keeping the current address so
            // shipping-dependent totals stay tied to it.
            loadingCartListData(false, cart_ids, address_id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any launched activity returning this code is treated
        // as an address pick.
        if (resultCode == 80006) {
            address_id = data.getStringExtra("address_id");
            // The "-1" cart id leaves the selection to the server while the newly picked address
            // is sent.
            loadingCartListData(false, "-1", address_id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped here because the dialog was created against the activity in onCreateView.
        mTransparentDialog = null;
        // Unregistration is guarded like registration, in case onCreateView never ran and the
        // fragment was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        LogUtils.e("onDestroy");
    }
}
