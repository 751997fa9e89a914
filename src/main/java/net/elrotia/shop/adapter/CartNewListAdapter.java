/*
 * Displays the shopping cart as a vlayout section of store header rows, goods rows and divider
 * rows, choosing each row's layout from the type of the matching CartListNew item. setCarts turns
 * the server's per-store cart lists into shared selection state: checked cart ids, a map from
 * store id to its cart ids, and the cart ids that cannot be selected. onBindViewHolder and the
 * checkbox click handlers read and change that state, and every selection change posts a
 * RefreshCartEvent over EventBus carrying the checked cart ids joined by commas. Quantity edits,
 * deletion and moving to the wishlist are OkHttp POSTs; when they succeed they post a
 * RefreshCartEvent, with "-1" after a delete or a finished flash countdown. setCarts must run
 * before any store header is bound, because binding a header iterates that store's entry in
 * storeGoodsMap directly.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.CartList;
import net.elrotia.shop.bean.CartListNew;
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
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.voucher.CartVoucherDialogFragment;
import com.elrotia.widgets.counttime.CountdownView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CartNewListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
	/**
	 * View-type codes returned by getItemViewType straight from CartListNew.type;
	 * onCreateViewHolder gives a divider row to any type other than SHOP_TITLE or GOODS_LIST.
	 */
	public static final int SHOP_TITLE = 1001;
	public static final int GOODS_LIST = 1002;
	public static final int DIV = 1003;
	private List<Cart> carts;
	private Context context;
	private boolean isEdit;
	private List<CartListNew> mData;
	private LayoutHelper mHelper;
	/**
	 * Cart ids currently checked; filled by setCarts and by binding goods rows, changed by
	 * checkbox clicks, and joined into the RefreshCartEvent payload.
	 */
	private HashSet<String> selectedSet;
	/**
	 * Cart id to CartList for the entries the server marks selected; only setCarts rebuilds it,
	 * and checkbox clicks leave it unchanged.
	 */
	private HashMap<String, CartList> selectedMap;
	private boolean isEnabled = false;
	private boolean isAllCheck;
	private boolean isUpdateState;
	private String cart_id;
	private Map<String, Boolean> soldoutMap = new HashMap<>();
	/**
	 * Store ids whose header checkbox is on; a store is removed when one of its goods is bound
	 * unselected or is unchecked.
	 */
	private HashSet<String> selectedStoreSet;
	//店铺id -> 该店铺下的购物车id
	private HashMap<String, HashSet<String>> storeGoodsMap;
	/**
	 * Every cart id seen by setCarts; nothing in this class clears it, so ids from earlier cart
	 * lists stay in it.
	 */
	private HashSet<String> allIdSet;
	/**
	 * Cart ids whose goods are off sale (goods_state 0) or out of stock (goods_storage <= 0);
	 * rebuilt on each setCarts call.
	 */
	private HashSet<String> unnableSelectGoodsSet;
	/**
	 * Progress dialog shown while a quantity edit is in flight; the plus and minus handlers ignore
	 * taps while it is showing, so a second request cannot start before the first one finishes.
	 */
	private Dialog mTransparentDialog;
	private Map<String, Integer> storeSelectMap = new HashMap<>();
	private List<String> etaDays;
	private Dialog mEditDialog;
	private String trackerStr;

	public HashSet<String> getSelectedStoreSet() {
		return selectedStoreSet;
	}

	public void setSelectedStoreSet(HashSet<String> selectedStoreSet) {
		this.selectedStoreSet = selectedStoreSet;
	}

	/**
	 * The context is cast to Activity for dialog creation, so it must be an Activity.
	 */
	public CartNewListAdapter(Context context, List<CartListNew> data, LayoutHelper mHelper) {
		this.mData = data;
		this.mHelper = mHelper;
		this.context = context;
		selectedSet = new HashSet<>();
		selectedMap = new HashMap<>();
		selectedStoreSet = new HashSet<>();
		storeGoodsMap = new HashMap<>();
		allIdSet = new HashSet<>();
		unnableSelectGoodsSet = new HashSet<>();
		mTransparentDialog = DialogUtil.getNetProgressDialog((Activity) context);

	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return mHelper;
	}


	public void setEdit(boolean edit) {
		isEdit = edit;
	}

	/**
	 * These getters return the adapter's own collections, so callers see later changes and any
	 * change a caller makes affects later binds.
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

	public HashSet<String> getUnnableSelectGoodsSet() {
		return unnableSelectGoodsSet;
	}

	/**
	 * Holds the views of a store header row: select-all checkbox, store name and voucher link.
	 */
	private class TitleRecyclerViewItemHolder extends RecyclerView.ViewHolder {
		CheckBox cbStore;
		TextView tvStoreName;
		TextView tvVoucher;
		View llStoreDiv;

		public TitleRecyclerViewItemHolder(View root) {
			super(root);
			cbStore = root.findViewById(R.id.cb_store);
			tvStoreName = root.findViewById(R.id.tv_store_name);
			llStoreDiv = root.findViewById(R.id.ll_storediv);
			tvVoucher = root.findViewById(R.id.tvVoucher);

		}
	}

	/**
	 * Holds the views of one cart line: checkbox, product info, quantity stepper, flash-sale hints
	 * and countdown.
	 */
	private class GoodsRecyclerViewItemHolder extends RecyclerView.ViewHolder {
		public TextView tv_goods_new_buyer_tips;
		public CheckBox cb_item;
		public TextView tv_goods_name;
		public TextView tv_goods_spec;
		public ImageView iv_pic;
		public ImageView ivSoldOut;
		public TextView tv_goods_price;
		public TextView tv_remove;
		public Button cartMinusID, cartPlusID;
		public EditText cartNumID;
		public TextView tvPriceDown;
		public TextView tvflashPrice;
		public CountdownView countdownViewTime;
		public RelativeLayout rlCountDownTime;
		public LinearLayout ll_bg;

		public GoodsRecyclerViewItemHolder(View root) {
			super(root);
			tv_goods_new_buyer_tips = root.findViewById(R.id.tv_goods_new_buyer_tips);
			cb_item = root.findViewById(R.id.cb_item);
			tv_goods_name = root.findViewById(R.id.tv_goods_name);
			tv_goods_spec = root.findViewById(R.id.tv_goods_spec);
			iv_pic = root.findViewById(R.id.iv_pic);
			ivSoldOut = root.findViewById(R.id.iv_soldout);
			tv_goods_price = root.findViewById(R.id.tv_goods_price);
			tv_remove = root.findViewById(R.id.tv_remove);
			cartMinusID = root.findViewById(R.id.cartMinusID);
			cartPlusID = root.findViewById(R.id.cartPlusID);
			cartNumID = root.findViewById(R.id.cartNumID);
			tvPriceDown = root.findViewById(R.id.tv_pricedown);
			tvflashPrice = root.findViewById(R.id.tvflashPrice);
			countdownViewTime = root.findViewById(R.id.countdownViewTime);
			rlCountDownTime = root.findViewById(R.id.rlCountDownTime);
			ll_bg = root.findViewById(R.id.ll_bg);
		}
	}

	/**
	 * Row with no content of its own, inflated from the divider layout.
	 */
	private class DividerItemHolder extends RecyclerView.ViewHolder {

		public DividerItemHolder(View itemView) {
			super(itemView);
		}
	}


	/**
	 * Inflates one of three layouts according to the viewType from getItemViewType; any unknown
	 * type falls through to the divider.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType == SHOP_TITLE) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cart_title, viewGroup, false);
			return new TitleRecyclerViewItemHolder(view);
		} else if (viewType == GOODS_LIST) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cartlist_new, viewGroup, false);
			return new GoodsRecyclerViewItemHolder(view);
		} else {
			View line = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_divider_10dp, viewGroup, false);
			return new DividerItemHolder(line);
		}
	}

	/**
	 * Rebuilds selection state from the server's per-store lists. Example: store "12" with cart a
	 * (selected 1) and cart b (storage 0, selected 0) gives unnable {b}, selectedSet containing a
	 * but not b, selectedMap {a}, and storeGoodsMap 12 -> {a, b}. selectedSet is not cleared
	 * first; it only gets add or remove per id, so ids missing from the new lists keep their old
	 * membership.
	 */
	public void setCarts(List<Cart> carts) {
		this.carts = carts;
		unnableSelectGoodsSet.clear();
		selectedMap.clear();
		for (Cart cart : this.carts) {
			if (cart != null && cart.goods_list != null) {
				// This local set holds only this store's ids and is stored in storeGoodsMap, while
				// this.allIdSet collects ids across all stores.
				HashSet<String> allIdSet = new HashSet<>();
				for (CartList cartList : cart.goods_list) {
					if (cartList != null) {
						// Off-sale is checked first and zero or negative stock second; either way
						// the cart id becomes unselectable, though its selected flag is still
						// applied below.
						if (cartList.goods_state == 0) {
							this.unnableSelectGoodsSet.add(cartList.cart_id);
						} else if (cartList.goods_storage <= 0) {
							this.unnableSelectGoodsSet.add(cartList.cart_id);
						}
						this.allIdSet.add(cartList.cart_id);
						allIdSet.add(cartList.cart_id);
						if (cartList.selected == 1) {
							selectedSet.add(cartList.cart_id);
							selectedMap.put(cartList.cart_id, cartList);
						} else {
							selectedSet.remove(cartList.cart_id);
							selectedMap.remove(cartList.cart_id);
						}
					}
				}
				this.storeGoodsMap.put(cart.store_id, allIdSet);
			}
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		CartListNew userCart = mData.get(i);
		if (viewHolder instanceof TitleRecyclerViewItemHolder) {
			final TitleRecyclerViewItemHolder recyclerViewHolder = (TitleRecyclerViewItemHolder) viewHolder;
			recyclerViewHolder.tvStoreName.setText(userCart.store_name);
			if (userCart.has_seller_voucher == 1) {
				recyclerViewHolder.tvVoucher.setVisibility(View.VISIBLE);
			} else {
				recyclerViewHolder.tvVoucher.setVisibility(View.GONE);
			}
			// Opens the store's voucher dialog only when the context is a BaseActivity and the
			// login check passes.
			recyclerViewHolder.tvVoucher.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (context instanceof BaseActivity) {
						if (KiliUtils.checkLogin(context)) {
							BaseActivity activity = (BaseActivity) context;
							CartVoucherDialogFragment.newInstance(userCart.store_id).show(activity.getSupportFragmentManager(), "showVocherFragment");
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
			// A store_id may carry a suffix after "_", and only the part before it is used: "35_2"
			// becomes "35". Id "0" does not open a store. Exceptions, such as a null store_id, are
			// caught and printed.
			recyclerViewHolder.tvStoreName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						String storeId = "";
						if (userCart.store_id.contains("_")) {
							storeId = userCart.store_id.substring(0, userCart.store_id.indexOf("_"));
						} else {
							storeId = userCart.store_id;
						}
						if (!storeId.equals("0")) {
							KiliUtils.enterStore(storeId);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
			// CheckBox has already toggled when onClick runs, so isChecked is the new state. The
			// handler adds or removes every cart id of the store in selectedSet, then posts the
			// refresh; selectedMap is left as it is.
			recyclerViewHolder.cbStore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (recyclerViewHolder.cbStore.isChecked()) {
						selectedStoreSet.add(userCart.store_id);
						HashSet<String> storeSet = storeGoodsMap.get(userCart.store_id);
						for (String v : storeSet) {
							selectedSet.add(v);
						}
					} else {
						selectedStoreSet.remove(userCart.store_id);
						HashSet<String> storeSet = storeGoodsMap.get(userCart.store_id);
						for (String v : storeSet) {
							selectedSet.remove(v);
						}
					}
					// Joins the ids: {a, b} gives ",a,b", and replaceFirst drops the leading comma
					// to give "a,b". An empty set gives "". The order follows HashSet iteration.
					StringBuilder cartIds = new StringBuilder();
					for (String cartId : selectedSet) {
						cartIds.append("," + cartId);
					}
					cartIds = new StringBuilder(cartIds.toString().replaceFirst(",", ""));
					EventBus.getDefault().post(new RefreshCartEvent(cartIds.toString(), null));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);

				}
			});
			// This first state comes from selectedStoreSet, but the loop below overrides it
			// whenever the store has cart ids.
			if (selectedStoreSet.contains(userCart.store_id)) {
				recyclerViewHolder.cbStore.setChecked(true);
			} else {
				recyclerViewHolder.cbStore.setChecked(false);
			}

			// The header ends up checked only if every cart id of the store is in selectedSet; at
			// the first missing id it is unchecked and the bind returns, which is safe because
			// this is the last step of the header branch.
			for (String str : storeGoodsMap.get(userCart.store_id)) {
				if (!selectedSet.contains(str)) {
					recyclerViewHolder.cbStore.setChecked(false);
					return;
				} else {
					recyclerViewHolder.cbStore.setChecked(true);
				}
			}
		} else if (viewHolder instanceof GoodsRecyclerViewItemHolder) {
			final GoodsRecyclerViewItemHolder recyclerViewHolder = (GoodsRecyclerViewItemHolder) viewHolder;
			recyclerViewHolder.tv_goods_name.setText(userCart.goods_list.goods_name);
			// Off-sale goods always show the sold-out badge with a disabled checkbox, whatever the
			// stock; otherwise only stock above zero enables the checkbox.
			if (userCart.goods_list.goods_state == 0) {
				recyclerViewHolder.cb_item.setEnabled(false);
				recyclerViewHolder.ivSoldOut.setBackgroundResource(R.drawable.ic_soldout);
				recyclerViewHolder.ivSoldOut.setVisibility(View.VISIBLE);
			} else if (userCart.goods_list.goods_storage > 0) {
				recyclerViewHolder.cb_item.setEnabled(true);
				recyclerViewHolder.ivSoldOut.setVisibility(View.GONE);
			} else {
				recyclerViewHolder.cb_item.setEnabled(false);
				recyclerViewHolder.ivSoldOut.setBackgroundResource(R.drawable.ic_soldout);
				recyclerViewHolder.ivSoldOut.setVisibility(View.VISIBLE);
			}

			// A server-selected line is added to selectedSet during binding. An unselected line
			// clears its store's header flag but does not remove the id from selectedSet. The
			// check at 418 then decides what the checkbox finally shows.
			if (userCart.goods_list.selected == 1) {
				selectedSet.add(userCart.goods_list.cart_id); //更新当前的item的选中状态
				storeSelectMap.put(userCart.goods_list.store_id, 0);
				recyclerViewHolder.cb_item.setChecked(true);
			} else {
				recyclerViewHolder.cb_item.setChecked(false);
				selectedStoreSet.remove(userCart.goods_list.store_id);
			}
			// The flash-price hint is shown when the product has a flash sale but this cart line
			// is not at the flash price.
			if (userCart.goods_list.has_flash == 1 && userCart.goods_list.is_flash != 1) {
				Spanned spanned = Html.fromHtml("If you only buy " + KiliUtils.getHtmlSpanned("ONE", "#F85464") + " piece of this item," +
						" it will be reduced to the " + KiliUtils.getHtmlSpanned("Flash Sale price", "#F85464") + " " + KiliUtils.getCurrencySign() + " "
						+ KiliUtils.getHtmlSpanned(KiliUtils.formatPrice(userCart.goods_list.flash_price), "#F87622"));
				recyclerViewHolder.tvflashPrice.setText(spanned);
				recyclerViewHolder.tvflashPrice.setVisibility(View.VISIBLE);
			} else {
				recyclerViewHolder.tvflashPrice.setVisibility(View.GONE);
			}
			recyclerViewHolder.ll_bg.setBackgroundResource(R.color.White);
			//处理倒计时显示
			if (userCart.goods_list.is_flash == 1) {
				// left_time is in seconds and lastStartTime in epoch milliseconds: with left_time
				// 60 and a start 15 s ago, timeLeft is 60000 - 15000 = 45000 ms. Zero or less
				// hides the countdown and asks for a full cart refresh.
				Long timeLeft = userCart.goods_list.left_time * 1000L - (System.currentTimeMillis() - userCart.goods_list.lastStartTime);
				recyclerViewHolder.rlCountDownTime.setVisibility(View.VISIBLE);
				recyclerViewHolder.countdownViewTime.setVisibility(View.VISIBLE);
				if (timeLeft > 0) {
					recyclerViewHolder.countdownViewTime.start(timeLeft);
					recyclerViewHolder.ll_bg.setBackgroundResource(R.color.color_fff8f3);
				} else {
					recyclerViewHolder.countdownViewTime.stop();
					recyclerViewHolder.countdownViewTime.setVisibility(View.GONE);
					recyclerViewHolder.rlCountDownTime.setVisibility(View.GONE);
					EventBus.getDefault().post(new RefreshCartEvent("-1", null));//重新刷新购物车
				}
			} else {
				recyclerViewHolder.countdownViewTime.stop();
				recyclerViewHolder.countdownViewTime.setVisibility(View.GONE);
				recyclerViewHolder.rlCountDownTime.setVisibility(View.GONE);
			}

			// Set after start() on every bind; when the countdown ends it requests the same full
			// refresh ("-1") as an expired timer.
			recyclerViewHolder.countdownViewTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
				@Override
				public void onEnd(CountdownView cv) {
					EventBus.getDefault().post(new RefreshCartEvent("-1", null));
				}
			});
			// The price-drop tip gives way to the flash-sale hint whenever the product has a flash
			// sale.
			if (!KiliUtils.isEmpty(userCart.goods_list.lower_price_tips) && userCart.goods_list.has_flash != 1) {
				recyclerViewHolder.tvPriceDown.setVisibility(View.VISIBLE);
				recyclerViewHolder.tvPriceDown.setText(userCart.goods_list.lower_price_tips);
			} else {
				recyclerViewHolder.tvPriceDown.setVisibility(View.GONE);
			}
			// An empty goods_num counts as 1. The value is captured at bind time, so plus and
			// minus work from the bound quantity, not from whatever the field shows later.
			final int goods_num = Integer.parseInt(KiliUtils.isEmpty(userCart.goods_list.goods_num) ? "1" : userCart.goods_list.goods_num);

			recyclerViewHolder.cartNumID.setText(userCart.goods_list.goods_num);
			// Tapping the quantity opens an input dialog seeded with the field's current text, not
			// with goods_num.
			recyclerViewHolder.cartNumID.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String currentValue = recyclerViewHolder.cartNumID.getText().toString();
					showEditDialog(recyclerViewHolder.cartNumID, currentValue, userCart);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
			recyclerViewHolder.tv_goods_spec.setText(userCart.goods_list.goods_spec);
			recyclerViewHolder.tv_goods_spec.setVisibility(View.VISIBLE);
			recyclerViewHolder.tv_remove.setVisibility(View.GONE);
			if (KiliUtils.isEmpty(userCart.goods_list.newuser_goods_hint)) {
				recyclerViewHolder.tv_goods_new_buyer_tips.setVisibility(View.GONE);
			} else {
				recyclerViewHolder.tv_goods_new_buyer_tips.setVisibility(View.VISIBLE);
				recyclerViewHolder.tv_goods_new_buyer_tips.setText(userCart.goods_list.newuser_goods_hint);
			}
			ImageManager.load(context, userCart.goods_list.goods_image, R.drawable.ic_goods_default, recyclerViewHolder.iv_pic);
			recyclerViewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startGoodDetail(userCart.goods_list.goods_id, userCart.goods_list.tst);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});

			// Final checkbox state comes from selectedSet, so an id checked locally stays checked
			// even if the server flag says unselected.
			if (selectedSet.contains(userCart.goods_list.cart_id)) {
				recyclerViewHolder.cb_item.setChecked(true);
			} else {
				recyclerViewHolder.cb_item.setChecked(false);
			}
			// Unchecking also clears the store's header flag; checking adds only the cart id, and
			// the header catches up on its next bind through the loop at 315.
			recyclerViewHolder.cb_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (recyclerViewHolder.cb_item.isChecked()) {
						selectedSet.add(userCart.goods_list.cart_id);
					} else {
						selectedStoreSet.remove(userCart.goods_list.store_id);
						selectedSet.remove(userCart.goods_list.cart_id);
					}
					StringBuilder cartIds = new StringBuilder();
					for (String cartId : selectedSet) {
						cartIds.append("," + cartId);
					}
					cartIds = new StringBuilder(cartIds.toString().replaceFirst(",", ""));
					EventBus.getDefault().post(new RefreshCartEvent(cartIds.toString(), null));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
			recyclerViewHolder.tv_remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					delCart(userCart.goods_list.cart_id, true);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});

			recyclerViewHolder.tv_goods_name.setText(userCart.goods_list.goods_name);
			recyclerViewHolder.tv_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(userCart.goods_list.goods_promotion_price));
			// While a request is running the tap is only tracked. At quantity 1 the result would
			// be 0, so the delete/wishlist choice opens instead of a request being sent.
			recyclerViewHolder.cartMinusID.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mTransparentDialog.isShowing()) {
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
						return;
					}
					int q_value = (goods_num - 1);
					if (q_value < 1) {
						showDelConfirm2Dialog(userCart.goods_list.cart_id);
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
						return;
					}
					cartEditQuantity(userCart.goods_list.cart_id, q_value + ""); //扣
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
			// No upper bound is applied here; the server response decides whether the new quantity
			// is accepted.
			recyclerViewHolder.cartPlusID.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mTransparentDialog.isShowing()) {
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
						return;
					}
					int q_value = (goods_num + 1);
					cartEditQuantity(userCart.goods_list.cart_id, q_value + "");//加
					SensorsDataAutoTrackHelper.trackViewOnClick(view);

				}
			});
		}

	}

	/**
	 * Offers three choices for one cart id: delete it with a toast, move it to the wishlist (which
	 * then deletes it from the cart), or close without any request.
	 */
	private void showDelConfirm2Dialog(final String delstr) {
		final Dialog mDelConfirm2Dialog = DialogUtil.getKiliAlertDialog((Activity) context, R.layout.dialog_delete_cart);
		TextView tvDelete = mDelConfirm2Dialog.findViewById(R.id.tv_dialog_delete);
		TextView tvMoveWishlist = mDelConfirm2Dialog.findViewById(R.id.tv_dialog_move_wishlist);
		ImageView ivClose = mDelConfirm2Dialog.findViewById(R.id.iv_dialog_close);
		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delCart(delstr, true);
				mDelConfirm2Dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		tvMoveWishlist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mv2Wish(delstr);
				mDelConfirm2Dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDelConfirm2Dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		mDelConfirm2Dialog.show();
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the start work from any Context, not only from an Activity.
	 */
	private void startGoodDetail(String goodsId, String trafficSourceType) {
		Intent intent = new Intent(context, GoodsDetailsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("trafficSourceType", trafficSourceType);
		context.startActivity(intent);
	}

	@Override
	public int getItemViewType(int position) {
		return mData.get(position).type;
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public void setAllCheck(boolean allCheck) {
		isAllCheck = allCheck;
	}


	/**
	 * 编辑购物车数量
	 *
	 * @param cartId
	 * @param q_value
	 */
	public void cartEditQuantity(final String cartId, final String q_value) {
		showDialog();
		String url = Constant.URL_CART_EDIT_QUANTITY;
		Map<String, String> params = new HashMap<>(10);
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		params.put("cart_id", cartId);
		params.put("uuid", DeviceUuidUtil.getRandomUuid(MyShopApplication.getInstance()));
		params.put("quantity", q_value);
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
			public void onResponse(ResponseResult returnObj) {
				isUpdateState = false;
				try {
					if (returnObj.code == 200) {


						StringBuilder cartIds = new StringBuilder();
						for (String cartId : selectedSet) {
							cartIds.append("," + cartId);
						}
						cartIds = new StringBuilder(cartIds.toString().replaceFirst(",", ""));
						EventBus.getDefault().post(new RefreshCartEvent(cartIds.toString(), null));


					}
					if (returnObj.hasError()) {
						ToastUtil.toast(returnObj.error);
						return;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Creates the dialog again if it is null before showing it.
	 */
	private void showDialog() {
		if (mTransparentDialog == null) {
			mTransparentDialog = DialogUtil.getNetProgressDialog((Activity) context);
		}
		mTransparentDialog.show();
	}


	/**
	 * Opens a number-input dialog with the keyboard raised and the cursor at the end. On OK, empty
	 * input is sent as "1", "0" opens the delete confirmation instead of a request, and any other
	 * input is sent as typed.
	 */
	private void showEditDialog(View tv, final String value, final CartListNew userCart) {
		mEditDialog = DialogUtil.getKiliAlertDialog((Activity) context, R.layout.dialog_edit_num);
		mEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText finalEditText = mEditDialog.findViewById(R.id.et_code);
		finalEditText.setText(value);
		finalEditText.setSelection(value.length());
		Button mButton = mEditDialog.findViewById(R.id.bt_ok);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String value = finalEditText.getText().toString();
				if (KiliUtils.isEmpty(value)) {
					value = "1";
				} else if (Integer.valueOf(value) == 0) {
					showDelConfirm2Dialog(userCart.goods_list.cart_id);
					mEditDialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				cartEditQuantity(userCart.goods_list.cart_id, value + "");
				mEditDialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);

			}
		});
		finalEditText.requestFocus();
		// The soft input mode on the window alone may not raise the keyboard, so the focused field
		// also asks the input method to show it.
		InputMethodManager imm = (InputMethodManager) finalEditText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(finalEditText, 0);
		mEditDialog.show();
	}

	//关闭单AC的进度

	private void hideDialog() {
		if (mTransparentDialog != null) {
			mTransparentDialog.dismiss();
		}
	}


	/**
	 * 删除.
	 */
	public void delCart(final String chm, final boolean isShowToast) {
		String url = Constant.URL_CART_DETELE;
		Map<String, String> params = new HashMap<>(10);
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		params.put("uuid", DeviceUuidUtil.getRandomUuid(MyShopApplication.getInstance()));
		params.put("cart_id", chm);
		OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(e.toString());
			}

			@Override
			public void onResponse(ResponseResult returnObj) {
				try {
					if (returnObj.hasError()) {
						ToastUtil.toast(returnObj.error);
						return;
					}

					if (returnObj.datas.equals("1")) {
						if (isShowToast) {
							ToastUtil.toast(R.string.toast_del_success);
						}
						EventBus.getDefault().post(new RefreshCartEvent("-1", null));

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 移入心愿单
	 */
	public void mv2Wish(final String cart_id) {
		String url = Constant.URL_MV2WISH;
		Map<String, String> params = new HashMap<>();
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		params.put("uuid", DeviceUuidUtil.getRandomUuid(MyShopApplication.getInstance()));
		params.put("cart_id", cart_id);
		OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(e.toString());
			}

			@Override
			public void onResponse(ResponseResult returnObj) {
				try {
					if (returnObj.hasError()) {
						ToastUtil.toast(returnObj.error);
						return;
					}
					if (returnObj.datas.equals("1")) {
						ToastUtil.toast("move successful");
						delCart(cart_id, false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
