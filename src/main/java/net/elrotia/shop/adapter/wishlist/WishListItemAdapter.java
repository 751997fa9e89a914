/*
 * Plain RecyclerView adapter for wish-list rows. It binds the same item_wish_list layout and posts
 * the same WishListItemEvent codes as the vlayout wish-list section, but plugs into an ordinary
 * RecyclerView. The list can be swapped with refreshData, after which every row is rebound from
 * the new list. Each bind fills the product's text and image, then sets four listeners: taps post
 * codes 1, 2 or 3 with an analytics report, and a long press posts code 4. EventBus subscribers do
 * the handling.
 */
package net.elrotia.shop.adapter.wishlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FavoritesList;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.event.WishListItemEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 愿望清单item
 */
public class WishListItemAdapter extends RecyclerView.Adapter{
    /**
     * Read on every getItemCount and bind; null counts as an empty list.
     */
    ArrayList<FavoritesList> mFavoritesLists;

    public WishListItemAdapter(ArrayList<FavoritesList> favoritesLists) {
        mFavoritesLists = favoritesLists;
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so all rows rebind with no
     * per-item change animations. Passing null empties the list.
     */
    public void refreshData(ArrayList<FavoritesList> favoritesLists){
        this.mFavoritesLists = favoritesLists;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder itemHolder = (MyViewHolder) holder;
        // A null entry is skipped, so that row keeps the text, image and listeners of its previous
        // binding.
        FavoritesList wishListItem = mFavoritesLists.get(position);
        if (wishListItem != null) {
            itemHolder.tvDiscountDescribe.setText(wishListItem.getLower_price_tips());
            itemHolder.tvGoodsSpec.setText(wishListItem.getGoods_spec());
            itemHolder.tvGoodsDescribe.setText(wishListItem.getGoods_name());
            // Currency sign and formatted promotion price are joined with no space between them.
            itemHolder.tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(wishListItem.getGoods_promotion_price()));
            ImageManager.load(MyShopApplication.getInstance(), wishListItem.getGoods_image_url(), itemHolder.ivWishProductPic);
            // Listeners are replaced on every bind so that, after recycling, each closure posts
            // the item at the current position.
            itemHolder.ivWishDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 1 comes from the view found as iv_wish_delete.
                    EventBus.getDefault().post(new WishListItemEvent(1, wishListItem));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            itemHolder.ivAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 comes from the view found as iv_add_wish_to_cart.
                    EventBus.getDefault().post(new WishListItemEvent(2, wishListItem));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            itemHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 comes from a tap on the row container itself.
                    EventBus.getDefault().post(new WishListItemEvent(3, wishListItem));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            itemHolder.llContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventBus.getDefault().post(new WishListItemEvent(4, wishListItem));
                    // The long press is consumed but is not tracked in analytics, unlike the
                    // three taps.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mFavoritesLists==null?0:mFavoritesLists.size();
    }

    /**
     * Caches the row's views once at inflation so binding only writes into them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivWishProductPic;
        private final TextView tvDiscount;
        private final TextView tvGoodsDescribe;
        private final TextView tvGoodsPrice;
        private final TextView tvGoodsSpec;
        private final TextView tvDiscountDescribe;
        private final ImageView ivWishDelete;
        private final ImageView ivAddToCart;
        RelativeLayout llContainer;

        public MyViewHolder(View v) {
            super(v);
            ivWishProductPic = (ImageView) v.findViewById(R.id.iv_wish_product_pic);
            tvDiscount = (TextView) v.findViewById(R.id.tv_discount);
            tvGoodsDescribe = (TextView) v.findViewById(R.id.tv_goods_describe);
            tvGoodsPrice = (TextView) v.findViewById(R.id.tv_goods_price);
            tvGoodsSpec = (TextView) v.findViewById(R.id.tv_goods_spec);
            tvDiscountDescribe = (TextView) v.findViewById(R.id.tv_discount_describe);
            ivWishDelete = (ImageView) v.findViewById(R.id.iv_wish_delete);
            ivAddToCart = (ImageView) v.findViewById(R.id.iv_add_wish_to_cart);
            llContainer = (RelativeLayout) v.findViewById(R.id.item_wishlist_container);

        }
    }

}
