/*
 * Binds a category title row by writing the name of a GoodsSubCategoryBean into the TextView at
 * slot 1, under a LinearLayout root at slot 0. setItemData stores the bean, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x8. executeBindings takes and clears the flags under
 * the lock. When either bit is present, it reads getName() and passes it to
 * TextViewBindingAdapter.setText. itemPosition and presenter are only stored and never cause a
 * rebind.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemGoodsCategoryTitleBindingImpl extends ItemGoodsCategoryTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemGoodsCategoryTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: 0 is the root LinearLayout and 1 is the TextView that shows the
        // name. No ids or includes are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGoodsCategoryTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each captured view's tag is reset to null before setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starting invalidated means the first pass writes the text even if setItemData was never
        // called, and in that case it passes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone matches the 0x9 mask, so a full invalidation reruns the text
                // binding.
                mDirtyFlags = 0x8L;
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
        // An unknown id returns false. A value of the wrong type for a known id fails its cast.
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsSubCategoryBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsSubCategoryBean ItemData) {
        this.mItemData = ItemData;
        // The bean is stored before bit 0x1 is set under the lock, so a pass that sees the bit
        // also sees the new bean.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told about itemData. requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        // Stored only, because no part of executeBindings reads itemPosition or presenter.
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so bits set by a setter during
            // the rest of the pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        net.elrotia.shop.bean.GoodsSubCategoryBean itemData = mItemData;
        java.lang.String itemDataName = null;

        // The mask 0x9 covers 0x1 (itemData) and 0x8 (invalidate all).
        if ((dirtyFlags & 0x9L) != 0) {



                // A null bean leaves itemDataName null, and that null is passed on to setText.
                if (itemData != null) {
                    // read itemData.getName()
                    itemDataName = itemData.getName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // For example, calling setItemData twice with the same bean sets bit 0x1 both times,
            // so this line runs on both passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: itemData
        0x8L: invalidate all
    flag mapping end*/
}
