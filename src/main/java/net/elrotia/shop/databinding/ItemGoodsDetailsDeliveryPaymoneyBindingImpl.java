/*
 * Completes the item_goods_details_delivery_paymoney binding as a holder of values only.
 * tvDelivery is located by id and handed to the parent. setItemData and setItemPosition store
 * their arguments without setting a dirty bit, notifying or requesting a rebind. executeBindings
 * only clears the flags, so neither value reaches any view through this class. The constructor's
 * invalidateAll leaves one rebind pending.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemGoodsDetailsDeliveryPaymoneyBindingImpl extends ItemGoodsDetailsDeliveryPaymoneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvDelivery is found by id and placed in slot 1; slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_delivery, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGoodsDetailsDeliveryPaymoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout and tvDelivery.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGoodsDetailsDeliveryPaymoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidate flag, and the setters in this class set no bit at
                // all.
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
            // A value that is not a String throws ClassCastException; null is passed through and
            // stored.
            setItemData((String) variable);
        }
        else if (BR.itemPosition == variableId) {
            // A value that is not an Integer under id BR.itemPosition throws ClassCastException here.
            setItemPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            // The result is false only for ids other than these two.
            return variableSet;
    }

    public void setItemData(@Nullable String ItemData) {
        // Stores the string only. No flag is set and executeBindings reads nothing, so the text
        // view does not change.
        this.mItemData = ItemData;
    }
    public void setItemPosition(@Nullable Integer ItemPosition) {
        // Stores the position without scheduling any rebind.
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is evaluated; clearing the flags is what makes hasPendingBindings return false
        // after a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
