/*
 * Concrete binding for the base list fragment layout: the public constructor maps the inflated
 * tree into a three-slot array, and the private one hands the root LinearLayout, the header
 * RelativeLayout and the RefreshRecyclerViewLayout to FragmentBaseListBinding. The layout declares
 * no variables or observed fields, so the only state is one dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class FragmentBaseListBindingImpl extends FragmentBaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 holds the root, so these ids take slots 1 and 2; the count of 3 passed to
        // mapBindings must exceed the highest slot used.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView_head, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public FragmentBaseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentBaseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
        );
        this.llContent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind, so
        // hasPendingBindings reports true until that rebind runs.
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
