/*
 * Concrete binding for the grid-type item. It maps the inflated views, keeps one dirty bit for
 * itemData plus a full-rebind bit, and on executeBindings writes the item's title into tvTitle.
 * itemPosition and presenter are only stored for their getters: setting them marks nothing dirty
 * and requests no rebind, and executeBindings does not read them. The RecyclerView is passed to
 * the superclass and is not written by executeBindings.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemGridTypeBindingImpl extends ItemGridTypeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemGridTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root RelativeLayout, 1 is the title, and 2 is the
        // RecyclerView found through the R.id.recyclerView entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGridTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies mask 0x9 in executeBindings, so the first pass sets the
                // title even before any item is set, writing null.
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
        boolean variableSet = true;
            // Dispatches by BR id. Ids other than these three return false and change nothing.
            if (BR.itemData == variableId) {
                setItemData((net.elrotia.shop.bean.CommonGridBean) variable);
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

    public void setItemData(@Nullable net.elrotia.shop.bean.CommonGridBean ItemData) {
        // Bit 0x1 plus notifyPropertyChanged: listeners on BR.itemData hear of the change at once,
        // while the view update waits for the scheduled pass.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        // The value is only stored: no dirty bit, no property notice and no rebind, since
        // executeBindings never reads it.
        this.mItemPosition = ItemPosition;
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        // Like setItemPosition, this only stores the value for getPresenter.
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are snapshotted and cleared under the lock, so setters called concurrently mark
            // the following pass.
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.CommonGridBean itemData = mItemData;
        java.lang.String itemDataTitle = null;

        // Mask 0x9 means itemData or full rebind, and a null item leaves the title null. This
        // block and the setText below test the same mask, so they always run together.
        if ((dirtyFlags & 0x9L) != 0) {



                if (itemData != null) {
                    // read ItemData.title
                    itemDataTitle = itemData.title;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: itemData
        0x8L: full rebind
    */
}
