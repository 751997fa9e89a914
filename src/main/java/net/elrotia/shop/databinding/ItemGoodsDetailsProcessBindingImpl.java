/*
 * Binds one goods-details process row to a layout with an image and a title text. setItemData
 * stores the bean, sets dirty bit 0x1 and requests a rebind, and executeBindings later copies the
 * bean's res and title into the views. Dirty bits are kept in mDirtyFlags and guarded by this
 * object's lock, and invalidateAll sets bit 0x8 so the first pass binds everything. Presenter and
 * position are only stored, since no view here reads them.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemGoodsDetailsProcessBindingImpl extends ItemGoodsDetailsProcessBinding {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemGoodsDetailsProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the root tree: slot 0 is the root
        // RelativeLayout, slot 1 the avatar ImageView and slot 2 the title TextView. Both lookup
        // tables are null, so every view is found through its binding tag rather than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGoodsDetailsProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so no change notice from the bean ever
        // reaches onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones starting value. 0x8 alone
                // still triggers binding, because executeBindings tests the mask 0x9 (0x1 | 0x8).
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
        // BR.itemData, BR.itemPosition and BR.presenter are the variable ids for itemData, itemPosition and presenter. Any other
        // id returns false, which tells the caller this layout has no such variable.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsDetailsProcessListBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsDetailsProcessListBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    /**
     * Neither this setter nor setItemPosition touches mDirtyFlags or requests a rebind, and
     * executeBindings reads neither field.
     */
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every notice returns false and nothing is rescheduled from
        // here.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A setter that runs while the views
            // are being updated therefore sets its bit again and gets a later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemDataRes = 0;
        java.lang.String androidStringDataItemDataTitle = null;
        net.elrotia.shop.bean.GoodsDetailsProcessListBean itemData = mItemData;

        // Example: after only setItemData, dirtyFlags is 0x1, and 0x1 & 0x9 = 0x1, so the bean is
        // read. A null bean leaves res at 0 and title null, and both values are still pushed to
        // the views below.
        if ((dirtyFlags & 0x9L) != 0) {
            if (itemData != null) {
                // read itemData.res
                itemDataRes = itemData.res;
                // read itemData.title
                androidStringDataItemDataTitle = itemData.title;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivAvatar, itemDataRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidStringDataItemDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 3 (0x8L): null
    flag mapping end*/
}
