/*
 * Fills a ranked top-sales row from a GoodsInfo and a list position. Image, title and price come
 * from the item, and a rank label equal to position plus one comes from the position. Setting the
 * item sets dirty bit 0x1 and setting the position sets 0x2, and each requests a rebind.
 * executeBindings then refreshes only the views tied to the bits that are set, while 0x8 forces
 * all of them. The GoodsInfo is also observed through slot 0, and the presenter is stored but
 * never read.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemTopSalesBindingImpl extends ItemTopSalesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // sl_content is found by id into slot 5 of the 6-slot bindings array; the other slots come
        // from layout tags.
        sViewsWithIds.put(R.id.sl_content, 5);
    }
    /**
     * Receives both the rank number and its rank-dependent background.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemTopSalesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTopSalesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, for the GoodsInfo.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.elrotia.shop.widget.ShadowLayoutView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iv.setTag(null);
        this.llContent.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvMinPrice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // A full refresh on creation fills the rank label even before a position is set; a null
        // position counts as 0, so the label shows "1".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsInfo) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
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
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        // Unlike the presenter, the position drives a view, so it sets bit 0x2 and requests a
        // rebind.
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        // Only stored, because executeBindings never reads it; no rebind is needed.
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
        // Only a whole-object change (field id 0) marks the item stale.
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
        // The flags are swapped out under the lock, so changes made during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemPosition = mItemPosition;
        int itemPositionInt1ItemPosition1 = 0;
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        java.lang.String itemDataImage = null;
        int itemDataMinPrice = 0;
        java.lang.String itemDataTitle = null;
        java.lang.String activityContextItemPosition1 = null;
        int activityContextItemPosition1Int2 = 0;

        // 0xb combines item 0x1, position 0x2 and full refresh 0x8. The inner checks split the
        // work, so a position change alone skips reading the item, and an item change alone skips
        // the rank. Example: position 2 gives 3, the label "3" and rank 3.
        if ((dirtyFlags & 0xbL) != 0) {
                if ((dirtyFlags & 0xaL) != 0) {
                    // read itemPosition + 1, a null position counts as 0
                    itemPositionInt1ItemPosition1 = safeUnbox(itemPosition) + 1;
                    // read String.valueOf(itemPosition + 1)
                    activityContextItemPosition1 = java.lang.String.valueOf(itemPositionInt1ItemPosition1);
                    // rank used for the badge background
                    activityContextItemPosition1Int2 = safeUnbox(java.lang.Integer.valueOf(itemPositionInt1ItemPosition1));
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (itemData != null) {
                        // read itemData.image
                        itemDataImage = itemData.getImage();
                        // read itemData.minPrice
                        itemDataMinPrice = itemData.minPrice;
                        // read itemData.title
                        itemDataTitle = itemData.getTitle();
                    }
                }
        }

        // Item views redraw on 0x1 or 0x8; if itemData is null they receive a null image, a price
        // of 0 and a null title.
        if ((dirtyFlags & 0x9L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.iv, itemDataImage);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvMinPrice, itemDataMinPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
        // Rank views redraw on 0x2 or 0x8. The background is set first, then the text, and both
        // come from the same position-plus-one value.
        if ((dirtyFlags & 0xaL) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.onTopSaleRankBackground(this.mboundView4, activityContextItemPosition1Int2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activityContextItemPosition1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
