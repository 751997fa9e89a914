/*
 * Renders a list of GoodsList products as cards in one section of a vlayout DelegateAdapter and
 * lets the user mark each one as a favorite. onBindViewHolder copies the item's display fields
 * into a cached RecyclerViewItemHolder, logs a show event for it and installs three click
 * listeners. A tap on the card opens GoodsDetailsActivity with the goods id. A tap on the like
 * area or on the discount label goes to doClickFav, which flips the card and the GoodsList object
 * at once and then posts the change through addFav or deleteFav. The list and LayoutHelper passed
 * in are held by reference, so the caller owns them and must notify the adapter after changing the
 * list.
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

public class NewArrivalsGoodsListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsList> mData;
    private LayoutHelper mHelper;
    /**
     * Half of the screen width left after a 5dp gap, in pixels, computed once in the constructor.
     */
    private int mPicHeight;
    /**
     * 这里是来源页面的类型
     */
    private String currentPageType;
    private String belongArea;
    /**
     * Filled only through the setters below; the adapter keeps whatever was last set across all
     * binds.
     */
    private String search_words,category_name;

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
     * Keeps the caller's list and layout helper directly, so later edits to that list show up on
     * the next bind or count.
     */
    public NewArrivalsGoodsListAdapter(Context context, List<GoodsList> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
        this.context = context;
        // For example, a 1080px-wide screen where dip2px returns 15 for 5dp gives (1080 - 15) / 2
        // = 532 after integer division.
        mPicHeight = (SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context, 5)) / 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    /**
     * Inflating with attachToRoot false gives the view the parent's layout params and leaves
     * attaching it to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newarrivalgoods_list, parent, false);
        return new RecyclerViewItemHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, which is the size of this same
        // list.
        final GoodsList goods = mData.get(position);
        // The cast holds because onCreateViewHolder only ever creates RecyclerViewItemHolder.
        final RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        //商品图片
        ImageManager.load(context, goods.getGoods_image_url(), R.drawable.ic_goods_default, recyclerViewHolder.imageGoodsPic);
        KiliUtils.showGoodsLogisticsType(recyclerViewHolder.tv_logictype,goods.getGoods_logistics_type());
        //商品标题
        if (goods.is_pre_sell == 1) {
            // Only is_pre_sell equal to 1 gets the pre-order image in front of the name; both
            // branches set the text so a reused holder never keeps the previous item's name or
            // badge.
            KiliUtils.addStartTextImage(goods.getGoods_name(),recyclerViewHolder.textGoodsName,R.drawable.ic_pre_order);
        } else {
            recyclerViewHolder.textGoodsName.setText(goods.getGoods_name());
        }
        // The sale price shown is the promotion price, formatted and prefixed with the currency
        // sign.
        recyclerViewHolder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_promotion_price()));

        //原始价格老的
        recyclerViewHolder.textGoodsPrice_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_marketprice())));
        //是否需要显示discount
        if (KiliUtils.isEmpty(goods.getDiscount_off())) {
            //discount is null
            recyclerViewHolder.tv_home_rec_goods_discount.setVisibility(View.INVISIBLE);
        } else {
            //discount is not null
            recyclerViewHolder.tv_home_rec_goods_discount.setVisibility(View.VISIBLE);
            // For an empty discount the label is made INVISIBLE rather than GONE, so it keeps its
            // space and the card layout does not shift; text is only set when a discount exists.
            recyclerViewHolder.tv_home_rec_goods_discount.setText(goods.getDiscount_off());
        }
        //是否有礼物
        if ("1".equals(goods.getHave_gift())) {
            // have_gift is compared as the string "1", so null or any other value hides the gift
            // icon.
            recyclerViewHolder.ivGift.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.ivGift.setVisibility(View.GONE);
        }
        // 是否显示包邮
        if (goods.is_free_shipping) {
            // Each visibility is set in both branches because holders are reused for other items.
            recyclerViewHolder.ivFreeShip.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.ivFreeShip.setVisibility(View.GONE);
        }

        if (KiliUtils.isEmpty(search_words) && KiliUtils.isEmpty(category_name)) {
            if (!KiliUtils.isEmpty(currentPageType)) {

            }
        }

        // Runs on every bind, so an item scrolled off and back on is logged again under the
        // "new_arrivals" source.
        KiliTracker.getInstance().trackcommodityShowView(goods.getGoods_id(),"new_arrivals");

        //条目点击事情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind and captures this bind's goods, so a
                // reused holder opens the item it now shows.
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goods.getGoods_id());
                // Tells the details screen where the visit came from; this adapter always sends
                // "new_arrivals".
                intent.putExtra("trafficSourceType","new_arrivals");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //收藏过
        if (goods.is_collected) {
            // The icon follows is_collected, which doClickFav also flips, so a rebind after a
            // toggle shows the new state.
            recyclerViewHolder.ivGoodsItemGridLike.setImageResource(R.drawable.ic_favorited);
        } else {//没有收藏过
            recyclerViewHolder.ivGoodsItemGridLike.setImageResource(R.drawable.ic_not_favorited);
        }
        KiliUtils.showActivityIcon(recyclerViewHolder.ivItemGoodsHomeRecActivityIcon, goods.icon_url);
        // The empty-string prefix turns the int into text; setText(int) would instead look the
        // number up as a string resource ID.
        recyclerViewHolder.tvCollectNum.setText("" + goods.getCollect_total());
        //单击收藏操作
        recyclerViewHolder.llGoodsItemLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the total stored on goods at click time, which any earlier toggle has
                // already updated.
                doClickFav(goods, goods.getCollect_total(), recyclerViewHolder.ivGoodsItemGridLike, recyclerViewHolder.tvCollectNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //discount 收藏操作
        recyclerViewHolder.tv_home_rec_goods_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discount label toggles the favorite exactly like the like area.
                doClickFav(goods, goods.getCollect_total(), recyclerViewHolder.ivGoodsItemGridLike, recyclerViewHolder.tvCollectNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // For example, score_total_num 12 with score_avg 4.5 shows four and a half stars and "( 12
        // )"; with no ratings the bar shows five stars and "( 0 )".
        if (goods.score_total_num == 0) {
            //没有评分时显示 5 星和 0 条
            recyclerViewHolder.tv_norating.setVisibility(View.GONE);
            recyclerViewHolder.rb_star.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_score.setVisibility(View.VISIBLE);
            recyclerViewHolder.rb_star.setRating(5);
            recyclerViewHolder.tv_score.setText("( " + 0 + " )");
        } else {
            //正常显示评分
            recyclerViewHolder.tv_norating.setVisibility(View.GONE);
            recyclerViewHolder.rb_star.setVisibility(View.VISIBLE);
            recyclerViewHolder.tv_score.setVisibility(View.VISIBLE);
            recyclerViewHolder.rb_star.setRating(goods.score_avg);
            recyclerViewHolder.tv_score.setText("( " + goods.score_total_num + " )");
        }
    }

    /**
     * Toggles one item's favorite state before the server answers: the icon, the count text and
     * the GoodsList fields change at once, and the request callbacks only show a toast. For
     * example, a collected item with a total of 3 becomes uncollected with 2, and an uncollected
     * one with 3 becomes collected with 4.
     */
    private void doClickFav(GoodsList goods, int goodsCollectNum, ImageView ivGoodsItemLike, TextView tvGoodsItemLikeNum) {
        if (goods.is_collected) {
            //已收藏
            //集合中删除 收藏
            deleteFav(goods.getGoods_id());
            //设置UI
            ivGoodsItemLike.setImageResource(R.drawable.ic_not_favorited);
            // Keeps the count from going below zero, so an item at 0 stays at 0 after unliking.
            if (goodsCollectNum > 0) {
                goodsCollectNum--;
            }
            tvGoodsItemLikeNum.setText(goodsCollectNum + "");
            //设置集合值
            goods.setCollect_total(goodsCollectNum);
            //设置标识为未收藏
            goods.is_collected = false;
        } else {
            //未收藏
            //集合中添加 收藏
            addFav(goods.getGoods_id());
            //设置UI
            ivGoodsItemLike.setImageResource(R.drawable.ic_favorited);
            // The +1 goes to both the label and the stored total so a later rebind shows the same
            // number.
            tvGoodsItemLikeNum.setText((goodsCollectNum + 1) + "");
            goods.setCollect_total((goodsCollectNum + 1));
            //设置标识为已收藏
            goods.is_collected = true;
        }
    }

    /**
     * 添加收藏
     */
    public void addFav(String goods_id) {
        // Posts the goods id and the current login key; tag(this) marks the request with this
        // adapter instance.
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("key", MyShopApplication.getInstance().getLoginKey());

        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network failures are only logged; the card keeps the state doClickFav already
                // set.
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // A success toast needs both no error and datas equal to "1"; any other datas
                    // without an error shows nothing.
                    if (!response.hasError()) {
                        if ("1".equals(response.datas)) { // datas = "1"
                            ToastUtil.toast(R.string.text_store_ok);
                        }
                    } else {
                        // Shows the server's error text as it arrives.
                        ToastUtil.toast(response.error);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is printed and swallowed, leaving
                    // the UI unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除收藏
     */
    public void deleteFav(String goods_id) {
        // Mirrors addFav, but posts the goods id under the "fav_id" parameter and toasts the
        // cancel message on success.
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("fav_id", goods_id);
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
                try {
                    if (!response.hasError()) {
                        if ("1".equals(response.datas)) { // datas = "1"
                            ToastUtil.toast(R.string.text_cancel_collection);

                        }
                    } else {
                        ToastUtil.toast(response.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size live; no size is cached.
        return mData.size();
    }


    /**
     * Looks up each child view once when a card is inflated, so binds only touch the stored
     * references.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageGoodsPic;
        public TextView textGoodsName;
        public TextView tv_home_rec_goods_discount;
        public TextView textGoodsPrice_old;
        public TextView textGoodsPrice;
        public ImageView ivshiptype;
        public ImageView ivGift;
        public TextView tv_logictype;
        public ImageView ivFreeShip;
        public ImageView ivGoodsItemGridLike;
        public ImageView ivItemGoodsHomeRecActivityIcon;
        public TextView tvCollectNum;
        public LinearLayout llGoodsItemLike;
        public TextView tv_norating;
        public RatingBar rb_star;
        public TextView tv_score;



        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            imageGoodsPic = (ImageView) itemView.findViewById(R.id.imageGoodsPic);
            textGoodsName = (TextView) itemView.findViewById(R.id.textGoodsName);
            tv_home_rec_goods_discount = (TextView) itemView.findViewById(R.id.tv_home_rec_goods_discount);
            textGoodsPrice_old = (TextView) itemView.findViewById(R.id.textGoodsPrice_old);
            textGoodsPrice = (TextView) itemView.findViewById(R.id.textGoodsPrice);
            ivshiptype = (ImageView) itemView.findViewById(R.id.iv_shipping_type);
            ivGift = (ImageView) itemView.findViewById(R.id.iv_gift_img);
            tv_logictype = (TextView) itemView.findViewById(R.id.tv_ship_type);
            ivFreeShip = (ImageView) itemView.findViewById(R.id.iv_free_ship);
            ivGoodsItemGridLike = (ImageView) itemView.findViewById(R.id.iv_goods_item_grid_like);
            ivItemGoodsHomeRecActivityIcon = (ImageView) itemView.findViewById(R.id.iv_item_goods_home_rec_activity_icon);
            tvCollectNum = (TextView) itemView.findViewById(R.id.tv_collectnum);
            llGoodsItemLike = (LinearLayout) itemView.findViewById(R.id.ll_goods_item_like);
            tv_norating = (TextView) itemView.findViewById(R.id.tv_norating);
            rb_star = (RatingBar) itemView.findViewById(R.id.rb_goods_star_new);
            tv_score = (TextView) itemView.findViewById(R.id.tv_goods_star_new_num);
        }
    }
}
