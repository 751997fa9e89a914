/*
 * Concrete binding for layout_common_label, with no variables or expressions. Construction maps
 * five tagged views through mapBindings, clears their tags, records this binding on the root and
 * calls invalidateAll. The dirty flag then goes from 1 to 0 when executeBindings runs, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.elrotia.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutCommonLabelBindingImpl extends LayoutCommonLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because there are no included layouts and no views located by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutCommonLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 5 binding slots, one per view field; the private constructor reads the located views
        // from the returned array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCommonLabelBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots map by binding tag, not field order: slot 0 is tvLabelTitle, slot 2 is ivLabelMore
        // and slot 4 is viewDivider.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[0]
            , (View) bindings[4]
            , (View) bindings[3]
            );
        this.ivLabelMore.setTag(null);
        this.tvLabelGrayDesc.setTag(null);
        this.tvLabelTitle.setTag(null);
        this.viewDivider.setTag(null);
        this.viewRedDot.setTag(null);
        setRootTag(roots);
        // The flag field's initializer has already run after super, so invalidateAll replaces its
        // all-ones value with 1.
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
            // True right after construction, because the constructor calls invalidateAll, and
            // false once executeBindings has cleared the flag.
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
        // Resets the flag to 0 under the same lock; there are no view updates to perform.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
