/*
 * Shows the image of one GoodsInfo with rounded corners inside an order-list cell. setItemData
 * stores and observes the item, sets dirty bit 1 and requests a rebind. executeBindings takes and
 * clears the bits under the lock and reloads the image when bit 1 or the full-rebind bit 8 is
 * present. Position and presenter are only stored: they set no bit, request no rebind, and nothing
 * in this class reads them back.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class ItemOrderListImageBindingImpl extends ItemOrderListImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no views located by id alone, the bindings array holds just the two tagged views:
        // the root in slot 0 and the image in slot 1.
        sViewsWithIds = null;
    }

    @NonNull
    private final ImageView ivImage;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 8 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderListImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemOrderListImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
        );
        this.llContent.setTag(null);
        this.ivImage = (android.widget.ImageView) bindings[1];
        this.ivImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsInfo) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable GoodsInfo ItemData) {
        // Switches observation to the new item, so its later whole-object change notifications
        // trigger this binding again.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable BaseBindingItemPresenter Presenter) {
        // Stores the value only, so changing the presenter does not by itself schedule a pass.
        this.mPresenter = Presenter;
    }

    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemData((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemData(GoodsInfo ItemData, int fieldId) {
        // Any field id other than 0 is ignored and leaves the image unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataImage = null;
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;

        // The inner test decides: the image is read only when the item or everything is dirty, and
        // a null item passes null to the image loader.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                    // read ItemData.image
                    itemDataImage = itemData != null ? itemData.getImage() : null;
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImageRadius(this.ivImage, itemDataImage);
        }
    }
}
