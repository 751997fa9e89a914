/*
 * Renders category goods in a two-column grid and handles the favourite toggle for each item.
 * convert sizes the cover image and fills the name, price, selection badge, heart icon and rating.
 * It also wires two clicks: the card opens GoodsDetailsActivity with tracking extras built from
 * categoryName, and the heart calls doClickFav. doClickFav flips the icon, is_collected and
 * collect_total on the GoodsList at once, then fires addFav or deleteFav. Their callbacks only
 * show a toast or log, and leave that local state as it was set.
 */
package net.elrotia.shop.ui.home.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;
import okhttp3.Request;

public class HomeFirstCategoryGoodsAdapter extends BaseQuickAdapter<GoodsList, BaseViewHolder> {

    private static final String TAG = HomeFirstCategoryGoodsAdapter.class.getSimpleName();
    /**
     * Read once, when the adapter is constructed, and reused for every badge.
     */
    String mKiliChoicePic = KiliUtils.getKiliChoiceImage();

    /**
     * Only used in the trafficSourceType extra. If setCategoryName has not been called, that extra
     * reads "hot_category_null".
     */
    private String categoryName;

    public HomeFirstCategoryGoodsAdapter(int layoutResId, @Nullable List<GoodsList> data) {
        super(layoutResId, data);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final GoodsList goods) {
        int screenWidth = SystemHelper.getScreenWidth(mContext);
        // Cover height is half the screen width less 13 dp on each side. On a 1080 px screen where
        // 26 dp is 78 px, (1080 - 78) / 2 = 501 px, with integer division dropping any remainder.
        int tile = screenWidth - KiliUtils.dip2px(mContext, 13 * 2);
        int code_width = tile / 2;
        ImageView iv_goods_cover = helper.getView(R.id.imageGoodsPic);
        ViewGroup.LayoutParams lp = iv_goods_cover.getLayoutParams();
        lp.height = code_width;
        iv_goods_cover.setLayoutParams(lp);
        // With no image URL the load is skipped and the cover is left as it is.
        if (goods.getGoods_image_url() != null) {
            ImageManager.load(mContext, goods.getGoods_image_url(), R.drawable.ic_goods_default, iv_goods_cover);
        }

        // An is_selected of 0 hides the badge; any other value shows it and loads mKiliChoicePic
        // into it.
        if(goods.getIs_selected() == 0) {
            helper.getView(R.id.iv_item_goods_kilichoice).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_item_goods_kilichoice).setVisibility(View.VISIBLE);
            ImageManager.load(mContext, mKiliChoicePic, (ImageView) helper.getView(R.id.iv_item_goods_kilichoice));
        }

        ((TextView) helper.getView(R.id.textGoodsName)).setText(goods.getGoods_name());
        ((TextView) helper.getView(R.id.textGoodsPrice)).setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.getGoods_promotion_price()));
        // The old-price view is hidden for every item.
        helper.setGone(R.id.textGoodsPrice_old, false);
        // Listeners are set again on every bind, so they capture the goods now shown in this
        // recycled holder.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goods.getGoods_id());
                intent.putExtra("trafficSourceType", "hot_category_" + categoryName);
                intent.putExtra("present", "hot_category_grid");
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (goods.is_collected) {
            ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)).setImageResource(R.drawable.ic_favorited);
        } else {
            ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)).setImageResource(R.drawable.ic_not_favorited);
        }
        helper.getView(R.id.iv_goods_item_grid_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from goods at tap time, so each tap builds on the value the
                // previous tap stored.
                doClickFav(goods, goods.getCollect_total(), ((ImageView) helper.getView(R.id.iv_goods_item_grid_like)));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // set the goods comment score
        RatingBar mNewRatingbar = helper.getView(R.id.rb_goods_star_new);
        TextView mTvNumber = helper.getView(R.id.tv_goods_star_new_num);
        // With no reviews the row still shows five full stars and "( 0 )". Otherwise it shows the
        // average score and the review count, e.g. "(12)". Both branches make the views visible.
        if (goods.score_total_num == 0) {
            mNewRatingbar.setVisibility(View.VISIBLE);
            mTvNumber.setVisibility(View.VISIBLE);
            mNewRatingbar.setRating(5.0f);
            mTvNumber.setText("( " + "0 )");
        } else {
            mNewRatingbar.setVisibility(View.VISIBLE);
            mTvNumber.setVisibility(View.VISIBLE);
            mNewRatingbar.setRating(goods.score_avg);
            mTvNumber.setText("(" + goods.score_total_num + ")");
        }
    }

    /**
     * Updates the UI and the model before the request is sent. Unfavouriting lowers collect_total
     * by one but never below zero (0 stays 0), favouriting adds one, and the matching request then
     * goes out with the goods id.
     */
    private void doClickFav(GoodsList goods, int collect_total, ImageView iv_goods_img_like) {
        if (goods.is_collected) {
            iv_goods_img_like.setImageResource(R.drawable.ic_not_favorited);
            goods.setCollect_total(collect_total > 0 ? collect_total - 1 : collect_total);
            goods.is_collected = false;
            deleteFav(goods.getGoods_id());
        } else {
            iv_goods_img_like.setImageResource(R.drawable.ic_favorited);
            goods.setCollect_total(collect_total + 1);
            goods.is_collected = true;
            addFav(goods.getGoods_id());
        }
    }

    /**
     * Posts goods_id and the login key to URL_ADD_FAV, tagged with this adapter. Success is a
     * response without error whose datas equals "1", which shows text_store_ok.
     */
    public void addFav(String id) {
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goods_id", id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network failures are only logged.
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // A server error shows its message and stops. Any exception while reading the
                    // response is caught and printed.
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    if ("1".equals(response.datas)) {
                        ToastUtil.toast(R.string.text_store_ok);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as addFav, but against URL_DELETE_FAV: the goods id goes under the fav_id
     * parameter, and success shows text_cancel_collection.
     */
    public void deleteFav(String id) {
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> map = new HashMap<String, String>(10);
        map.put("fav_id", id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(map).build().execute(new CommonCallback() {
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
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    if ("1".equals(response.datas)) {
                        ToastUtil.toast(R.string.text_cancel_collection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
