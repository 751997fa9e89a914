/*
 * Shows the shopping cart as one vertically stacked list built from several sub-adapters, and
 * drives edit, delete, move-to-wish-list and checkout from it. Each reload posts to the cart-list
 * endpoint through loadingCartListData. The response refills shared lists (stores, invalid goods,
 * banners, recommendations, and the one-item title and empty-state lists) that the sub-adapters
 * read, and then each adapter is notified. Reloads come from onResume, the LoadPage retry hook,
 * the select-all box, cart-refresh bus events and results from the login and address screens.
 * Checkout turns the adapter's selection into a cart id string, then routes to login, address
 * entry or order confirmation by login state and the last has_address value. loadUIData must run
 * before any reload, since it creates the views, dialog, handler and adapters those paths use.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerCartAdapter;
import net.elrotia.shop.adapter.CartInvalidListAdapter;
import net.elrotia.shop.adapter.CartNewListAdapter;
import net.elrotia.shop.adapter.LeftTitleRightButtonAdapter;
import net.elrotia.shop.adapter.RecommendGoodsVlayoutAdapter;
import net.elrotia.shop.adapter.SafeTitleCenterAdapter;
import net.elrotia.shop.adapter.VlayoutEmptyAdapter;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.CartList;
import net.elrotia.shop.bean.CartListNew;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.HomeNavAdv;
import net.elrotia.shop.common.AdjustUtils;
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
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.type.AddressAddActivity;
import net.elrotia.shop.ui.type.OrderConfirmActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives the XListView refresh and load-more callbacks, and handles clicks on the checkout,
 * edit, delete, wish-list and back views through one onClick switch.
 */
public class CartFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {
    /**
     * Stores from the latest successful response; cleared and refilled on each reload and handed
     * to cartNewListAdapter through setCarts.
     */
    public List<Cart> mCarts = new ArrayList<Cart>();
    /**
     * Invalid goods from the latest response, backing inValidGoodsAdapter; also the source of the
     * ids removed by the invalid-title button.
     */
    public List<CartList> inValidGoodsList = new ArrayList<>();
    public Dialog mTransparentDialog;
    public TextView allPriceID;
    public CheckBox allCheckCartID;
    /**
     * Created in loadUIData; onRefresh posts its delayed reload here, so it is null until the view
     * has been built.
     */
    private Handler mXLHandler;
    /**
     * Raw cart_amount_no_postage string from the last response; read by trackBuy for the checkout
     * value, and it may be empty or unparsable.
     */
    private String summerMoney;
    // 地址id
    private String addressId = "-1";
    // 是否处于编辑状态
    private boolean idEdit = false;
    private TextView tvEdit;
    private TextView tvEdit2;
    private LoadPage mLoadPage;
    private LinearLayout llAmountbar;
    private LinearLayout llEditbar;
    private Dialog mFullDialog;
    private View headView;

    private LinearLayout rl_cart_bottom;
    private VirtualLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;

    private VlayoutEmptyAdapter vlayoutEmptyAdapter;
    private CartNewListAdapter cartNewListAdapter;//顶部有可选的
    private CartInvalidListAdapter inValidGoodsAdapter;//无效的商品
    private BannerCartAdapter cartBannerAdapter;//广告位
    private RecommendGoodsVlayoutAdapter mRecommendGoodsVlayoutAdapter;
    private SafeTitleCenterAdapter titleAlsoLikeTitleAdapter;
    private LeftTitleRightButtonAdapter titleInvalidTitleAdapter;
    /**
     * Flattened rows for cartNewListAdapter: spacer rows, one header per store and one row per
     * sellable goods item, rebuilt on each response.
     */
    private List<CartListNew> cartListNew = new ArrayList<>();

    /**
     * has_address from the last response or from the login result; only the value 1 lets checkout
     * go straight to order confirmation.
     */
    private int hasAddress;
    private boolean isHome;//是不是从首页tab
    private Dialog mDelConfirmDialog;
    /**
     * Holds one "Invalid" entry while invalid goods exist and nothing otherwise, so the
     * invalid-goods title row appears only together with those goods.
     */
    private ArrayList<String> titleInvalid = new ArrayList<>();
    private ArrayList<HomeNavAdv> bannerTitle = new ArrayList<>();
    private ArrayList<String> titleAlsolike = new ArrayList<>();
    /**
     * Holds "empty" only when the response leaves no store rows, which is how the empty-cart
     * header is shown or hidden.
     */
    private ArrayList<String> titleEmpty = new ArrayList<>();
    private List<GoodsList> mGoodsz = new ArrayList<>();
    /**
     * Comma-joined "cart_id|goods_num" pairs built by checkOutCart and read afterwards by
     * goOrderConfirmAfterLogin.
     */
    private String selectCartIds;

