/*
 * Binds a layout's views to the typed fields of its parent binding class; the layout declares no
 * variables or expressions. The public constructor has mapBindings walk the root into an 11-slot
 * array, placing each id listed in sViewsWithIds at its slot. The private constructor then casts
 * those slots into the superclass fields. One dirty flag records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.gx.k_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gx.k_user.R;

public class UserActivityEntityInformationBindingImpl extends UserActivityEntityInformationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 1 because slot 0 holds the root ConstraintLayout, so the array size
        // of 11 is these ten ids plus the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_modify, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.tv_entity_tips, 6);
        sViewsWithIds.put(R.id.et_national_id_no, 7);
        sViewsWithIds.put(R.id.national_id_grid_view, 8);
        sViewsWithIds.put(R.id.et_kra_pin, 9);
        sViewsWithIds.put(R.id.pin_certificate_grid_view, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserActivityEntityInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UserActivityEntityInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // act on. Slots follow the superclass parameter order, not slot order: for example, the
        // first argument is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (com.elrotia.widgets.imagebox.KiliMediaBox) bindings[8]
            , (com.elrotia.widgets.imagebox.KiliMediaBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the single flag and requesting a rebind makes executeBindings run once for the
        // freshly mapped views.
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
        // Clearing the flag is all a batch does, since there are no expressions whose results
        // would be written to views.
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
