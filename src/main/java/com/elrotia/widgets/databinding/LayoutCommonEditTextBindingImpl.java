/*
 * Concrete binding for layout_common_edit_text, with no variables or expressions. The public
 * constructor locates the seven tagged views through mapBindings, clears their tags, marks the
 * root as belonging to this binding and requests a first rebind. A single dirty flag records
 * whether a rebind is pending: invalidateAll sets it, executeBindings clears it without touching
 * any view, and hasPendingBindings reports it.
 */
package com.elrotia.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.clearedittext.ClearEditText;

public class LayoutCommonEditTextBindingImpl extends LayoutCommonEditTextBinding {

    /**
     * Both are null because this layout has no included layouts and no views found by id alone
     * rather than by binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutCommonEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 7 is the number of binding slots. mapBindings returns an array in which each view's
        // index comes from its binding tag, and the private constructor reads the views from it.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCommonEditTextBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slot order does not follow the field order: slot 0 is tvEditTitle and slot 3 is
        // clearEditText. No observable local fields are registered.
        super(bindingComponent, roots[0], 0
            , (ClearEditText) bindings[3]
            , (ImageView) bindings[1]
            , (Spinner) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[0]
            , (TextView) bindings[6]
            , (View) bindings[5]
            );
        // The binding tags were needed only by mapBindings; clearing them leaves each view's tag
        // null.
        this.clearEditText.setTag(null);
        this.ivEditIcon.setTag(null);
        this.spinnerCountryNumber.setTag(null);
        this.tvEditSend.setTag(null);
        this.tvEditTitle.setTag(null);
        this.tvErrorTips.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(roots);
        // Afterwards the flag is 1, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0, the only bit this class uses.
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
        // Clears the flag under the same lock that invalidateAll uses; with no expressions there
        // are no view updates to make.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
