/*
 * Connects the views of the new-arrivals list layout to the typed fields of
 * ActivityNewArrivalsListBinding. The static table gives each view id a slot. The public
 * constructor has mapBindings fill a ten-slot array from the inflated tree, and the private
 * constructor casts each slot to its widget type and passes it to the superclass. With no
 * variables or observed fields, the binding cycle only changes mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ActivityNewArrivalsListBindingImpl extends ActivityNewArrivalsListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 9, with 0 kept for the root, so the count passed to mapBindings is
        // 10. Adding an id here means raising that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.load_page, 1);
        sViewsWithIds.put(R.id.cdl_new_arrivals_layout, 2);
        sViewsWithIds.put(R.id.appbar_new_arrival, 3);
        sViewsWithIds.put(R.id.banner_new_arrival, 4);
        sViewsWithIds.put(R.id.tab_layout_new_arrivals, 5);
        sViewsWithIds.put(R.id.vp_new_arrivals, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.iv_share, 8);
        sViewsWithIds.put(R.id.tab_layout_new_arrivals_top, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1 only until the constructor's invalidateAll sets it to 1. Any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewArrivalsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private ActivityNewArrivalsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the app
        // bar is slot 3 but comes first. A view whose type in the XML differs from its cast fails
        // here with a ClassCastException.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.elrotia.widgets.base.KiliBanner) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (com.elrotia.widgets.loading.LoadPage) bindings[1]
                , (net.elrotia.shop.part.newarrivals.NewArrivalTabLayout) bindings[5]
                , (net.elrotia.shop.part.newarrivals.NewArrivalTabLayout) bindings[9]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
                , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag writes from different threads consistent, and requestRebind runs
        // only after the lock is released.
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Accepts any id and value, stores nothing and reports success.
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
}
