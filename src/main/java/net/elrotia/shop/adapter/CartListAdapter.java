/*
 * Shows the shopping cart as one row per store, each row holding a store checkbox and a freshly
 * built child view for each goods entry of that store. setCarts rebuilds the shared id sets (all
 * ids, selected ids, unselectable ids, and the store-to-ids map), and getView and the checkbox
 * listeners then read and change them. Every change of selection or quantity ends by posting a
 * RefreshCartEvent on EventBus with the comma-joined selected cart ids, or "-1" after a deletion,
 * so a subscriber can reload the cart. Quantity edits and deletions are posted to server endpoints
 * through OkHttpUtils, with a progress dialog shown while a quantity edit runs.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.CartList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.DialogUtil;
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
 * 购物列表
 * 购物车
 */
public class CartListAdapter extends BaseAdapter {
    /**
     * Reset to false in both the error and the response callback of cartEditQuantity.
     */
    private boolean isUpdateState = false;
    private List<Cart> carts;
    private boolean isEdit;  //是否是编辑模式
    private LayoutInflater inflater;
    /**
     * Progress dialog created in the constructor. While it is showing, the plus and minus buttons
     * ignore taps, so those buttons start at most one quantity request at a time.
     */
    private Dialog mTransparentDialog;
    /**
     * Filled from the server's selected flag in setCarts and getView, and changed by the goods and
     * store checkbox listeners. Its contents are joined into the id string of each selection or
     * quantity RefreshCartEvent.
     */
    private HashSet<String> selectedSet;//选中的购物车 ID
    /**
     * getView adds each store it binds and removes it again as soon as one of that store's goods
     * is unselected.
     */
    private HashSet<String> selectedStoreSet;//选中的store_id
    private HashSet<String> allIdSet;//所有购物车 ID，包含有库存和无库存
    private Activity activity;
    private boolean isEnabled = false;
    private Dialog mEditDialog;
    //保存当前界面的选中情况
    private HashMap<String, CartList> selectedMap;
    private Map<String, Boolean> soldoutMap = new HashMap<>();
    /**
     * Keyed by store_id, with the cart ids of that store's goods as the value. The store checkbox
     * listener uses it to select or unselect a whole store at once.
     */
    private HashMap<String, HashSet<String>> storeGoodsMap;//保存所有店铺和店铺下的商品
    /**
     * Cart ids whose goods_state is 0 or whose goods_storage is 0 or less, exposed through
     * getUnnableSelectGoodsSet.
     */
    private HashSet<String> unnableSelectGoodsSet;//保存售罄或下架商品的购物车 ID
    /**
     * getView reads index 0, 1 or 2 for logistics types "0", "1" and "2", so the list must hold at
     * least three entries before such a row is bound.
     */
    private List<String> etaDays;
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
    //获取所有购物车的ID
    public HashSet<String> getAllIdSet() {
        return allIdSet;
    }

    public HashSet<String> getSelectedSet() {
        return selectedSet;
    }

    public HashMap<String, CartList> getSelectedMap() {
        return selectedMap;
    }

