/*
 * Binds a mixed list of cart entries (view type 2) and recommended goods (view type 1), and keeps
 * the cart's selection state in sets keyed by cart_id. setCarts fills those sets from server data.
 * convert then draws each cart row as a store header, a product row or a store footer, and the
 * product and store checkboxes change selectedSet. After each selection change, and after a
 * quantity edit through cartEditQuantity returns code 200, the current selection is joined into a
 * comma-separated id string and posted as a RefreshCartEvent on the default EventBus. setCarts and
 * setEtaDays must run before a cart footer binds, because the footer reads storeGoodsMap and
 * etaDays.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.CartList;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.GoodsandCartList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are GoodsandCartList wrappers. Each one carries either a CartList or a GoodsList, and its
 * getItemType picks one of the two layouts registered in the constructor.
 */
public class GoodsListNewAdapter extends BaseMultiItemQuickAdapter<GoodsandCartList, BaseViewHolder> {
    private Context context;
    private String currentPageType;
    private String belongArea;  //点击商品所属页面区域名称
    //切换列表布局
    private boolean isGrid = false;
    private List<Cart> carts;
    private boolean isUpdateState = false;
    private Activity activity;
    private boolean isEdit;
    private boolean isEnabled = false;
    private List<GoodsList> goodsLists;
    private Dialog mEditDialog;
    private Dialog mTransparentDialog;
    private String cart_id;
    private Map<String, Boolean> soldoutMap = new HashMap<String, Boolean>();
    private List<String> etaDays;    //预计到达天数
    private LayoutInflater inflater;
    /**
     * cart_ids currently checked. setCarts, product-row binding and both checkbox listeners change
     * it, and every RefreshCartEvent carries its contents joined by commas.
     */
    private HashSet<String> selectedSet = new HashSet<>();
    /**
     * Filled only by setCarts from the server's selected flag. Checkbox clicks change selectedSet
     * but never this map.
     */
    private HashMap<String, CartList> selectedMap = new HashMap<>();
    /**
     * Store ids whose store checkbox is treated as checked. Binding a footer adds its store, and
     * binding an unselected product row removes it.
     */
    private HashSet<String> selectedStoreSet = new HashSet<>();

    /**
     * Returns the field itself, so callers see, and can change, the adapter's own set.
     */
    public HashSet<String> getAllIdSet() {
        return allIdSet;
    }

    public HashSet<String> getSelectedSet() {
        return selectedSet;
    }

    public HashMap<String, CartList> getSelectedMap() {
        return selectedMap;
    }
    /**
     * Maps store_id to the cart_ids of that store. The store checkbox listener reads it to select
     * or clear the whole store at once.
     */
    private HashMap<String, HashSet<String>> storeGoodsMap = new HashMap<>();
    private HashSet<String> allIdSet = new HashSet<>();
    /**
     * cart_ids with goods_state 0 or goods_storage <= 0. The store checkbox skips these when it
     * selects, so they never enter selectedSet that way.
     */
    private HashSet<String> unnableSelectGoodsSet = new HashSet<>();

    public void setCurrentPageType(String currentPageType) {
        this.currentPageType = currentPageType;
    }

    public void setBelongArea(String belongArea) {
        this.belongArea = belongArea;
    }


