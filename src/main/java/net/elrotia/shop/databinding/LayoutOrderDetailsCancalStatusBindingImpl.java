/*
 * Concrete binding for the cancellation status layout. It fills a five-slot array from the
 * layout's roots and hands the title, abort and refund-status TextViews plus the status
 * LinearLayout to the parent. It keeps a HorizontalScrollView for itself. With no variables or
 * observed fields, the dirty flag only records whether the first empty pass is still pending.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class LayoutOrderDetailsCancalStatusBindingImpl extends LayoutOrderDetailsCancalStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 4 comes from an id; slots 0 to 3 are reached through binding tags, which is
        // why the constructor clears their tags.
        sViewsWithIds.put(R.id.ll_cancel_status, 4);
    }
    // views
    @NonNull
    private final android.widget.HorizontalScrollView mboundView3;

    public LayoutOrderDetailsCancalStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutOrderDetailsCancalStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is tvTitle, 1 is tvAbort and 2 is tvRefundStatus; only roots[0] is passed as the
        // binding root.
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        this.mboundView3 = (android.widget.HorizontalScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAbort.setTag(null);
        this.tvRefundStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty so that hasPendingBindings reports true until executeBindings
        // runs.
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
        // Returns true for any id and discards the value.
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
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
