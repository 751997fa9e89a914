/*
 * Concrete binding for the third-login layout. It maps two tagged views into an array, passes them
 * to the parent as llFacebook and llGoogle, and keeps one dirty flag. The layout binds no
 * variables or observed fields. As a result, executeBindings only clears the flag, and setVariable
 * and onFieldChange change nothing.
 */
package com.gx.k_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserSubThirdLoginBindingImpl extends UserSubThirdLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1 marks every bit dirty until the first pass; invalidateAll then sets only bit 0.
     */
    private long mDirtyFlags = -1L;

    public UserSubThirdLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // The array has 2 slots. Both static tables are null because nothing is included and no
        // untagged views carry IDs.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }
    private UserSubThirdLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // bindings[1] becomes llFacebook and bindings[0] becomes llGoogle. The indices must match
        // what mapBindings assigned from the tags.
        super(bindingComponent, views[0], 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags consumed during mapping so they are free for other use.
        this.llFacebook.setTag(null);
        this.llGoogle.setTag(null);
        // Ties the binding to its root so DataBindingUtil can retrieve it from the view.
        setRootTag(views);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags happen under the lock on this, shared with hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after every
            // invalidateAll.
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
        // Nothing to evaluate, so the pass just resets the flag to clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
