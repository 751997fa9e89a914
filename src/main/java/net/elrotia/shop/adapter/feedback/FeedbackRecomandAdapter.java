/*
 * Fills a vlayout section with product grid cells, one for each GoodsList entry, each inflated
 * from item_newgoods_grid. onBindViewHolder copies the image, logistics tag, name, prices,
 * discount, badges, like count and rating into the holder's views. It then reports an impression
 * and wires three click listeners. A body click opens GoodsDetailsActivity with the goods id and
 * the current trafficSourceType. A like or discount click goes through doClickFav, which requires
 * login, flips the goods' collected flag and count in place, and posts either addFav or deleteFav.
 * The GoodsList objects are the caller's own and are changed in place by these toggles, so a
 * rebind shows the toggled state.
 */
package net.elrotia.shop.adapter.feedback;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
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
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Works as one sub-adapter inside a DelegateAdapter; the LayoutHelper given to the constructor
 * decides how its cells are arranged.
 */
public class FeedbackRecomandAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<GoodsList> goodsList;
    private LayoutHelper mHelper;
    private Context context;
    /**
     * Read once when the adapter is built and reused for every selected-goods badge this adapter
     * binds.
     */
    private String mKiliChoicePic = KiliUtils.getKiliChoiceImage();
    /**
     * Defaults to the recommendation source. setTrafficSourceType replaces it, and because the
     * body click reads the field only when tapped, a change also reaches cells already bound.
     */
    private String trafficSourceType = "i_want_buy_recommend";

    public FeedbackRecomandAdapter(Context context, List<GoodsList> goodsList, LayoutHelper mHelper) {
        this.goodsList = goodsList;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returned to DelegateAdapter, which uses it to place this section's items.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newgoods_grid, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Guards against a null list or a position past its end; in that case nothing on the
        // holder is rebound.
        if (goodsList != null && goodsList.size() > position) {
            final GoodsList goods = goodsList.get(position);
            //图片
            ImageManager.load(context, goods.getGoods_image_url(), R.drawable.ic_goods_default, itemHolder.imageGoodsPic);
            //快递方式
            KiliUtils.showGoodsLogisticsType(itemHolder.tv_ship_type, goods.getGoods_logistics_type());
            //名字
            if (goods.is_pre_sell == 1) {
                // Pre-sale goods (is_pre_sell == 1) get the pre-order icon placed in front of the
                // name; every other value shows the plain name.
                KiliUtils.addStartTextImage(goods.getGoods_name(), itemHolder.textGoodsName, R.drawable.ic_pre_order);
            } else {
                itemHolder.textGoodsName.setText(goods.getGoods_name());
            }
            //价格
            itemHolder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_promotion_price()));
            // Both prices use the same currency sign and formatting; the market price is then
            // passed through addDeleteLine to show as the old price.
            itemHolder.textGoodsPrice_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_marketprice())));
            //折扣
            if (KiliUtils.isEmpty(goods.getDiscount_off())) {
                // INVISIBLE rather than GONE keeps the discount label's space in the cell.
                itemHolder.tv_home_rec_goods_discount.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.tv_home_rec_goods_discount.setVisibility(View.VISIBLE);
                itemHolder.tv_home_rec_goods_discount.setText(goods.getDiscount_off());
            }
            //是否有赠品
            if ("1".equals(goods.getHave_gift())) {
                itemHolder.iv_gift_img.setVisibility(View.VISIBLE);
            } else {
                itemHolder.iv_gift_img.setVisibility(View.GONE);
            }
            //kili choice
            if (goods.getIs_selected() == 0) {
                // Any nonzero is_selected shows the badge and loads the image read at
                // construction.
                itemHolder.iv_item_goods_kilichoice.setVisibility(View.GONE);
            } else {
                itemHolder.iv_item_goods_kilichoice.setVisibility(View.VISIBLE);
                ImageManager.load(context, mKiliChoicePic, itemHolder.iv_item_goods_kilichoice);
            }
            //是否免邮
            if (goods.is_free_shipping) {
                itemHolder.iv_free_ship.setVisibility(View.VISIBLE);
            } else {
                itemHolder.iv_free_ship.setVisibility(View.GONE);
            }
            // Listeners are set on every bind and replace the previous ones on a recycled holder,
            // so each click acts on the goods and position of the latest bind.
            itemHolder.llBody.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", goods.getGoods_id());
                    intent.putExtra("present", "");
                    intent.putExtra("trafficSourceType", trafficSourceType);
                    // The reported position is the adapter position captured at bind time, sent as
                    // a string.
                    KiliTracker.getInstance().trackGoodsClick("Feedback", "i_want_buy", "i_want_recommend",position+"","");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // The heart icon follows the local is_collected flag, which doClickFav flips on each
            // toggle.
            if (goods.is_collected)
                itemHolder.iv_goods_item_grid_like.setImageResource(R.drawable.ic_favorited);
            else
                itemHolder.iv_goods_item_grid_like.setImageResource(R.drawable.ic_not_favorited);

            KiliUtils.showActivityIcon(itemHolder.iv_item_goods_home_rec_activity_icon, goods.icon_url);
            // Appending an empty string turns the int count into text; passing the int directly
            // would make setText read it as a string resource id.
            itemHolder.tv_collectnum.setText(goods.getCollect_total() + "");
            //点赞功能
            itemHolder.ll_goods_item_like.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The count is read from the goods at click time, so repeated taps build on
                    // the value doClickFav stored on the last toggle.
                    doClickFav(goods, goods.getCollect_total(), itemHolder.iv_goods_item_grid_like, itemHolder.tv_collectnum);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            itemHolder.tv_home_rec_goods_discount.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    doClickFav(goods, goods.getCollect_total(), itemHolder.iv_goods_item_grid_like, itemHolder.tv_collectnum);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            TextView tv_norating = itemHolder.tv_norating;
            RatingBar rb_goods_star_new = itemHolder.rb_goods_star_new;
            TextView tv_goods_star_new_num = itemHolder.tv_goods_star_new_num;

            // A zero rating count still shows the bar at five stars with a count of ( 0 ).
            // Otherwise the bar shows score_avg and the real count, e.g. score_avg 4.5 over 12
            // ratings reads 4.5 stars and ( 12 ). The no-rating text is hidden in both branches.
            if (goods.score_total_num == 0) {
                tv_norating.setVisibility(View.GONE);
                rb_goods_star_new.setVisibility(View.VISIBLE);
                tv_goods_star_new_num.setVisibility(View.VISIBLE);
                rb_goods_star_new.setRating(5);
                tv_goods_star_new_num.setText("( 0 )");
            } else {
                tv_norating.setVisibility(View.GONE);
                rb_goods_star_new.setVisibility(View.VISIBLE);
                tv_goods_star_new_num.setVisibility(View.VISIBLE);
                rb_goods_star_new.setRating(goods.score_avg);
                tv_goods_star_new_num.setText("( " + goods.score_total_num + " )");
            }

            // Every bind, including rebinds while scrolling, reports one impression with a fixed
            // source string; any tracker exception is printed and swallowed so binding carries on.
            try {
                KiliTracker.getInstance().trackcommodityShowView(goods.getGoods_id(),"i_want_buy_recommend");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Changes the source sent with later detail-page opens; the impression tracking in
     * onBindViewHolder keeps its own fixed string.
     */
    public void setTrafficSourceType(String trafficSourceType) {
        this.trafficSourceType = trafficSourceType;
    }


    /**
     * Toggles the favourite state of one goods item. The icon, count and local model change at
     * once, while the server request runs in the background and its result is only shown as a
     * toast.
     */
    private void doClickFav(GoodsList goods, int collect_total, ImageView iv_goods_item_grid_like, TextView tv_collectnum) {
        if (!KiliUtils.isLogin()) {
            // Logged-out users are sent to the login screen through the application context, and
            // nothing else changes.
            KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
            return;
        }
        if (goods.is_collected) {
            // Removing a favourite lowers the count but never below zero, e.g. 3 becomes 2 while 0
            // stays 0.
            deleteFav(goods.getGoods_id());
            iv_goods_item_grid_like.setImageResource(R.drawable.ic_not_favorited);
            //更改数值
            if (collect_total > 0) --collect_total;
            tv_collectnum.setText(collect_total + "");
            goods.setCollect_total(collect_total);
            goods.is_collected = false;
        } else {
            addFav(goods.getGoods_id());
            iv_goods_item_grid_like.setImageResource(R.drawable.ic_favorited);
            //更改数值
            int old = collect_total;
            // Adding a favourite raises the count by one with no upper check, e.g. 7 becomes 8.
            ++old;
            tv_collectnum.setText(old + "");
            goods.setCollect_total(old);
            goods.is_collected = true;
        }
    }

    //添加收藏
    public void addFav(String goods_id) {
        // Posts the goods id together with the current login key, and tags the request with this
        // adapter.
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this)
                .params(map).build()
                .execute(new CommonCallback() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Network failures are only logged; the icon and count change already made
                        // by doClickFav stays as it is.
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        try {
                            // A server error message is shown as a toast. A datas value of "1"
                            // counts as success and shows the stored message, and any other value
                            // shows nothing.
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                                return;
                            }
                            if ("1".equals(result.datas)) {
                                ToastUtil.toast(R.string.text_store_ok);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //取消收藏
    public void deleteFav(String fav_id) {
        // Mirrors addFav but posts to the delete URL, sending the given id under the fav_id key.
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> map = new HashMap<>(10);
        map.put("fav_id", fav_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this)
                .params(map).build()
                .execute(new CommonCallback() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        try {
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                                return;
                            }
                            // Only a datas value of "1" shows the cancellation toast.
                            if ("1".equals(result.datas)) {
                                ToastUtil.toast(R.string.text_cancel_collection);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty section rather than a crash.
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    /**
     * Caches each child view of item_newgoods_grid once per holder, so binding avoids repeated
     * findViewById lookups.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llBody;
        //商品图片
        public ImageView imageGoodsPic;
        //物流方式 标签
        public TextView tv_ship_type;
        //商品名字
        public TextView textGoodsName;
        //商品价格
        public TextView textGoodsPrice;
        //商品原价
        public TextView textGoodsPrice_old;
        //折扣优惠
        public TextView tv_home_rec_goods_discount;
        //是否有赠品
        public ImageView iv_gift_img;
        //是否免邮
        public ImageView iv_free_ship;

        //点赞
        public ImageView iv_goods_item_grid_like;
        public ImageView iv_item_goods_home_rec_activity_icon;
        //点赞数量
        public TextView tv_collectnum;
        public LinearLayout ll_goods_item_like;
        //暂无评价
        public TextView tv_norating;
        //显示具体数值
        public TextView tv_goods_star_new_num;
        //显示星星
        public RatingBar rb_goods_star_new;
        public ImageView iv_item_goods_kilichoice;


        /**
         * Each id must exist in the inflated layout with the cast type; otherwise the lookup
         * returns null or the cast throws.
         */
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            llBody = (LinearLayout) itemView.findViewById(R.id.llBody);
            imageGoodsPic = (ImageView) itemView.findViewById(R.id.imageGoodsPic);
            tv_ship_type = (TextView) itemView.findViewById(R.id.tv_ship_type);
            textGoodsName = (TextView) itemView.findViewById(R.id.textGoodsName);
            textGoodsPrice = (TextView) itemView.findViewById(R.id.textGoodsPrice);
            textGoodsPrice_old = (TextView) itemView.findViewById(R.id.textGoodsPrice_old);
            tv_home_rec_goods_discount = (TextView) itemView.findViewById(R.id.tv_home_rec_goods_discount);
            iv_gift_img = (ImageView) itemView.findViewById(R.id.iv_gift_img);
            iv_free_ship = (ImageView) itemView.findViewById(R.id.iv_free_ship);
            iv_goods_item_grid_like = (ImageView) itemView.findViewById(R.id.iv_goods_item_grid_like);
            iv_item_goods_home_rec_activity_icon = (ImageView) itemView.findViewById(R.id.iv_item_goods_home_rec_activity_icon);
            tv_collectnum = (TextView) itemView.findViewById(R.id.tv_collectnum);
            ll_goods_item_like = (LinearLayout) itemView.findViewById(R.id.ll_goods_item_like);
            tv_norating = (TextView) itemView.findViewById(R.id.tv_norating);
            tv_goods_star_new_num = (TextView) itemView.findViewById(R.id.tv_goods_star_new_num);
            rb_goods_star_new = (RatingBar) itemView.findViewById(R.id.rb_goods_star_new);
            iv_item_goods_kilichoice = (ImageView) itemView.findViewById(R.id.iv_item_goods_kilichoice);
        }
    }

}
