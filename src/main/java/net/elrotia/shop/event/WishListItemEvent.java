/*
 * Wish-list row event that tells receivers which favorites item was acted on and by which of four
 * click types. Both values are set in the constructor and can be replaced through the setters.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.FavoritesList;

public class WishListItemEvent {
    /**
     * Click types run from 1 to 4. Nothing checks that clickType holds one of them, so any other
     * int passes through unchanged.
     */
    public static final int TYPE_DELETE = 1;
    public static final int TYPE_ADD_CART = 2;
    public static final int TYPE_ITEM_CLICK = 3;
    public static final int TYPE_ITEM_LONG_CLICK = 4;

    private FavoritesList mFavoritesItem;

    public FavoritesList getFavoritesItem() {
        return mFavoritesItem;
    }

    public void setFavoritesItem(FavoritesList itemEntity) {
        mFavoritesItem = itemEntity;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    private int clickType;

    public WishListItemEvent(int clickType, FavoritesList favoritesItem) {
        this.clickType = clickType;
        this.mFavoritesItem = favoritesItem;
    }
}
