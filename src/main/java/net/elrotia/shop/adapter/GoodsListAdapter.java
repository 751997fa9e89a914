/*
 * Binds a list of goods to an Android list in one of two modes: one goods per row, or two goods
 * side by side per row when grid mode is on. In grid mode, getCount and getView both map row r to
 * list items 2r and 2r+1. getView inflates or reuses a row and caches its child views in a holder.
 * It then passes the goods to showSingleGoodsInfo or showDoubleGoodsInfo, which fill in prices,
 * badges, ratings and click listeners. Clicking a goods opens the detail screen, and in grid mode
 * the favourite controls change the count on screen and then post to the add or delete favourite
 * endpoint.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Subclass of BaseAdapter, so the hosting list calls getCount, getItem and getView. The search
 * words, category, page type and area fields are read when a click happens, not when the row is
 * bound, so a setter call takes effect on the next click even for rows already on screen.
 */
public class GoodsListAdapter extends BaseAdapter {
	/**
	 * Height in pixels given to both product images of a grid row, computed once in the
	 * constructor. For example, on a 1080 px wide screen where dip2px(5) returns 15, it is (1080 -
	 * 15) / 2 = 532, since integer division drops the half pixel.
	 */
	private final int mPicHeight;
	/**
	 * Starts false, so the adapter lays out one goods per row until setLayoutStyleGrid(true) is
	 * called.
	 */
	private boolean isGrid = false;
	/**
	 * Shared with the caller by reference. A null list makes getCount return 0 in both modes.
	 */
	private List<GoodsList> goodsLists;
	private Context context;
	private LayoutInflater inflater;
	private String search_words;
	private String category_name;
	/**
	 * When search words and category are both empty, a non-empty page type turns on show-view
	 * tracking and becomes the detail screen's traffic source.
	 */
	private String currentPageType;//页面类型
	/**
	 * Written with the left goods' collect total each time a grid row is bound.
	 */
	private int collect1;//商品1收藏数
	private int collect2;//商品2收藏数
	/**
	 * Listener slot exposed through a getter and setter. The click handlers in this class call
	 * doClickFav rather than this interface.
	 */
	private OnCollectGoods onCollectGoods;
	/**
	 * Area label passed to click tracking. If it is still null on the first tracked list click, it
	 * is set to "you_may_also_like" and keeps that value afterwards.
	 */
	private String belongArea;

	/**
	 * Callback shape for reporting that a goods was added to (isAdd true) or removed from
	 * favourites.
	 */
	public interface OnCollectGoods{
		void addGoodsCollect(String goodsId,boolean isAdd);
	}

