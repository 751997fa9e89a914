/*
 * Renders product cards for goods lists inside a vlayout section, using a grid card or a line card
 * chosen by one style value for the whole adapter. Binding fills each card from a GoodsList item:
 * image, badges, prices, rating, a sold-out cover and the favourite heart. Tapping a card opens
 * the goods detail screen with a traffic-source tag built from the page-origin fields. The owner
 * sets those fields before the tap. Tapping the heart changes the local favourite state at once
 * and posts an add or delete request.
 */
package net.elrotia.shop.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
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
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;
import okhttp3.Request;

public class SearchResultAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    /**
     * The constructors copy the given items into this list, but refreshData replaces it with the
     * caller's own list reference.
     */
    private List<GoodsList> mGoodsList = new ArrayList<>();
    private final int HEADER_TYPE = 11;
    private LayoutHelper mLayoutHelper;
    /**
     * Also used as the view type: 0 inflates the grid card and any other value inflates the line
     * card.
     */
    private int mGridStyle;

    /**
     * The origin fields here are read only when a card is tapped, to build the traffic-source tag.
     */
    private String currentPageType;   // Frome other page , eg:KiliChoice main page;
    private String search_words;            // Search words / Hot search words
    private String category_name;           // Search by category name
    private String mFromPage;

    private String mIconName;   // Search by Main Icon Name

    /**
     * Fetched once when the adapter is built and reused for the badge of every selected item.
     */
    String mKiliChoicePic = KiliUtils.getKiliChoiceImage();


    /**
     * This constructor leaves mLayoutHelper null, so onCreateLayoutHelper returns null for
     * adapters built with it.
     */
    public SearchResultAdapter(Context context, List<GoodsList> data) {
        this.mContext = context;
        mGoodsList.addAll(data);
    }

    public SearchResultAdapter(Context context, ArrayList<GoodsList> data, LayoutHelper layoutHelper) {
        this.mContext = context;
        mGoodsList.addAll(data);
        mLayoutHelper = layoutHelper;
    }

    public int getGridStyle() {
        return mGridStyle;
    }

    /**
     * A null list is accepted; getItemCount then reports zero rows.
     */
    public void refreshData(List<GoodsList> goodsList) {
        try {
            mGoodsList = goodsList;
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public void setCurrentPageType(String pageType) {
        currentPageType = pageType;
    }

    public void setSearch_words(String searchWords) {
        search_words = searchWords;
    }

    public void setCategory_name(String categoryName) {
        category_name = categoryName;
    }

    public void setFromPage(String mFromPage) {
        this.mFromPage = mFromPage;
    }

    public void setIconName(String mIconName) {
        this.mIconName = mIconName;
    }

    public void setGridStyle(int gridStyle) {
        this.mGridStyle = gridStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 0 ? R.layout.item_search_goods_grid : R.layout.item_goods_line, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so a new grid style takes effect only after the
        // list is refreshed and the rows are recreated.
        return mGridStyle;
    }

    /**
     * Returns true as soon as any tag has the code "official". A null item, null tags or an empty
     * tag list all give false.
     */
    private boolean checkOfficial(GoodsList goods) {
        if (goods != null && goods.tags != null && goods.tags.size() > 0) {
            for (int i = 0; i < goods.tags.size(); i++) {
                if ("official".equals(goods.tags.get(i).tag_code)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        final GoodsList goods = mGoodsList.get(position);
        ImageManager.load(mContext, goods.getGoods_image_url(), R.drawable.ic_goods_default, myHolder.mIvGoodsPic);
        // An is_selected value of 0 hides the badge; any other value shows it and loads the shared
        // badge image.
        if (goods.getIs_selected() == 0) {
            myHolder.mIvKiliChoice.setVisibility(View.GONE);
        } else {
            myHolder.mIvKiliChoice.setVisibility(View.VISIBLE);
            ImageManager.load(mContext, mKiliChoicePic, myHolder.mIvKiliChoice);
        }
        if(checkOfficial(goods)){
            myHolder.ivStoreOfficial.setVisibility(View.VISIBLE);
        }else{
            myHolder.ivStoreOfficial.setVisibility(View.GONE);
        }
        KiliUtils.showGoodsLogisticsType(myHolder.mTvShipType, goods.getGoods_logistics_type());
        // When is_pre_sell is 1, the name is set with a pre-order icon in front of it; otherwise
        // it is set as plain text.
        if (goods.is_pre_sell == 1) {
            KiliUtils.addStartTextImage(goods.getGoods_name(), myHolder.mTvGoodsName, R.drawable.ic_pre_order);
        } else {
            myHolder.mTvGoodsName.setText(goods.getGoods_name());
        }
        // The main price shows the promotion price. The old price shows the market price, and both
        // carry the currency sign.
        myHolder.mTvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_promotion_price()));
        myHolder.mTvGoodsPriceOld.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_marketprice())));

        // The discount label is hidden when the discount text is empty, and otherwise shows that
        // text as given.
        if (KiliUtils.isEmpty(goods.getDiscount_off())) {
            myHolder.mTvGoodsDiscount.setVisibility(View.GONE);
        } else {
            myHolder.mTvGoodsDiscount.setVisibility(View.VISIBLE);
            myHolder.mTvGoodsDiscount.setText(goods.getDiscount_off());
        }
        //gift icon
        if ("1".equals(goods.getHave_gift()))
            myHolder.mIvGift.setVisibility(View.VISIBLE);
        else
            myHolder.mIvGift.setVisibility(View.GONE);
        //free shipping icon
        if (goods.is_free_shipping)
            myHolder.mIvFreeShip.setVisibility(View.VISIBLE);
        else
            myHolder.mIvFreeShip.setVisibility(View.GONE);
        //goods item click
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goods.getGoods_id());
                // Picks the tag by mFromPage. Home category gives "hot_category_" plus the
                // category name; category or category_all gives "category_" plus the category
                // name; the main icon page gives its icon prefix plus mIconName; hot key search
                // and hot key list add their prefixes to the search words; the new arrivals banner
                // gives mIconName alone. Any other page gives "search_" plus the words if they are
                // non-empty, else currentPageType, else an empty string. Example: hot_key_list
                // with words "shoes" gives "top_search_shoes".
                String trafficSourceType = "goods_list_page_from_home_category".equals(mFromPage) ? "hot_category_" + category_name :
                        ("goods_list_page_from_category".equals(mFromPage)) || ("goods_list_page_from_category_all".equals(mFromPage)) ? "category_" + category_name :
                                ("goods_list_page_from_kim_kong".equals(mFromPage)) ? "home_page_main_icon_category_" + mIconName
                                        : ("goods_list_page_from_hot_key_search".equals(mFromPage)) ? "associated _search_" + search_words :
                                        ("goods_list_page_from_hot_key_list".equals(mFromPage)) ? "top_search_" + search_words :
                                                ("goods_list_page_from_new_arrivals_banner".equals(mFromPage)) ? mIconName :
                                                        !KiliUtils.isEmpty(search_words) ? "search_" + search_words : !KiliUtils.isEmpty(currentPageType) ? currentPageType : "";
                intent.putExtra("trafficSourceType", trafficSourceType);
                intent.putExtra("present", "");
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //fav
        if (goods.is_collected)
            myHolder.mIvLike.setImageResource(R.drawable.ic_favorited);
        else
            myHolder.mIvLike.setImageResource(R.drawable.ic_not_favorited);
        KiliUtils.showActivityIcon(myHolder.mIvActivityIcon, goods.icon_url);
        // Appending an empty string turns the int count into the text shown.
        myHolder.mTvCollectNum.setText(goods.getCollect_total() + "");
        myHolder.mLlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count from the model at click time, so repeated taps build on the
                // count left by the previous tap.
                SearchResultAdapter.this.doClickFav(goods, goods.getCollect_total(), myHolder.mIvLike, myHolder.mTvCollectNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both branches hide the no-rating text and show the stars. With no ratings the bar shows
        // five stars and "( 0 )"; otherwise it shows score_avg and the rating count.
        if (goods.score_total_num == 0) {
            myHolder.mTvNorating.setVisibility(View.GONE);
            myHolder.mRbStar.setVisibility(View.VISIBLE);
            myHolder.mTvScore.setVisibility(View.VISIBLE);
            myHolder.mRbStar.setRating(5);
            myHolder.mTvScore.setText("( 0 )");
        } else {
            myHolder.mTvNorating.setVisibility(View.GONE);
            myHolder.mRbStar.setVisibility(View.VISIBLE);
            myHolder.mTvScore.setVisibility(View.VISIBLE);
            myHolder.mRbStar.setRating(goods.score_avg);
            myHolder.mTvScore.setText("( " + goods.score_total_num + " )");
        }

        // Only the exact string "0" shows the sold-out cover; any other value, including null,
        // hides it.
        if ("0".equals(goods.listing_storage)) {
            myHolder.mRlSoldOut.setVisibility(View.VISIBLE);
        } else {
            myHolder.mRlSoldOut.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvGoodsPic;
        private TextView mTvShipType;
        private TextView mTvGoodsName;
        private TextView mTvGoodsPrice;
        private TextView mTvGoodsPriceOld;
        private TextView mTvGoodsDiscount;
        private ImageView mIvGift;
        private ImageView mIvFreeShip;
        private LinearLayout mLlLike;
        private ImageView mIvLike;
        private ImageView mIvActivityIcon;
        private TextView mTvCollectNum;
        private TextView mTvNorating;
        private RatingBar mRbStar;
        private TextView mTvScore;
        private RelativeLayout mRlSoldOut;
        private ImageView mIvKiliChoice;
        private ImageView ivStoreOfficial;

        public MyViewHolder(View itemView) {
            super(itemView);

            mIvGoodsPic = itemView.findViewById(R.id.imageGoodsPic);
            mTvShipType = itemView.findViewById(R.id.tv_ship_type);
            mTvGoodsName = itemView.findViewById(R.id.textGoodsName);
            mTvGoodsPrice = itemView.findViewById(R.id.textGoodsPrice);
            mTvGoodsPriceOld = itemView.findViewById(R.id.textGoodsPrice_old);
            mTvGoodsDiscount = itemView.findViewById(R.id.tv_home_rec_goods_discount);
            mIvGift = itemView.findViewById(R.id.iv_gift_img);
            mIvFreeShip = itemView.findViewById(R.id.iv_free_ship);
            mLlLike = itemView.findViewById(R.id.ll_goods_item_like);
            mIvLike = itemView.findViewById(R.id.iv_goods_item_grid_like);
            mIvActivityIcon = itemView.findViewById(R.id.iv_item_goods_home_rec_activity_icon);
            mTvCollectNum = itemView.findViewById(R.id.tv_collectnum);
            mTvNorating = itemView.findViewById(R.id.tv_norating);
            mRbStar = itemView.findViewById(R.id.rb_goods_star_new);
            mTvScore = itemView.findViewById(R.id.tv_goods_star_new_num);
            mRlSoldOut = itemView.findViewById(R.id.rl_sold_out_container);
            mIvKiliChoice = itemView.findViewById(R.id.iv_item_goods_kilichoice);
            ivStoreOfficial = itemView.findViewById(R.id.ivStoreOfficial);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mHeaderContainer;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            mHeaderContainer = itemView.findViewById(R.id.ll_search_no_result_container);
        }
    }


    /**
     * The heart, the count text and the model change immediately, before the request finishes. An
     * error reply only shows a toast and leaves these local changes as they are.
     */
    private void doClickFav(GoodsList model, int collectNum, ImageView ivHear, TextView tvCollectNum) {
        if (model.is_collected) { //cancel collection
            // Passes the goods id as the fav_id of the delete request.
            deleteFav(model.getGoods_id());
            ivHear.setImageResource(R.drawable.ic_not_favorited);
            // The decrement stops at zero: a count of 3 becomes 2, and a count of 0 stays 0.
            long collectNum2 = collectNum > 0 ? collectNum - 1 : 0;
            tvCollectNum.setText(collectNum2 + "");
            model.setCollect_total((int) collectNum2);
            model.is_collected = false;
        } else {
            addFav(model.getGoods_id());
            ivHear.setImageResource(R.drawable.ic_favorited);
            // Adding a favourite raises the count by one: 3 becomes 4, both on screen and in the
            // model.
            tvCollectNum.setText((collectNum + 1) + "");
            model.setCollect_total(collectNum + 1);
            model.is_collected = true;
        }

    }

    //add to favorite
    public void addFav(String goods_id) {
        String url = Constant.URL_ADD_FAV;
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        // The login key comes from the application singleton and is sent with the goods id.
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
            public void onResponse(ResponseResult result) {
                try {
                    // A server error shows the error message as a toast. datas equal to "1" shows
                    // the saved message, and any other reply shows nothing.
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

    public void deleteFav(String fav_id) {
        String url = Constant.URL_DELETE_FAV;
        Map<String, String> params = new HashMap<>(10);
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
            public void onResponse(ResponseResult result) {
                try {
                    // Works like the add reply: an error shows the server message, "1" shows the
                    // cancel message, and any other reply shows nothing.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if ("1".equals(result.datas)) {
                        ToastUtil.toast(R.string.text_cancel_collection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
