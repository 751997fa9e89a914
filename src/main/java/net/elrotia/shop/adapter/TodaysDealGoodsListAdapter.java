/*
 * Shows today's deal goods as cards in one section of a vlayout DelegateAdapter, laid out by the
 * LayoutHelper passed to the constructor. Each bind fills a card from one GoodsList entry with its
 * image, name, prices, badges, favorite state, a rank medal for the first three positions, sold
 * count and rating, and then reports an impression. Tapping the card opens GoodsDetailsActivity.
 * Tapping the favorite area or the discount label goes through doClickFav, which changes the goods
 * and the card at once and then sends addFav or deleteFav to the server. The server's reply only
 * produces a toast or a log line.
 */
package net.elrotia.shop.adapter;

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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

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

public class TodaysDealGoodsListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference as passed in. getItemCount and onBindViewHolder read it directly, so it
     * must be non-null, and callers that change it must notify the adapter.
     */
    private List<GoodsList> mData;
    private LayoutHelper mHelper;
    private Context context;
    /**
     * Half the screen width after 5dp is taken off, using integer division. For example, a 1080px
     * screen where dip2px gives 15px yields (1080 - 15) / 2 = 532.
     */
    private int mPicHeight;

    /**
     * Set by callers through the accessors below. Inside this adapter they are only read by the
     * emptiness check in onBindViewHolder.
     */
    private String currentPageType, belongArea,search_words,category_name;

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
    public TodaysDealGoodsListAdapter(Context context, List<GoodsList> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
        this.context = context;
        //计算图片的高度：(屏幕宽度 - 5dp) / 2
        mPicHeight = (SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context, (float) 5.0)) /2;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so DelegateAdapter lays out this section
        // with it.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item the parent's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todaysdealgoods_list, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast below always succeeds, because onCreateViewHolder creates only
        // RecyclerViewItemHolder.
        final GoodsList goods = mData.get(position);

        final RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;

        ImageManager.load(context, goods.getGoods_image_url(),R.drawable.ic_goods_default, recyclerViewHolder.imageGoodsPic);
        KiliUtils.showGoodsLogisticsType(recyclerViewHolder.tv_logictype,goods.getGoods_logistics_type());
        // When is_pre_sell is 1, a pre-order image is placed in front of the name. Otherwise the
        // plain name is shown.
        if (goods.is_pre_sell == 1) {
            KiliUtils.addStartTextImage(goods.getGoods_name(), recyclerViewHolder.textGoodsName, R.drawable.ic_pre_order);
        } else
            recyclerViewHolder.textGoodsName.setText(goods.getGoods_name());
        recyclerViewHolder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_promotion_price()));
        recyclerViewHolder.textGoodsPrice_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_marketprice())));
        // An empty discount makes the label INVISIBLE, so it keeps its space. The gift and
        // free-shipping icons below use GONE and collapse instead.
        if (KiliUtils.isEmpty(goods.getDiscount_off())) {
            recyclerViewHolder.tv_home_rec_goods_discount.setVisibility(View.INVISIBLE);
        } else {
            recyclerViewHolder.tv_home_rec_goods_discount.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_home_rec_goods_discount.setText(goods.getDiscount_off());
        }
        // have_gift is compared as a string, so null or any value other than "1" hides the gift
        // icon.
        if ("1".equals(goods.getHave_gift())) {
            recyclerViewHolder.ivGift.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.ivGift.setVisibility(View.GONE);
        }

        if (goods.is_free_shipping) {
            recyclerViewHolder.ivFreeShip.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.ivFreeShip.setVisibility(View.GONE);
        }
        if (KiliUtils.isEmpty(search_words) && KiliUtils.isEmpty(category_name)) {
            if(KiliUtils.isEmpty(currentPageType)){
            }
        }
        // The listener is replaced on every bind, so a recycled holder opens the goods of its
        // current row. The source tag "todays_deals" goes along with the goods id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goods.getGoods_id());
                intent.putExtra("trafficSourceType", "todays_deals");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //判断收藏状态
        if (goods.is_collected) {
            recyclerViewHolder.ivGoodsItemGridLike.setImageResource(R.drawable.ic_favorited);
        } else
            recyclerViewHolder.ivGoodsItemGridLike.setImageResource(R.drawable.ic_not_favorited);

        KiliUtils.showActivityIcon(recyclerViewHolder.ivItemGoodsHomeRecActivityIcon, goods.icon_url);

        // Concatenating with "" makes this a string, because setText(int) would treat the count as
        // a resource id.
        recyclerViewHolder.tvCollectNum.setText(""+goods.getCollect_total());

        // The count is read when the click happens, not when the row is bound, so a count already
        // changed by an earlier toggle is the one doClickFav starts from.
        recyclerViewHolder.llGoodsItemLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsFavorite = goods.getCollect_total();
                doClickFav(goods, goodsFavorite, recyclerViewHolder.ivGoodsItemGridLike, recyclerViewHolder.tvCollectNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The discount label toggles the favorite exactly as the favorite area does.
        recyclerViewHolder.tv_home_rec_goods_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsFavorite = goods.getCollect_total();
                doClickFav(goods, goodsFavorite, recyclerViewHolder.ivGoodsItemGridLike, recyclerViewHolder.tvCollectNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Positions 0, 1 and 2 get gold, silver and copper backgrounds. Every other position hides
        // the icon, which resets holders recycled from the top three rows.
        if(position==0) {
            recyclerViewHolder.iv_item_goods_horizontal_activity_icon.setVisibility(View.VISIBLE);
            recyclerViewHolder.iv_item_goods_horizontal_activity_icon.setBackgroundResource(R.drawable.icon_gold_normal);
        } else if(position==1) {
            recyclerViewHolder.iv_item_goods_horizontal_activity_icon.setVisibility(View.VISIBLE);
            recyclerViewHolder.iv_item_goods_horizontal_activity_icon.setBackgroundResource(R.drawable.icon_silver_normal);
        } else if(position==2) {
            recyclerViewHolder.iv_item_goods_horizontal_activity_icon.setVisibility(View.VISIBLE);
            recyclerViewHolder.iv_item_goods_horizontal_activity_icon.setBackgroundResource(R.drawable.icon_copper_normal);
        } else {
            recyclerViewHolder.iv_item_goods_horizontal_activity_icon.setVisibility(View.INVISIBLE);
        }


        // INVISIBLE keeps the tip's space, so rows with and without it line up.
        if (goods.is_popular == 1) {
            recyclerViewHolder.tv_pop_tips.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.tv_pop_tips.setVisibility(View.INVISIBLE);
        }
        recyclerViewHolder.tv_sold.setText(goods.sold + " sold");

        // With no ratings, five stars are shown with "( 0 )". Otherwise the average and count are
        // shown, for example 4.5 stars with "( 12 )". tv_norating ends up GONE in both branches.
        if(goods.score_total_num==0) {
            recyclerViewHolder.tv_norating.setVisibility(View.GONE);
            recyclerViewHolder.rb_star.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_score.setVisibility(View.VISIBLE);
            recyclerViewHolder.rb_star.setRating(5.0f);
            recyclerViewHolder.tv_score.setText("( "+0+" )");
        }else {
            recyclerViewHolder.tv_norating.setVisibility(View.GONE);
            recyclerViewHolder.rb_star.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_score.setVisibility(View.VISIBLE);
            recyclerViewHolder.rb_star.setRating(goods.score_avg);
            recyclerViewHolder.tv_score.setText("( "+goods.score_total_num+" )");
        }
        // Runs on every bind, so a row scrolled away and back is reported again.
        KiliTracker.getInstance().trackcommodityShowView(goods.getGoods_id(),"todays_deals");
    }

    /**
     * Updates the icon, the count text and the goods model at once, without waiting for the
     * server. addFav and deleteFav only toast or log, so the local state stays as set here
     * whatever the response. Writing to the goods keeps the state when the row is rebound.
     * Examples: an uncollected goods with 7 becomes collected with 8; a collected goods with 0
     * becomes uncollected and stays at 0.
     */
    private void doClickFav(GoodsList goods, int collectNum, ImageView ivGoodsItemGridLike, TextView tvCollectNum) {
        if (goods.is_collected) {
            deleteFav(goods.getGoods_id());
            ivGoodsItemGridLike.setImageResource(R.drawable.ic_not_favorited);
            // Keeps the count from going below zero.
            if (collectNum > 0)
                collectNum = collectNum - 1;
            tvCollectNum.setText(""+collectNum);
            goods.setCollect_total(collectNum);
            goods.is_collected = false;
        } else {
            addFav(goods.getGoods_id());
            ivGoodsItemGridLike.setImageResource(R.drawable.ic_favorited);
            collectNum = collectNum +1;
            tvCollectNum.setText(""+collectNum);
            goods.setCollect_total(collectNum);
            goods.is_collected = true;
        }
    }
    /**
     * 收藏接口
     */
    public void addFav(String id) {
        // Sends a POST with the goods id and the current login key. The response only decides
        // which toast appears.
        String url = Constant.URL_ADD_FAV;
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("goods_id", id);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .params(params)
                .build()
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
                            // A server error is shown as a toast. A success toast appears only
                            // when datas is the string "1". Any exception thrown while handling
                            // the response is printed and swallowed.
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                                return;
                            } else {
                                if ("1".equals(result.datas)) {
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
     * 删除收藏接口
     */
    public void deleteFav(String id) {
        // Sends a POST with the id passed in under the "fav_id" parameter, plus the login key.
        // doClickFav passes the goods id here.
        String url = Constant.URL_DELETE_FAV;
        HashMap<String,String> params = new HashMap<String,String>(10);
        params.put("fav_id", id);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .params(params)
                .build()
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
                            // Same handling as in addFav: the error is toasted, a cancel message
                            // appears only for datas "1", and exceptions are printed.
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                                return;
                            } else {
                                if ("1".equals(result.datas)) {
                                    ToastUtil.toast(R.string.text_cancel_collection);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public int getItemCount() {
        // No null check here, so mData must be set when the adapter is built.
        return mData.size();
    }

    /**
     * Looks each child view up once per inflated item, so binding does not repeat findViewById.
     * rb_star and materialRatingBar are looked up from the same id.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageGoodsPic;
        public TextView textGoodsName, textGoodsPrice,textGoodsPrice_old,tv_home_rec_goods_discount;
        public ImageView ivshiptype, ivFreeShip, ivGift;
        public TextView tv_logictype;
        public ImageView ivGoodsItemGridLike, ivItemGoodsHomeRecActivityIcon, iv_item_goods_horizontal_activity_icon;
        public TextView tvCollectNum,tv_norating,tv_score,tv_sold,tv_pop_tips;
        public LinearLayout llGoodsItemLike;
        public RatingBar rb_star;
        public MaterialRatingBar materialRatingBar;

        public RecyclerViewItemHolder(View view) {
            super(view);
            imageGoodsPic = (ImageView) view.findViewById(R.id.imageGoodsPic);
            textGoodsName = (TextView) view.findViewById(R.id.textGoodsName);
            tv_home_rec_goods_discount = (TextView) view.findViewById(R.id.tv_home_rec_goods_discount);
            textGoodsPrice_old = (TextView) view.findViewById(R.id.textGoodsPrice_old);
            textGoodsPrice = (TextView) view.findViewById(R.id.textGoodsPrice);
            ivshiptype = (ImageView) view.findViewById(R.id.iv_shipping_type);
            ivGift = (ImageView) view.findViewById(R.id.iv_gift_img);
            tv_logictype = (TextView) view.findViewById(R.id.tv_ship_type);
            ivFreeShip = (ImageView) view.findViewById(R.id.iv_free_ship);
            ivGoodsItemGridLike = (ImageView) view.findViewById(R.id.iv_goods_item_grid_like);
            ivItemGoodsHomeRecActivityIcon = (ImageView) view.findViewById(R.id.iv_item_goods_home_rec_activity_icon);
            iv_item_goods_horizontal_activity_icon = (ImageView) view.findViewById(R.id.iv_item_goods_horizontal_activity_icon);
            tvCollectNum = (TextView) view.findViewById(R.id.tv_collectnum);
            llGoodsItemLike = (LinearLayout) view.findViewById(R.id.ll_goods_item_like);
            tv_norating = (TextView) view.findViewById(R.id.tv_norating);
            rb_star = (RatingBar) view.findViewById(R.id.rb_goods_star_new);
            tv_score = (TextView) view.findViewById(R.id.tv_goods_star_new_num);
            tv_sold = (TextView) view.findViewById(R.id.tv_sold);
            tv_pop_tips = (TextView) view.findViewById(R.id.tv_pop_tips);
            materialRatingBar = view.findViewById(R.id.rb_goods_star_new);
        }
    }
}
