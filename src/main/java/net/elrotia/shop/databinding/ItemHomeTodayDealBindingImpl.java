/*
 * Fills a today-deal item view from a GoodsInfo: the sale price in amount, the image, and the list
 * price in tvPrice, struck through and shown only when the sale price is lower. Only setItemData
 * marks anything dirty and requests a rebind. The position and presenter setters just store their
 * values, and this binding has no click callback. The constructor maps four view slots, clears
 * their tags and sets the full-refresh bit 0x8. executeBindings then reads and clears the dirty
 * bits under the lock and rewrites every view when bit 0x1 or 0x8 is set.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.elrotia.shop.BR;

public class ItemHomeTodayDealBindingImpl extends ItemHomeTodayDealBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all four slots come from the mapping step alone.
        sViewsWithIds = null;
    }

    public ItemHomeTodayDealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeTodayDealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 covers the one observed variable, itemData, registered as local field 0
        // in setItemData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.amount.setTag(null);
        this.ivImage.setTag(null);
        this.llContent.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings writes all four views even if no item is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits instead of ORing, since 0x8 alone passes the 0x9 check
                // that guards every view write.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsInfo) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsInfo ItemData) {
        // Registers the new item as observable field 0 first, so later property changes on it mark
        // the binding dirty through onChangeItemData.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        // Only stores the value: no dirty bit, notification or rebind follows.
        this.mItemPosition = ItemPosition;
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.GoodsInfo ItemData, int fieldId) {
        // Field id 0 marks the item dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter that runs during binding set new bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        boolean itemDataMinPriceBelowMinListPrice = false;
        int itemDataMinListPrice = 0;
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        int itemDataMinPrice = 0;
        int itemDataMinPriceBelowMinListPriceViewVISIBLEViewGONE = 0;
        java.lang.String itemDataImage = null;

        // Example: minPrice 800 and minListPrice 1000 give 800 < 1000, so tvPrice becomes VISIBLE.
        // With 1000 and 1000 the test is false and tvPrice becomes GONE.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item keeps both prices at 0 and the image null; 0 < 0 is false, so
                // tvPrice is hidden.
                if (itemData != null) {
                    // read itemData.minPrice
                    itemDataMinPrice = itemData.minPrice;
                    // read itemData.image
                    itemDataImage = itemData.getImage();
                    // read itemData.minListPrice
                    itemDataMinListPrice = itemData.minListPrice;
                }


                // read itemData.minPrice < itemData.minListPrice
                itemDataMinPriceBelowMinListPrice = itemDataMinPrice < itemDataMinListPrice;
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataMinPriceBelowMinListPrice) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read itemData.minPrice < itemData.minListPrice ? View.VISIBLE : View.GONE
                itemDataMinPriceBelowMinListPriceViewVISIBLEViewGONE = ((itemDataMinPriceBelowMinListPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.amount, itemDataMinPrice);
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImageRadius(this.ivImage, itemDataImage);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvPrice, itemDataMinListPrice);
            // tvPrice gets its text and strike-through even when hidden, so it is correct as soon
            // as it becomes visible.
            this.tvPrice.setVisibility(itemDataMinPriceBelowMinListPriceViewVISIBLEViewGONE);
            net.elrotia.shop.utils.DataBindingUtils.onTextViewStrikeThru(this.tvPrice, itemDataMinListPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): itemPosition
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
        flag 4 (0x10L): itemData.minPrice >= itemData.minListPrice (View.GONE)
        flag 5 (0x20L): itemData.minPrice < itemData.minListPrice (View.VISIBLE)
    flag mapping end*/
}
