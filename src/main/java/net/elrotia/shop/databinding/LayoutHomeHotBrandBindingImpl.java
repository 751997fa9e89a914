/*
 * Concrete hot-brand binding for a layout with several top-level views, so mapping works on a View
 * array. Four views are found through their layout tags and one, the progress view, by id. The
 * constructor passes all five to the base, clears the tags it used, ties every root to the binding
 * and asks for one rebind. No expressions are evaluated, so rebinding only clears mDirtyFlags.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutHomeHotBrandBindingImpl extends LayoutHomeHotBrandBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the progress view is mapped by id, into slot 4. Slots 0 to 3 are filled from tags.
        sViewsWithIds.put(R.id.view_horizontal_progress, 4);
    }

    public LayoutHomeHotBrandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutHomeHotBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view. The arguments follow the base order:
        // FrameLayout from slot 3, recycler from 2, "more" image from 1, title from 0 and progress
        // view from 4.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[3]
            , (net.elrotia.shop.part.main.widgets.HomeRecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[0]
            , (android.view.View) bindings[4]
            );
        // Clears the tag on each view that was found by tag. The progress view, found by id, is
        // left as is.
        this.flHorizontalProgress.setTag(null);
        this.rvHotBrand.setTag(null);
        this.tvMore.setTag(null);
        this.tvTitle.setTag(null);
        // Tags every root so the binding can be reached from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 replaces the all-ones starting value and marks the one
                // tracked flag dirty.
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
            // Clearing the flag is the whole rebind; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
