/*
 * Concrete binding for the no-code tips layout. It maps the inflated views into an array, hands
 * the two TextViews to the parent constructor and tracks one dirty flag. The layout declares no
 * variables or observed fields. As a result, executeBindings only clears the flag, and setVariable
 * and onFieldChange store or react to nothing.
 */
package com.gx.k_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserLayoutAccountNoCodeTipsBindingImpl extends UserLayoutAccountNoCodeTipsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1 (all bits set) so the binding reads as pending from the start. invalidateAll
     * narrows it to bit 0, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public UserLayoutAccountNoCodeTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // mapBindings fills a 2-slot array from the views' binding tags. Both static tables are
        // null because this layout has no included layouts and no views known only by ID.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }
    private UserLayoutAccountNoCodeTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot 1 becomes tvMessageTips and slot 0 becomes tvTipsTitle. This index order must match
        // the slots mapBindings assigns, or the casts pick the wrong views.
        super(bindingComponent, views[0], 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            );
        // The tags served only to locate views during mapBindings; clearing them returns them to
        // app use.
        this.tvMessageTips.setTag(null);
        this.tvTipsTitle.setTag(null);
        // Links this binding to its root view so later DataBindingUtil lookups on that view find
        // it.
        setRootTag(views);
        // Marks everything dirty and schedules a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read and written under the lock on this, because rebinding can
        // happen later from a scheduled callback.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind never runs while the flag lock is
        // held.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist to evaluate, so a pass consists only of marking the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
