/*
 * Binds one comment attachment row. A ReviewAttachListBean decides whether the ImageView at
 * binding slot 1 is shown. setItemData stores the bean, sets dirty bit 0x2 and requests a rebind,
 * and invalidateAll sets bit 0x8. executeBindings later takes and clears those bits under the
 * object lock, reads attachType, and shows the view only when it equals 1. itemPosition and
 * presenter are only stored and never cause a rebind.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemCommentImageBindingImpl extends ItemCommentImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_image is listed, at slot 2. The root and the other image view are not listed
        // here, and mapBindings places them in slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 2);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemCommentImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the RelativeLayout root, 1 is the ImageView whose visibility
        // is bound, and 2 is iv_image. The private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCommentImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Each captured view's tag is reset to null, and setRootTag then records this binding on
        // root.
        this.llContent.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Construction ends invalidated, so the first executeBindings sets the visibility even if
        // no variable was set. With no itemData, the view becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone already matches the 0xa mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare returns false, so the caller can tell the value was
        // not taken. A value of the wrong type for a known id fails its cast.
        boolean variableSet = true;
        if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.ReviewAttachListBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is only stored, with no dirty bit and no rebind, because executeBindings never
     * reads it.
     */
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }
    public void setItemData(@Nullable net.elrotia.shop.bean.ReviewAttachListBean ItemData) {
        // The bean is stored before bit 0x2 is set under the lock, so a pass that sees the bit
        // also sees the new bean.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding are told about itemData. requestRebind schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during the rest of
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        net.elrotia.shop.bean.ReviewAttachListBean itemData = mItemData;
        int itemDataAttachTypeInt1 = 0;
        int ivVideoVisibility = 0;
        int itemDataAttachTypeInt0 = 0;

        // The mask 0xa covers 0x2 (itemData) and 0x8 (invalidate all).
        if ((dirtyFlags & 0xaL) != 0) {
            // A null itemData leaves attachType at 0, which leads to GONE.
            if (itemData != null) {
                // read itemData.attachType
                itemDataAttachTypeInt0 = itemData.attachType;
            }


            // read (itemData.attachType) == (1)
            itemDataAttachTypeInt1 = (itemDataAttachTypeInt0) == (1) ? 1 : 0;
            if ((dirtyFlags & 0xaL) != 0) {
                if (itemDataAttachTypeInt1 != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read (itemData.attachType) == (1) ? View.VISIBLE : View.GONE
            ivVideoVisibility = ((itemDataAttachTypeInt1 != 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // This uses the same mask as the computation, so if neither bit is set the view keeps
            // its current visibility.
            this.mboundView1.setVisibility(ivVideoVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: itemData
        0x8L: invalidate all
        0x10L / 0x20L: itemData.attachType != 1 / == 1
    flag mapping end*/
}
