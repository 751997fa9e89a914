/*
 * Concrete binding for the pending-comment row. mapBindings fills a 4-slot array, with slot 0 as
 * the ConstraintLayout root and slots 1 to 3 as the id-mapped views. The layout declares no
 * variables, has no nested layouts and observes no fields. Because of this, invalidation sets a
 * single dirty bit and executeBindings only clears it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ItemMyPendingCommentListBindingImpl extends ItemMyPendingCommentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null value means the layout contains no include tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_store_name, 1);
        sViewsWithIds.put(R.id.ll_goods_container, 2);
        sViewsWithIds.put(R.id.btn_review, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMyPendingCommentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root plus the three views mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyPendingCommentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there is nothing to observe. The slots are unpacked in
        // the order the abstract constructor expects, which is button, container, then store name.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit, 0x1, stands for full invalidation. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 1L;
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
        // Returns true for every id, since this layout has no variables to match.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark this row dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flags are reset, because there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
