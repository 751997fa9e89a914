/*
 * Binds the shopping cart list with one row per store. Each row has a store checkbox, and each
 * goods item gets a freshly inflated view with its own checkbox, quantity buttons and remove link.
 * setCarts supplies the rows and rebuilds the id sets that the store and item checkbox listeners
 * later read and change, and setEtaDays supplies the delivery texts. Every selection change and
 * every successful quantity edit posts a RefreshCartEvent carrying the selected cart ids joined by
 * commas; a successful delete posts one carrying "-1". Quantity edits and deletes are posted to
 * the server through OkHttpUtils, and a progress dialog makes the plus and minus buttons ignore
 * clicks until an edit request ends.
 */
package net.elrotia.shop.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Cart;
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
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CartListViewAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<Cart> carts;
	/**
	 * Progress dialog shown while a quantity edit is in flight; the plus and minus handlers do
	 * nothing while it is showing.
	 */
	private Dialog mTransparentDialog;
	private boolean isUpdateState = false;
	public HashMap<String, Boolean> cartMinusPlusFlag = new HashMap<String, Boolean>();
	private boolean isEdit;

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
		// Rebinding every row switches each goods view between showing its spec and showing the
		// remove link.
		notifyDataSetChanged();
	}

	private String cart_id;
	private boolean isEnabled = false;
	private Map<String, Boolean> soldoutMap = new HashMap<String, Boolean>();
	/**
	 * Cart ids currently selected. setCarts seeds it from the server flag, and the item and store
	 * checkboxes add and remove ids.
	 */
	private HashSet<String> selectedSet;
	/**
	 * Maps a cart id to its CartList for selected goods. It is written only by setCarts; the
	 * checkbox listeners change selectedSet alone.
	 */
	private HashMap<String, CartList> selectedMap;
	/**
	 * Store ids taken as fully selected, set while binding rows and changed by the store checkbox.
	 */
	private HashSet<String> selectedStoreSet;
	/**
	 * Maps a store id to the cart ids of that store's goods, so the store checkbox can select or
	 * clear the whole store.
	 */
	private HashMap<String, HashSet<String>> storeGoodsMap;
	/**
	 * Every cart id in the current carts, used by setCarts to drop stale selections.
	 */
	private HashSet<String> allIdSet;
	/**
	 * Cart ids of goods with goods_state 0 or goods_storage of 0 or below; checking a store skips
	 * these.
	 */
	private HashSet<String> unnableSelectGoodsSet;

	public HashSet<String> getAllIdSet() {
		return allIdSet;
	}

	public HashSet<String> getSelectedSet() {
		return selectedSet;
	}

	public HashMap<String, CartList> getSelectedMap() {
		return selectedMap;
	}

	public CartListViewAdapter(Activity context) {
		activity = context;
		selectedSet = new HashSet<>();
		selectedMap = new HashMap<>();
		selectedStoreSet = new HashSet<>();
		storeGoodsMap = new HashMap<>();
		allIdSet = new HashSet<>();
		unnableSelectGoodsSet = new HashSet<>();
		mTransparentDialog = DialogUtil.getNetProgressDialog(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Until setCarts runs, carts is null and the list shows no rows, so getView is never
		// reached with a null list.
		return carts == null ? 0 : carts.size();
	}

	@Override
	public Object getItem(int position) {
		return carts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	public ArrayList<Cart> getCarts() {
		return carts;
	}

	public HashSet<String> getUnnableSelectGoodsSet() {
		return unnableSelectGoodsSet;
	}

	/**
	 * Rebuilds the unselectable set, allIdSet and storeGoodsMap from scratch and drops ids no
	 * longer listed from the selection. Each goods id's membership in selectedSet and selectedMap follows
	 * the server's selected flag (1 = selected).
	 */
	public void setCarts(ArrayList<Cart> cartLists) {
		carts = cartLists;
		// These are rebuilt from scratch. selectedSet is not cleared here; instead it is trimmed
		// against allIdSet at the end, so flags applied in the loop survive.
		unnableSelectGoodsSet.clear();
		allIdSet.clear();
		storeGoodsMap.clear();
		for (Cart cart : carts) {
			if (cart == null || cart.goods_list == null) {
				continue;
			}
			HashSet<String> goods = new HashSet<>();
			for (CartList cartList : cart.goods_list) {
				if (cartList == null) {
					continue;
				}
				// Both cases match a disabled item checkbox in getView, and checking the store
				// will not add these ids.
				if(cartList.goods_state == 0) {
					unnableSelectGoodsSet.add(cartList.cart_id);
				} else if(cartList.goods_storage <= 0) {
					unnableSelectGoodsSet.add(cartList.cart_id);
				}
				allIdSet.add(cartList.cart_id);
				goods.add(cartList.cart_id);
				if (cartList.selected == 1) {
					selectedSet.add(cartList.cart_id);
					selectedMap.put(cartList.cart_id, cartList);
				} else {
					selectedSet.remove(cartList.cart_id);
					selectedMap.remove(cartList.cart_id);
				}
			}
			// If a store_id appears in two Cart entries, only the later entry's goods are kept.
			storeGoodsMap.put(cart.store_id, goods);
		}
		selectedSet.retainAll(allIdSet);
		selectedMap.keySet().retainAll(allIdSet);
	}

	/**
	 * Views of one store row, looked up once per inflated row and kept in the row's tag.
	 */
	static class ViewHolder {
		CheckBox cb_store;
		LinearLayout ll_container_goods;
		TextView tv_store_name;
		TextView tv_postage;
		LinearLayout ll_pay_on_delivery;
		TextView tv_logistics_type_desc;
		ImageView iv_express;
	}

	private List<String> etaDays;


	/**
	 * getView reads indexes 0, 1 and 2 of this list, chosen by the first goods item's logistics
	 * type.
	 */
	public void setEtaDays(List<String> etaDays) {
		this.etaDays = etaDays;
    }


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LogUtils.e("cartfragment getView");
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cartlist, null);
			holder = new ViewHolder();
			holder.ll_container_goods = (LinearLayout) convertView
					.findViewById(R.id.ll_container_goods);
			holder.tv_store_name = (TextView) convertView
					.findViewById(R.id.tv_store_name);
			holder.tv_postage = (TextView) convertView
					.findViewById(R.id.tv_postage);
			holder.tv_logistics_type_desc = (TextView) convertView.findViewById(R.id.tv_logistics_type_desc);
			holder.ll_pay_on_delivery = (LinearLayout) convertView
					.findViewById(R.id.ll_pay_on_delivery);
			holder.cb_store = (CheckBox) convertView.findViewById(R.id.cb_store);
			holder.iv_express = (ImageView) convertView.findViewById(R.id.iv_express);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Cart cart = carts.get(position);
		LogUtils.e("cart_id" + cart_id);
		if (cart != null) {
			holder.tv_store_name.setText(cart.store_name);
			// Goods views are rebuilt on every bind, so a recycled row is emptied first or it
			// would keep the previous store's goods.
			holder.ll_container_goods.removeAllViews();
			holder.tv_postage.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(String.valueOf(cart.postage_money)));
			if (cart.pay_on_deliver == 1) {
				holder.ll_pay_on_delivery.setVisibility(View.VISIBLE);
			} else {
				holder.ll_pay_on_delivery.setVisibility(View.GONE);
			}
			// Set again on every bind so the listener refers to this row's cart. The store
			// checkbox is set checked after the goods loop, with the listener detached meanwhile.
			final CompoundButton.OnCheckedChangeListener storeListener = new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					if (isChecked) {
						selectedStoreSet.add(cart.store_id);
						HashSet<String> cartIdSet = storeGoodsMap.get(cart.store_id);
						for (String cartId : cartIdSet) {
							if (!unnableSelectGoodsSet.contains(cartId)) {
								selectedSet.add(cartId);
							}
						}
					} else {
						selectedStoreSet.remove(cart.store_id);
						HashSet<String> cartIdSet = storeGoodsMap.get(cart.store_id);
						for (String cartId : cartIdSet) {
							selectedSet.remove(cartId);
						}
					}
					// 遍历所有加入购物车的商品项
					StringBuilder sb = new StringBuilder();
					for (String id : selectedSet) {
						sb.append("," + id);
					}
					// Each id is prefixed with a comma and the first comma is dropped: {a, b}
					// builds ",a,b" and yields "a,b", and an empty selection yields "". Ids come
					// out in HashSet order, which is not fixed.
					String ids = sb.toString().replaceFirst(",", "");
					EventBus.getDefault().post(new RefreshCartEvent(ids, null));
				}
			};
			holder.cb_store.setOnCheckedChangeListener(storeListener);
			// The store starts out as fully selected, and the goods loop removes it at the first
			// unselected item.
			selectedStoreSet.add(cart.store_id);
			if (cart.goods_list != null) {

				//第一个商品的配送信息
                if(cart.goods_list.get(0) != null) {
					if(cart.goods_list.get(0).goods_logistics_type != null) {
						String goodsLogisticsType = cart.goods_list.get(0).goods_logistics_type;
						// Only the first goods item decides the store's delivery icon and text. A
						// type other than "0", "1" or "2" leaves both unchanged.
						switch (goodsLogisticsType){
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
				}
				// Set by any unselected item; after the loop it decides the store checkbox state
				// and background.
				boolean hasUnSelected = false;
				for (final CartList cartList : cart.goods_list) {

					View view = View.inflate(activity, R.layout.item_cart_goods,
							null);
					final CheckBox cb_item = (CheckBox) view
							.findViewById(R.id.cb_item);
					TextView tv_goods_name = (TextView) view
							.findViewById(R.id.tv_goods_name);
					final TextView tv_goods_spec = (TextView) view
							.findViewById(R.id.tv_goods_spec);
					final ImageView iv_pic = (ImageView) view
							.findViewById(R.id.iv_pic);
					final ImageView iv_soldout = (ImageView) view
							.findViewById(R.id.iv_soldout);
					TextView tv_goods_price = (TextView) view
							.findViewById(R.id.tv_goods_price);

					final TextView tv_remove = (TextView) view
							.findViewById(R.id.tv_remove);
					final Button cartMinusID = (Button) view
							.findViewById(R.id.cartMinusID);
					final Button cartPlusID = (Button) view
							.findViewById(R.id.cartPlusID);
					final TextView cartNumID = (TextView) view
							.findViewById(R.id.cartNumID);
					final ProgressBar bar = (ProgressBar) view
							.findViewById(R.id.pb_load_count);
					// The quantity is captured at bind time, and an empty goods_num counts as 1.
					// The plus and minus handlers compute from this value, not from the shown
					// text.
					final int cartGoodsNum = Integer.parseInt(KiliUtils
							.isEmpty(cartList.goods_num) ? "1" : cartList.goods_num);

					cartNumID.setText(cartList.goods_num);
					tv_goods_spec.setText(cartList.goods_spec);
					if (isEdit) {
						tv_goods_spec.setVisibility(View.GONE);
						tv_remove.setVisibility(View.VISIBLE);
					} else {
						tv_goods_spec.setVisibility(View.VISIBLE);
						tv_remove.setVisibility(View.GONE);
					}
					Glide.with(activity)
							.load(cartList.goods_image)
							.fitCenter()
							.placeholder(R.drawable.icon_goods_default).dontAnimate()
							.into(iv_pic);
					if (cartList.goods_state == 0) {
						cb_item.setEnabled(false);
						iv_soldout.setBackgroundResource(R.drawable.ic_soldout);
						iv_soldout.setVisibility(View.VISIBLE);
					} else if (cartList.goods_storage > 0) {
						cb_item.setEnabled(true);
						iv_soldout.setVisibility(View.GONE);
					} else {
						cb_item.setEnabled(false);
						iv_soldout.setBackgroundResource(R.drawable.ic_soldout);
						iv_soldout.setVisibility(View.VISIBLE);
					}
					// The view is newly inflated, so setChecked runs before any listener is
					// attached and the initial state posts no event.
					if (cartList.selected == 1) {
						selectedSet.add(cartList.cart_id);
						cb_item.setChecked(true);
					} else {
						cb_item.setChecked(false);
						hasUnSelected = true;
						selectedStoreSet.remove(cart.store_id);
					}

					iv_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							startGoodDetail(cartList.goods_id);
						}
					});

					cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(
								CompoundButton compoundButton, boolean isChecked) {
							LogUtils.e("cartfragment oncheckchange");
							if (isChecked) {
								selectedSet.add(cartList.cart_id);
							} else {
								selectedSet.remove(cartList.cart_id);
							}

							StringBuilder sb = new StringBuilder();
							for(String id : selectedSet) {
								sb.append("," + id);
							}
							// Joined the same way as in the store listener, so "a,b" for two
							// selected ids.
							String ids = sb.toString().replaceFirst(",","");
							EventBus.getDefault().post(new RefreshCartEvent(ids, null));
						}
					});

					cartMinusID.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!mTransparentDialog.isShowing()) {
								// For example, quantity 3 sends "2". At quantity 1, num is 0 and
								// no request is made, so the minus button never goes below 1.
								int num = cartGoodsNum - 1;
								if (num >= 1) {
									cartEditQuantity(cartList.cart_id, num + "");
								}
							}

						}
					});
					cartPlusID.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!mTransparentDialog.isShowing()) {
								int num = cartGoodsNum + 1;
								// For example, quantity 3 sends "4"; no limit is checked here.
								cartEditQuantity(cartList.cart_id, num + "");
							}

						}
					});

					tv_remove.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Unlike quantity edits, no progress dialog is shown for a delete.
							cartDetele(cartList.cart_id);
						}

					});

					tv_goods_name.setText(cartList.goods_name);
					tv_goods_price.setText(KiliUtils.getCurrencySign()
							+ cartList.goods_promotion_price);
					holder.ll_container_goods.addView(view);
				}
				// Detaching first keeps the programmatic setChecked from running storeListener,
				// which would rewrite selectedSet for the whole store and post a RefreshCartEvent
				// on every bind.
				holder.cb_store.setOnCheckedChangeListener(null);
				holder.cb_store.setChecked(!hasUnSelected);
				holder.cb_store.setOnCheckedChangeListener(storeListener);
				// The background follows the same rule as the checked state: off when any item is
				// unselected.
				if (hasUnSelected) {
					holder.cb_store.setBackgroundResource(R.drawable.checkbox_flat_off);
				} else {
					holder.cb_store.setBackgroundResource(R.drawable.checkbox_flat_on);
				}
			}
		}
		return convertView;
	}



	/**
	 * Swaps the count text for a progress bar; endUpdate swaps them back.
	 */
	private void startUpdate(ProgressBar pb_load_count, TextView cartNumID) {
		pb_load_count.setVisibility(View.VISIBLE);
		cartNumID.setVisibility(View.GONE);
	}

	public void endUpdate(ProgressBar pb_load_count, TextView cartNumID) {
		pb_load_count.setVisibility(View.GONE);
		cartNumID.setVisibility(View.VISIBLE);
	}


	public void setEnable(String cart_id, boolean enable) {
		soldoutMap.put(cart_id, enable);
	}

	private void startGoodDetail(String goods_id) {
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("goods_id", goods_id);
		activity.startActivity(intent);
	}

	@TargetApi(11)
	public void cartEditQuantity(String cart_id, final String quantity) {
		// The dialog is shown before the request and hidden in onAfter; while it is showing, the
		// plus and minus handlers ignore clicks.
		showDialog();
		final String url = Constant.URL_CART_EDIT_QUANTITY;
		HashMap<String, String> params = new HashMap<>();
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		params.put("cart_id", cart_id);
		params.put("quantity", quantity);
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
					// On success, the current selection ids are posted again, joined as in
					// getView.
					if (response.code == 200) {
						// 遍历所有加入购物车的商品项
						StringBuilder sb = new StringBuilder();
						for(String id : selectedSet) {
							sb.append("," + id);
						}
						String ids = sb.toString().replaceFirst(",","");
						EventBus.getDefault().post(new RefreshCartEvent(ids, null));
					}
					// An error is toasted whenever hasError reports one, independent of the code
					// check above.
					if (response.hasError()) {
						ToastUtil.toast(response.error);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	private void showDialog() {
		// The dialog is recreated if it is null, although the constructor already creates one.
		if (mTransparentDialog == null) {
			mTransparentDialog = DialogUtil.getNetProgressDialog(activity);
		}
		mTransparentDialog.show();
	}

	private void hideDialog() {
		if (mTransparentDialog != null) {
			mTransparentDialog.dismiss();
		}
	}

	public void cartDetele(String cart_id) {
		String url = Constant.URL_CART_DETELE;
		HashMap<String, String> params = new HashMap<>();
		params.put("key", MyShopApplication.getInstance().getLoginKey());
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
						return;
					}
					// Only a datas value of "1" counts as success, and the event then carries "-1"
					// rather than the selected ids.
					if (response.datas.equals("1")) {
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
