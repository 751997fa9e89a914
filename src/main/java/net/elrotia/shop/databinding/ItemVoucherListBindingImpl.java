/*
 * Concrete binding for the voucher list item: it maps the CardView root and the voucher view by id
 * and keeps a dirty-flag word that the rebind cycle sets and clears. The layout declares no
 * variables or observed fields, so executeBindings pushes nothing into views and only resets the
 * flags.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.voucher.view.VoucherView;

public class ItemVoucherListBindingImpl extends ItemVoucherListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The voucher view goes in slot 1 of the bindings array and the root in slot 0, which is
        // why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.voucher_view, 1);
    }

    @NonNull
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    public ItemVoucherListBindingImpl(@Nullable
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemVoucherListBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (VoucherView) bindings[1]
                );
        this.mboundView0 = (CardView) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag stores this binding on root so
        // a later bind of the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. hasPendingBindings reports true until
            // executeBindings sets it back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, because this layout has no variable to
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
