/*
 * Concrete binding for the all-category banner layout. The constructor maps the ConstraintLayout
 * root and the banner by id, tags the root with this binding and marks it dirty. There are no
 * variables or observable fields, so setVariable, onFieldChange and executeBindings do no binding
 * work beyond flag bookkeeping.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.base.KiliBanner;

import net.elrotia.shop.R;

public class LayoutAllCategoryBannerBindingImpl extends LayoutAllCategoryBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The banner sits in slot 1 of the bindings array and the root in slot 0, hence the size 2
        // passed to mapBindings.
        sViewsWithIds.put(R.id.banner, 1);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutAllCategoryBannerBindingImpl(@Nullable
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutAllCategoryBannerBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (KiliBanner) bindings[1]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clear the root's tag first, then setRootTag stores this binding on root for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind below schedules the pending binding pass that ends in executeBindings,
            // which resets this value to 0.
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
        // Returns false because no observable field is registered, since the count passed to super
        // is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
