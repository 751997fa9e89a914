/*
 * Implements the load-more footer binding: it shows or hides llContent and passes the status of
 * the bound FootLoadMoreBean to DataBindingUtils.onMoreLoadStatus for tvFootStateDec. The bean is
 * observed through local field 0, so both setItemData and a change reported by the bean raise bits
 * in mDirtyFlags and request a rebind. executeBindings then reads status once and applies both
 * views whenever any of the low three bits is set.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class FootRecyclerLoadMoreBindingImpl extends FootRecyclerLoadMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 2);
    }

    public FootRecyclerLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is llContent, 1 is tvFootStateDec and 2 is view_line, found by id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FootRecyclerLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and matches the single registration slot used by
        // setItemData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.llContent.setTag(null);
        this.tvFootStateDec.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // BR.itemData is the id of the "itemData" variable
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.FootLoadMoreBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.FootLoadMoreBean ItemData) {
        // Moves the observer from any earlier bean to this one, so later changes on the old bean
        // no longer reach onFieldChange; null unregisters.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registration made in setItemData.
                return onChangeItemData((net.elrotia.shop.bean.FootLoadMoreBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.FootLoadMoreBean ItemData, int fieldId) {
        // Field 0 means the whole bean changed and raises 0x1; field 83 raises 0x2; any other
        // field returns false and causes no rebind.
        switch (fieldId) {
            // whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // status field changed
            case 83: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemData
        net.elrotia.shop.bean.FootLoadMoreBean itemData = mItemData;
        // itemData.status
        int itemDataStatus = 0;
        // ItemData.status == 0
        boolean itemDataStatus0 = false;
        int llContentVisibleGone = 0;

        // Mask 0x7 covers the bean, its status and a full invalidation, so any of them recomputes
        // both values.
        if ((dirtyFlags & 0x7L) != 0) {

        // With a null bean, status stays 0, which hides the footer.
        if (itemData != null) {
            // read itemData.status
            itemDataStatus = itemData.status;
        }


        itemDataStatus0 = (itemDataStatus) == (0);
        if((dirtyFlags & 0x7L) != 0) {
            if(itemDataStatus0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read ItemData.status == 0 ? View.GONE : View.VISIBLE
        llContentVisibleGone = ((itemDataStatus0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, status 0 gives View.GONE and status 2 gives View.VISIBLE;
            // onMoreLoadStatus receives the raw status either way.
            this.llContent.setVisibility(llContentVisibleGone);
            net.elrotia.shop.utils.DataBindingUtils.onMoreLoadStatus(this.tvFootStateDec, itemDataStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): itemData.status
        flag 2 (0x4L): null
        flag 3 (0x8L): ItemData.status != 0
        flag 4 (0x10L): ItemData.status == 0
    flag mapping end*/
}
