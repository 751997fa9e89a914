/*
 * Shows wish-list products as one section of a vlayout list and turns user actions on each row
 * into EventBus messages instead of handling them here. onCreateViewHolder inflates
 * item_wish_list, and onBindViewHolder fills the name, spec, price tip, promotion price and image
 * from the FavoritesList at that position. It then attaches four listeners, each posting a
 * WishListItemEvent that carries a numeric code and the item. Codes 1, 2 and 3 come from taps and
 * are also reported to Sensors analytics; code 4 comes from a long press, and subscribers decide
 * what each code means.
 */
package net.elrotia.shop.adapter.wishlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FavoritesList;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.event.WishListItemEvent;
import net.elrotia.shop.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 愿望清单的普通item
 */
public class WishItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Layout helper supplied by the caller and handed back unchanged to vlayout, which uses it to
     * place this section's rows.
     */
    private LayoutHelper mHelper;
    /**
     * Shared with the caller rather than copied; a null list gives zero rows.
     */
    private ArrayList<FavoritesList> mFavoritesLists;
    private BaseActivity context;

    public WishItemAdapter(LayoutHelper mHelper, ArrayList<FavoritesList> favoritesLists, BaseActivity context) {
        this.mHelper = mHelper;
        mFavoritesLists = favoritesLists;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_list, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // A null entry is skipped entirely, leaving the text, image and listeners the recycled row
        // last had.
        FavoritesList wishListItem = mFavoritesLists.get(position);
        if (wishListItem != null) {
            itemHolder.tvDiscountDescribe.setText(wishListItem.getLower_price_tips());
            itemHolder.tvGoodsSpec.setText(wishListItem.getGoods_spec());
            itemHolder.tvGoodsDescribe.setText(wishListItem.getGoods_name());
            // The price is the currency sign directly followed by the formatted promotion price,
            // with no space between them.
            itemHolder.tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(wishListItem.getGoods_promotion_price()));
            ImageManager.load(MyShopApplication.getInstance(), wishListItem.getGoods_image_url(), itemHolder.ivWishProductPic);
            // Listeners are set again on every bind because rows are recycled. Replacing them
            // makes each closure capture the item now at this position, not the one the row showed
            // earlier.
            itemHolder.ivWishDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 1 is posted from the view found as iv_wish_delete.
                    EventBus.getDefault().post(new WishListItemEvent(1, wishListItem));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            itemHolder.ivAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 is posted from the view found as iv_add_wish_to_cart.
                    EventBus.getDefault().post(new WishListItemEvent(2, wishListItem));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // A tap on the row container outside the two icons posts code 3.
            itemHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new WishListItemEvent(3, wishListItem));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            itemHolder.llContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventBus.getDefault().post(new WishListItemEvent(4, wishListItem));
                    // Returning true consumes the long press. Unlike the taps, it is not reported
                    // to analytics.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mFavoritesLists == null ? 0 : mFavoritesLists.size();
    }

    /**
     * Holds the view references found once at inflation, so each bind writes into them directly.
     */
    class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        private final ImageView ivWishProductPic;
        private final TextView tvDiscount;
        private final TextView tvGoodsDescribe;
        private final TextView tvGoodsPrice;
        private final TextView tvGoodsSpec;
        private final TextView tvDiscountDescribe;
        RelativeLayout llContainer;
        private final ImageView ivWishDelete;
        private final ImageView ivAddToCart;

        public RecyclerViewItemHolder(View view) {
            super(view);
            ivWishProductPic = (ImageView) view.findViewById(R.id.iv_wish_product_pic);
            tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            tvGoodsDescribe = (TextView) view.findViewById(R.id.tv_goods_describe);
            tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
            tvGoodsSpec = (TextView) view.findViewById(R.id.tv_goods_spec);
            tvDiscountDescribe = (TextView) view.findViewById(R.id.tv_discount_describe);
            ivWishDelete = (ImageView) view.findViewById(R.id.iv_wish_delete);
            ivAddToCart = (ImageView) view.findViewById(R.id.iv_add_wish_to_cart);
            llContainer = (RelativeLayout) view.findViewById(R.id.item_wishlist_container);

        }
    }

}
