/*
 * Concrete binding for the voucher list item. mapBindings collects seven views by id into slots,
 * and the constructor casts six of them in the order the superclass constructor expects, keeping
 * slot 0 as the root ConstraintLayout. No variables or observable fields exist, so the dirty flag
 * only marks whether a rebind is pending, and executeBindings simply clears it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ItemStoreVoucherListBindingImpl extends ItemStoreVoucherListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers are positional, not the order of the fields. The constructor reads
        // slot 6 first because ivVoucherDisable is the first superclass parameter, so any
        // renumbering here must be matched there.
        sViewsWithIds.put(R.id.view_left, 1);
        sViewsWithIds.put(R.id.view_right, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
        sViewsWithIds.put(R.id.tv_voucher_desc, 4);
        sViewsWithIds.put(R.id.tv_get_now, 5);
        sViewsWithIds.put(R.id.iv_voucher_disable, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemStoreVoucherListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus the six ids registered above. The static sIncludes is null
        // because the layout has no included sublayouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemStoreVoucherListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the superclass parameter order. For example, tvGetNow is registered as
        // slot 5 and is passed third, right after tvAmount from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the rebind is only requested once all view fields and the root tag are
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty flag is reset to a single bit instead of keeping its initial all-ones
                // value, and either value still makes hasPendingBindings return true.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock used by invalidateAll keeps a concurrent
            // invalidate from being lost between the check and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
