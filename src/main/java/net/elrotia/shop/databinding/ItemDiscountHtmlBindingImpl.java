/*
 * Implements the itemData and itemPosition variables for the item_discount_html binding. It tracks
 * pending work in a bit mask, mDirtyFlags: 0x1 marks itemData changed and 0x4 marks a full
 * invalidate. Setters and invalidateAll set bits and request a rebind. executeBindings later
 * snapshots and clears the mask under the object's lock, then parses itemData as HTML into
 * tvDelivery when either bit is set. itemPosition is stored but plays no part in that pass.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemDiscountHtmlBindingImpl extends ItemDiscountHtmlBinding  {

    /**
     * Both lookup tables are null, so mapBindings gets no include info and no id-to-index map for
     * this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDiscountHtmlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of size 2: index 0 is the root LinearLayout and index 1 is
        // tvDelivery, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDiscountHtmlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and tvDelivery once the views have been mapped.
        this.mboundView0.setTag(null);
        this.tvDelivery.setTag(null);
        setRootTag(root);
        // Called last so the first rebind covers every binding; it replaces the all-ones initial
        // mask with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR: any earlier bits are discarded, but 0x4 alone still passes
        // the 0x5 test in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, counts as pending.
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
        // Id BR.itemData routes to setItemData and BR.itemPosition to setItemPosition; any other id returns false. A
        // value of the wrong type throws ClassCastException.
        if (BR.itemData == variableId) {
            setItemData((String) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable String ItemData) {
        // The value is written before the flag so a rebind sees the new text; bit 0x1 lets
        // executeBindings refresh tvDelivery.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        // Only stores the value; no bit is set and no rebind is requested, and executeBindings
        // never reads it.
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this binding observes no local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the pass sets
            // fresh bits and schedules another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemData = mItemData;
        android.text.Spanned tvDeliveryTextJavaLangObjectNull = null;

        // Mask 0x5 combines the itemData bit (0x1) and the invalidate bit (0x4). For example,
        // after invalidateAll only, dirtyFlags is 0x4, 0x4 & 0x5 is 4, and the text is refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null itemData yields null text instead of calling Html.fromHtml.
                tvDeliveryTextJavaLangObjectNull = itemData != null ? android.text.Html.fromHtml(itemData) : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDelivery, tvDeliveryTextJavaLangObjectNull);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
