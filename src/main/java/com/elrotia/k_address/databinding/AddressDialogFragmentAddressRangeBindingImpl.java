/*
 * Builds the address-range binding by collecting the root and two views with ids from the inflated
 * tree in one pass, then tagging the root with this binding. One dirty bit tracks pending work:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it. With no variables and no observed fields, setVariable and onFieldChange decline every
 * input.
 */
package com.elrotia.k_address.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.k_address.R;

/**
 * Maps the views of R.layout.address_dialog_fragment_address_range by id. The layout has no variables, so a rebind only clears the flags.
 */
public class AddressDialogFragmentAddressRangeBindingImpl extends AddressDialogFragmentAddressRangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_code, 1);
        // The numbers index the array that mapBindings fills, with slot 0 held for the root:
        // et_code lands at bindings[1] and bt_ok at bindings[2].
        sViewsWithIds.put(R.id.bt_ok, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AddressDialogFragmentAddressRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddressDialogFragmentAddressRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order, so btOk comes
        // from bindings[2] and etCode from bindings[1].
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (EditText) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that mapBindings relies on; setRootTag then registers this
        // binding on root for DataBindingUtil lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag; requestRebind runs outside the lock.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id gets false, since the layout declares no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means an invalidateAll that races with
            // this call sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll resets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
