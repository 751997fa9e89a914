/*
 * Renders the item string as HTML into the delivery text view. setItemData stores the string, sets
 * dirty bit 0x1, notifies observers and requests a rebind. executeBindings later copies and clears
 * the flags under the lock. If bit 0x1 or the full-invalidate bit 0x4 is set, it parses the string
 * with Html.fromHtml and sets the result as the view's text. The position is stored but sets no
 * flag, so changing it alone never triggers a rebind.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.elrotia.shop.BR;

public class ItemGoodsDetailsDeliveryHtmlBindingImpl extends ItemGoodsDetailsDeliveryHtmlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings fills both slots from the root and the bound
        // text view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGoodsDetailsDeliveryHtmlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is tvDelivery.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGoodsDetailsDeliveryHtmlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvDelivery carries a binding expression, so its tag is cleared after mapping, as the
        // root's is.
        this.tvDelivery.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit 0x4 and drops any pending 0x1. executeBindings
                // still renders the text, because it tests the mask 0x5, which covers both bits.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: itemData, 10: itemPosition
        if (BR.itemData == variableId) {
            // A value that is not a String under id BR.itemData throws ClassCastException here.
            setItemData((String) variable);
        }
        else if (BR.itemPosition == variableId) {
            // A value that is not an Integer throws ClassCastException here. A null value passes
            // through to the setter.
            setItemPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than itemData or itemPosition, which tells the caller
            // this layout has no such variable.
            return variableSet;
    }

    public void setItemData(@Nullable String ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending 0x4 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the itemData property are notified before the rebind is queued.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable Integer ItemPosition) {
        // Only the field changes: no dirty bit is set, nothing is notified and no rebind is
        // requested. For example, setItemPosition(3) with no other change leaves mDirtyFlags at 0
        // and the view unchanged.
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setter running meanwhile marks a
            // fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read outside the lock, so the view shows whatever value the field holds at
        // this moment.
        java.lang.String itemData = mItemData;
        android.text.Spanned tvDeliveryAndroidTextSpannedTvDeliveryGetItemDataItemData = null;

        // Mask 0x5 combines 0x1 (itemData changed) and 0x4 (full invalidate). After construction
        // the flags are 0x4, and 0x4 & 0x5 = 0x4, so this branch runs even while itemData is still
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read android.text.Html.fromHtml(itemData)
                    tvDeliveryAndroidTextSpannedTvDeliveryGetItemDataItemData = itemData != null ? android.text.Html.fromHtml(itemData) : null;
        }
        // Same mask as the parse step, so the text is set exactly when the parse ran. A null
        // string produces null text.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDelivery, tvDeliveryAndroidTextSpannedTvDeliveryGetItemDataItemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