    /**
     * Only unnableSelectGoodsSet and selectedMap are cleared here. allIdSet and storeGoodsMap are
     * updated in place, so ids from earlier calls stay in them. Each item's server "selected" flag
     * adds it to or removes it from selectedSet and selectedMap, and selectedSet then keeps only
     * ids selected in this list.
     */
    public void setCarts(List<Cart> carts) {
        this.carts = carts;
        // Rebuilt from scratch on each call, unlike allIdSet, which keeps ids from earlier calls.
        unnableSelectGoodsSet.clear();
        selectedMap.clear();
        for (Cart cart : this.carts) {
            if (cart != null && cart.goods_list != null) {
                HashSet<String> allIdSetTmp = new HashSet<>();
                for (CartList cartList : cart.goods_list) {
                    if (cartList != null) {
                        //判断哪些商品不能选中 1、下架商品
                        if (cartList.goods_state == 0) {
                            //不能选择
                            unnableSelectGoodsSet.add(cartList.cart_id);
                        } else {
                            //判断下 2、库存为0商品
                            if (cartList.goods_storage <= 0) {
                                //不能选择
                                unnableSelectGoodsSet.add(cartList.cart_id);
                            }
                        }
                        allIdSet.add(cartList.cart_id);
                        allIdSetTmp.add(cartList.cart_id);
                        // The server flag overrides any local click state. For example, an id the
                        // user checked locally but sent with selected 0 is removed from
                        // selectedSet here.
                        if (cartList.selected == 1) {
                            selectedSet.add(cartList.cart_id);
                            selectedMap.put(cartList.cart_id, cartList);
                        } else {
                            selectedSet.remove(cartList.cart_id);
                            selectedMap.remove(cartList.cart_id);
                        }
                    }
                }
                // put replaces the store's earlier id set. If one store_id appears in two Cart
                // entries, the later entry wins.
                storeGoodsMap.put(cart.store_id,allIdSetTmp);

            }
        }
        // Example: selectedSet {a,b,c}, and the new list has a selected, b unselected and c
        // missing. The loop leaves {a,c} and the map {a}, so retainAll drops c and leaves {a}.
        selectedSet.retainAll(selectedMap.keySet());
    }

    public void setEtaDays(List<String> etaDays) {
        this.etaDays = etaDays;
    }

    /**
     * GoodsandCartList.getItemType decides which of these two layouts convert fills for a given
     * item.
     */
    public GoodsListNewAdapter(List<GoodsandCartList> data) {
        super(data);
        //2：购物车商品，1：推荐商品
        addItemType(2, R.layout.item_cartlist_new);
        addItemType(1, R.layout.item_goods_list_new);
    }

