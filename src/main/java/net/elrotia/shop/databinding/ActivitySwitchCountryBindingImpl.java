/*
 * Binds the country switch layout. Two ids map to slots 1 and 2, mapBindings fills a three-slot
 * array whose slot 0 is the root LinearLayout, and the constructor passes the typed views to the
 * parent. A single dirty bit marks whether a rebind is pending. Because the layout has no
 * variables, executeBindings only clears that bit.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ActivitySwitchCountryBindingImpl extends ActivitySwitchCountryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each key is a view id and each value is an index into the bindings array. Slot 0 belongs
        // to the root, so the toolbar gets 1 and ll_countries gets 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_countries, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivitySwitchCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 3 covers the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySwitchCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ll_countries sits at index 2 but is passed first, because the parent takes llCountries
        // before toolbar.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root tag was needed only for mapping, so it is cleared after the array is filled.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than calling it, and does so outside the lock.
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
        // Reports any id as handled without storing it, because there are no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all this pass does, which makes hasPendingBindings return
            // false.
            mDirtyFlags = 0L;
        }
    }
}
