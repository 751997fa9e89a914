/*
 * Supplies the concrete binding for the security settings layout. mapBindings walks the inflated
 * tree and fills an eight-slot array, slot 0 for the root and slots 1 to 7 for the ids listed in
 * sViewsWithIds, and the private constructor hands those slots to the parent's fields. A single
 * dirty-flag word tracks whether a rebind is pending. Because the layout has no variables or
 * expressions, executeBindings has nothing to apply and only clears the flag.
 */
package com.gx.k_user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gx.k_user.R;

public class UserActivitySecuritySettingBindingImpl extends UserActivitySecuritySettingBinding  {

    /**
     * null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the slot numbers must match the
        // indexes read in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.label_phone_number, 2);
        sViewsWithIds.put(R.id.label_email, 3);
        sViewsWithIds.put(R.id.label_whats_app, 4);
        sViewsWithIds.put(R.id.label_set_password, 5);
        sViewsWithIds.put(R.id.label_entity_information, 6);
        sViewsWithIds.put(R.id.label_close_account, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserActivitySecuritySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is one root slot plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserActivitySecuritySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; the casts follow the parent constructor's parameter order,
        // so slot 7 is close account, 3 email, 6 entity information, 2 phone, 5 password, 4
        // WhatsApp and 1 toolbar.
        super(bindingComponent, root, 0
            , (com.elrotia.widgets.common.CommonLabelView) bindings[7]
            , (com.elrotia.widgets.common.CommonLabelView) bindings[3]
            , (com.elrotia.widgets.common.CommonLabelView) bindings[6]
            , (com.elrotia.widgets.common.CommonLabelView) bindings[2]
            , (com.elrotia.widgets.common.CommonLabelView) bindings[5]
            , (com.elrotia.widgets.common.CommonLabelView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        // Slot 0 is the root LinearLayout, which mapBindings always fills for the top-level view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so a later bind on the same view can find this binding instead of creating
        // another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flags are synchronized because requestRebind may lead to executeBindings
        // running on another pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run before the next frame, not immediately.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to exactly 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
