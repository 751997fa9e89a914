/*
 * Creates the empty-cart binding from its root views. mapBindings fills a three-slot array with
 * the root LinearLayout in slot 0 and the two buttons at the slots listed in sViewsWithIds. The
 * private constructor passes the buttons up, keeps the root privately, tags the roots and sets one
 * dirty bit, which executeBindings resets.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.layout_cart_empty by id. The layout has no variables, so a rebind only clears the flags.
 */
public class LayoutCartEmptyBindingImpl extends LayoutCartEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btn_go_search lands in slot 1 and btn_go_flash_sale in slot 2; the constructor reads
        // them in reverse to match the parent's parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_go_search, 1);
        sViewsWithIds.put(R.id.btn_go_flash_sale, 2);
    }
    /**
     * Root view from slot 0; the parent class exposes no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutCartEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        // 3 slots: the root plus two mapped ids.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, sIncludes, sViewsWithIds));
    }

    private LayoutCartEmptyBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag used to recognise the root during mapping, before setRootTag stores the
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(views);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, as the layout declares no variables to accept.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock; no view is updated afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until invalidateAll in the constructor narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
