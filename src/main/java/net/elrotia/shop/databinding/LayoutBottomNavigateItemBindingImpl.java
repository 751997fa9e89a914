/*
 * Concrete binding for the bottom navigation item, built over an array of root views rather than a
 * single root. With no id map, mapBindings finds the icon and name by their tags and places them
 * in slots 0 and 1. The constructor then clears those tags and tags the roots with this binding.
 * Dirty flags are set on invalidate and cleared by executeBindings, as in the other bindings in
 * this package.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutBottomNavigateItemBindingImpl extends LayoutBottomNavigateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public LayoutBottomNavigateItemBindingImpl(@Nullable
            DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutBottomNavigateItemBindingImpl(DataBindingComponent bindingComponent,
            View[] root, Object[] bindings) {
        // root[0] becomes the base class's root view, while the icon and name are the mapped views
        // in slots 0 and 1.
        super(bindingComponent, root[0], 0, (ImageView) bindings[0]
                , (TextView) bindings[1]
                );
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        // Uses the array overload, so each view in root is tagged with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
