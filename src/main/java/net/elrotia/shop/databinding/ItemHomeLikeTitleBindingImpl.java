/*
 * Binds a title row whose tracked views are its FrameLayout root and one LinearLayout,
 * item_may_like_category. mapBindings fills a two-slot array, with the root at 0 and the
 * LinearLayout at 1, and the private constructor splits that array between the superclass and this
 * class. There are no variables or observed fields, so binding is only a dirty-flag cycle:
 * invalidateAll sets the flag, executeBindings clears it and hasPendingBindings reads it.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ItemHomeLikeTitleBindingImpl extends ItemHomeLikeTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_may_like_category, 1);
    }
    @NonNull
    private final FrameLayout frameLayout;

    public ItemHomeLikeTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 2 covers index 0 for the root plus the highest index in sViewsWithIds,
        // which is 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHomeLikeTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value with a single bit, so a new binding
                // reports pending work until executeBindings first runs.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
