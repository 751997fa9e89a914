/*
 * Concrete binding for the category filter pop layout. It collects the root LinearLayout and two
 * RecyclerViews into an array, passes them to the parent class, and tracks pending work in a
 * dirty-flag bitmask. A SearchFilterCategoryPop can be stored as the view variable, but no binding
 * expression reads it. So executeBindings only clears the flags, and hasPendingBindings reports
 * true until that pass runs.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class PopSearchFilterCategoryBindingImpl extends PopSearchFilterCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the array that mapBindings fills. Slot 0 is the root, and
        // the two RecyclerViews take slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView_category, 1);
        sViewsWithIds.put(R.id.recyclerView_subCategory, 2);
    }

    public PopSearchFilterCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: the root plus the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopSearchFilterCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // llContent has already been taken from the bindings array, so its tag is cleared.
        // setRootTag then records this binding on the root view.
        this.llContent.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which makes hasPendingBindings true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Plain assignment, not OR, replaces any earlier
                // bits, including the all-ones starting value.
                mDirtyFlags = 0x2L;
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
        // Only id BR.view is accepted. Any other id returns false and leaves the binding unchanged.
        if (BR.view == variableId) {
            setView((net.elrotia.shop.part.search.pop.SearchFilterCategoryPop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.elrotia.shop.part.search.pop.SearchFilterCategoryPop View) {
        // Only stores the value. It sets no dirty bit and requests no rebind, so changing it never
        // schedules a pass.
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound (local field count 0), so a field change never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply. Zeroing the flags is the whole pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
