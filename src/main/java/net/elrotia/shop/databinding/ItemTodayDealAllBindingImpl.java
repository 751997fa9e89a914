/*
 * Keeps a deal-row layout in step with one GoodsInfo. setItemData records dirty bit 0x1 and asks
 * for a rebind. executeBindings later reads the image, title and two prices and pushes them into
 * the views through DataBindingUtils helpers. Changes the GoodsInfo reports itself arrive through
 * onFieldChange and set the same bit, so both routes end in one executeBindings pass. Item
 * position and presenter are stored, but executeBindings never reads them and setting them
 * requests no rebind.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemTodayDealAllBindingImpl extends ItemTodayDealAllBinding  {

    /**
     * There are no included layouts. sViewsWithIds maps sl_content to slot 6 of the bindings
     * array, so mapBindings finds that view by its id instead of by a tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sl_content, 6);
    }
    /**
     * Held only in this class; executeBindings writes the price-discount text into it.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemTodayDealAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 7-slot array. Slots 0 to 5 come from the
        // views' binding tags and slot 6 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTodayDealAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which setItemData fills with the
        // GoodsInfo through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.elrotia.shop.widget.ShadowLayoutView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each view is now held in a field, so the layout tags that mapBindings matched are
        // cleared.
        this.iv.setTag(null);
        this.llContent.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvMinPrice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to root so that a later DataBindingUtil lookup on that view returns
        // it.
        setRootTag(root);
        // The first pass fills every view even if no item is ever set, because 0x8 passes the 0x9
        // mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Plain assignment drops any leftover bits, and 0x8
                // alone is enough because every view check in executeBindings tests a mask that
                // contains it.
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
        // Returns false for an id this layout does not declare. A value of the wrong type throws
        // ClassCastException at the cast.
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
        // Registers the new GoodsInfo in observable slot 0, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x1 marks the item as stale. notifyPropertyChanged informs observers of this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        // Only stores the value; no dirty bit is set and no rebind is requested, since no view
        // here depends on the position.
        this.mItemPosition = ItemPosition;
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.GoodsInfo ItemData, int fieldId) {
        // Field id 0 is data binding's id for a whole-object change. Only that case marks the item
        // dirty; a change reported for a single property returns false and causes no rebind.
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
        // The flags are read and zeroed under the lock, so bits that setters set during this pass
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        java.lang.String itemDataImage = null;
        boolean itemDataMinPriceLtItemDataMinListPrice = false;
        int itemDataMinListPrice = 0;
        int itemViewVisibility = 0;
        int itemDataMinPrice = 0;
        java.lang.String itemDataTitle = null;

        // 0x9 is the item bit 0x1 plus the full-refresh bit 0x8. With a null item the strings stay
        // null and both prices stay 0, so 0 < 0 is false and the list price is hidden.
        if ((dirtyFlags & 0x9L) != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                    if (itemData != null) {
                        // read itemData.image
                        itemDataImage = itemData.getImage();
                        // read itemData.title
                        itemDataTitle = itemData.getTitle();
                        // read itemData.minPrice
                        itemDataMinPrice = itemData.minPrice;
                        // read itemData.minListPrice
                        itemDataMinListPrice = itemData.minListPrice;
                    }
                
                    // read itemData.minPrice < itemData.minListPrice
                    itemDataMinPriceLtItemDataMinListPrice = (itemDataMinPrice) < (itemDataMinListPrice);
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(itemDataMinPriceLtItemDataMinListPrice) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read itemDataMinPrice < itemDataMinListPrice ? View.VISIBLE : View.GONE
                itemViewVisibility = ((itemDataMinPriceLtItemDataMinListPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: minPrice 80 and minListPrice 100 give 80 < 100, so tvPrice is VISIBLE showing
        // 100. With 100 and 100 the test fails and tvPrice is GONE. onFlashSalesPriceDiscount
        // receives the list price first, then the current price.
        if ((dirtyFlags & 0x9L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.onDisplayTopRadius(this.iv, itemDataImage);
            net.elrotia.shop.utils.DataBindingUtils.onFlashSalesPriceDiscount(this.mboundView5, itemDataMinListPrice, itemDataMinPrice);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvMinPrice, itemDataMinPrice);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvPrice, itemDataMinListPrice);
            net.elrotia.shop.utils.DataBindingUtils.onTextViewStrikeThru(this.tvPrice, itemDataMinListPrice);
            this.tvPrice.setVisibility(itemViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
