/*
 * Concrete binding for layout_top_navigate. It maps the layout's four tagged views into an array
 * and passes them to the parent constructor. The layout has no variables, so the only state is a
 * dirty flag. The constructor and invalidateAll set it, hasPendingBindings reads it, and
 * executeBindings clears it, each under the object's lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutTopNavigateBindingImpl extends LayoutTopNavigateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every view reaches mapBindings through its binding tag.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public LayoutTopNavigateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots, read by the casts below: 0 holds the HomeRecyclerView, 1 the TextView, and 2
        // and 3 the two ImageViews.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTopNavigateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (net.elrotia.shop.part.main.widgets.HomeRecyclerView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are cleared after mapping so the views' tags are free for other use.
        this.ivTabCorner.setTag(null);
        this.ivTabShadow.setTag(null);
        this.rvTabs.setTag(null);
        this.tvFlowTitle.setTag(null);
        setRootTag(roots);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the request, so the scheduled pass sees pending work and calls
        // executeBindings.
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
            // Accepts any variableId without storing it, because the layout declares none.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
