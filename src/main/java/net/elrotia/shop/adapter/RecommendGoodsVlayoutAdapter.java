/*
 * Renders recommended-goods cards as one section of a vlayout DelegateAdapter list, using the
 * LayoutHelper the caller supplies. Each card binds an image of fixed height, a name with an
 * optional pre-order icon, a selected-goods badge, the price and a star rating. Tapping a card
 * opens GoodsDetailsActivity with a traffic source built from the search words, category name or
 * page type given through the setters. Tapping the heart flips the item's local favorite state at
 * once and then posts an add or delete request to the server. The setters should be called before
 * items are bound, because binding and clicks read them directly.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import okhttp3.Request;

public class RecommendGoodsVlayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read once when the adapter is built, so every selected-goods badge in this adapter loads
     * this same image even if the source value changes later.
     */
    String       mKiliChoicePic = KiliUtils.getKiliChoiceImage();
    private List<GoodsList> mData;
    private Context         context;
    /**
     * Pixel height given to every card image, computed once in the constructor and shared by all
     * rows.
     */
    private int             mPicHeight;
    /**
     * Page type, search words and category name are read on each bind for impression tracking and
     * on each click for the traffic source, so a later change affects clicks at once but tracking
     * only from the next bind.
     */
    private String          currentPageType;
    private LayoutHelper    mHelper;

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

    private String belongArea;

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

    private String search_words;
    private String category_name;


    /**
     * The list is kept by reference, so callers that change it must notify the adapter themselves;
     * the image height depends on the screen width at construction time.
     */
    public RecommendGoodsVlayoutAdapter(Context context, List<GoodsList> data, LayoutHelper helper) {
        this.mData = data;
        mHelper = helper;
        this.context = context;
        // Half of the screen width minus a 30-unit inset; for example, if the screen is 1080 px
        // wide and KiliUtils.dip2px returns 90 for 30, each image is (1080 - 90) / 2 = 495 px
        // tall.
        mPicHeight = (SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context, 30)) / 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller decides how these cards are
        // arranged.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself; there is only one view type.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_stagger_list, parent, false);
        // The card background is applied once per created holder, not on every bind.
        itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.shape_home_card));
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes mData directly, and getItemCount bounds it by mData's size.
        final GoodsList Goods                   = mData.get(position);
        final RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        ViewGroup.LayoutParams layoutParams = recyclerViewHolder.imageGoodsPic.getLayoutParams();
        // The fixed height is set before the image starts loading, so the card already has its
        // final size while the placeholder shows.
        layoutParams.height = mPicHeight;
        recyclerViewHolder.imageGoodsPic.setLayoutParams(layoutParams);
        ImageManager.load(context, Goods.getGoods_image_url(), R.drawable.ic_goods_default, recyclerViewHolder.imageGoodsPic);
        // Only the value 1 adds the pre-order icon in front of the name; any other value shows the
        // plain name.
        if (Goods.is_pre_sell==1) {
            KiliUtils.addStartTextImage(Goods.getGoods_name(), recyclerViewHolder.textGoodsName,R.drawable.ic_pre_order);
        } else {
            recyclerViewHolder.textGoodsName.setText(Goods.getGoods_name());
        }

        //kili choice
        if (Goods.getIs_selected() == 0) {
            // A zero flag hides the badge; any nonzero value shows it and loads the shared badge
            // image.
            recyclerViewHolder.mIvKiliChoice.setVisibility(View.GONE);
        } else {
            recyclerViewHolder.mIvKiliChoice.setVisibility(View.VISIBLE);
            ImageManager.load(context, mKiliChoicePic, recyclerViewHolder.mIvKiliChoice);
        }

        // The old price is still filled in below but stays hidden, since nothing in this adapter
        // makes it visible again.
        recyclerViewHolder.textGoodsPrice_old.setVisibility(View.GONE);
        recyclerViewHolder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(Goods.getGoods_promotion_price()));
        recyclerViewHolder.textGoodsPrice_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(Goods.getGoods_marketprice())));
        // Impressions are tracked only for plain lists with neither search words nor a category
        // and with a known page type; this runs on every bind, so an item scrolled back into view
        // is reported again.
        if (KiliUtils.isEmpty(search_words)&&KiliUtils.isEmpty(category_name)){
            if (!KiliUtils.isEmpty(currentPageType)) {
                KiliTracker.getInstance().trackcommodityShowView(Goods.getGoods_id(), currentPageType);
            }
        }

        // A new listener is set on every bind and captures this position's item, so a recycled
        // holder never opens the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", Goods.getGoods_id());
                // Search words win over category, which wins over page type; for example, search
                // "shoes" with category "bags" gives "search_shoes", category "bags" alone gives
                // "category_bags", and nothing set gives an empty string.
                if (!KiliUtils.isEmpty(search_words)) {
                    intent.putExtra("trafficSourceType", "search_" + search_words);
                } else if (!KiliUtils.isEmpty(category_name)) {
                    intent.putExtra("trafficSourceType", "category_" + category_name);
                } else if (!KiliUtils.isEmpty(currentPageType)) {
                    intent.putExtra("trafficSourceType", currentPageType);
                } else {
                    intent.putExtra("trafficSourceType", "");
                }
                // The same value is sent whichever traffic source branch was taken.
                intent.putExtra("present", "search_grid");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The icon is set on every bind because a recycled holder keeps the icon of its previous
        // item.
        if (Goods.is_collected){
            recyclerViewHolder.ivGoodsItemGridLike.setImageResource(R.drawable.ic_favorited);
        }else{
            recyclerViewHolder.ivGoodsItemGridLike.setImageResource(R.drawable.ic_not_favorited);
        }
        recyclerViewHolder.ivGoodsItemGridLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the count as it is at click time; doClickFav derives the new count from
                // this value.
                doClickFav(Goods, Goods.getCollect_total(), recyclerViewHolder.ivGoodsItemGridLike);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Items with no reviews show five full stars and "( 0 )"; otherwise the average and count
        // are shown, for example 4.5 stars and "(12)".
        if (Goods.score_total_num == 0) {
            recyclerViewHolder.rb_star.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_score.setVisibility(View.VISIBLE);
            recyclerViewHolder.rb_star.setRating(5F);
            recyclerViewHolder.tv_score.setText("( 0 )");
        } else {
            recyclerViewHolder.rb_star.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_score.setVisibility(View.VISIBLE);
            recyclerViewHolder.rb_star.setRating(Goods.score_avg);
            recyclerViewHolder.tv_score.setText("(" + Goods.score_total_num + ")");
        }
    }


    /**
     * Updates the icon, count and is_collected before the server answers, and the request
     * callbacks do not roll them back; removing never drops the count below zero (3 becomes 2, 0
     * stays 0), while adding always adds one.
     */
    private void doClickFav(GoodsList goodsDetail, int collectTotal, ImageView likeCount) {
        if (goodsDetail.is_collected) {
            // The goods id is what deleteFav sends as its fav_id parameter.
            deleteFav(goodsDetail.getGoods_id());
            likeCount.setImageResource(R.drawable.ic_not_favorited);
            goodsDetail.setCollect_total(collectTotal > 0 ? collectTotal - 1 : collectTotal);
            goodsDetail.is_collected = false;

        } else {
            addFav(goodsDetail.getGoods_id());
            likeCount.setImageResource(R.drawable.ic_favorited);
            goodsDetail.setCollect_total(collectTotal + 1);
            goodsDetail.is_collected = true;
        }
    }


    //add favorite 收藏
    public void addFav(String id) {

        // Posts the goods id with the login key from the application; the request is tagged with
        // this adapter.
        String url = Constant.URL_ADD_FAV;
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post()//
                .url(url).tag(this)//
                .params(params).build()//
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // A network failure is only logged, so the heart and is_collected stay as
                        // the click left them.
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        try {
                            // A server error is shown as a toast; a success toast appears only
                            // when datas equals "1", and any other datas value is silent.
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                            } else if ("1".equals(response.datas)) {
                                ToastUtil.toast(R.string.text_store_ok);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //delete favorite 取消收藏
    public void deleteFav(String fav_id) {

        // Same request and response pattern as addFav, with the id sent under fav_id and a cancel
        // toast on success.
        String url = Constant.URL_DELETE_FAV;
        Map<String, String> params = new HashMap<>(10);
        params.put("fav_id", fav_id);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post()//
                .url(url).tag(this)//
                .params(params).build()//
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        try {
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                            } else if ("1".equals(response.datas)) {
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
        // One card per element of the shared list.
        return mData.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values on cached
     * references.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageGoodsPic;
        public TextView  textGoodsName;
        public TextView  textGoodsPrice_old;
        public TextView  textGoodsPrice;
        public ImageView ivGoodsItemGridLike;
        public RatingBar rb_star;
        public TextView  tv_score;
        private ImageView mIvKiliChoice;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            imageGoodsPic = (ImageView) itemView.findViewById(R.id.imageGoodsPic);
            textGoodsName = (TextView) itemView.findViewById(R.id.textGoodsName);
            textGoodsPrice_old = (TextView) itemView.findViewById(R.id.textGoodsPrice_old);
            textGoodsPrice = (TextView) itemView.findViewById(R.id.textGoodsPrice);
            ivGoodsItemGridLike = (ImageView) itemView.findViewById(R.id.iv_goods_item_grid_like);
            rb_star= (RatingBar) itemView.findViewById(R.id.rb_goods_star_new);
            tv_score= (TextView) itemView.findViewById(R.id.tv_goods_star_new_num);
            mIvKiliChoice = (ImageView) itemView.findViewById(R.id.iv_item_goods_kilichoice);
        }

    }

}
