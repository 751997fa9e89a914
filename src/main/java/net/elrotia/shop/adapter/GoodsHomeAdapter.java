/*
 * Feeds a list of goods to a list view as rows of two cells, with the left cell taking the even
 * index and the right cell the odd one. When the list is null or empty, it shows a single
 * end-of-page footer row instead. getView inflates or reuses a row, caches its child views in a
 * ViewHolder, and hands the pair of goods to showDoubleGoodsInfo, which fills images, prices,
 * discount badges, ratings and favourite counts and sets the click listeners. Tapping a cell opens
 * the goods detail screen and sends a click event. Tapping the favourite area or the price runs
 * doClickFav, which flips the local state at once and posts an add or delete request through
 * addFav or deleteFav. Exposure and click events carry 1-based positions in the flat goods list,
 * not row numbers.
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
import net.elrotia.shop.bean.Goods;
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

public class GoodsHomeAdapter extends BaseAdapter {

    /**
     * Used to inflate the footer, load images, read string resources and start the detail
     * activity.
     */
    private Context context;
    /**
     * Held by reference as passed in, so every call reads whatever the caller's list holds at that
     * moment; null is handled like an empty list.
     */
    private List<Goods> goodsz;
    private LayoutInflater inflater;
    /**
     * Height in pixels given to both goods pictures, computed once in the constructor.
     */
    private int mPicHeight;
    private OnCollectGoods onCollectGoods;
    /**
     * Read only when the footer row is built for an empty list: true shows the end-of-list text
     * and false blanks it.
     */
    private boolean isShowEndTip = true;

    public GoodsHomeAdapter(Context context, List<Goods> goodsz) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.goodsz = goodsz;
        // Half the screen width less a 5dp gap; for a 1080-pixel screen where 5dp comes to 15
        // pixels, (1080 - 15) / 2 gives 532 after integer division.
        mPicHeight = (SystemHelper.getScreenWidth(context) - KiliUtils.dip2px(context, 5)) / 2;
    }

    /**
     * Takes effect the next time getView builds the footer row.
     */
    public void setShowEndTip(boolean isShowEndTip) {
        this.isShowEndTip = isShowEndTip;
    }

    /**
     * Caches one row's views so a recycled row skips the findViewById lookups; names ending in 1
     * or _2 belong to the right cell, the rest to the left.
     */
    class ViewHolder {
        ImageView imageGoodsPic;
        ImageView iv_item_goods_home_rec_activity_icon;
        ImageView iv_item_goods_home_rec_activity_icon_2;
        TextView textGoodsName;
        TextView textGoodsPrice;
        ImageView iv_goods_item_grid_like;
        ImageView iv_goods_item_grid_like1;
        View view_pressed_1;
        View view_pressed_2;
        ImageView imageGoodsPic1;
        TextView textGoodsName1;
        TextView textGoodsPrice1;
        /*grid item click*/
        LinearLayout ll_goods_item_grid_1;
        LinearLayout ll_goods_item_grid_2;
        LinearLayout ll_fav;
        LinearLayout ll_fav1;
        RatingBar rb_star;
        RatingBar rb_star1;
        TextView tv_norating;
        TextView tv_norating1;
        TextView tv_score;
        TextView tv_score1;
        TextView tv_fav;
        TextView tv_fav1;
        TextView tv_home_rec_goods_discount;
        TextView tv_home_rec_goods_discount1;
        //bottom pic
        ImageView iv_gift;
        ImageView iv_gift1;
        ImageView iv_ship_type;
        ImageView iv_ship_type1;
        TextView textGoodsPrice_old;
        TextView textGoodsPrice1_old;
    }

    @Override
    public int getCount() {
        // Two goods per row, rounded up, plus one footer row when there is nothing to show; 5
        // goods give 5 / 2 + 1 = 3 rows, 4 goods give 2, and an empty list gives 1.
        if (goodsz == null || goodsz.size() == 0) {
            return 1;
        } else {
            if (goodsz.size() % 2 == 1) {
                return goodsz.size() / 2 + 1;
            } else {
                return goodsz.size() / 2;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Matches the footer case of getCount, where no goods back the single row.
        if (goodsz == null || goodsz.size() == 0) {
            return null;
        }
        // Returns only the left goods of the row; the right one sits at position * 2 + 1 in
        // goodsz.
        return goodsz.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not tied to particular goods.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // The footer branch builds a fresh view on every call and ignores convertView.
        if (goodsz == null || goodsz.size() == 0) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.footer_home_page, arg2, false);
            TextView tv_home_page_the_end_tip = (TextView) footerView.findViewById(R.id.tv_home_page_the_end_tip);
            if(isShowEndTip){
                tv_home_page_the_end_tip.setText(R.string.already_in_the_end);
            }else{
                tv_home_page_the_end_tip.setText("");
            }
            return footerView;
        }
        // Row 3, for example, maps to goods 6 and 7.
        int firstIndex = position * 2;
        int secondIndex = position * 2 + 1;

        final Goods g1 = goodsz.get(firstIndex);
        Goods secondGoods;
        // On the last row of an odd-sized list, secondIndex equals the size, so get throws and the
        // catch leaves g2 null, which hides the right cell later.
        try {
            secondGoods = goodsz.get(secondIndex);
        } catch (Exception e) {
            secondGoods = null;
            e.printStackTrace();
        }
        final Goods g2 = secondGoods;

        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row has its views looked up once and stored as the tag; the picture heights
            // are set only here because a recycled row keeps its layout params.
            convertView = inflater.inflate(R.layout.item_goods_home_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.imageGoodsPic = (ImageView) convertView.findViewById(R.id.imageGoodsPic);//left pic
            viewHolder.iv_item_goods_home_rec_activity_icon = (ImageView) convertView.findViewById(R.id.iv_item_goods_home_rec_activity_icon);//left icon
            viewHolder.iv_item_goods_home_rec_activity_icon_2 = (ImageView) convertView.findViewById(R.id.iv_item_goods_home_rec_activity_icon_2);//right icon
            viewHolder.iv_goods_item_grid_like = (ImageView) convertView.findViewById(R.id.iv_goods_item_grid_like);//left like
            viewHolder.textGoodsName = (TextView) convertView.findViewById(R.id.textGoodsName);//left title
            viewHolder.textGoodsPrice = (TextView) convertView.findViewById(R.id.textGoodsPrice);//left price
            viewHolder.view_pressed_1 = convertView.findViewById(R.id.view_pressed_1);//left click
            viewHolder.view_pressed_2 = convertView.findViewById(R.id.view_pressed_2);//right click
            viewHolder.textGoodsPrice_old = (TextView) convertView.findViewById(R.id.textGoodsPrice_old);//left old price
            viewHolder.textGoodsPrice1_old = (TextView) convertView.findViewById(R.id.textGoodsPrice_old1);//right
            viewHolder.ll_fav = (LinearLayout) convertView.findViewById(R.id.ll_fav);//left fav click
            viewHolder.ll_fav1 = (LinearLayout) convertView.findViewById(R.id.ll_fav1);//right fav click
            viewHolder.tv_fav = (TextView) convertView.findViewById(R.id.tv_goods_collect);//left fav
            viewHolder.tv_fav1 = (TextView) convertView.findViewById(R.id.tv_goods_collect1);//right fav
            viewHolder.tv_home_rec_goods_discount = (TextView) convertView.findViewById(R.id.tv_home_rec_goods_discount);//left discount off
            viewHolder.tv_home_rec_goods_discount1 = (TextView) convertView.findViewById(R.id.tv_home_rec_goods_discount1);//right discount off
            viewHolder.iv_goods_item_grid_like1 = (ImageView) convertView.findViewById(R.id.iv_goods_item_grid_like1);//right like
            viewHolder.imageGoodsPic1 = (ImageView) convertView.findViewById(R.id.imageGoodsPic1);//right pic
            viewHolder.textGoodsName1 = (TextView) convertView.findViewById(R.id.textGoodsName1);//right title
            viewHolder.textGoodsPrice1 = (TextView) convertView.findViewById(R.id.textGoodsPrice1);//right price
            viewHolder.ll_goods_item_grid_1 = (LinearLayout) convertView.findViewById(R.id.ll_goods_item_grid_1);
            viewHolder.ll_goods_item_grid_2 = (LinearLayout) convertView.findViewById(R.id.ll_goods_item_grid_2);
            viewHolder.tv_norating = (TextView) convertView.findViewById(R.id.tv_norating);//left no rating
            viewHolder.tv_norating1 = (TextView) convertView.findViewById(R.id.tv_norating1);//right
            viewHolder.rb_star1 = (RatingBar) convertView.findViewById(R.id.rb_goods_star_new1);//right rating bar
            viewHolder.rb_star = (RatingBar) convertView.findViewById(R.id.rb_goods_star_new);//left
            viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_goods_star_new_num);//left rating score
            viewHolder.tv_score1 = (TextView) convertView.findViewById(R.id.tv_goods_star_new_num1);//right
            viewHolder.iv_gift = (ImageView) convertView.findViewById(R.id.iv_gift_img);//left gift
            viewHolder.iv_gift1 = (ImageView) convertView.findViewById(R.id.iv_gift_img1);//right gift
            viewHolder.iv_ship_type = (ImageView) convertView.findViewById(R.id.iv_shipping_type);//left shipping
            viewHolder.iv_ship_type1 = (ImageView) convertView.findViewById(R.id.iv_shipping_type1);
            ViewGroup.LayoutParams params = viewHolder.imageGoodsPic.getLayoutParams();
            ViewGroup.LayoutParams params1 = viewHolder.imageGoodsPic1.getLayoutParams();

            params.height = mPicHeight;
            params1.height = mPicHeight;
            viewHolder.imageGoodsPic.setLayoutParams(params);
            viewHolder.imageGoodsPic1.setLayoutParams(params1);
            convertView.setTag(viewHolder);

        } else {
            // On a reused row, every view must be reset in showDoubleGoodsInfo, because it may
            // still show the goods of another row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Passes firstIndex rather than the row position, so the tracking numbers refer to the
        // flat goods list.
        showDoubleGoodsInfo(g1, g2, viewHolder, firstIndex);

        return convertView;
    }

    /**
     * Sends a view event with fixed source labels; position is the 1-based string the caller
     * builds.
     */
    private void trackGoodsView(String position){
        KiliTracker.getInstance().trackGoodsView("recommendation", "home_page", "you_may_also_like", position, "goods_detail");
    }

    /*show good info*/
    private void showDoubleGoodsInfo(final Goods g1, final Goods g2, final ViewHolder viewHolder, final int position) {
        // Fills both cells and sets every listener, text and visibility again on each call, since
        // the holder may be recycled; g1 is always present, g2 may be null, and position is the
        // flat index of g1.
        KiliUtils.showActivityIcon(viewHolder.iv_item_goods_home_rec_activity_icon, g1.activityImage);
        ImageManager.load(context, g1.goods_image, R.drawable.ic_goods_default, viewHolder.imageGoodsPic);
        String goods_name = KiliUtils.formatTitle(g1.goods_name);
        viewHolder.textGoodsName.setText(goods_name);
        String price = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(g1.goods_promotion_price);
        viewHolder.textGoodsPrice.setText(price);

        // A positive discount shows the badge and the struck-through market price; otherwise the
        // badge is removed with GONE, while the old price becomes INVISIBLE and keeps its space.
        int discount = KiliUtils.calcDiscount2(g1.goods_marketprice, g1.goods_promotion_price);
        if(discount > 0){
            viewHolder.tv_home_rec_goods_discount.setVisibility(View.VISIBLE);
            viewHolder.tv_home_rec_goods_discount.setText(discount + context.getResources().getString(R.string.text_price_off));
            viewHolder.textGoodsPrice_old.setVisibility(View.VISIBLE);
        } else{
            viewHolder.tv_home_rec_goods_discount.setVisibility(View.GONE);
            viewHolder.textGoodsPrice_old.setVisibility(View.INVISIBLE);
            // The badge still receives discount_off here, though it stays hidden until a later
            // bind with a positive discount.
            viewHolder.tv_home_rec_goods_discount.setText(g1.discount_off);
        }

        // The market price text is set whichever branch ran above, wrapped by addDeleteLine.
        viewHolder.textGoodsPrice_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(g1.goods_marketprice)));
        // The listener is replaced on every bind, so a recycled row never opens the goods it
        // showed before.
        viewHolder.ll_goods_item_grid_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", g1.goods_id);
                intent.putExtra("trafficSourceType", "home_you_may_also_like");
                intent.putExtra("present", "home_recommend");
                context.startActivity(intent);
                // position is the flat index of the left goods, so the left cell reports index +
                // 1; firstIndex 6 gives "7".
                String pos = (position + 1) + "";
                KiliTracker.getInstance().trackGoodsClick("recommendation", "home_page", "you_may_also_like", pos, "goods_detail");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        boolean fav = g1.is_collected;
        int favCount = g1.collect_total;
        // The icon follows is_collected, which doClickFav changes in place, so later binds show
        // the toggled state.
        if (fav) {
            viewHolder.iv_goods_item_grid_like.setImageResource(R.drawable.ic_favorited);
        } else {
            viewHolder.iv_goods_item_grid_like.setImageResource(R.drawable.ic_not_favorited);
        }
        viewHolder.tv_fav.setText(g1.collect_total + "");
        // g1.collect_total is read when the user taps, not when the row is bound, so repeated taps
        // start from the count doClickFav last stored.
        viewHolder.ll_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClickFav(g1, g1.collect_total, viewHolder.iv_goods_item_grid_like, viewHolder.tv_fav);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
