/*
 * Binds the store info layout, which has several root views. mapBindings walks all roots into five
 * slots. The private constructor hands them to the superclass as the note field (slot 4), goods
 * list (1), note title (3), store name (0) and divider (2), then clears their tags. No variables
 * or observables are bound, so the dirty flags only record a pending rebind: invalidateAll sets
 * them and executeBindings clears them, both under the instance lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutPlaceOrderStoreInfoBindingImpl extends LayoutPlaceOrderStoreInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // The layout has several root views, so bindings are mapped over all of them.
    public LayoutPlaceOrderStoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // sViewsWithIds is null, so views reach the five slots only through their binding tags,
        // not through an id table.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPlaceOrderStoreInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The superclass gets roots[0] as the root and 0 as the local field count; the casts
        // follow its parameter order, not slot order.
        super(bindingComponent, roots[0], 0
            , (EditText) bindings[4]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[0]
            , (View) bindings[2]
            );
        // Tags used for the lookup are cleared once each view is held.
        this.etNote.setTag(null);
        this.rvGoodsList.setTag(null);
        this.tvNoteTitle.setTag(null);
        this.tvStoreName.setTag(null);
        this.viewDivider.setTag(null);
        // Every root is tagged with this binding, so it can be found from any of them.
        setRootTag(roots);
        // Marks the binding dirty and requests the first pass after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so this single assignment marks everything dirty.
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
            // No layout variables exist, so any id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flags makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set until the constructor's invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
