/*
 * Binds each GoodsList item into a product card in a BaseQuickAdapter list, covering the picture,
 * badges, prices, discount label, rating and favourite count. Tapping the card opens
 * GoodsDetailsActivity with the goods id and a trafficSourceType extra built from whichever of the
 * search words, category name or page type the host has set. Tapping the like area or the discount
 * label flips the item's favourite state locally at once, updating the icon, the count and the
 * GoodsList fields. addFav or deleteFav then posts the change to the server, and the response only
 * drives a toast.
 */
package net.elrotia.shop.adapter;

import android.content.Intent;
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
import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;
import okhttp3.Request;

public class GoodsListRecyleAdapter extends BaseQuickAdapter<GoodsList, BaseViewHolder> {

    private static final String TAG = "GoodsListRecyleAdapter";
    /**
     * These context fields are read inside the click listener when the card is tapped, not when it
     * is bound. Setting them later therefore still affects cards already on screen.
     */
    private String currentPageType;
    private String belongArea;
    private String search_words;
    private String category_name;

    /**
     * Badge image URL fetched once here and reused for every item whose is_selected is non-zero.
     */
    String mKiliChoicePic;

    public GoodsListRecyleAdapter(int layoutResId, List<GoodsList> data) {
        super(layoutResId, data);
        mKiliChoicePic = KiliUtils.getKiliChoiceImage();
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
     * Runs for every bound row, including recycled holders, so each view is set in both branches
     * of every condition. Otherwise a recycled card would keep the previous item's badge, icon or
     * rating.
     */
    @Override
    protected void convert(BaseViewHolder helper, final GoodsList goods) {
        ImageManager.load(mContext, goods.getGoods_image_url(),
            R.drawable.ic_goods_default, ((ImageView) helper.getView(R.id.imageGoodsPic)));

        // Only 0 hides the selection badge; any other value shows it and loads the shared image.
        if (goods.getIs_selected() == 0) {
            helper.getView(R.id.iv_item_goods_kilichoice).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_item_goods_kilichoice).setVisibility(View.VISIBLE);
            ImageManager.load(mContext, mKiliChoicePic, (ImageView) helper.getView(R.id.iv_item_goods_kilichoice));
        }

        // Pre-sell items get a leading pre-order image in the title, and other items get plain
        // text.
        KiliUtils.showGoodsLogisticsType((TextView) helper.getView(R.id.tv_ship_type), goods.getGoods_logistics_type());
        if (goods.is_pre_sell == 1) {
            KiliUtils.addStartTextImage(goods.getGoods_name(), (TextView) helper.getView(R.id.textGoodsName), R.drawable.ic_pre_order);
        } else {
            ((TextView) helper.getView(R.id.textGoodsName)).setText(goods.getGoods_name());//主标题
        }

        ((TextView) helper.getView(R.id.textGoodsPrice)).setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_promotion_price()));
        ((TextView) helper.getView(R.id.textGoodsPrice_old)).setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_marketprice())));


        // INVISIBLE rather than GONE keeps the label's space, so cards with and without a discount
        // keep the same layout.
        if (KiliUtils.isEmpty(goods.getDiscount_off())) {
            helper.getView(R.id.tv_home_rec_goods_discount).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_home_rec_goods_discount).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_home_rec_goods_discount)).setText(goods.getDiscount_off());
        }

        // The gift flag is a string compared to the literal "1". Any other value, including null,
        // hides the icon without throwing.
        if ("1".equals(goods.getHave_gift())) {
            helper.getView(R.id.iv_gift_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_gift_img).setVisibility(View.GONE);
        }

        if (goods.is_free_shipping) {
            helper.getView(R.id.iv_free_ship).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_free_ship).setVisibility(View.GONE);
        }

        if (KiliUtils.isEmpty(search_words) && KiliUtils.isEmpty(category_name)) {
            if (KiliUtils.isEmpty(currentPageType)) {
            }
        }

        // A new listener is attached on each bind and captures this row's goods, so a recycled
        // view opens the current item. Example: with search_words "shoes" and category_name
        // "bags", the extra is "search_shoes". With only currentPageType "home", it is "home".
        // With none set, it is an empty string.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goods.getGoods_id());
                //添加流量来源参数
                // 优先级：搜索关键词 > 分类名称 > 页面类型
                if (!KiliUtils.isEmpty(search_words)) {
                    intent.putExtra("trafficSourceType", "search_" + search_words);
                } else if (!KiliUtils.isEmpty(category_name)) {
                    intent.putExtra("trafficSourceType", "category_" + category_name);
                } else if (!KiliUtils.isEmpty(currentPageType)) {
                    intent.putExtra("trafficSourceType", currentPageType);
                } else {
                    intent.putExtra("trafficSourceType", "");
                }
                intent.putExtra("present", "");
                mContext.startActivity(intent);
                // Reports the click to the analytics SDK after the detail screen is started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The icon follows is_collected, which doClickFav flips, so rebinding after a tap shows
        // the new state.
        if (goods.is_collected) {
            ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)).setImageResource(R.drawable.ic_favorited);
        } else {
            ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)).setImageResource(R.drawable.ic_not_favorited);
        }

        KiliUtils.showActivityIcon((ImageView) helper.getView(R.id.iv_item_goods_home_rec_activity_icon), goods.icon_url);

        ((TextView) helper.getView(R.id.tv_collectnum)).setText("" + goods.getCollect_total());
        // The count is read from goods when tapped, not captured at bind time, so repeated taps
        // build on the updated total. Example: with a total of 3 and collected, one tap gives 2
        // and uncollected, and a second tap gives 3 and collected again.
        helper.getView(R.id.ll_goods_item_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickFav(goods, goods.getCollect_total(), ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)), (TextView) helper.getView(R.id.tv_collectnum));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The discount label runs the same favourite toggle as the like area.
        helper.getView(R.id.tv_home_rec_goods_discount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickFav(goods, goods.getCollect_total(), ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)), (TextView) helper.getView(R.id.tv_collectnum));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // tv_norating is hidden in both branches below, so the star bar and the count are always
        // shown.
        TextView no_rating = ((TextView) helper.getView(R.id.tv_norating));
        RatingBar rating_bar = (RatingBar) helper.getView(R.id.rb_goods_star_new);
        TextView score_num = (TextView) helper.getView(R.id.tv_goods_star_new_num);

        // With zero reviews the bar shows five stars and "( 0 )". Otherwise it shows score_avg,
        // and a count of 12 reads "( 12 )".
        if (goods.score_total_num == 0) {//没有评价：显示五颗星，数量为 0
            no_rating.setVisibility(View.GONE);
            rating_bar.setVisibility(View.VISIBLE);
            score_num.setVisibility(View.VISIBLE);
            rating_bar.setRating(5f);
            score_num.setText("( 0 )");
        } else {
            no_rating.setVisibility(View.GONE);
            rating_bar.setVisibility(View.VISIBLE);
            score_num.setVisibility(View.VISIBLE);
            rating_bar.setRating(goods.score_avg);
            score_num.setText("( " + goods.score_total_num + " )");
        }
    }

    /**
     * Sends the request and updates the UI and the model immediately, without waiting for the
     * server. If the server reports an error, only a toast appears and the local state stays
     * flipped. The count never goes below 0: uncollecting at 0 leaves 0. Writing the count back
     * through setCollect_total makes the next tap start from the new value.
     */
    private void doClickFav(GoodsList goods, int num, ImageView iv, TextView t) {
        if (goods.is_collected) {
            deleteFav(goods.getGoods_id());
            iv.setImageResource(R.drawable.ic_not_favorited);
            if (num > 0) {
                num -= 1;
            }
            t.setText("" + num);
            goods.setCollect_total(num);
            goods.is_collected = false;
        } else {
            addFav(goods.getGoods_id());
            iv.setImageResource(R.drawable.ic_favorited);
            num += 1;
            t.setText("" + num);
            goods.setCollect_total(num);
            goods.is_collected = true;
        }
    }

    /**
     * Same toggle as doClickFav, but the new count is written only to the TextView and not back
     * into goods. getCollect_total therefore keeps its earlier value.
     */
    private void doClick2Fav(GoodsList goods, int num, ImageView iv, TextView t) {
        if (goods.is_collected) {
            deleteFav(goods.getGoods_id());
            iv.setImageResource(R.drawable.ic_not_favorited);
            if (num > 0) {
                num -= 1;
            }
            t.setText("" + num);
            goods.is_collected = false;
        } else {
            addFav(goods.getGoods_id());
            iv.setImageResource(R.drawable.ic_favorited);
            num += 1;
            t.setText("" + num);
            goods.is_collected = true;
        }
    }

    /**
     * Posts the goods id and the login key from the application instance. If the response carries
     * an error, its text is toasted. A datas value of "1" shows the success toast, and any other
     * datas value is silent. A network failure is only logged, and exceptions while handling the
     * response are caught and printed.
     */
    public void addFav(String favId) {
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> param = new HashMap<>();
        param.put("goods_id", favId);
        param.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().
                url(url).
                tag(this).
                params(param).
                build().
                execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult rs) {
                        try {
                            if (rs.hasError()) {
                                ToastUtil.toast(rs.error);
                            } else {
                                if ("1".equals(rs.datas)) ToastUtil.toast(R.string.text_store_ok);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request flow as addFav, but the id is sent under "fav_id" and success shows the
     * cancel-collection toast.
     */
    public void deleteFav(String favId) {
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> param = new HashMap<>(10);
        param.put("fav_id", favId);
        param.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().
                url(url).
                tag(this).
                params(param).
                build().
                execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult rs) {
                        try {
                            if (rs.hasError()) {
                                ToastUtil.toast(rs.error);
                            } else {
                                if ("1".equals(rs.datas))
                                    ToastUtil.toast(R.string.text_cancel_collection);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
