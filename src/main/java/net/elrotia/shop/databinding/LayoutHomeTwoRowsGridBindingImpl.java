/*
 * Creates the two-rows grid binding from a three-slot array built by mapBindings and tracks one
 * dirty flag. With no bound variables, executeBindings only resets that flag.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutHomeTwoRowsGridBindingImpl extends LayoutHomeTwoRowsGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the progress View is looked up by id, and it lands in slot 2; slots 0 and 1 are
        // found by tag.
        sViewsWithIds.put(net.elrotia.shop.R.id.view_horizontal_progress, 2);
    }

    private long mDirtyFlags = -1L;

    public LayoutHomeTwoRowsGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHomeTwoRowsGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the HomeRecyclerView and slot 1 is the FrameLayout, though the parent takes
        // the FrameLayout first.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.FrameLayout) bindings[1]
            , (net.elrotia.shop.part.main.widgets.HomeRecyclerView) bindings[0]
            , (android.view.View) bindings[2]
        );
        // Clears the lookup tags of the two views found by tag; the View found by id is left
        // alone.
        this.flHorizontalProgress.setTag(null);
        this.rvTwoRowsGrid.setTag(null);
        setRootTag(roots);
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
            // True from construction until executeBindings runs, since the flag starts at -1 and
            // invalidateAll sets it to 1.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
