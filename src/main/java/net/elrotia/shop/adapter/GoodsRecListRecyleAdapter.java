/*
 * Binds each product card of a recommendation grid: image, badge, shipping type, prices, discount,
 * gift and free-shipping marks, favourite count and star rating. The search words, category name,
 * page type, area and track source set on the adapter decide two things: which view and click
 * events are tracked, and which traffic source goes to the detail screen when a card is tapped.
 * Tapping the favourite area flips the item's collected flag and count in place, then posts an add
 * or delete request whose result only shows a toast or a log line. These fields are read on every
 * bind and click, so set them before items are shown.
 */
package net.elrotia.shop.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.airtimetopup.TopupResultActivity;
import net.elrotia.shop.ui.mine.OrderDetailActivity;
import net.elrotia.shop.ui.mine.OrderDetailsPendingPaymentActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;
import okhttp3.Request;

public class GoodsRecListRecyleAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    private static final String TAG = GoodsRecListRecyleAdapter.class.getSimpleName();
    /**
     * Read once when the adapter is created, then reused as the badge image for every item whose
     * is_selected is non-zero.
     */
    String mKiliChoicePic = KiliUtils.getKiliChoiceImage();
    private String search_words;
    private String category_name;
    private String currentPageType;
    private String belongArea;
    private String trackFrom;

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

    /**
     * Read only on click, and only when the traffic source comes from currentPageType; it is then
     * sent as the "from" extra.
     */
    public void setTrackFrom(String track){
        this.trackFrom = track;
    }

    public GoodsRecListRecyleAdapter(int layoutResId, List<Goods> data) {
        super(layoutResId, data);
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

    /**
     * Runs on every bind, including when a recycled holder is reused for another item, so each
     * visibility below is set in both branches to clear what the previous item left.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final Goods goodsList) {
        // goods_image is used only when it is non-empty and contains "http"; otherwise
        // goods_image_url is loaded, with ic_goods_default as placeholder.
        if (!KiliUtils.isEmpty(goodsList.getGoods_image()) && goodsList.getGoods_image().contains("http")) {
            ImageManager.load(mContext, goodsList.getGoods_image(), R.drawable.ic_goods_default, (ImageView) holder
                    .getView(R.id.imageGoodsPic));
        } else {
            ImageManager.load(mContext, goodsList.getGoods_image_url(), R.drawable.ic_goods_default, (ImageView)
                    holder.getView(R.id.imageGoodsPic));
        }

        // An is_selected of 0 hides the badge; any other value shows it with the image read at
        // construction.
        if (goodsList.getIs_selected() == 0) {
            holder.getView(R.id.iv_item_goods_kilichoice).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_item_goods_kilichoice).setVisibility(View.VISIBLE);
            ImageManager.load(mContext, mKiliChoicePic, (ImageView) holder.getView(R.id.iv_item_goods_kilichoice));
        }

        KiliUtils.showGoodsLogisticsType((TextView) holder.getView(R.id.tv_ship_type), goodsList
                .getGoods_logistics_type());

        ((TextView) holder.getView(R.id.textGoodsName)).setText(goodsList.getGoods_name());

        // 显示标签图片
        KiliUtils.showActivityIcon((ImageView) holder.getView(R.id.iv_item_goods_home_rec_activity_icon), goodsList
                .activityImage);


        ((TextView) holder.getView(R.id.textGoodsPrice)).setText(KiliUtils.getCurrencySign() + KiliUtils
                .formatPrice(goodsList.getGoods_promotion_price()));
        ((TextView) holder.getView(R.id.textGoodsPrice_old)).setText(KiliUtils.addDeleteLine(KiliUtils
                .getCurrencySign() + KiliUtils.formatPrice(goodsList.getGoods_marketprice())));

        // 价格折扣

        if (KiliUtils.isEmpty(goodsList.getDiscount_off())) {
            holder.getView(R.id.tv_home_rec_goods_discount).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_home_rec_goods_discount).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_home_rec_goods_discount)).setText(goodsList.getDiscount_off());
        }

        if ("1".equals(goodsList.getHave_gift())) {
            holder.getView(R.id.iv_gift_img).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_gift_img).setVisibility(View.GONE);
        }
        if (goodsList.is_free_shipping) {
            holder.getView(R.id.iv_free_ship).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_free_ship).setVisibility(View.GONE);
        }

        // The view event fires only when neither search words nor category are set and a page type
        // is; because it sits in convert, a card scrolled away and back is tracked again.
        if(KiliUtils.isEmpty(search_words) && KiliUtils.isEmpty(category_name)){//主页
            if(!KiliUtils.isEmpty(currentPageType)){
                KiliTracker.getInstance().trackcommodityShowView(goodsList.getGoods_id(),currentPageType);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking is wrapped so that a failure is only printed and never stops the
                // navigation below. The event is sent only when belongArea is set and the context
                // is one of the four listed activities; the area gets a suffix, e.g. "cart"
                // becomes "cart_recommended", and the holder's current layout position is sent as
                // text.
                try {
                    if (!TextUtils.isEmpty(belongArea) &&
                            (mContext instanceof OrderDetailActivity || mContext instanceof OrderDetailsPendingPaymentActivity
                                    || mContext instanceof TopupResultActivity || mContext instanceof MainV3Activity)
                    ) {
                        KiliTracker.getInstance().trackGoodsClick("recommendation",
                                currentPageType, belongArea + "_recommended", holder.getLayoutPosition() + "", "goods_detail");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goodsList.getGoods_id());
                // The traffic source follows a fixed order: search words, then category, then page
                // type, then the literal "search". For example, search_words "shoes" gives
                // "search_shoes" even when a category is also set; only the page-type branch adds
                // the "from" extra.
                if (!KiliUtils.isEmpty(search_words)) {
                    intent.putExtra("trafficSourceType", "search_" + search_words);
                } else if (!KiliUtils.isEmpty(category_name)) {
                    intent.putExtra("trafficSourceType", "category_" + category_name);
                } else if (!KiliUtils.isEmpty(currentPageType)) {
                    intent.putExtra("trafficSourceType", currentPageType);
                    if (!TextUtils.isEmpty(trackFrom)) {
                        intent.putExtra("from", trackFrom);
                    }
                } else {
                    intent.putExtra("trafficSourceType", "search");
                }
                // The "present" extra is "search_grid" in every case, whatever source was chosen
                // above.
                intent.putExtra("present", "search_grid");
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (goodsList.is_collected) {
            ((ImageView) holder.getView(R.id.iv_goods_item_grid_like)).setImageResource(R.drawable.ic_favorited);
        } else {
            ((ImageView) holder.getView(R.id.iv_goods_item_grid_like)).setImageResource(R.drawable.ic_not_favorited);
        }

        ((TextView) holder.getView(R.id.tv_collectnum)).setText(goodsList.getCollect_total() + "");

        // Passes the count as it stands at click time; doClickFav writes the new count back into
        // the item, so repeated taps keep toggling from the latest value.
        holder.getView(R.id.ll_goods_item_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickFav(goodsList, goodsList.getCollect_total(), holder.getView(R.id
                        .iv_goods_item_grid_like), holder.getView(R.id
                        .tv_collectnum));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        holder.getView(R.id.tv_home_rec_goods_discount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击赞收藏商品
                doClickFav(goodsList, goodsList.getCollect_total(), holder.getView(R.id
                        .iv_goods_item_grid_like), holder.getView(R.id
                        .tv_collectnum));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        final TextView tvnorating = holder.getView(R.id.tv_norating);
        final RatingBar rbscore = holder.getView(R.id.rb_goods_star_new);
        final TextView rbscorenum = holder.getView(R.id.tv_goods_star_new_num);

        // With no ratings the bar still shows five stars and "( 0 )"; otherwise it shows
        // score_avg, e.g. 12 ratings averaging 4.5 give 4.5 stars and "( 12 )". The no-rating text
        // is hidden in both cases.
        if (goodsList.score_total_num == 0) {
            tvnorating.setVisibility(View.GONE);
            rbscore.setVisibility(View.VISIBLE);
            rbscorenum.setVisibility(View.VISIBLE);
            rbscore.setRating(5.0f);
            rbscorenum.setText("( 0 )");
        } else {
            tvnorating.setVisibility(View.GONE);
            rbscore.setVisibility(View.VISIBLE);
            rbscorenum.setVisibility(View.VISIBLE);
            rbscore.setRating(goodsList.score_avg);
            rbscorenum.setText("( " + goodsList.score_total_num + " )");
        }

    }

    /**
     * Updates the icon, the count text and the item's own fields at once, before the request
     * returns; a failed request only toasts or logs, so the card keeps the new state.
     * Unfavouriting never drops the count below zero: 0 stays 0 and 7 becomes 6, while favouriting
     * 7 shows 8.
     */
    private void doClickFav(Goods goodsList, int collect_total, View v, View fav_position) {
        if (goodsList.is_collected) {
            deleteFav(goodsList.getGoods_id());
            ((ImageView) v).setImageResource(R.drawable.ic_not_favorited);
            int cnum = collect_total;
            if (cnum > 0) {
                cnum -= 1;
            }
            ((TextView) fav_position).setText(cnum + "");
            goodsList.setCollect_total(cnum);
            goodsList.is_collected = false;
        } else {
            addFav(goodsList.getGoods_id());
            ((ImageView) v).setImageResource(R.drawable.ic_favorited);
            int cnum = collect_total;
            ((TextView) fav_position).setText((++cnum) + "");
            goodsList.setCollect_total(cnum);
            goodsList.is_collected = true;
        }
    }

    /**
     * Same toggle for a GoodsList, but only the collected flag is stored on the item; the new
     * count is shown in the text view without being written back.
     */
    private void doClick2Fav(GoodsList goodsList, int collect_total, View v, View fav_position) {
        if (goodsList.is_collected) {
            deleteFav(goodsList.getGoods_id());
            ((ImageView) v).setImageResource(R.drawable.ic_not_favorited);
            int cnum = collect_total;
            if (cnum > 0) {
                cnum -= 1;
            }
            ((TextView) fav_position).setText(cnum + "");
            goodsList.is_collected = false;
        } else {
            addFav(goodsList.getGoods_id());
            ((ImageView) v).setImageResource(R.drawable.ic_favorited);
            int cnum = collect_total;
            ((TextView) fav_position).setText((++cnum) + "");
            goodsList.is_collected = true;
        }
    }


    /**
     * 收藏
     *
     * @param goodsId
     */
    public void addFav(String goodsId) {
        // Posts the goods id with the current login key, tagged with this adapter. An error
        // response is shown as a toast; datas equal to "1" shows the success message, and any
        // other value shows nothing.
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> params = new HashMap<String, String>();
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
            public void onResponse(ResponseResult responseResult) {
                try {
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    String success = responseResult.datas;
                    if ("1".equals(success)) {
                        ToastUtil.toast(R.string.text_store_ok);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param fav_id
     */
    public void deleteFav(String fav_id) {
        // Mirrors addFav against the delete endpoint and sends the given id as fav_id; doClickFav
        // passes the goods id here.
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> params = new HashMap<String, String>(10);
        params.put("fav_id", fav_id);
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
            public void onResponse(ResponseResult responseResult) {
                try {
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    String success = responseResult.datas;
                    if ("1".equals(success)) {
                        ToastUtil.toast(R.string.text_cancel_collection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