    /**
     * A cart row's layout has three sections: ll_name (store header), ll_goods_1 (product) and
     * ll_goods_2 (store footer). The CartList flags isName and isBottom choose which of them this
     * bind shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodsandCartList orderList) {
        switch (orderList.getItemType()) {
            case 1:
                GoodsList goodsList = orderList.getGoods();
                showSingleGoodsInfo(goodsList, helper);
                break;
            case 2:
                // final because the listeners created below capture it and read it when they are
                // clicked later.
                final CartList cartList = orderList.getCart();

                TextView tvBuyerTips = helper.getView(R.id.tv_goods_new_buyer_tips);
                CheckBox ivBox = helper.getView(R.id.cb_item);
                TextView tvName = helper.getView(R.id.tv_goods_name);
                TextView tvSpec = helper.getView(R.id.tv_goods_spec);
                ImageView ivPic = helper.getView(R.id.iv_pic);
                ImageView ivSoldout = helper.getView(R.id.iv_soldout);
                TextView tvPrice = helper.getView(R.id.tv_goods_price);
                TextView tvRemove = helper.getView(R.id.tv_remove);
                Button btnCartMinusID = helper.getView(R.id.cartMinusID);
                Button btnCartPlusID = helper.getView(R.id.cartPlusID);
                TextView tvCartNumID = helper.getView(R.id.cartNumID);
                TextView tvStoreName = helper.getView(R.id.tv_store_name);
                TextView tvPostage = helper.getView(R.id.tv_postage);
                RelativeLayout rlPostage = helper.getView(R.id.rl_item_cart_list_postage);
                TextView tvLogisticsTypeDesc = helper.getView(R.id.tv_logistics_type_desc);
                LinearLayout llPayOnDelivery = helper.getView(R.id.ll_pay_on_delivery);
                CheckBox cbStore = helper.getView(R.id.cb_store);
                ImageView ivExpress = helper.getView(R.id.iv_express);

                //底部显示运费等信息
                if (cartList.isBottom) {
                    helper.getView(R.id.ll_goods_2).setVisibility(View.VISIBLE);
                    //显示店铺运费
                    if (cartList.postage_money > 0) {
                        rlPostage.setVisibility(View.VISIBLE);
                        // postage_money is numeric. Adding "" turns it into the string that
                        // formatPrice takes.
                        tvPostage.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(cartList.postage_money + ""));
                    } else {
                        rlPostage.setVisibility(View.GONE);
                    }
                    //是否支持货到付款店铺显示货到付款
                    if (cartList.pay_on_deliver == 1) {
                        llPayOnDelivery.setVisibility(View.VISIBLE);
                    } else {
                        llPayOnDelivery.setVisibility(View.GONE);
                    }
                    //店铺复选框商品全选
                    cbStore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checking the store box adds every cart_id of that store to
                            // selectedSet, except ids in unnableSelectGoodsSet. Unchecking
                            // removes them all. storeGoodsMap must hold this store_id, or the loop
                            // gets null.
                            if (isChecked) {
                                selectedStoreSet.add(cartList.store_id);  //把当前选中的店铺id放进集合
                                HashSet<String> storeGoodsIdSet = storeGoodsMap.get(cartList.store_id);
                                //选中该店铺中的商品
                                for (String id:storeGoodsIdSet
                                     ) {
                                    if (!unnableSelectGoodsSet.contains(id)) {
                                        selectedSet.add(id);
                                    }
                                }
                            } else {
                                selectedStoreSet.remove(cartList.store_id); //从集合移除当前店铺
                                HashSet<String> storeGoodsIdSet = storeGoodsMap.get(cartList.store_id);
                                for (String id:storeGoodsIdSet
                                ) {
                                    selectedSet.remove(id);
                                }
                            }
                            // Example: selectedSet {a,b} builds ",a,b", and replaceFirst strips
                            // the leading comma to give "a,b". An empty set gives "". HashSet
                            // iteration order decides the id order.
                            StringBuilder id = new StringBuilder();
                            for (String cartId :
                                    selectedSet) {
                                id.append("," + cartId);
                            }
                            id = new StringBuilder(id.toString().replaceFirst(",", ""));
                            EventBus.getDefault().post(new RefreshCartEvent(id.toString(), null));
                            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                        }
                    });
                    // Marks the store as selected every time its footer binds, whatever the
                    // checkbox shows. Unselected product rows remove it again.
                    selectedStoreSet.add(cartList.store_id);
                    //根据物流类型显示图标和预计到达天数
                    if (cartList != null && cartList != null) {
                        if (null != cartList.goods_logistics_type) {
                            // The logistics code picks both the icon and the etaDays entry: "0"
                            // uses index 0, "1" uses 1, "2" uses 2. Any other code leaves the icon
                            // and text as they were last bound, and code "2" needs etaDays to hold
                            // at least three entries.
                            switch (cartList.goods_logistics_type) {
                                case "0":
                                    ivExpress.setBackgroundResource(R.drawable.ic_express_ds);
                                    tvLogisticsTypeDesc.setText(etaDays.get(0));
                                    break;
                                case "1":
                                    ivExpress.setBackgroundResource(R.drawable.ic_express_fbk);
                                    tvLogisticsTypeDesc.setText(etaDays.get(1));
                                    break;
                                case "2":
                                    ivExpress.setBackgroundResource(R.drawable.ic_express_gs);
                                    tvLogisticsTypeDesc.setText(etaDays.get(2));
                                    break;
                            }
                        }
                    }
                } else {
                    helper.getView(R.id.ll_goods_2).setVisibility(View.GONE);
                }

                //显示店铺名称还是商品信息
                if (cartList.isName || cartList.isBottom) {
                    if (!cartList.isBottom) {
                        helper.getView(R.id.ll_name).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_goods_1).setVisibility(View.GONE);
                        helper.setText(R.id.tv_store_name, cartList.store_name);
                        String[] splitArray = null;
                        try {
                            // Example: "0_12" splits to ["0","12"] and gets no store entry, while
                            // "15_3" gets one. A null store_id throws inside the try and leaves
                            // splitArray null, which takes the disabled branch.
                            splitArray = cartList.store_id.split("_");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //店铺id第一段为0时不显示店铺入口
                        if (splitArray != null && splitArray.length > 0 && !"0".equals(splitArray[0])) {
                            // setCompoundDrawables draws using each drawable's bounds, so the
                            // bounds are set to the intrinsic minimum size first.
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_store_cart);
                            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.ic_arrow_right_gray_2);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                            tvStoreName.setEnabled(true);
                            tvStoreName.setCompoundDrawables(drawable, null, drawableRight, null);
                        } else {
                            tvStoreName.setEnabled(false);
                            tvStoreName.setCompoundDrawables(null, null, null, null);
                        }
                        tvStoreName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Opens the store by the part before the first underscore.
                                    // Example: "15_3" gives "15", and an id without "_" is passed
                                    // whole.
                                    KiliUtils.enterStore(cartList.store_id.contains("_") ? cartList.store_id.substring(0, cartList.store_id.indexOf("_")) : cartList.store_id);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    helper.getView(R.id.ll_name).setVisibility(View.GONE);
                    helper.getView(R.id.ll_goods_1).setVisibility(View.VISIBLE);
                    // An empty goods_num counts as 1. The value is captured at bind time, so with
                    // goods_num "3" minus requests "2" and plus requests "4" until the row is
                    // bound again.
                    final int itemQuantity = Integer.parseInt((!KiliUtils.isEmpty(cartList.goods_num)) ? cartList.goods_num : "1");
                    tvCartNumID.setText(cartList.goods_num);
                    tvSpec.setText(cartList.goods_spec);

                    //显示新人专享提示
                    if (KiliUtils.isEmpty(cartList.newuser_goods_hint)) {
                        tvBuyerTips.setVisibility(View.GONE);
                    } else {
                        tvBuyerTips.setVisibility(View.VISIBLE);
                        tvBuyerTips.setText(cartList.newuser_goods_hint);
                    }
                    ImageManager.load(mContext, cartList.goods_image, R.drawable.ic_goods_default, ivPic);
                    //下架或库存不足的商品不可选
                    if (cartList.goods_state == 0) {
                        //商品已下架,并且原因和库存不足的原因共存时，显示为下架同png
                        ivBox.setEnabled(false);
                        ivSoldout.setBackgroundResource(R.drawable.ic_soldout);
                        ivSoldout.setVisibility(View.VISIBLE);
                    } else {
                        if (cartList.goods_storage > 0) {
                            ivBox.setEnabled(true);
                            ivSoldout.setVisibility(View.GONE);
                        } else {
                            //库存为0时
                            ivBox.setEnabled(false);
                            ivSoldout.setBackgroundResource(R.drawable.ic_soldout);
                            ivSoldout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Each bind re-adds a server-selected item to selectedSet. An item the user
                    // unchecked locally comes back checked when it rebinds while its selected flag
                    // is still 1.
                    if (cartList.selected == 1) {
                        selectedSet.add(cartList.cart_id);
                        ivBox.setChecked(true);
                    } else {
                        //单品未选中时从集合移除店铺
                        ivBox.setChecked(false);
                        selectedStoreSet.remove(cartList.store_id);
                    }


                    //图片
                    ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    final CheckBox box = ivBox;
                    //复选框
                    ivBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //商品复选框点击
                            if (box.isChecked()) {
                                selectedSet.add(cartList.cart_id);

                            } else {
                                selectedSet.remove(cartList.cart_id);

                            }
                            StringBuilder id = new StringBuilder();
                            for (String cartId :
                                    selectedSet) {
                                id.append("," + cartId);
                            }
                            id = new StringBuilder(id.toString().replaceFirst(",", ""));
                            EventBus.getDefault().post(new RefreshCartEvent(id.toString(), null));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    //商品数量编辑
                    btnCartMinusID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: quantity 1 gives 0, which returns without a request, so
                            // quantity never goes below 1 from here.
                            int finalQuantity = itemQuantity - 1;
                            if (finalQuantity < 1) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            cartEditQuantity(cartList.cart_id, "" + finalQuantity);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    //商品数量编辑
                    btnCartPlusID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int finalQuantity = itemQuantity + 1;
                            // No upper limit is checked on this side. Any stock or limit check is
                            // left to the server response.
                            cartEditQuantity(cartList.cart_id, "" + finalQuantity);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    //删除按钮
                    tvRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    tvName.setText(cartList.goods_name);
                    tvPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(cartList.goods_promotion_price));
                }
                break;

        }
    }

    /**
     * A goods_id of "0" marks a title row: it shows only ll_cart_list_rec_title and skips the rest
     * of the binding, including the click listener.
     */
    private void showSingleGoodsInfo(final GoodsList bean, BaseViewHolder helper) {
        if (bean.getGoods_id().equals("0")) {
            helper.getView(R.id.ll_cart_list_rec_title).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_goods_list_item_list).setVisibility(View.GONE);
        } else {
            ImageManager.load(mContext, bean.getGoods_image_url(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.imageGoodsPic));
            KiliUtils.showActivityIcon((ImageView) helper.getView(R.id.iv_item_goods_list_activity_icon), bean.icon_url);
            KiliUtils.showGoodsLogisticsType((ImageView) helper.getView(R.id.iv_shipping_type), bean.getGoods_logistics_type());
            helper.getView(R.id.ll_cart_list_rec_title).setVisibility(View.GONE);
            helper.getView(R.id.ll_goods_list_item_list).setVisibility(View.VISIBLE);

            // Stock arrives as a string, so only the exact text "0" shows the out-of-stock label.
            if ("0".equals(bean.getGoods_storage())) {
                helper.getView(R.id.tv_goods_storage).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_goods_storage).setVisibility(View.GONE);
            }

