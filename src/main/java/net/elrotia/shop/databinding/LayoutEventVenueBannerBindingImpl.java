/*
 * Builds the banner binding from the layout's top-level views, given as an array, and tracks
 * whether a rebind is pending. No variables or observable fields are bound, so executeBindings
 * only clears the flag set at construction or by invalidateAll.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutEventVenueBannerBindingImpl extends LayoutEventVenueBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id, so the single slot asked for below holds the banner.
        sViewsWithIds = null;
    }

    public LayoutEventVenueBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private LayoutEventVenueBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first top-level view is given to the base class as the root, while the banner comes
        // from slot 0 of the bindings.
        super(bindingComponent, roots[0], 0
            , (com.elrotia.widgets.base.KiliBanner) bindings[0]
            );
        // Clears the banner's layout tag; setRootTag then records this binding on every top-level
        // view.
        this.banner.setTag(null);
        setRootTag(roots);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