    public CartListAdapter(Activity activity) {
        this.activity = activity;
        selectedSet = new HashSet<>();
        selectedMap = new HashMap<>();
        selectedStoreSet = new HashSet<>();
        storeGoodsMap = new HashMap<>();
        allIdSet = new HashSet<>();
        unnableSelectGoodsSet = new HashSet<>();
        mTransparentDialog = DialogUtil.getNetProgressDialog(activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // With no list set yet, the adapter reports zero rows.
        return (carts == null) ? 0 : carts.size();
    }

    @Override
    public Object getItem(int position) {
        return carts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Cart> getCarts() {
        return carts;
    }

    public HashSet<String> getUnnableSelectGoodsSet() {
        return unnableSelectGoodsSet;
    }

    /**
     * Replaces the list and rebuilds every derived set from scratch, so carts must be non-null. A
     * null store, or one with a null goods_list, is skipped and adds no storeGoodsMap entry.
     * Example: store S with item a (selected 1, storage 5) and item b (selected 0, storage 0)
     * gives allIdSet {a,b}, selectedSet {a}, unnableSelectGoodsSet {b} and storeGoodsMap S ->
     * {a,b}.
     */
    public void setCarts(List<Cart> carts) {
        this.carts = carts;
        unnableSelectGoodsSet.clear();
        selectedMap.clear();
        allIdSet.clear();
        selectedSet.clear();
        storeGoodsMap.clear();
        for (Cart cart : carts) {
            if (cart == null || cart.goods_list == null) continue;
            HashSet<String> goodsIdSet = new HashSet<>();
            for (CartList cartList : cart.goods_list) {
                if (cartList == null) continue;

                // Delisted and out-of-stock items both become unselectable. They still enter
                // allIdSet and the store's id set, and they enter selectedSet when the server
                // flags them as selected.
                if (cartList.goods_state == 0) {//已下架

                    unnableSelectGoodsSet.add(cartList.cart_id);
                } else {
                    if (cartList.goods_storage <= 0) {//已售罄
                        unnableSelectGoodsSet.add(cartList.cart_id);
                    }
                }
                allIdSet.add(cartList.cart_id);
                goodsIdSet.add(cartList.cart_id);
                // If a cart_id appears twice, the later entry's flag wins, because the else branch
                // removes an id that an earlier entry added.
                if (cartList.selected == 1) {//选中
                    selectedSet.add(cartList.cart_id);
                    selectedMap.put(cartList.cart_id, cartList);
                } else {
                    selectedSet.remove(cartList.cart_id);
                    selectedMap.remove(cartList.cart_id);
                }
            }
            storeGoodsMap.put(cart.store_id, goodsIdSet);
        }
    }

    public void setEtaDays(List<String> etaDays) {
        this.etaDays = etaDays;
    }

    /**
     * <b>ViewHolder通常是写在ListAdapter中作为成员内部类来使用</b>
     * <p>将布局中各控件的findViewById()方法执行后的结果保存在ViewHolder的对应成员变量中，
     */
    class ViewHolder { //保存控件用
        LinearLayout ll_container_goods, ll_pay_on_delivery;
        TextView tv_store_name, tv_postage, tv_logistics_type_desc;
        CheckBox cb_store;
        RelativeLayout rl_item_cart_list_postage;
        ImageView iv_express;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_cartlist, null);
            holder = new ViewHolder();
            holder.ll_container_goods = (LinearLayout) view.findViewById(R.id.ll_container_goods);
            holder.tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
            holder.tv_postage = (TextView) view.findViewById(R.id.tv_postage);
            holder.rl_item_cart_list_postage = (RelativeLayout) view.findViewById(R.id.rl_item_cart_list_postage);
            holder.tv_logistics_type_desc = (TextView) view.findViewById(R.id.tv_logistics_type_desc);
            holder.ll_pay_on_delivery = (LinearLayout) view.findViewById(R.id.ll_pay_on_delivery);
            holder.cb_store = (CheckBox) view.findViewById(R.id.cb_store);

            //商品物流方式
            holder.iv_express = (ImageView) view.findViewById(R.id.iv_express);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final Cart cart = carts.get(position);
        holder.tv_store_name.setText(cart.store_name);
        // A recycled row still holds the previous store's goods views, so they are cleared before
        // this store's goods are added.
        holder.ll_container_goods.removeAllViews();
        // The postage line is shown only for a positive postage_money and is hidden otherwise.
        if (cart.postage_money > 0) {
            holder.rl_item_cart_list_postage.setVisibility(View.VISIBLE);
            holder.tv_postage.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + cart.postage_money));
        } else {
            holder.rl_item_cart_list_postage.setVisibility(View.GONE);
        }
        if (cart.pay_on_deliver == 1) {
            holder.ll_pay_on_delivery.setVisibility(View.VISIBLE);
        } else {
            holder.ll_pay_on_delivery.setVisibility(View.GONE);
        }
        //加入store店铺图标
        String[] ids = null;
        // A null store_id makes split throw, which is caught here and leaves ids null, so the else
        // branch below strips the icons. A first segment of "0" takes the same branch.
        try {
            ids = cart.store_id.split("_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ids != null && ids.length > 0 && !"0".equals(ids[0])) {//平台自有不应该有标识
            Drawable drawableLeft = parent.getContext().getResources().getDrawable(R.drawable.ic_store_cart);
            Drawable drawableRight = parent.getContext().getResources().getDrawable(R.drawable.ic_arrow_right_gray_2);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            holder.tv_store_name.setEnabled(true);
            holder.tv_store_name.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        } else {
            holder.tv_store_name.setEnabled(false);
            holder.tv_store_name.setCompoundDrawables(null, null, null, null);
        }
        holder.tv_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the store using the part of store_id before the first underscore, so
                    // "12_3" becomes "12". An id without an underscore is passed whole, and any
                    // exception is only printed.
                    KiliUtils.enterStore(cart.store_id.contains("_") ? cart.store_id.substring(0, cart.store_id.indexOf("_")) : cart.store_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Adds or removes every cart id of this store in selectedSet, then posts the joined
        // selection. Example: a selectedSet of {a,b} builds ",a,b", and replaceFirst drops the
        // leading comma to give "a,b". An empty set gives "". The ids follow HashSet iteration
        // order, not display order.
        final CompoundButton.OnCheckedChangeListener storeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedStoreSet.add(cart.store_id);
                    for (String id : storeGoodsMap.get(cart.store_id)) {
                        selectedSet.add(id);
                    }
                } else {
                    selectedStoreSet.remove(cart.store_id);
                    for (String id : storeGoodsMap.get(cart.store_id)) {
                        selectedSet.remove(id);
                    }
                }
                StringBuilder gc_id_String_Tmp = new StringBuilder();
                for (String id : selectedSet) {
                    gc_id_String_Tmp.append("," + id);
                }
                String resultString = gc_id_String_Tmp.toString().replaceFirst(",", "");
                EventBus.getDefault().post(new RefreshCartEvent(resultString, null));
            }
        };
        // The listener attached here is detached again around setChecked further down, so binding
        // the row does not post an event.
        holder.cb_store.setOnCheckedChangeListener(storeListener);
        //默认选中
        selectedStoreSet.add(cart.store_id);
        if (cart.goods_list != null) {
            // 商品物流方式：0 电商仓(DS)，1 平台仓(FBK)，2 国际站(GS)
            if (cart.goods_list.get(0) != null && cart.goods_list.get(0).goods_logistics_type != null) {
                String goods_logistics_type = cart.goods_list.get(0).goods_logistics_type;
                switch (goods_logistics_type) {
                    case "0":
                        holder.iv_express.setBackgroundResource(R.drawable.ic_express_ds);
                        holder.tv_logistics_type_desc.setText(etaDays.get(0));
                        break;
                    case "1":
                        holder.iv_express.setBackgroundResource(R.drawable.ic_express_fbk);
                        holder.tv_logistics_type_desc.setText(etaDays.get(1));
                        break;
                    case "2":
                        holder.iv_express.setBackgroundResource(R.drawable.ic_express_gs);
                        holder.tv_logistics_type_desc.setText(etaDays.get(2));
                        break;
                }
            }
            //遍历商品填充
            // 店铺下的商品有一件未选中时，店铺复选框显示为未选中
            boolean iswholeChecked = true;
            for (final CartList cartList : cart.goods_list) {

                // Each goods view is inflated anew with no holder, and all of its listeners
                // capture this cartList.
                View convertItemView = View.inflate(activity, R.layout.item_cart_goods, null);
                CheckBox goodsCheckBox = (CheckBox) convertItemView.findViewById(R.id.cb_item);
                TextView tv_goods_name = (TextView) convertItemView.findViewById(R.id.tv_goods_name);
                TextView tv_goods_spec = (TextView) convertItemView.findViewById(R.id.tv_goods_spec);
                TextView tv_goods_new_buyer_tips = (TextView) convertItemView.findViewById(R.id.tv_goods_new_buyer_tips);
                ImageView iv_pic = (ImageView) convertItemView.findViewById(R.id.iv_pic);
                ImageView iv_soldout = (ImageView) convertItemView.findViewById(R.id.iv_soldout);
                TextView tv_goods_price = (TextView) convertItemView.findViewById(R.id.tv_goods_price);
                TextView tv_remove = (TextView) convertItemView.findViewById(R.id.tv_remove);
                //加减按钮
                Button minusButton = (Button) convertItemView.findViewById(R.id.cartMinusID);
                Button plusButton = (Button) convertItemView.findViewById(R.id.cartPlusID);
                final TextView cartNum = (TextView) convertItemView.findViewById(R.id.cartNumID);
                //初始化加减按钮及数量显示
                final int cartGoodsNum = Integer.parseInt(KiliUtils.isEmpty(cartList.goods_num) ? "1" : cartList.goods_num);
                cartNum.setText(cartList.goods_num);
                //点击数量弹出框输入即可改变
                cartNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String num = cartNum.getText().toString();
                        // Opens the number dialog prefilled with the quantity currently shown.
                        showEditDialog(cartNum, num, cartList);
                    }
                });
                tv_goods_spec.setText(cartList.goods_spec);
                // Edit mode hides the spec text and shows the remove link in its place.
                if (isEdit) {
                    tv_goods_spec.setVisibility(View.GONE);
                    tv_remove.setVisibility(View.VISIBLE);
                } else {
                    tv_goods_spec.setVisibility(View.VISIBLE);
                    tv_remove.setVisibility(View.GONE);
                }
                //如果有新用户标示，有此信息就显示标签，没有就不显示
                if (!KiliUtils.isEmpty(cartList.newuser_goods_hint)) {
                    tv_goods_new_buyer_tips.setVisibility(View.VISIBLE);
                    tv_goods_new_buyer_tips.setText(cartList.newuser_goods_hint);
                } else {
                    tv_goods_new_buyer_tips.setVisibility(View.GONE);

                }
                ImageManager.load(activity, cartList.goods_image, R.drawable.ic_goods_default, iv_pic);
                //已经下架或售罄的商品不能被选中，只能被删除
                if (cartList.goods_state == 0) {
                    goodsCheckBox.setEnabled(false);
                    iv_soldout.setBackgroundResource(R.drawable.ic_soldout);
                    iv_soldout.setVisibility(View.VISIBLE);
                } else {
                    if (cartList.goods_storage > 0) {
                        goodsCheckBox.setEnabled(true);
                        iv_soldout.setVisibility(View.GONE);
                    } else {
                        goodsCheckBox.setEnabled(false);
                        iv_soldout.setBackgroundResource(R.drawable.ic_soldout);
                        iv_soldout.setVisibility(View.VISIBLE);
                    }
                }


                // setChecked runs before this checkbox's listener is attached, so restoring the
                // server's selection posts no event. An unselected item also marks its whole store
                // as unselected.
                if (cartList.selected == 1) {//选中
                    selectedSet.add(cartList.cart_id);
                    goodsCheckBox.setChecked(true);
                } else {
                    goodsCheckBox.setChecked(false);
                    selectedStoreSet.remove(cart.store_id);
                    iswholeChecked = false;
                }
                //商品点击事件及详情
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startGoodDetail(cartList.goods_id);
                    }
                });
                //复选框
                goodsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedSet.add(cartList.cart_id);
                        } else {
                            selectedSet.remove(cartList.cart_id); //同时移除
                        }
                        StringBuilder gc_id_String_Tmp = new StringBuilder();
                        for (String id : selectedSet) {
                            gc_id_String_Tmp.append("," + id);
                        }
                        String resultString = gc_id_String_Tmp.toString().replaceFirst(",", "");
                        EventBus.getDefault().post(new RefreshCartEvent(resultString, null));
                    }
                });
                //-
                minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while a quantity request is still showing its progress
                        // dialog.
                        if (mTransparentDialog.isShowing()) return;//数量正在修改
                        int editGoodsNum = cartGoodsNum - 1;
                        // Minus never goes below 1. From a quantity of 1, editGoodsNum is 0, so no
                        // request is sent.
                        if (editGoodsNum < 1) return;
                        cartEditQuantity(cartList.cart_id, "" + editGoodsNum);
                    }
                });
                //+
                plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTransparentDialog.isShowing()) return;//数量正在修改
                        int editGoodsNum = cartGoodsNum + 1;
                        // Plus sends quantity + 1 with no upper bound checked here, and the
                        // server's response decides the outcome.
                        cartEditQuantity(cartList.cart_id, "" + editGoodsNum);
                    }
                });
                tv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the item right away, without asking for confirmation.
                        delCart(cartList.cart_id);
                    }
                });
                tv_goods_name.setText(cartList.goods_name);
                tv_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(cartList.goods_promotion_price));
                holder.ll_container_goods.addView(convertItemView);
            }
            // The store box's look is set through its background. Its checked state is set with
            // the listener detached, so binding does not fire its listener.
            holder.cb_store.setOnCheckedChangeListener(null);
            holder.cb_store.setChecked(iswholeChecked);
            holder.cb_store.setOnCheckedChangeListener(storeListener);
            // The flat checkbox background is picked to match iswholeChecked.
            if (iswholeChecked) {
                holder.cb_store.setBackgroundResource(R.drawable.ic_checkbox_flat_on);
            } else {
                holder.cb_store.setBackgroundResource(R.drawable.ic_checkbox_flat_off);
            }
        }
        return view;
    }

    /**
     * 商品详情
     *
     * @param goodId
     */
    private void startGoodDetail(String goodId) {
        // Opens goods details in a new task, passing the goods id and "cart" as the traffic
        // source.
        Intent mIntent = new Intent(activity, GoodsDetailsActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("goods_id", goodId);
        mIntent.putExtra("trafficSourceType", "cart");
        activity.startActivity(mIntent);
    }

    //更新购物车
    public void cartEditQuantity(final String cartId, final String cartNum) {
        // Shows the progress dialog before the request, and onAfter hides it. A 200 code posts a
        // refresh with the current selection. A response error is shown as a toast, and a network
        // failure is only logged.
        showDialog();
        String url = Constant.URL_CART_EDIT_QUANTITY;
        // The request carries the login key, the cart id, the device uuid and the new quantity as
        // a string.
        HashMap<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("cart_id", cartId);
        params.put("uuid", DeviceUuidUtil.getRandomUuid(MyShopApplication.getInstance()));
        params.put("quantity", cartNum);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                isUpdateState = false;
                LogUtils.e(e.toString());
            }

            @Override
            public void onAfter() {
                hideDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                isUpdateState = false;
                try {
                    if (response.code == 200) {
                        StringBuilder gc_id_String_Tmp = new StringBuilder();
                        for (String id : selectedSet) {
                            gc_id_String_Tmp.append("," + id);
                        }
                        String resultString = gc_id_String_Tmp.toString().replaceFirst(",", "");
                        EventBus.getDefault().post(new RefreshCartEvent(resultString, null));
                    }
                    if (response.hasError()) ToastUtil.toast(response.error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDialog() {
        // The dialog is recreated if it has been cleared, so show never runs on null.
        if (mTransparentDialog == null) mTransparentDialog = DialogUtil.getNetProgressDialog(activity);
        mTransparentDialog.show();
    }

    private void showEditDialog(final View parent, String text, final CartList cartList) {
        // A new dialog is built on every tap. The cursor is placed after the prefilled number.
        mEditDialog = DialogUtil.getKiliAlertDialog(activity, R.layout.dialog_edit_num);
        final EditText et_edit_num = (EditText) mEditDialog.findViewById(R.id.et_code);
        et_edit_num.setText(text);
        et_edit_num.setSelection(text.length());
        Button bt_ok = (Button) mEditDialog.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_edit_num.getText().toString();
                // Empty input or 0 is sent as "1". For example, typing "0" requests a quantity of
                // 1.
                if (KiliUtils.isEmpty(text) || Integer.valueOf(text) == 0) {
                    text = "1";
                }
                cartEditQuantity(cartList.cart_id, "" + text);
                // The edit dialog closes after the request starts, and cartEditQuantity shows the
                // progress dialog meanwhile.
                mEditDialog.dismiss();
            }
        });
        mEditDialog.show();
    }

    private void hideDialog() {
        if (mTransparentDialog != null) mTransparentDialog.dismiss();
    }

    /**
     * Unlike a quantity edit, deletion shows no progress dialog. Success requires datas to equal
     * "1". It then shows a toast and posts "-1" instead of a selection string, so subscribers can
     * tell a deletion apart.
     */
    public void delCart(String cartId) {
        String url = Constant.URL_CART_DETELE;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("uuid", DeviceUuidUtil.getRandomUuid(MyShopApplication.getInstance()));
        params.put("cart_id", cartId);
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
                    } else if (response.datas.equals("1")) {
                        ToastUtil.toast(R.string.toast_del_success);
                        EventBus.getDefault().post(new RefreshCartEvent("-1", null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
