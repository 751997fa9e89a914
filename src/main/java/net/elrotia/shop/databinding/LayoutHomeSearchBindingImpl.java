/*
 * Concrete binding for the search bar layout. Unlike the banner bindings, it locates six of its
 * views by resource id through sViewsWithIds, and it keeps the root ConstraintLayout in slot 0 as
 * mboundView0. The constructor maps a single root, hands the six views to the parent, clears the
 * root's tag, tags the root with this binding and schedules a rebind. mDirtyFlags, guarded by this
 * object's lock, is set by invalidateAll and cleared by executeBindings, which changes no view.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutHomeSearchBindingImpl extends LayoutHomeSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids use slots 1 to 6 and mapBindings needs seven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_main_search, 1);
        sViewsWithIds.put(R.id.tv_main_search, 2);
        sViewsWithIds.put(R.id.icb_search_keywords, 3);
        sViewsWithIds.put(R.id.iv_home_search, 4);
        sViewsWithIds.put(R.id.iv_qr_code, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHomeSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutHomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from the id table above, e.g. R.id.icb_search_keywords is slot 3 and becomes
        // icbSearchKeywords, and R.id.view_main_search is slot 1 and becomes viewMainSearch.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The root is found by its binding tag, not by id, so it is the only view whose tag is
        // cleared afterwards.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the single root with this binding so a later bind on it returns this instance.
        setRootTag(root);
        // Overwrites the all-ones initial value with 1 and asks for executeBindings to be
        // scheduled.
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
                // Stays true from construction until executeBindings has run at least once.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always reports success for any id, while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes a rebind, since no values are bound to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
