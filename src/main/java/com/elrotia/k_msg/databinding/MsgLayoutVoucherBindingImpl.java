/*
 * Concrete voucher binding that builds itself from an array of root views instead of a single
 * root. It hands the seven views found by mapBindings to the abstract parent and keeps pending
 * work in one dirty-flag word. With no id map, mapBindings places each view only by its binding
 * tag. Construction marks everything dirty and requests a rebind, and executeBindings only clears
 * the flag under the instance lock.
 */
package com.elrotia.k_msg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MsgLayoutVoucherBindingImpl extends MsgLayoutVoucherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id map means slots are filled from view tags alone, which is why all seven tags
        // are cleared after capture.
        sViewsWithIds = null;
    }

    public MsgLayoutVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Seven slots, one per view; the View[] form serves a layout inflated as several top-level
        // views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private MsgLayoutVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order: e.g. the background is slot 0 and the type text
        // slot 1, while the limit text is slot 6; roots[0] becomes the parent's root.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Drops the placement tags now that each view is held in a field.
        this.ivVoucherBg.setTag(null);
        this.tvVoucherLimitText.setTag(null);
        this.tvVoucherPrice.setTag(null);
        this.tvVoucherTime.setTag(null);
        this.tvVoucherTitle.setTag(null);
        this.tvVoucherType.setTag(null);
        this.tvVoucherUserRange.setTag(null);
        // Records this binding on every root in the array, not only on roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for all bindings; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports success without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does; no view text or image is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
