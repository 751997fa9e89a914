/*
 * Concrete binding for the invite-code layout, which has no variables or expressions to evaluate.
 * The public constructor has mapBindings fill a six-slot array, with the root at slot 0 and the
 * five views listed in sViewsWithIds at their own slots. The private constructor casts those slots
 * into the superclass fields. Rebinding comes down to setting and clearing a single dirty flag.
 */
package com.gx.k_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gx.k_user.R;

public class UserActivityInviteCodeBindingImpl extends UserActivityInviteCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These five ids plus the root account for the six slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_skip, 2);
        sViewsWithIds.put(R.id.tv_enter_hint, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserActivityInviteCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserActivityInviteCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in field order: the button is slot 5, the edit text 4, the toolbar
        // 1, the hint 3 and the skip text 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Resetting the flag is the whole batch, because no view values are computed or set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
