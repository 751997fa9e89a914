/*
 * Builds the voucher item's binding. The layout's root is an ImageView with no children mapped by
 * id, so mapBindings returns a single slot holding the root. The flags go from all bits set, to
 * 0x1 after the constructor's invalidateAll, to 0 after executeBindings. setVariable and
 * onFieldChange report false, and the root is never changed after construction.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.item_event_venue_voucher by id. The layout has no variables, so a rebind only clears the flags.
 */
public class ItemEventVenueVoucherBindingImpl extends ItemEventVenueVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view other than the root is looked up.
        sViewsWithIds = null;
    }
    @NonNull
    private final ImageView mboundView0;

    public ItemEventVenueVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, which holds only the root ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEventVenueVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, cast to ImageView because the layout's root is an ImageView.
        this.mboundView0 = (ImageView) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after the field initializer, so the flags go from all ones to 0x1 and a rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because executeBindings reads and clears the same field later.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the scheduled pass has set the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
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
            // Read and cleared under one lock. Another invalidateAll after this marks the binding
            // dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * -1L, all bits set, until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
