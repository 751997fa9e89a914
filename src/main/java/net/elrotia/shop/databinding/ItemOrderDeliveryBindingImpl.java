/*
 * Concrete binding for the delivery row. mapBindings fills a 2-slot array, with slot 0 as the
 * LinearLayout root and slot 1 as tvDelivery. setVariable routes the BR ids for itemData,
 * presenter and itemPosition to the typed setters, each of which only stores the value. Dirty
 * state has one invalidation bit and is cleared by executeBindings, which applies no view updates.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemOrderDeliveryBindingImpl extends ItemOrderDeliveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Places tvDelivery at slot 1 so the private constructor can cast it from bindings[1].
        sViewsWithIds.put(R.id.tv_delivery, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOrderDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 covers the root and tvDelivery.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemOrderDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the invalidation bit. It is assigned rather than ORed, so any other
                // bits are replaced.
                mDirtyFlags = 8L;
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
        // variable ids: BR.itemData = itemData, BR.presenter = presenter, BR.itemPosition = itemPosition
        boolean variableSet = true;
        // The ids are compared in order, and an unmatched id falls through to the else branch.
        // Passing a value of the wrong type for a matched id throws ClassCastException at the
        // cast.
        if (BR.itemData == variableId) {
            setItemData((String) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with the given
            // id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable String ItemData) {
        // Stores the value only. No dirty bit is set and no rebind is requested.
        this.mItemData = ItemData;
    }
    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags. No expression reads the stored variables, so no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
