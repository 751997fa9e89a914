/*
 * Binds the cart layout, whose only bound view is its root FrameLayout. mapBindings fills a
 * one-slot array, slot 0 becomes flContent, and a single dirty bit marks a pending rebind. The
 * layout has no variables or observed fields, so executeBindings just clears that bit.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShoppingCartV2BindingImpl extends ActivityShoppingCartV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id table is needed, because the only bound view is the root, which mapBindings places
        // in slot 0.
        sViewsWithIds = null;
    }

    /**
     * All bits are set until the constructor's invalidateAll reduces this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityShoppingCartV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 1 holds just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityShoppingCartV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );
        // flContent is the root itself, so its tag is cleared here and no separate root field is
        // needed.
        this.flContent.setTag(null);
        setRootTag(root);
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
        // There are no variables, so any id is reported as handled and nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since there is no data to write into views.
            mDirtyFlags = 0L;
        }
    }
}