	/**
	 * Creates the adapter in list mode with no page type, so show-view tracking stays off and
	 * clicks fall back to search or category sources.
	 */
	public GoodsListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		mPicHeight = (SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context,5)) / 2;
	}
	/**
	 * Same as the one-argument constructor, but also sets the page type used for tracking and as
	 * the traffic source.
	 */
	public GoodsListAdapter(Context context,String currentPageType) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		mPicHeight = (SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context,5)) / 2;
		this.currentPageType=currentPageType;
	}

	public OnCollectGoods getOnCollectGoods() {
		return onCollectGoods;
	}

	public void setOnCollectGoods(OnCollectGoods onCollectGoods) {
		this.onCollectGoods = onCollectGoods;
	}


	public String getSearch_words() {
		return search_words;
	}

	public void setSearch_words(String search_words) {
		this.search_words = search_words;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setCurrentPageType(String currentPageType) {
		this.currentPageType = currentPageType;
	}

	/**
	 * Sets the area label sent with list-mode click tracking. Left null, it becomes
	 * "you_may_also_like" on the first such click.
	 */
	public void setBelongArea(String belongArea) {
		this.belongArea = belongArea;
	}

	/**
	 * Returns the number of rows, not the number of goods. In grid mode it rounds up so an odd
	 * last goods still gets a row: 5 goods give 5 / 2 + 1 = 3 rows, and 4 goods give 2 rows.
	 */
	public int getCount() {
		if (isGrid) {
			if (goodsLists == null || goodsLists.size() == 0) {
				return 0;
			}
			if (goodsLists.size() % 2 == 1) {
				return goodsLists.size() / 2 + 1;
			} else {
				return goodsLists.size() / 2;
			}

		} else {
			return goodsLists == null ? 0 : goodsLists.size();
		}
	}

	public Object getItem(int position) {
		// In grid mode position is a row index, so the row's left item is returned.
		return this.goodsLists.get(isGrid ? position * 2 : position);
	}

	public long getItemId(int position) {
		return position;
	}


	/**
	 * Changes how positions map to goods in getCount, getItem and getView. Recycled rows inflated
	 * for the other mode are discarded in getView, so switching modes does not reuse the wrong
	 * layout.
	 */
	public void setLayoutStyleGrid(boolean isGrid) {
		this.isGrid = isGrid;
	}

	/**
	 * Stores the list as given without copying it and does not notify the list view, so the caller
	 * has to trigger a refresh after changing the data.
	 */
	public void setGoodsLists(List<GoodsList> goodsBeanList) {
		this.goodsLists = goodsBeanList;
	}

	/**
	 * Builds or reuses one row. In grid mode it first converts the row index to the index of the
	 * left goods, fetches the pair, makes sure the recycled view matches the current mode, and
	 * then delegates binding to the mode-specific method.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolder2 holder2 = null;
		GoodsList goodsBean = null, goodsBean2 = null;

		if (isGrid) {
			// Row 2 of a grid covers goods 4 and 5. Reassigning position here means the code below
			// sees the goods index, not the row index.
			position = position * 2;
			goodsBean = this.goodsLists.get(position);
			// On the last row of an odd-length list, index position + 1 is past the end. The
			// exception is caught, goodsBean2 stays null, and showDoubleGoodsInfo then hides the
			// right-hand cell.
			try {
				goodsBean2 = this.goodsLists.get(position + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			goodsBean = this.goodsLists.get(position);
		}

		// The holder type in the tag shows which layout a recycled view was built for. A
		// ViewHolder2 view reused in list mode, or the reverse, would fail the cast below, so such
		// a view is dropped and rebuilt.
		if (convertView != null && isGrid != (convertView.getTag() instanceof ViewHolder2)) {
			convertView = null;
		}
		// Fresh inflation looks up every child view once and stores the references in a holder.
		// Later reuse only reads the tag and skips the findViewById calls.
		if (convertView == null) {
			if (isGrid) {
				convertView = inflater.inflate(R.layout.item_goods_home_grid, null);
				holder2 = new ViewHolder2();
				holder2.imageGoodsPic = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
				holder2.iv_goods_item_grid_like = (ImageView) convertView.findViewById(R.id.iv_goods_item_grid_like);
				holder2.iv_shipping_type = (ImageView) convertView.findViewById(R.id.iv_shipping_type);
				holder2.textGoodsName = (TextView) convertView.findViewById(R.id.textGoodsName);
				holder2.textGoodsPrice = (TextView) convertView.findViewById(R.id.textGoodsPrice);
				holder2.tv_item_goods_grid_old_price_1 = (TextView) convertView.findViewById(R.id.textGoodsPrice_old);
				holder2.tv_item_goods_grid_old_price_2 = (TextView) convertView.findViewById(R.id.textGoodsPrice_old1);
				holder2.tv_has_voucher = (TextView) convertView.findViewById(R.id.tv_has_voucher);
				holder2.textGoodsType = (TextView) convertView.findViewById(R.id.textGoodsType);
				holder2.textZengPin = (ImageView) convertView.findViewById(R.id.iv_gift_img);
				holder2.tv_goods_storage = (TextView) convertView.findViewById(R.id.tv_goods_storage);
				holder2.iv_goods_item_grid_like1 = (ImageView) convertView.findViewById(R.id.iv_goods_item_grid_like1);
				holder2.imageGoodsPic1 = (ImageView) convertView.findViewById(R.id.imageGoodsPic1);
				holder2.iv_shipping_type1 = (ImageView) convertView.findViewById(R.id.iv_shipping_type1);
				holder2.textGoodsName1 = (TextView) convertView.findViewById(R.id.textGoodsName1);
				holder2.textGoodsPrice1 = (TextView) convertView.findViewById(R.id.textGoodsPrice1);
				holder2.textZengPin1 = (ImageView) convertView.findViewById(R.id.iv_gift_img1);
				holder2.iv_item_goods_list_activity_icon = (ImageView) convertView.findViewById(R.id.iv_item_goods_home_rec_activity_icon);
				holder2.iv_item_goods_list_activity_icon1 = (ImageView) convertView.findViewById(R.id.iv_item_goods_home_rec_activity_icon_2);
				holder2.tv_item_goods_list_discount1 = (TextView) convertView.findViewById(R.id.tv_home_rec_goods_discount1);
				holder2.tv_item_goods_list_discount=(TextView) convertView.findViewById(R.id.tv_home_rec_goods_discount);
				holder2.ll_goods_item_grid_1 = (LinearLayout) convertView.findViewById(R.id.ll_goods_item_grid_1);
				holder2.ll_goods_item_grid_2 = (LinearLayout) convertView.findViewById(R.id.ll_goods_item_grid_2);
				holder2.tv_goods_collect = (TextView) convertView.findViewById(R.id.tv_goods_collect);
				holder2.tv_goods_collect1 = (TextView) convertView.findViewById(R.id.tv_goods_collect1);
				holder2.ll_goods_item_like_1 = (LinearLayout) convertView.findViewById(R.id.ll_fav);
				holder2.ll_goods_item_like_2 = (LinearLayout) convertView.findViewById(R.id.ll_fav1);
				holder2.tv_norating = (TextView) convertView.findViewById(R.id.tv_norating);
				holder2.tv_norating1 = (TextView) convertView.findViewById(R.id.tv_norating1);
				holder2.rb_star1 = (RatingBar) convertView.findViewById(R.id.rb_goods_star_new1);
				holder2.rb_star = (RatingBar) convertView.findViewById(R.id.rb_goods_star_new);
				holder2.tv_score= (TextView) convertView.findViewById(R.id.tv_goods_star_new_num);
				holder2.tv_score1=(TextView) convertView.findViewById(R.id.tv_goods_star_new_num1);
				// Both product images get the same computed height so the two cells in a row line
				// up regardless of the source image sizes.
				ViewGroup.LayoutParams imgLayoutParas1 = holder2.imageGoodsPic.getLayoutParams();
				ViewGroup.LayoutParams imgLayoutParas2 = holder2.imageGoodsPic1.getLayoutParams();
				imgLayoutParas1.height = mPicHeight;
				imgLayoutParas2.height = mPicHeight;
				holder2.imageGoodsPic.setLayoutParams(imgLayoutParas1);
				holder2.imageGoodsPic1.setLayoutParams(imgLayoutParas2);
				convertView.setTag(holder2);
			} else {
				// List mode uses a separate layout with its own ViewHolder, which has fewer fields
				// than the grid holder.
				convertView = inflater.inflate(R.layout.item_older_goods_list, null);
				holder = new ViewHolder();
				holder.ll_goods_list_item_list = (LinearLayout) convertView.findViewById(R.id.ll_goods_list_item_list);
				holder.imageGoodsPic = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
				holder.iv_item_goods_list_activity_icon = (ImageView) convertView.findViewById(R.id.iv_item_goods_list_activity_icon);
				holder.iv_shipping_type = (ImageView) convertView.findViewById(R.id.iv_shipping_type);
				holder.textGoodsName = (TextView) convertView.findViewById(R.id.textGoodsName);
				holder.textGoodsPrice = (TextView) convertView.findViewById(R.id.textGoodsPrice);
				holder.tv_item_goods_grid_old_price = (TextView) convertView.findViewById(R.id.tv_item_goods_grid_old_price);
				holder.tv_item_goods_list_discount=(TextView) convertView.findViewById(R.id.tv_item_goods_list_discount);
				holder.textZengPin = (TextView) convertView.findViewById(R.id.textZengPin);
				holder.tv_goods_storage = (TextView) convertView.findViewById(R.id.tv_goods_storage);
				convertView.setTag(holder);
			}
		} else {
			if (isGrid) {
				holder2 = (ViewHolder2) convertView.getTag();
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		}

		//这里判断是单列显示还是双列显示
		if (isGrid) {
			// goodsBean2 may be null here on an odd last row, and the grid binder handles that
			// case.
			showDoubleGoodsInfo(goodsBean, goodsBean2, holder2);

		} else {
			showSingleGoodsInfo(goodsBean, holder, position);
		}
		return convertView;
	}

	//展示item详情界面
	private void showSingleGoodsInfo(final GoodsList bean, ViewHolder holder, final int position) {
        // Binds one goods into a list row: image, activity icon, logistics icon, stock notice,
        // prices, name and gift flag, plus optional show tracking and the click listener. It
        // finishes by deciding from the computed discount whether the discount label and
        // struck-through old price are shown.
        ImageManager.load(context, bean.getGoods_image_url(),R.drawable.ic_goods_default, holder.imageGoodsPic);
		KiliUtils.showActivityIcon(holder.iv_item_goods_list_activity_icon,bean.icon_url);

		KiliUtils.showGoodsLogisticsType(holder.iv_shipping_type,bean.getGoods_logistics_type());

		// The stock notice appears only when the stock value is the string "0". Any other value,
		// including null, hides it, and because views are recycled both branches must set
		// visibility.
		if ("0".equals(bean.getGoods_storage())) {
			holder.tv_goods_storage.setVisibility(View.VISIBLE);
		} else {
			holder.tv_goods_storage.setVisibility(View.GONE);
		}
		// The promotion price is the current price. The market price below is shown with a
		// strike-through line as the former price.
		holder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(bean.getGoods_promotion_price()));
		holder.tv_item_goods_grid_old_price.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(bean.getGoods_marketprice())));
		// Pre-sale goods get an image placed before the name. All other goods get plain name text.
		if (bean.is_pre_sell == 1) {
			KiliUtils.addStartTextImage(bean.getGoods_name(), holder.textGoodsName, R.drawable.ic_pre_order);
		} else {
			holder.textGoodsName.setText(bean.getGoods_name());
		}
		if ("1".equals(bean.getHave_gift())) {
			holder.textZengPin.setVisibility(View.VISIBLE);
		} else {
			holder.textZengPin.setVisibility(View.GONE);
		}

		// Show-view tracking fires on every bind, including rebinds during scrolling, and only
		// outside search or category results when a page type is set.
		if(KiliUtils.isEmpty(search_words)&&KiliUtils.isEmpty(category_name)&&!KiliUtils.isEmpty(currentPageType)){
			KiliTracker.getInstance().trackcommodityShowView(bean.getGoods_id(),currentPageType);
		}

		// The listener is replaced on each bind so a recycled row always opens the goods currently
		// bound to it.
		holder.ll_goods_list_item_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bean != null) {
					Intent it = new Intent(context, GoodsDetailsActivity.class);
					it.putExtra("goods_id", bean.getGoods_id());
					// The traffic source is chosen in order: search words, then category, then
					// page type, then "search". For example, words "shoes" give "search_shoes"
					// even if a category is also set.
					if (!KiliUtils.isEmpty(search_words)) {
						it.putExtra("trafficSourceType", "search_" + search_words);
					} else if (!KiliUtils.isEmpty(category_name)) {
						it.putExtra("trafficSourceType", "category_" + category_name);
					} else if (!KiliUtils.isEmpty(currentPageType)){
						it.putExtra("trafficSourceType", currentPageType);

					}else{
						it.putExtra("trafficSourceType", "search");
					}
					it.putExtra("present", "search_list");//列表页展现方式
					context.startActivity(it);
					// Click tracking runs only when a page type was ever set, even an empty one.
					// The row number it sends is 1-based, so position 0 is sent as "1".
					if(currentPageType!=null){
						if ( belongArea == null) {
							belongArea = "you_may_also_like";
						}
						KiliTracker.getInstance().trackGoodsClick("recommendation",currentPageType,belongArea,position + 1 + "","goods_detail");
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

        // A result of 0 hides both the discount label and the old price, leaving only the current
        // price. Any other value, say 30, is shown as "30" followed by the price-off string.
        int calcDiscount2 = KiliUtils.calcDiscount2(bean.getGoods_marketprice(),bean.getGoods_promotion_price());
        if (calcDiscount2 == 0) {
            holder.tv_item_goods_list_discount.setVisibility(View.GONE);
            holder.tv_item_goods_grid_old_price.setVisibility(View.GONE);
        } else {
            holder.tv_item_goods_list_discount.setVisibility(View.VISIBLE);
            holder.tv_item_goods_grid_old_price.setVisibility(View.VISIBLE);
            holder.tv_item_goods_list_discount.setText(setDiscount(calcDiscount2 + ""));
        }
	}

	/**
	 * 展示双列表单个item的详情
	 *
	 * @param goodsBean
	 * @param goodsBean2
	 * @param holder
	 */
	private void showDoubleGoodsInfo(final GoodsList goodsBean, final GoodsList goodsBean2, final ViewHolder2 holder) {
        // Binds the left goods first, then the right goods if there is one. The right cell is made
        // visible only when a second goods exists and is hidden otherwise, which resets rows
        // recycled from a full pair.
        ImageManager.load(context, goodsBean.getGoods_image_url(), R.drawable.ic_goods_default, holder.imageGoodsPic);

		KiliUtils.showGoodsLogisticsType(holder.iv_shipping_type,	goodsBean.getGoods_logistics_type());
		KiliUtils.showActivityIcon(holder.iv_item_goods_list_activity_icon,goodsBean.icon_url);

		if (goodsBean.is_pre_sell == 1)
			KiliUtils.addStartTextImage(goodsBean.getGoods_name(), holder.textGoodsName, R.drawable.ic_pre_order);
		else
			holder.textGoodsName.setText(goodsBean.getGoods_name());
		holder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsBean.getGoods_promotion_price()));
		holder.tv_item_goods_grid_old_price_1.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsBean.getGoods_marketprice())));
		if ("1".equals(goodsBean.getHave_gift())) {
			holder.textZengPin.setVisibility(View.VISIBLE);
		} else {
			holder.textZengPin.setVisibility(View.GONE);
		}

		// Both goods ids are sent together, joined by a comma, so the last row of an odd-length
		// list, which has no second goods, is not tracked.
		if(KiliUtils.isEmpty(search_words)&&KiliUtils.isEmpty(category_name)&&!KiliUtils.isEmpty(currentPageType)&&goodsBean!=null&&goodsBean2!=null){
			KiliTracker.getInstance().trackcommodityShowView(goodsBean.getGoods_id()+","+goodsBean2.getGoods_id(),currentPageType);
		}

		//寻找收藏商品
		if (goodsBean.is_collected) {
			holder.iv_goods_item_grid_like.setImageResource(R.drawable.ic_favorited);
		} else {
			holder.iv_goods_item_grid_like.setImageResource(R.drawable.ic_not_favorited);
		}
		collect1=goodsBean.getCollect_total();

		// The grid click builds the same traffic source as list mode but with present set to
		// "search_grid", and it sends no click tracking.
		holder.ll_goods_item_grid_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, GoodsDetailsActivity.class);
				it.putExtra("goods_id", goodsBean.getGoods_id());
				if (!KiliUtils.isEmpty(search_words)) {
					it.putExtra("trafficSourceType", "search_" + search_words);
				} else if (!KiliUtils.isEmpty(category_name)) {
					it.putExtra("trafficSourceType", "category_" + category_name);
				}else if(!KiliUtils.isEmpty(currentPageType)){
					it.putExtra("trafficSourceType", currentPageType);
				}else {
					it.putExtra("trafficSourceType", "search");
				}
				it.putExtra("present", "search_grid");//列表页展现方式
                context.startActivity(it);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Goods with no reviews still show a full five stars with the count "(0)". The no-rating
		// label is hidden in both branches.
		if (goodsBean.score_total_num == 0) {
			holder.tv_norating.setVisibility(View.GONE);
			holder.rb_star.setVisibility(View.VISIBLE);
			holder.tv_score.setVisibility(View.VISIBLE);
			holder.rb_star.setRating(5);
			holder.tv_score.setText("(0)");
		} else {
			holder.tv_norating.setVisibility(View.GONE);
			holder.rb_star.setVisibility(View.VISIBLE);
			holder.tv_score.setVisibility(View.VISIBLE);
			holder.rb_star.setRating(goodsBean.score_avg);
			holder.tv_score.setText("( " + goodsBean.score_total_num + " )");
		}

		// Here the computed discount only decides whether the old price is shown. The discount
		// label's text and final visibility come from the server-provided discount_off string
		// below, which overrides this step.
		int calcDiscount2 = KiliUtils.calcDiscount2(goodsBean.getGoods_marketprice(),goodsBean.getGoods_promotion_price());
		if (calcDiscount2 == 0) {
			holder.tv_item_goods_list_discount.setVisibility(View.GONE);
			holder.tv_item_goods_grid_old_price_1.setVisibility(View.GONE);
		} else {
			holder.tv_item_goods_list_discount.setVisibility(View.VISIBLE);
			holder.tv_item_goods_grid_old_price_1.setVisibility(View.VISIBLE);
		}
		// INVISIBLE rather than GONE keeps the label's space, so cells with and without a discount
		// keep the same height.
		if(KiliUtils.isEmpty(goodsBean.getDiscount_off())){
			holder.tv_item_goods_list_discount.setVisibility(View.INVISIBLE);
		}else {
			holder.tv_item_goods_list_discount.setVisibility(View.VISIBLE);
			holder.tv_item_goods_list_discount.setText(goodsBean.getDiscount_off());
		}


		holder.tv_goods_collect.setText(goodsBean.getCollect_total() + "");

		// The favourite area and the price text both toggle the favourite. The current total is
		// read from the bean at click time, so repeated taps use the value doClickFav stored
		// there.
		holder.ll_goods_item_like_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doClickFav(goodsBean,goodsBean.getCollect_total(),holder.iv_goods_item_grid_like,holder.tv_goods_collect);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		holder.textGoodsPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doClickFav(goodsBean,goodsBean.getCollect_total(),holder.iv_goods_item_grid_like,holder.tv_goods_collect);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// The right cell repeats the left cell's binding using its own views, which mostly carry
		// the 1 suffix. The old-price pair is the exception: it is numbered _1 for the left cell
		// and _2 for the right.
		if (goodsBean2 != null) {
			ImageManager.load(context, goodsBean2.getGoods_image_url(), R.drawable.ic_goods_default, holder.imageGoodsPic1);

			collect2=goodsBean2.getCollect_total();

			KiliUtils.showActivityIcon(holder.iv_item_goods_list_activity_icon1,goodsBean2.icon_url);

			String goods_logistics_type = goodsBean2.getGoods_logistics_type();
			KiliUtils.showGoodsLogisticsType(holder.iv_shipping_type1,goods_logistics_type);

			holder.tv_item_goods_grid_old_price_2.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsBean2.getGoods_marketprice())));
			if (goodsBean2.is_pre_sell == 1)
				KiliUtils.addStartTextImage(goodsBean2.getGoods_name(), holder.textGoodsName1, R.drawable.ic_pre_order);
			else
				holder.textGoodsName1.setText(goodsBean2.getGoods_name());
			holder.textGoodsPrice1.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsBean2.getGoods_promotion_price()));
			if ("1".equals(goodsBean2.getHave_gift())) {
				holder.textZengPin1.setVisibility(View.VISIBLE);
			} else {
				holder.textZengPin1.setVisibility(View.GONE);
			}


			//寻找收藏商品
			if (goodsBean2.is_collected) {
				holder.iv_goods_item_grid_like1.setImageResource(R.drawable.ic_favorited);
			} else {
				holder.iv_goods_item_grid_like1.setImageResource(R.drawable.ic_not_favorited);
			}


			holder.ll_goods_item_grid_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(context, GoodsDetailsActivity.class);
					it.putExtra("goods_id", goodsBean2.getGoods_id());
					if (!KiliUtils.isEmpty(search_words)) {
						it.putExtra("trafficSourceType", "search_" + search_words);
					} else if (!KiliUtils.isEmpty(category_name)) {
						it.putExtra("trafficSourceType", "category_" + category_name);
					} else if(!KiliUtils.isEmpty(currentPageType)){
						it.putExtra("trafficSourceType",currentPageType);
					}else{
						it.putExtra("trafficSourceType", "search");
					}

					it.putExtra("present", "search_grid");//列表页展现方式
					context.startActivity(it);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			if(KiliUtils.isEmpty(goodsBean2.getDiscount_off())){
				holder.tv_item_goods_list_discount1.setVisibility(View.INVISIBLE);
			}else {
				holder.tv_item_goods_list_discount1.setVisibility(View.VISIBLE);
				holder.tv_item_goods_list_discount1.setText(goodsBean2.getDiscount_off());
			}

			holder.tv_goods_collect1.setText(goodsBean2.getCollect_total() + "");

			holder.ll_goods_item_grid_2.setVisibility(View.VISIBLE);
			holder.ll_goods_item_like_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doClickFav(goodsBean2,goodsBean2.getCollect_total(),holder.iv_goods_item_grid_like1,holder.tv_goods_collect1);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			holder.textGoodsPrice1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doClickFav(goodsBean2,goodsBean2.getCollect_total(),holder.iv_goods_item_grid_like1,holder.tv_goods_collect1);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			if (goodsBean2.score_total_num == 0) {
				holder.tv_norating1.setVisibility(View.GONE);
				holder.rb_star1.setVisibility(View.VISIBLE);
				holder.tv_score1.setVisibility(View.VISIBLE);
				holder.rb_star1.setRating(5);
				holder.tv_score1.setText("(0)");
			} else {
				holder.tv_norating1.setVisibility(View.GONE);
				holder.rb_star1.setVisibility(View.VISIBLE);
				holder.tv_score1.setVisibility(View.VISIBLE);
				holder.rb_star1.setRating(goodsBean2.score_avg);
				holder.tv_score1.setText("( " + goodsBean2.score_total_num + " )");
			}
		} else {
			// With no second goods, the right cell and its discount label stay in place but are
			// not shown, so the lone left cell keeps half the row width.
			holder.ll_goods_item_grid_2.setVisibility(View.INVISIBLE);
			holder.tv_item_goods_list_discount1.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Appends the localized price-off suffix to the number, for example "30" plus that string.
	 */
	private String setDiscount(String discount) {
		return discount + context.getResources().getString(R.string.text_price_off);
	}

	//添加对收藏的点击事件
	private void doClickFav(GoodsList goodsBean,int collect1,ImageView iv_goods_item_grid_like,TextView tv_goods_collect) {
		// The bean's flag decides which request is sent. The icon, the count and the bean are
		// updated right away without waiting for the server, and they are not reverted if the
		// request fails.
		if (goodsBean.is_collected) {
			deleteFav(goodsBean.getGoods_id());
			iv_goods_item_grid_like.setImageResource(R.drawable.ic_not_favorited);
			// Removing a favourite never goes below zero: a total of 3 becomes 2, and a total of 0
			// stays 0. The same value is written back to the bean so later binds and taps agree.
			tv_goods_collect.setText(collect1>0 ? (collect1 - 1)+"" : collect1+"");
			goodsBean.setCollect_total(collect1>0 ? (collect1 - 1) : collect1);

			goodsBean.is_collected = false;
		} else {
			// Adding a favourite raises the total by one, for example from 3 to 4, and marks the
			// bean as collected.
			addFav(goodsBean.getGoods_id());
			collect1 = collect1 + 1;
			iv_goods_item_grid_like.setImageResource(R.drawable.ic_favorited);
			tv_goods_collect.setText(collect1+ "");
			goodsBean.setCollect_total(collect1);
			goodsBean.is_collected = true;

		}
	}
	//添加对收藏的点击事件
	private void doClick2Fav(GoodsList goodsBean2,int collect2,ImageView iv_goods_item_grid_like1,TextView tv_goods_collect1) {
		// Same toggle as doClickFav, working on the second goods' bean and the right-cell views
		// passed in.
		if (goodsBean2.is_collected) {
			deleteFav(goodsBean2.getGoods_id());
			iv_goods_item_grid_like1.setImageResource(R.drawable.ic_not_favorited);
			tv_goods_collect1.setText(collect2>0 ? (collect2 - 1)+"" : collect2+"");
			goodsBean2.setCollect_total(collect2>0 ? (collect2 - 1) : collect2);
			goodsBean2.is_collected = false;
		} else {
			addFav(goodsBean2.getGoods_id());
			collect2 = collect2 + 1;
			iv_goods_item_grid_like1.setImageResource(R.drawable.ic_favorited);
			tv_goods_collect1.setText(collect2+ "");
			goodsBean2.setCollect_total(collect2);
			goodsBean2.is_collected = true;

		}
	}

    /**
     * Posts the goods id and the current login key to the add-favourite endpoint. The request is
     * tagged with this adapter, and the result only produces a toast.
     */
    public void addFav(String goodsId) {
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this)
                .params(params).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, final Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        try {
                            // A server error is shown as a toast with the message it returns. On
                            // success, a toast appears only when datas is exactly "1", and any
                            // exception while handling the response is printed rather than thrown.
                            if (responseResult.hasError()) {
                                ToastUtil.toast(responseResult.error);
                            } else {
                                if ("1".equals(responseResult.datas)) {//收藏成功
                                    ToastUtil.toast(R.string.text_store_ok);
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts to the delete-favourite endpoint. doClickFav passes the goods id, which is sent under
     * the key fav_id.
     */
    public void deleteFav(String favId) {
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> params = new HashMap<String, String>(10);
        params.put("fav_id", favId);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this)
                .params(params).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, final Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        try {
                            if (responseResult.hasError()) {
                                ToastUtil.toast(responseResult.error);
                            } else {
                                if ("1".equals(responseResult.datas)) {//取消收藏成功
                                    ToastUtil.toast(R.string.text_cancel_collection);
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
    }
	/**
	 * Caches the views of a list-mode row. It is stored as the row's tag so recycled rows skip the
	 * view lookups.
	 */
	class ViewHolder {
		LinearLayout ll_goods_list_item_list;
		ImageView iv_item_goods_list_activity_icon, imageGoodsPic, iv_shipping_type;
		TextView textGoodsName, tv_item_goods_list_discount;
		TextView textGoodsPrice, textZengPin,tv_item_goods_grid_old_price, tv_goods_storage, tv_item_goods_list_discount1;
	}

	/**
	 * Caches the views of both cells in a grid row. Its type also marks a recycled view as a grid
	 * row for the check in getView.
	 */
	class ViewHolder2 {
		ImageView iv_item_goods_list_activity_icon,iv_item_goods_list_activity_icon1,imageGoodsPic, imageGoodsPic1, iv_goods_item_grid_like, iv_goods_item_grid_like1;
		LinearLayout ll_goods_item_grid_1, ll_goods_item_grid_2, ll_goods_item_like_1, ll_goods_item_like_2;
		TextView textGoodsName, textGoodsName1, textGoodsPrice, textGoodsPrice1, tv_has_voucher, tv_goods_storage, tv_item_goods_grid_old_price_1,
				textGoodsType, tv_item_goods_grid_old_price_2, tv_has_voucher1,
				textGoodsType1, tv_goods_storage1, tv_norating, tv_goods_collect, tv_score;
		ImageView textZengPin, textZengPin1;
		TextView tv_norating1, tv_score1, tv_goods_collect1, tv_item_goods_list_discount1, tv_item_goods_list_discount;
		RatingBar rb_star, rb_star1;
		ImageView iv_shipping_type;
		ImageView iv_shipping_type1;

	}
}
