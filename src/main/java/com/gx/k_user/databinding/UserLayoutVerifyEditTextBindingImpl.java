/*
 * Concrete binding for the verify-edit-text layout. It turns the inflated views into a 7-slot
 * array, casts each slot to its field type and tracks one dirty flag. The layout has no variables
 * or observed fields. As a result, rebinding only clears the flag, and setVariable and
 * onFieldChange change no state.
 */
package com.gx.k_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserLayoutVerifyEditTextBindingImpl extends UserLayoutVerifyEditTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1 sets every bit so the binding reports pending work before the constructor's invalidateAll
     * reduces it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public UserLayoutVerifyEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Seven slots, one for each tagged view; no includes or ID-only views exist, so both
        // tables are null.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 7, sIncludes, sViewsWithIds));
    }
    private UserLayoutVerifyEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot indices follow the layout's tag numbering, not field order. For example,
        // bindings[0] becomes tvEditTitle, bindings[3] clearEditText and bindings[5] viewDivider.
        // A wrong index would cast to the wrong type or wire the wrong view.
        super(bindingComponent, views[0], 0
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        // All seven tags are cleared after mapping, so the layout's tag markers do not stay in the
        // views.
        this.clearEditText.setTag(null);
        this.ivEditIcon.setTag(null);
        this.tvCountryNumber.setTag(null);
        this.tvEditSend.setTag(null);
        this.tvEditTitle.setTag(null);
        this.tvErrorTips.setTag(null);
        this.viewDivider.setTag(null);
        // Registers this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(views);
        // Forces the first binding pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags between invalidateAll, hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidated since the last executeBindings.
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
        // With nothing to bind, clearing the flag ends the pass, and hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