//        商品价格
        viewHolder.textGoodsPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the price toggles the favourite in the same way as the favourite area
                // does.
                doClickFav(g1, g1.collect_total, viewHolder.iv_goods_item_grid_like, viewHolder.tv_fav);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Goods with no ratings still show five full stars with a count of zero; tv_norating stays
        // hidden in both branches.
        if (g1.score_total_num == 0) {
            viewHolder.tv_norating.setVisibility(View.GONE);
            viewHolder.rb_star.setVisibility(View.VISIBLE);
            viewHolder.tv_score.setVisibility(View.VISIBLE);
            viewHolder.rb_star.setRating(5f);
            viewHolder.tv_score.setText("( 0 )");
        } else {
            viewHolder.tv_norating.setVisibility(View.GONE);
            viewHolder.rb_star.setVisibility(View.VISIBLE);
            viewHolder.tv_score.setVisibility(View.VISIBLE);
            viewHolder.rb_star.setRating(g1.score_avg);
            viewHolder.tv_score.setText("( " + g1.score_total_num + " )");
        }
        KiliUtils.showGoodsLogisticsType(viewHolder.iv_ship_type, g1.goods_logistics_type);
        // Any value other than "0" shows the gift mark; INVISIBLE keeps the icon's space when it
        // is hidden.
        if (g1.have_gift.equals("0")) {
            viewHolder.iv_gift.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_gift.setVisibility(View.VISIBLE);
        }
        // Left-cell exposure is reported on every bind, including each time a recycled row scrolls
        // back into view.
        String pos = (position + 1) + "";
        trackGoodsView(pos);
        if (g2 != null) {
            // The right cell repeats the left-cell binding using the views whose names end in 1 or
            // _2.
            ImageManager.load(context, g2.goods_image, R.drawable.ic_goods_default, viewHolder.imageGoodsPic1);
            int favCount1 = g2.collect_total;
            if (g2.have_gift.equals("0")) {
                viewHolder.iv_gift1.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.iv_gift1.setVisibility(View.VISIBLE);
            }
            KiliUtils.showActivityIcon(viewHolder.iv_item_goods_home_rec_activity_icon_2, g2.activityImage);
            viewHolder.textGoodsName1.setText(KiliUtils.formatTitle(g2.goods_name));
            viewHolder.textGoodsPrice1.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(g2.goods_promotion_price));
            KiliUtils.showGoodsLogisticsType(viewHolder.iv_ship_type1, g2.goods_logistics_type);
            int discount1 = KiliUtils.calcDiscount2(g2.goods_marketprice, g2.goods_promotion_price);
            // Same discount rule as the left cell: the badge is GONE and the old price INVISIBLE
            // when there is no positive discount.
            if(discount1 > 0){
                viewHolder.tv_home_rec_goods_discount1.setVisibility(View.VISIBLE);
                viewHolder.tv_home_rec_goods_discount1.setText(discount1 + context.getResources().getString(R.string.text_price_off));
                viewHolder.textGoodsPrice1_old.setVisibility(View.VISIBLE);
            } else{
                viewHolder.tv_home_rec_goods_discount1.setVisibility(View.GONE);
                viewHolder.textGoodsPrice1_old.setVisibility(View.INVISIBLE);
                viewHolder.tv_home_rec_goods_discount1.setText(g2.discount_off);
            }

            viewHolder.ll_goods_item_grid_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", g2.goods_id);
                    intent.putExtra("trafficSourceType", "home_you_may_also_like");
                    intent.putExtra("present", "home_recommend");
                    context.startActivity(intent);
                    // The right goods sits one after the left in the flat list, so its 1-based
                    // position is position + 2; firstIndex 6 gives "8".
                    String pos = (position + 2) + "";
                    KiliTracker.getInstance().trackGoodsClick("recommendation", "home_page", "you_may_also_like", pos, "goods_detail");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            viewHolder.textGoodsPrice1_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(g2.goods_marketprice)));
            viewHolder.ll_fav1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doClickFav(g2, g2.collect_total, viewHolder.iv_goods_item_grid_like1, viewHolder.tv_fav1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            //商品价格
            viewHolder.textGoodsPrice1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As on the left, tapping the right price toggles the right goods' favourite
                    // and updates the right icon and count.
                    doClickFav(g2, g2.collect_total, viewHolder.iv_goods_item_grid_like1, viewHolder.tv_fav1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            //收藏状态显示
            if (g2.is_collected) {
                viewHolder.iv_goods_item_grid_like1.setImageResource(R.drawable.ic_favorited);
            } else {
                viewHolder.iv_goods_item_grid_like1.setImageResource(R.drawable.ic_not_favorited);
            }
            viewHolder.tv_fav1.setText(g2.collect_total + "");

            // Restores visibility and the pressed view's enabled state, which a recycled row may
            // still carry from a bind where the right goods was missing.
            viewHolder.ll_goods_item_grid_2.setVisibility(View.VISIBLE);
            viewHolder.iv_item_goods_home_rec_activity_icon_2.setVisibility(View.VISIBLE);
            viewHolder.view_pressed_2.setEnabled(true);
            if (g2.score_total_num == 0) {
                viewHolder.tv_norating1.setVisibility(View.GONE);
                viewHolder.rb_star1.setVisibility(View.VISIBLE);
                viewHolder.tv_score1.setVisibility(View.VISIBLE);
                viewHolder.rb_star1.setRating(5f);
                viewHolder.tv_score1.setText("( 0 )");
            } else {
                viewHolder.tv_norating1.setVisibility(View.GONE);
                viewHolder.rb_star1.setVisibility(View.VISIBLE);
                viewHolder.tv_score1.setVisibility(View.VISIBLE);
                viewHolder.rb_star1.setRating(g2.score_avg);
                viewHolder.tv_score1.setText("( " + g2.score_total_num + " )");
            }
//   曝光埋点，拼接两个商品 id
            KiliTracker.getInstance().trackcommodityShowView(g1.goods_id+","+ g2.goods_id,"home_you_may_also_like");
            // The joined-id show event above is sent only when both cells are filled; a lone left
            // goods on the last row gets only its trackGoodsView call.
            String pos1 = (position + 2) + "";
            trackGoodsView(pos1);
        } else {
            // Hides the right cell while keeping its space and disables its pressed view.
            viewHolder.ll_goods_item_grid_2.setVisibility(View.INVISIBLE);
            viewHolder.iv_item_goods_home_rec_activity_icon_2.setVisibility(View.INVISIBLE);
            viewHolder.view_pressed_2.setEnabled(false);
        }
    }

    //点击收藏
    private void doClickFav(Goods g, int count, ImageView iv_like, TextView tv_like) {
        //判断当前是否被收藏
        if (g.is_collected) {
            //删除收藏
            deleteFav(g.goods_id);
            // The request above runs asynchronously, so the icon, label and goods fields change
            // before any reply arrives.
            iv_like.setImageResource(R.drawable.ic_not_favorited);
            // The count never drops below zero: 3 becomes 2 and 0 stays 0; it is stored back on
            // the goods so a rebind shows the same number.
            if (count > 0) {
                count -= 1;
            }
            tv_like.setText(count + "");
            g.collect_total = count;
            g.is_collected = false;
        } else {
            addFav(g.goods_id);
            iv_like.setImageResource(R.drawable.ic_favorited);
            // Adding raises the count by one, so 0 becomes 1; storing it on the goods keeps later
            // binds in step with the label.
            g.collect_total = count + 1;
            tv_like.setText((count + 1) + "");
            g.is_collected = true;
        }
    }

    /**
     * Posts the goods id and the login key to the add-favourite URL; the reply only drives a toast
     * or a log line, and success is datas equal to "1".
     */
    public void addFav(String good_id) {
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        // tag(this) marks the request with this adapter instance.
        OkHttpUtils.post().url(url).tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onBefore(final Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, final Exception e) {
                // Network failures are only logged; no toast is shown.
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(final ResponseResult result) {
                // Exceptions raised while reading the reply are printed and go no further.
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else {
                        if ("1".equals(result.datas)) {
                            ToastUtil.toast(R.string.text_store_ok);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Counterpart of addFav for removal; the goods id is sent under the key fav_id.
     */
    public void deleteFav(String goods_id) {
        String url = Constant.URL_DELETE_FAV;
        // An initial capacity of 10 leaves room for the two entries.
        HashMap<String, String> map = new HashMap<String, String>(10);
        map.put("fav_id", goods_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                // As in addFav, a failed request is only logged.
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else {
                        // Only "1" in datas counts as a confirmed removal; any other value shows
                        // nothing.
                        if ("1".equals(result.datas)) {
                            ToastUtil.toast(R.string.text_cancel_collection);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Callback contract that reports a goods id together with its collected status.
     */
    public interface OnCollectGoods {

        public void addGoodsCollect(String goods_id, boolean status);
    }

}
