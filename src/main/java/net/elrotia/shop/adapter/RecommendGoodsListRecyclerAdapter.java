/*
 * Binds a RecyclerView list that mixes one banner row (view type 0) with goods grid cells (view
 * type 1), chosen per item by its viewType field. For goods cells, convert sizes the image from
 * the screen width, fills in the badge, price, rating and favorite icon, and reports show and
 * click events to the tracker. A tapped cell opens the goods detail screen with a traffic-source
 * extra built from the search words, category name or page type set through the setters. The
 * banner row is built from the list given to setBannerList. The favorite icon flips the item's
 * local state first and then posts an add or delete request.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.HomeNavAdv;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.airtimetopup.TopupResultActivity;
import net.elrotia.shop.ui.mine.OrderDetailActivity;
import net.elrotia.shop.ui.mine.OrderDetailsPendingPaymentActivity;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;
import okhttp3.Request;

public class RecommendGoodsListRecyclerAdapter extends BaseMultiItemQuickAdapter<Goods, BaseViewHolder> {
    private static final String TAG = RecommendGoodsListRecyclerAdapter.class.getSimpleName();
    /**
     * Read only when a type-0 row is bound, so setBannerList must be called before that row is
     * shown.
     */
    private List<HomeNavAdv> mBannerList;
    /**
     * Resolved once, when the adapter is built, and loaded into the badge of every selected item.
     */
    String mKiliChoicePic = KiliUtils.getKiliChoiceImage();
    /**
     * Page type used for show tracking and as the traffic source when neither search words nor a
     * category name is set.
     */
    private String currentPageType;
    /**
     * Click tracking runs only when this is non-empty and the context is one of four specific
     * activities.
     */
    private String belongArea;
    /**
     * Takes priority over category_name and currentPageType when the traffic source is built on
     * click.
     */
    private String search_words;
    /**
     * Added as the "from" extra only in the page-type branch of the click handler.
     */
    private String trackFrom;
    private String category_name;

    /**
     * Type 0 always uses the fixed banner layout, while type 1 uses the caller's layout. That
     * layout must contain every view id that convert looks up for goods cells.
     */
    public RecommendGoodsListRecyclerAdapter(int layoutResId, List<Goods> data) {
        super(data);
        addItemType(0, R.layout.item_recommend_banner);
        addItemType(1, layoutResId);
    }

    public void setBannerList(List<HomeNavAdv> mBannerList) {
        this.mBannerList = mBannerList;
    }

    public String getCurrentPageType() {
        return currentPageType;
    }

    public void setCurrentPageType(String currentPageType) {
        this.currentPageType = currentPageType;
    }

    public String getBelongArea() {
        return belongArea;
    }

    public void setBelongArea(String belongArea) {
        this.belongArea = belongArea;
    }

    public void setTrackFrom(String trackFrom) {
        this.trackFrom = trackFrom;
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

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Column width is half of the screen width left after 26dp is taken off. For example, a
        // 1080px screen at density 3 loses 78px, giving (1080 - 78) / 2 = 501px. The value is also
        // computed for banner rows but is used only for the image height of goods cells.
        int imgeWidth = (SystemHelper.getScreenWidth(mContext) - KiliUtils.dip2px(mContext, 26)) / 2;
        if (item.viewType == 1) {
            ImageView itemIv = helper.getView(R.id.imageGoodsPic);
            ViewGroup.LayoutParams params = itemIv.getLayoutParams();
            params.height = imgeWidth;
            itemIv.setLayoutParams(params);
            // The goods_image field is used only when it contains "http". Otherwise, including
            // when it is empty, the image falls back to goods_image_url.
            if (!KiliUtils.isEmpty(item.getGoods_image()) && item.getGoods_image().contains("http")) {
                ImageManager.load(mContext, item.getGoods_image(), R.drawable.ic_goods_default, itemIv);
            } else {
                ImageManager.load(mContext, item.getGoods_image_url(), R.drawable.ic_goods_default, itemIv);
            }
            // The badge is hidden for 0, and any other value shows it.
            if (item.getIs_selected() == 0) {
                helper.getView(R.id.iv_item_goods_kilichoice).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_item_goods_kilichoice).setVisibility(View.VISIBLE);
                ImageManager.load(mContext, mKiliChoicePic, (ImageView) helper.getView(R.id.iv_item_goods_kilichoice));
            }
            // The old price stays hidden even though its struck-through text is still set below.
            helper.getView(R.id.textGoodsPrice_old).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.textGoodsName)).setText(item.getGoods_name());
            ((TextView) helper.getView(R.id.textGoodsPrice)).setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(item.getGoods_promotion_price()));
            ((TextView) helper.getView(R.id.textGoodsPrice_old)).setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(item.getGoods_marketprice())));

            // Runs on every bind, so a cell that is re-bound after scrolling reports its show
            // event again.
            if (KiliUtils.isEmpty(search_words) && KiliUtils.isEmpty(category_name) && !KiliUtils.isEmpty(currentPageType)) {//如果是首页和分类页面需要传递页面类型才需要商品展示track
                KiliTracker.getInstance().trackcommodityShowView(item.getGoods_id(), currentPageType);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The try block keeps a tracking failure from stopping navigation. The
                        // position reported is the layout position at click time, not at bind
                        // time.
                        if (!TextUtils.isEmpty(belongArea) && (mContext instanceof OrderDetailActivity || mContext instanceof OrderDetailsPendingPaymentActivity || mContext instanceof TopupResultActivity || mContext instanceof MainV3Activity)) {
                            KiliTracker.getInstance().trackGoodsClick("recommendation", currentPageType, belongArea + "_recommended", helper.getLayoutPosition() + "", "goods_detail");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", item.getGoods_id());
                    // Only the first non-empty source wins. Search words "shoes" give
                    // "search_shoes", and a category "phones" alone gives "category_phones". With
                    // only page type "home", an item with source_type 1 gives
                    // "home_recently_viewed" and any other item gives "home". With all three
                    // empty, the source is plain "search".
                    if (!KiliUtils.isEmpty(search_words)) {//搜索
                        intent.putExtra("trafficSourceType",  "search" + "_" + search_words);
                    } else if (!KiliUtils.isEmpty(category_name)) {//分类
                        intent.putExtra("trafficSourceType",  "category" + "_" + category_name);
                    } else if (!KiliUtils.isEmpty(currentPageType)) {//首页
                        if (item.source_type == 1) {
                            intent.putExtra("trafficSourceType", currentPageType + "_recently_viewed");//最近浏览
                        } else {
                            intent.putExtra("trafficSourceType", currentPageType);
                        }
                        if (!TextUtils.isEmpty(trackFrom)) {
                            intent.putExtra("from", trackFrom);
                        }
                    } else {
                        intent.putExtra("trafficSourceType", "search");
                    }
                    // This extra is the same for every branch, including home and category.
                    intent.putExtra("present", "search_grid");
                    mContext.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The icon is reset on every bind because recycled views keep the state of the last
            // item bound to them.
            if (item.is_collected) {
                ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)).setImageResource(R.drawable.ic_favorited);
            } else {
                ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)).setImageResource(R.drawable.ic_not_favorited);
            }
            helper.getView(R.id.iv_goods_item_grid_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current total is passed in so that doClickFav can adjust it. The view is
                    // looked up again through the holder, which resolves to the icon in this row.
                    doClickFav(item, item.getCollect_total(), ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            RatingBar ratingBar = helper.getView(R.id.rb_goods_star_new);
            TextView tv_goods_star_num = helper.getView(R.id.tv_goods_star_new_num);

            // A goods item with no reviews still shows a full five-star rating with a "( 0 )"
            // count instead of hiding the rating. Both branches set the views visible, because a
            // recycled view may carry other visibility.
            if (item.score_total_num == 0) {
                ratingBar.setVisibility(View.VISIBLE);
                tv_goods_star_num.setVisibility(View.VISIBLE);
                ratingBar.setRating(5);
                tv_goods_star_num.setText("( 0 )");
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                tv_goods_star_num.setVisibility(View.VISIBLE);
                ratingBar.setRating(item.score_avg);
                tv_goods_star_num.setText("(" + item.score_total_num + ")");
            }
        } else {//banner
            // A new HomeBannerAdapter is made on each bind from the current mBannerList. The
            // banner auto-loops, moving every 3000 ms, with a rectangle indicator whose selected
            // width of 12dp is twice the normal 6dp.
            Banner banner = (Banner) helper.getView(R.id.banner_item_recommend);
            banner.setAdapter(new HomeBannerAdapter(mBannerList))
                    .setIndicator(new RectangleIndicator(mContext))
                    .setIndicatorRadius(KiliUtils.dip2px(mContext, 3))
                    .setIndicatorSelectedColor(mContext.getResources().getColor(R.color.color_red_FE6969))
                    .setIndicatorNormalColor(mContext.getResources().getColor(R.color.color_whitecc))
                    .setIndicatorNormalWidth(KiliUtils.dip2px(mContext, 6))
                    .setIndicatorSelectedWidth(KiliUtils.dip2px(mContext, 12))
                    .setIndicatorHeight(KiliUtils.dip2px(mContext, 6))
                    .isAutoLoop(true)
                    .setLoopTime(3000)
                    .setOnBannerListener(new OnBannerListener<HomeNavAdv>() {
                        @Override
                        public void OnBannerClick(HomeNavAdv adv, int position) {
                            // The banner click is ignored unless the context is an Activity. The
                            // position is tracked one-based, so the first slide reports "1".
                            if (mContext instanceof Activity) {
                                Activity activity = (Activity) mContext;
                                KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "verticalBanner", position + 1 + "", adv.type);
                                // A numeric type goes to the deep-link jump with that number and
                                // the type value. Otherwise action_code "new_user" or "group_buy"
                                // opens that screen, and anything else opens a web view with the
                                // banner's url and title.
                                if (!TextUtils.isEmpty(adv.type) && KiliUtils.canParseInt(adv.type)) {
                                    DeepLinkJumpUtils.doJumpAfterLogin(activity, Integer.parseInt(adv.type), adv.type_value, "", adv.title);
                                } else if ("new_user".equals(adv.action_code)) {
                                    KiliUtils.startAct(activity, NewUserAreaListActivity.class);
                                } else if ("group_buy".equals(adv.action_code)) {
                                    PageControl.toGroupBuyActivity(activity);
                                } else {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("data", adv.url);
                                    intent.putExtra("title", adv.title);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Does nothing unless the login check passes. When it passes, the icon, the count and the
     * is_collected flag are changed at once, before the request is sent, so the cell shows the new
     * state without waiting for the server.
     */
    private void doClickFav(Goods item, int collect_total, ImageView imageView) {
        if (!KiliUtils.checkLogin(mContext, "wish_list")) {
            return;
        }
        if (item.is_collected) {//已经收藏执行撤销
            imageView.setImageResource(R.drawable.ic_not_favorited);
            // The count never goes below zero: 5 becomes 4, while 0 stays 0.
            item.setCollect_total(collect_total > 0 ? (collect_total - 1) : collect_total);
            item.is_collected = false;
            deleteFav(item.getGoods_id());
        } else {
            imageView.setImageResource(R.drawable.ic_favorited);
            item.setCollect_total(collect_total + 1);
            item.is_collected = true;
            addFav(item.getGoods_id());
        }
    }


    /**
     * Posts the goods id with the login key, tagging the request with this adapter. A server error
     * is shown as a toast. On success, a toast appears only when datas is exactly "1", and a
     * network failure is only logged.
     */
    public void addFav(String goodsId) {
        String url = Constant.URL_ADD_FAV;
        Map<String, String> params = new HashMap<String, String>();
        params.put("goods_id", goodsId);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult response) {
                // Any exception while reading the response is caught and printed, so a malformed
                // reply never reaches the caller.
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        if ("1".equals(response.datas)) {
                            ToastUtil.toast(R.string.text_store_ok);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * doClickFav passes the goods id here, and it is sent under the fav_id parameter. The response
     * handling matches addFav: an error toast, a confirmation toast only for "1", and logging on
     * network failure.
     */
    public void deleteFav(String favId) {
        String url = Constant.URL_DELETE_FAV;
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("fav_id", favId);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult response) {
                // Any exception while reading the response is caught and printed here as well.
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        if ("1".equals(response.datas))
                            ToastUtil.toast(R.string.text_cancel_collection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