            helper.setText(R.id.textGoodsPrice, KiliUtils.getCurrencySign() + KiliUtils.formatPrice(bean.getGoods_promotion_price()));

            helper.setText(R.id.tv_item_goods_grid_old_price, KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(bean.getGoods_marketprice())));
            if (bean.is_pre_sell == 1) {
                KiliUtils.addStartTextImage(bean.getGoods_name(), (TextView) helper.getView(R.id.textGoodsName), R.drawable.ic_pre_order);
            } else {
                helper.setText(R.id.textGoodsName, bean.getGoods_name());
            }
            if ("1".equals(bean.getHave_gift())) {   //赠品
                helper.getView(R.id.textZengPin).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.textZengPin).setVisibility(View.GONE);
            }

            helper.getView(R.id.ll_goods_list_item_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null) {
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", bean.getGoods_id());
                        intent.putExtra("trafficSourceType", "search");
                        intent.putExtra("present","search_list");
                        mContext.startActivity(intent);
                        // belongArea defaults only when a page type is set and no area was given.
                        // Once set, it stays for later clicks on any item.
                        if (currentPageType != null && belongArea == null) {
                            belongArea = "you_may_also_like";
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // A discount of 0 hides both the discount tag and the struck-through market price.
            // Example: 20 shows "20" followed by the text_price_off string.
            int discount = KiliUtils.calcDiscount2(bean.getGoods_marketprice(), bean.getGoods_promotion_price());
            if (discount == 0) {
                helper.getView(R.id.tv_item_goods_list_discount).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_goods_grid_old_price).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_item_goods_list_discount).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_goods_grid_old_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_item_goods_list_discount, setDiscount("" + discount));
            }
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setLayoutStyleGrid(boolean grid) {
        isGrid = grid;
    }

    public void setGoodsLists(List<GoodsList> goodsLists) {
        this.goodsLists = goodsLists;
    }

    private String setDiscount(String dis) {
        return dis + mContext.getResources().getString(R.string.text_price_off);
    }


    /**
     * Posts key, cart_id, uuid and quantity as form params. Nothing here changes goods_num, so the
     * row keeps showing the old number until it binds with new data.
     */
    public void cartEditQuantity(final String cartId, final String quantity) {
        String url = Constant.URL_CART_EDIT_QUANTITY;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("cart_id", cartId);
        params.put("uuid", DeviceUuidUtil.getRandomUuid(MyShopApplication.getInstance()));
        params.put("quantity", quantity);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failure is only logged: no toast and no RefreshCartEvent.
                isUpdateState = false;
                LogUtils.e(e.toString());
            }


            @Override
            public void onResponse(ResponseResult response) {
                isUpdateState = false;
                try {
                    // The refresh event is posted before the error check, so a code-200 response
                    // that also reports an error both refreshes and shows a toast.
                    if (response.code == 200) {
                        StringBuilder id = new StringBuilder();
                        for (String cartId :
                                selectedSet) {
                            id.append("," + cartId);
                        }
                        id = new StringBuilder(id.toString().replaceFirst(",", ""));
                        EventBus.getDefault().post(new RefreshCartEvent(id.toString(), null));
                    }

                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onAfter() {
            }
        });

    }
}
