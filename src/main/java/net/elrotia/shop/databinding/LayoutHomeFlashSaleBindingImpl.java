/*
 * Concrete flash-sale binding for a layout with several top-level views, so the constructor works
 * on a View array rather than a single root. All five views are located by the tags set on them in
 * the layout. Each tag is then cleared, every root is tied to the binding and one rebind is
 * requested. No expressions are evaluated, so rebinding only clears mDirtyFlags.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutHomeFlashSaleBindingImpl extends LayoutHomeFlashSaleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id. mapBindings finds all five through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutHomeFlashSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutHomeFlashSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view. The arguments follow the base constructor's
        // order: "more" image from slot 3, logo from 0, countdown from 2, recycler from 4 and tip
        // text from 1.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[0]
            , (com.elrotia.widgets.textview.HMSCountDownTextView) bindings[2]
            , (net.elrotia.shop.part.main.widgets.HomeRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Each view was found by its tag, so each tag is cleared to free setTag for other use.
        this.ivFlashSaleMore.setTag(null);
        this.ivHomeFlashSaleLogo.setTag(null);
        this.mhcvHomeFlashSaleTime.setTag(null);
        this.rlvHomeFlashSale.setTag(null);
        this.tvCountTimeTips.setTag(null);
        // Tags every root so the binding can be reached from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the one tracked flag dirty, replacing the all-ones starting
                // value.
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
            // Clearing the flag completes the rebind, and hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