    /**
     * Passes isHome through the arguments bundle so it survives fragment re-creation; onCreateView
     * reads it back.
     */
    public static CartFragment newInstance(boolean isHome) {
        Bundle args = new Bundle();
        args.putBoolean("isHome", isHome);
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // getArguments must be non-null here, so the fragment is expected to be created through
        // newInstance.
        isHome = getArguments().getBoolean("isHome");
        loadUIData(view);
        setTitleBarPadding(view);
        return view;
    }

    /**
     * Builds the whole screen: registers for bus events, wires the LoadPage retry, picks the title
     * bar, assembles the stacked sub-adapters in display order and attaches the click handlers.
     */
    private void loadUIData(View view) {
        // The isRegistered guard avoids a second registration if the view is built again on the
        // same fragment instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTransparentDialog = DialogUtil.getNetProgressDialog(getActivity());
        mLoadPage = (LoadPage) view.findViewById(R.id.mLoadPage);
        LinearLayout ll_cart_title = (LinearLayout) view.findViewById(R.id.ll_cart_title);
        LinearLayout ll_cart_title2 = (LinearLayout) view.findViewById(R.id.ll_cart_title2);
        // Each of the two title bars carries its own edit and back button; isHome picks which bar
        // is visible.
        if (isHome) {
            ll_cart_title.setVisibility(View.VISIBLE);
            ll_cart_title2.setVisibility(View.GONE);
        } else {
            ll_cart_title.setVisibility(View.GONE);
            ll_cart_title2.setVisibility(View.VISIBLE);
        }
        // Retry hook: switches back to page index 0 and reloads without the transparent dialog,
        // sending neither cart ids nor an address.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingCartListData(true);
            }
        });
        mLoadPage.switchPage(0);
        rl_cart_bottom = (LinearLayout) view.findViewById(R.id.rl_cart_bottom);
        tvEdit = (TextView) view.findViewById(R.id.tv_cart_edit);
        tvEdit2 = (TextView) view.findViewById(R.id.tv_cart_edit2);
        allCheckCartID = (CheckBox) view.findViewById(R.id.allCheckCartID);
        allCheckCartID.setBackgroundResource(R.drawable.ic_checkbox_flat_off);
        allPriceID = (TextView) view.findViewById(R.id.allPriceID);
        Button btn_cart_checkout = (Button) view.findViewById(R.id.btn_cart_checkout);


        // Item counts are taken from the backing lists as they are at this moment, which on a
        // fresh fragment are all empty.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(0);
        linearLayoutHelper.setItemCount(cartListNew.size());

        LinearLayoutHelper titleInvalidHelper = new LinearLayoutHelper(0);
        titleInvalidHelper.setItemCount(inValidGoodsList.size());

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();

        // Two-column staggered grid for recommendations, with a 6dp gap and 10dp side padding
        // converted to pixels.
        StaggeredGridLayoutHelper mStaggeredGridLayoutHelper = new StaggeredGridLayoutHelper(2);
        mStaggeredGridLayoutHelper.setItemCount(mGoodsz.size());
        mStaggeredGridLayoutHelper.setGap(KiliUtils.dip2px(getActivity(), 6));
        mStaggeredGridLayoutHelper.setPaddingLeft(KiliUtils.dip2px(getActivity(), 10));
        mStaggeredGridLayoutHelper.setPaddingRight(KiliUtils.dip2px(getActivity(), 10));

        SingleLayoutHelper singleLayoutHelper2 = new SingleLayoutHelper();
        SingleLayoutHelper singleLayoutHelper3 = new SingleLayoutHelper();
        SingleLayoutHelper singleLayoutHelper4 = new SingleLayoutHelper();

        // titleAlsolike keeps this single entry, so its title row always shows; titleInvalid
        // starts with one entry and is reset after every response.
        titleAlsolike.add("You may also like");
        titleInvalid.add("Invalid");


        layoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.xlv_cart);
        recyclerView.setLayoutManager(layoutManager);

        cartNewListAdapter = new CartNewListAdapter(getActivity(), cartListNew, linearLayoutHelper);
        cartBannerAdapter = new BannerCartAdapter(getActivity(), bannerTitle, singleLayoutHelper4);
        mRecommendGoodsVlayoutAdapter = new RecommendGoodsVlayoutAdapter(getActivity(), mGoodsz, mStaggeredGridLayoutHelper);

        titleAlsoLikeTitleAdapter = new SafeTitleCenterAdapter(getActivity(), titleAlsolike, singleLayoutHelper3);
        titleInvalidTitleAdapter = new LeftTitleRightButtonAdapter(getActivity(), titleInvalid, singleLayoutHelper2, new LeftTitleRightButtonAdapter.ButtonClickListener() {
            @Override
            public void onButtonClick() {
                // Collects every invalid item's cart_id, not only selected ones. For example ids 4
                // and 9 give "4,9,", then "4,9" after the trailing comma is dropped, and
                // confirming removes them all.
                StringBuffer sb = new StringBuffer();
                for (CartList mCartList : inValidGoodsList) {
                    sb.append(mCartList.cart_id).append(",");
                }
                if (KiliUtils.isEmpty(sb)) {
                    ToastUtil.toast("please select a goods");
                } else {
                    sb.deleteCharAt(sb.length() - 1);
                    showDelConfirmDialog(sb.toString());
                }
            }
        });

        inValidGoodsAdapter = new CartInvalidListAdapter(getActivity(), inValidGoodsList, titleInvalidHelper);

        vlayoutEmptyAdapter = new VlayoutEmptyAdapter(getActivity(), R.layout.header_cart_empty, titleEmpty, singleLayoutHelper);

        // The order of these addAdapter calls is the on-screen order: empty-cart header, cart
        // rows, invalid title, invalid goods, banner, recommendation title, recommendation grid.
        delegateAdapter.addAdapter(vlayoutEmptyAdapter);
        delegateAdapter.addAdapter(cartNewListAdapter);
        delegateAdapter.addAdapter(titleInvalidTitleAdapter);
        delegateAdapter.addAdapter(inValidGoodsAdapter);
        //广告
        delegateAdapter.addAdapter(cartBannerAdapter);
        //目前推荐
        delegateAdapter.addAdapter(titleAlsoLikeTitleAdapter);
        //推荐数据的adapter
        delegateAdapter.addAdapter(mRecommendGoodsVlayoutAdapter);
        recyclerView.setAdapter(delegateAdapter);

        btn_cart_checkout.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvEdit2.setOnClickListener(this);

        llAmountbar = (LinearLayout) view.findViewById(R.id.ll_amount);
        llEditbar = (LinearLayout) view.findViewById(R.id.ll_editbar);
        view.findViewById(R.id.tv_del).setOnClickListener(this);
        view.findViewById(R.id.tv_mvtowish).setOnClickListener(this);
        view.findViewById(R.id.imageBack).setOnClickListener(this);
        view.findViewById(R.id.imageBack2).setOnClickListener(this);
        // check box 全选
        mXLHandler = new Handler();
        // Select-all sends the chosen ids to the server and lets the response rebuild the rows,
        // rather than toggling rows locally.
        allCheckCartID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already reflects the state after the tap.
                boolean isSelectAll = ((CheckBox) view).isChecked();// 记录全选时的状态
                if (isSelectAll) {
                    if (cartNewListAdapter != null) {
                        if (cartNewListAdapter.getAllIdSet() != null && cartNewListAdapter.getAllIdSet().size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (String cartGoods : cartNewListAdapter.getAllIdSet()) {
                                if (cartNewListAdapter.getUnnableSelectGoodsSet().contains(cartGoods)) {//缺货不可选的就不加到里面
                                    continue;
                                }
                                // Every kept id gets a leading comma and replaceFirst strips the
                                // first one. For example ids 3, 5 and 7 with 5 unselectable give
                                // ",3,7", then "3,7". If every id is unselectable, the request
                                // goes out with an empty cart_id.
                                sb.append(",");
                                sb.append(cartGoods);
                            }
                            String cart_ids = sb.toString().replaceFirst(",", "");
                            loadingCartListData(false, cart_ids, addressId);
                            allCheckCartID.setBackgroundResource(R.drawable.ic_checkbox_flat_on);
                            allCheckCartID.setChecked(true);
                        }
                    }
                } else {
                    // Unchecking sends an empty cart_id rather than "-1", so the parameter is
                    // still included, together with the current addressId.
                    loadingCartListData(false, "", addressId);
                    allCheckCartID.setBackgroundResource(R.drawable.ic_checkbox_flat_off);
                    allCheckCartID.setChecked(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Builds and shows a confirm dialog for a comma-joined id string; only the confirm view passes
     * those ids on to delCart.
     */
    private void showDelConfirmDialog(String delstr) {
        mDelConfirmDialog = DialogUtil.getKiliAlertDialog(getActivity(), R.layout.dialog_common_corner10_centercontent_tips);
        TextView removeBtn = (TextView) mDelConfirmDialog.findViewById(R.id.tv_dialog_common_tips_ok);
        // removeBtn holds the confirm view (tips_ok) and runs the removal below, while cancelBtn
        // holds the view that only closes the dialog.
        TextView cancelBtn = (TextView) mDelConfirmDialog.findViewById(R.id.tv_dialog_common_tips_cancel);
        removeBtn.setText("Yes, remove");
        cancelBtn.setText("Cancel");

        TextView mTvDialogCommonTipsContent = (TextView) mDelConfirmDialog.findViewById(R.id.tv_dialog_common_tips_content);
        mTvDialogCommonTipsContent.setText("Do you want to remove\n the selected product?");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelConfirmDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartNewListAdapter.delCart(delstr, true);
                mDelConfirmDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The click handlers read the mDelConfirmDialog field, which each call reassigns, so they
        // dismiss the most recently created dialog.
        mDelConfirmDialog.show();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Deletes the adapter's selected ids after confirmation. For example "3" and "8" become "3,8,"
     * and then "3,8"; an empty selection only shows a toast.
     */
    private void DeleteCartItem() {
        StringBuffer sb = new StringBuffer();
        for (String cartGoods : cartNewListAdapter.getSelectedSet()) {
            sb.append(cartGoods);
            sb.append(",");
        }
        if (KiliUtils.isEmpty(sb)) {
            ToastUtil.toast("please select a goods");
        } else {
            sb.deleteCharAt(sb.length() - 1);
            showDelConfirmDialog(sb.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch reaches the click tracking call after the switch, including ids that fall
        // to default.
        switch (v.getId()) {
            case R.id.btn_cart_checkout:
                // Buy tracking runs before checkOutCart, so it happens even when checkout then
                // stops on an empty selection.
                trackBuy();
                checkOutCart();
                break;
            case R.id.imageBack2:
                getActivity().finish();
                break;
            case R.id.tv_cart_edit:
                // 切换edit和done
                if (idEdit) {
                    idEdit = false;
                    tvEdit.setText(getString(R.string.text_edit));
                    llEditbar.setVisibility(View.GONE);
                    llAmountbar.setVisibility(View.VISIBLE);
                } else {
                    idEdit = true;
                    tvEdit.setText("Done");
                    // 切换显示按钮
                    llEditbar.setVisibility(View.VISIBLE);
                    llAmountbar.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cart_edit2:
                // 切换edit和done
                if (idEdit) {
                    idEdit = false;
                    tvEdit2.setText(getString(R.string.text_edit));
                    llEditbar.setVisibility(View.GONE);
                    llAmountbar.setVisibility(View.VISIBLE);
                } else {
                    idEdit = true;
                    tvEdit2.setText("Done");
                    // 切换显示按钮
                    llEditbar.setVisibility(View.VISIBLE);
                    llAmountbar.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_del:
                DeleteCartItem();
                break;
            case R.id.tv_mvtowish:
                MvtoWishCartItem();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only when AdjustUtils.isNeedTrack allows it, sends a fixed Adjust event and then the
     * checkout value taken from summerMoney.
     */
    private void trackBuy() {
        if (AdjustUtils.isNeedTrack()) {
            Adjust.trackEvent(new AdjustEvent("9t3nwd"));
            trackFacebookCheckOut(summerMoney);
        }
    }

    /**
     * Skips an empty price; parsing or tracking failures are caught and only printed, so tracking
     * cannot break the checkout path.
     */
    private void trackFacebookCheckOut(String loca_price) {
        try {
            if (TextUtils.isEmpty(loca_price)) {
                return;
            }
            // For example "12.50" becomes 12.5, sent with the currency from
            // AdjustUtils.getCurrency.
            double valueToSum = Double.parseDouble(loca_price);
            Bundle parameters = new Bundle();
            parameters.putString("fb_currency", AdjustUtils.getCurrency());
            KiliTracker.trackByFaceBook("fb_mobile_initiated_checkout", valueToSum, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从购物车进行结算
    private void checkOutCart() {
        // Builds ",cart_id|goods_num" for each selected entry, then drops the leading comma. For
        // example carts 12 (2 pieces) and 15 (1 piece) give "12|2,15|1". HashMap key order is
        // unspecified, so the order of the pairs can vary.
        StringBuilder sb = new StringBuilder();
        int mCartSelectGoodsNum = 0;
        if (cartNewListAdapter != null && cartNewListAdapter.getSelectedMap() != null) {
            HashMap<String, CartList> mCartItemSelectId = cartNewListAdapter.getSelectedMap();
            for (Iterator it = mCartItemSelectId.keySet().iterator(); it.hasNext(); ) {
                CartList entry = mCartItemSelectId.get(it.next().toString());
                sb.append(",").append(entry.cart_id).append("|").append(entry.goods_num);
                mCartSelectGoodsNum++;
            }
        }
        // An empty selection shows a toast and records a failed checkout with the same message.
        if (mCartSelectGoodsNum <= 0) {
            ToastUtil.toast(R.string.cart_no_goods_select);
            trackCheckout("failed", getString(R.string.cart_no_goods_select), "");
        } else {
            if (sb.length() < 1) {
                trackCheckout("failed", "cart id length less than 1", "");
                return;
            }
            selectCartIds = sb.deleteCharAt(0).toString();
            // Logged-in users continue at once. Others go to login with request code 814, and
            // onActivityResult then only reloads the cart, so checkout must be tapped again.
            if (KiliUtils.isLogin()) {
                goOrderConfirmAfterLogin();
            } else {
                enterPhoneLogin();
                trackCheckout("pass", "", "fast_login");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingCartListData(true);
    }

    /**
     * Sends a proceedToCheckOut event with status, message and target page; callers pass empty
     * strings where a field does not apply.
     */
    public void trackCheckout(String statusOperation, String tipContent, String toPageType) {
        Map<String, Object> map = new HashMap<>(5);
        map.put("statusOperation", statusOperation);
        map.put("tipContent", tipContent);
        map.put("toPageType", toPageType);
        KiliTracker.getInstance().trackEvent("proceedToCheckOut", map);
    }

    private void goOrderConfirmAfterLogin() {
        // Any value other than 1, including the default 0 before a response, sends the user to add
        // an address first, using request code 813.
        if (hasAddress == 1) {
            enterOrderConfirm(selectCartIds, addressId);
            trackCheckout("pass", "", "order_confirm");
        } else {
            enterAddAddress();
            trackCheckout("pass", "", "enter_add_address");
        }
    }

    /**
     * The result for request code 814 is handled in onActivityResult when the result code is 812.
     */
    private void enterPhoneLogin() {
        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
        intent.putExtra("signUpLoginSource", "purchase");
        startActivityForResult(intent, 814);
    }

    private void enterAddAddress() {
        Intent intent = new Intent(getActivity(), AddressAddActivity.class);
        intent.putExtra("fromPageType", "cart");
        startActivityForResult(intent, 813);
    }

    private void enterOrderConfirm(String cartIds, String addressId) {
        Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
        intent.putExtra("ifcart", "1");
        intent.putExtra("cart_id", cartIds);
        intent.putExtra("addressId", addressId);
        intent.putExtra("fromPageType", "cart");
        startActivity(intent);
    }

    /**
     * Passing "-1" for both cart ids and address leaves those parameters out of the request.
     */
    public void loadingCartListData(boolean isLoad) {
        loadingCartListData(isLoad, "-1", "-1");
    }

    /**
     * Posts key and device uuid plus an optional cart_id and address_id, with a 30 second read
     * timeout. When isLoad is false it shows the transparent progress dialog, which onAfter
     * dismisses.
     */
    public void loadingCartListData(boolean isLoad, final String cart_ids, String address) {
        if (isLoad == false) {
            mTransparentDialog.show();
        }
        String url = Constant.URL_CART_LIST_NEW;
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("uuid", DeviceUuidUtil.getRandomUuid(getActivity()));
        // The "-1" sentinel omits a parameter, while any other value, including "", is sent.
        if (!"-1".equals(cart_ids))
            params.put("cart_id", cart_ids);
        if (!"-1".equals(address))
            params.put("address_id", address);
        OkHttpUtils.post().url(url).params(params).build().readTimeOut(30 * 1000).execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // A failed request only switches LoadPage to index 1; the lists and adapters keep
                // their previous contents.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onAfter() {
                try {
                    // Any exception from dismiss is caught and printed, so onAfter itself does not
                    // throw.
                    if (mTransparentDialog != null) {
                        mTransparentDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // Switches to index 3 before checking for a server error, so an error response
                    // shows that page with the previous data plus a toast.
                    mLoadPage.switchPage(3);
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        mCarts.clear();
                        // Each section is read with optString, which yields "" for a missing key;
                        // Gson then returns null, and the lists used below are null-checked.
                        JSONObject json = new JSONObject(response.datas);
                        String store_cart_list = json.optString("store_cart_list");
                        String invalid_goods_list = json.optString("invalid_goods_list");
                        String recommend = json.optString("recommend");
                        String eta_day = json.optString("eta_day");
                        String adv_list = json.optString("adv_list");
                        hasAddress = json.optInt("has_address");
                        Gson g = new Gson();
                        List<String> eta_day_list = g.fromJson(eta_day, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        List<HomeNavAdv> mAdvListz = g.fromJson(adv_list, new TypeToken<ArrayList<HomeNavAdv>>() {
                        }.getType());
                        // The banner list is replaced even when the response has no ads, which
                        // empties the banner row.
                        bannerTitle.clear();
                        if (mAdvListz != null && mAdvListz.size() > 0) {
                            bannerTitle.addAll(mAdvListz);
                        }
                        cartBannerAdapter.notifyDataSetChanged();
                        // The same amount is kept raw for tracking and shown formatted after the
                        // currency sign.
                        summerMoney = json.optString("cart_amount_no_postage");
                        allPriceID.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(json.optString("cart_amount_no_postage")));
                        List<GoodsList> mRecommendz = g.fromJson(recommend, new TypeToken<ArrayList<GoodsList>>() {
                        }.getType());
                        List<Cart> store_cart_lists = g.fromJson(store_cart_list, new TypeToken<List<Cart>>() {
                        }.getType());
                        List<CartList> invalid_goods_lists = g.fromJson(invalid_goods_list, new TypeToken<List<CartList>>() {
                        }.getType());

                        if (store_cart_lists != null) {
                            mCarts.addAll(store_cart_lists);
                        }
                        cartListNew.clear();
                        inValidGoodsList.clear();
                        if (invalid_goods_lists != null) {
                            inValidGoodsList.addAll(invalid_goods_lists);
                        }
                        inValidGoodsAdapter.notifyDataSetChanged();
                        // Each store contributes a spacer, a header carrying its seller-voucher
                        // flag, and one row per goods item whose goods_state is non-zero and whose
                        // goods_storage is positive.
                        for (Cart mCart : mCarts) {
                            // 间隔行
                            CartListNew mCartListNew = new CartListNew();
                            mCartListNew.type = 1003;
                            mCartListNew.store_name = "-1";
                            mCartListNew.store_id = "-1";
                            cartListNew.add(mCartListNew);
                            CartListNew mCartListNew1 = new CartListNew();
                            mCartListNew1.has_seller_voucher = mCart.has_seller_voucher;
                            mCartListNew1.type = 1001;
                            mCartListNew1.store_name = mCart.store_name;
                            mCartListNew1.store_id = mCart.store_id;
                            cartListNew.add(mCartListNew1);//店铺信息
                            boolean isAllInvalidGoods = true;
                            for (CartList mCartCartList : mCart.goods_list) {
                                // Every goods item is stamped with the current time, including
                                // items the check below leaves out.
                                mCartCartList.lastStartTime = System.currentTimeMillis();
                                if (mCartCartList.goods_state != 0 && mCartCartList.goods_storage > 0) {
                                    isAllInvalidGoods = false;
                                    CartListNew mCartListNew2 = new CartListNew();
                                    mCartListNew2.goods_list = mCartCartList;
                                    mCartListNew2.type = 1002;
                                    cartListNew.add(mCartListNew2);//商品信息
                                }
                            }
                            // 店铺没有可售商品时去掉间隔行和店铺信息
                            if (isAllInvalidGoods) {
                                cartListNew.remove(mCartListNew);
                                cartListNew.remove(mCartListNew1);
                            }
                        }
                        // A closing spacer is always added, so the list holds at least one row.
                        // For example, store A with two sellable items and store B with none give
                        // spacer, header A, item, item, spacer: five rows.
                        CartListNew mCartListNew3 = new CartListNew();
                        mCartListNew3.type = 1003;
                        mCartListNew3.store_name = "-1";
                        mCartListNew3.store_id = "-1";
                        cartListNew.add(mCartListNew3);
                        cartNewListAdapter.notifyDataSetChanged();
                        cartNewListAdapter.setCarts(mCarts);
                        // More than one row means at least one store survived filtering. A single
                        // row (just the closing spacer) counts as empty, which hides the edit
                        // buttons and bottom bar and shows the empty header.
                        if (cartListNew != null && cartListNew.size() > 1) {
                            tvEdit.setVisibility(View.VISIBLE);
                            tvEdit2.setVisibility(View.VISIBLE);
                            titleEmpty.clear();
                            vlayoutEmptyAdapter.notifyDataSetChanged();
                            rl_cart_bottom.setVisibility(View.VISIBLE);
                        } else {
                            tvEdit.setVisibility(View.GONE);
                            tvEdit2.setVisibility(View.GONE);
                            titleEmpty.clear();
                            titleEmpty.add("empty");
                            rl_cart_bottom.setVisibility(View.GONE);
                            vlayoutEmptyAdapter.notifyDataSetChanged();
                        }
                        // Keeps the "Invalid" title only while invalid goods exist, then notifies
                        // its adapter either way.
                        if (inValidGoodsList.size() == 0) {
                            titleInvalid.clear();
                        } else {
                            titleInvalid.clear();
                            titleInvalid.add("Invalid");
                        }
                        titleInvalidTitleAdapter.notifyDataSetChanged();

                        // Recommendations are replaced only when the response has some; an empty
                        // or missing list keeps the previous grid.
                        if (mRecommendz != null && mRecommendz.size() > 0) {
                            mGoodsz.clear();
                            mGoodsz.addAll(mRecommendz);
                            mRecommendGoodsVlayoutAdapter.setCurrentPageType("cart_you_may_also_like");
                            mRecommendGoodsVlayoutAdapter.setBelongArea("you_may_also_like");
                            mRecommendGoodsVlayoutAdapter.notifyDataSetChanged();
                        }
                        // Notifies the parent adapter so it re-reads each sub-adapter's item count
                        // after the section sizes changed.
                        delegateAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parsing failure is printed and swallowed; any updates made before it stay
                    // in place.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Waits one second before reloading, using the handler created in loadUIData.
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingCartListData(true);// 重新加载数据
            }
        }, 1000);
    }

    /**
     * Uses the same id joining as deleting, but hands the ids straight to mv2Wish with no
     * confirmation dialog.
     */
    private void MvtoWishCartItem() {
        StringBuffer sb = new StringBuffer();
        for (String cartGoods : cartNewListAdapter.getSelectedSet()) {
            sb.append(cartGoods);
            sb.append(",");
        }
        if (KiliUtils.isEmpty(sb)) {
            ToastUtil.toast("please select a goods");
        } else {
            sb.deleteCharAt(sb.length() - 1);
            cartNewListAdapter.mv2Wish(sb.toString());
        }
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly. isReload triggers a
     * reload without the progress dialog; otherwise the event's cart ids are sent with the current
     * addressId and the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCartEvent(RefreshCartEvent event) {
        if (event.isReload()) {
            loadingCartListData(true);
        } else {
            loadingCartListData(false, event.getCart_ids(), addressId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址选择列表返回数据
        if (resultCode == 806) {
            // Result code 806 is accepted from any request code and reads "address_id", while the
            // add-address branch below reads "addressId".
            addressId = data.getStringExtra("address_id");
            loadingCartListData(false, "-1", addressId);
        }
        // After the add-address screen, the new address id is kept and the cart is reloaded with
        // it.
        if (requestCode == 813 && resultCode == 805) {//添加地址
            addressId = data.getStringExtra("addressId");//添加地址选择后的地址
            loadingCartListData(false, "-1", addressId);
        }
        // The login result stores the returned hasAddress (0 when absent) and reloads; checkout
        // itself is not resumed.
        if (requestCode == 814 && resultCode == 812) {//快速登录
            hasAddress = data.getIntExtra("hasAddress", 0);
            loadingCartListData(false, "-1", addressId);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadUIData.
        EventBus.getDefault().unregister(this);
        LogUtils.e("onDestroy");
    }
}
