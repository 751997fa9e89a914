/*
 * Builds the concrete binding for the coins-exchange confirm layout. A static table gives each
 * view id a slot, mapBindings fills an 11-slot array from the inflated tree, and the constructor
 * casts those slots into the parent's fields. With no variables or observed fields, the rebind
 * cycle only tracks mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogFragmentCoinsExchangeConfirmBindingImpl extends DialogFragmentCoinsExchangeConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. Ids take slots 1 to 10; for example, iv_close takes slot 2, which
        // the constructor casts and passes on as ivClose.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_top_bg, 1);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_close, 2);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_success_voucher_content, 3);
        sViewsWithIds.put(net.elrotia.shop.R.id.cl_voucher, 4);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_voucher_top, 5);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_voucher_amount, 6);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_voucher_type, 7);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_voucher_desc, 8);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_back, 9);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_confirm, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogFragmentCoinsExchangeConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogFragmentCoinsExchangeConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so slot 2 (ivClose)
        // comes before slot 1 (ivTopBg). Renumbering a slot in the table means changing its index
        // here too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root, so a later lookup on
        // the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run at this point, so this replaces the all-ones
        // starting value of mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the 1 set by invalidateAll, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; the result is true for every id and value, null included.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the parent, no change is handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so executing only marks the binding clean under
            // the same lock the other flag accesses use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
