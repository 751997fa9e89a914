/*
 * Concrete binding for layout_top_up_label. It maps three tagged views into an array, passes them
 * to the parent, and tracks a single dirty flag. The constructor and invalidateAll set the flag
 * and request a rebind. executeBindings clears it, since the layout has no variables to apply.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutTopUpLabelBindingImpl extends LayoutTopUpLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed: each of the three views carries a binding tag.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public LayoutTopUpLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots, read by the casts below: 0 is the title TextView, 1 the gray-desc TextView,
        // and 2 the ImageView.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTopUpLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            );
        // Tags are cleared after mapping so the views no longer carry binding markers.
        this.ivLabelMore.setTag(null);
        this.tvLabelGrayDesc.setTag(null);
        this.tvLabelTitle.setTag(null);
        // Ties this binding to the root so it can be found from the view later.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the request so the pass that follows treats the binding as
        // pending.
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
            // Returns true for any id and keeps nothing, as no variables exist here.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
