/*
 * Writes a MessageCenterListBean's title into the one TextView of the empty-chat row. Pending work
 * is kept as bits in mDirtyFlags: 1 when itemData changes and 8 for a full invalidation.
 * executeBindings takes and clears those bits under the lock and touches the view only when a bit
 * of mask 9 is set. itemData is observed through slot 0, so a whole-object change reported by the
 * bean also sets bit 1. itemPosition and presenter are stored, but no view reads them.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrotia.shop.bean.MessageCenterListBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class ItemMessageChatEmptyBindingImpl extends ItemMessageChatEmptyBinding {

    /**
     * Both are null because the layout has no includes and exposes no views by id, so mapBindings
     * fills only the two tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * -1 sets every bit, so the binding counts as pending until invalidateAll narrows the flags to
     * 8.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageChatEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root sits at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemMessageChatEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;

        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // The binding tags used to locate these views are cleared once the views are captured.
        this.mboundView0.setTag(null);

        this.mboundView1 = ((TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.setRootTag(root);

        // Makes the first executeBindings write the title even if setItemData is never called, in
        // which case the text is null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean isSet = true;

        if (BR.itemData == variableId) { // BR.itemData
            setItemData((MessageCenterListBean) object);
        } else if (BR.presenter == variableId) { // BR.presenter
            setPresenter((BaseBindingItemPresenter) object);
        } else if (BR.itemPosition == variableId) { // BR.itemPosition
            setItemPosition((Integer) object);
        } else {
            // A variable id this layout does not declare is ignored, and false tells the caller
            // so.
            isSet = false;
        }

        return isSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                result = onChangeItemData((MessageCenterListBean) object, fieldId);
                break;
        }

        return result;
    }

    private boolean onChangeItemData(MessageCenterListBean object, int fieldId) {
        // fieldId 0 means the whole bean changed; a change to one named property returns false and
        // leaves the title as it is.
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
            // Copying and clearing under the lock means a setter that runs during this pass adds
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        MessageCenterListBean itemData = mItemData;

        // Mask 9 is 1 | 8. After setItemData alone the flags are 1, and 1 & 9 = 1, so the title is
        // read; a null bean gives null text.
        String itemDataTitle = ((dirtyFlags & 9) != 0)
                ? (itemData != null ? itemData.title : null)
                : null;

        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemDataTitle);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone already satisfies mask 9.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setItemData(@Nullable MessageCenterListBean itemData) {
        // Moves the slot 0 listener from the old bean to the new one, so callbacks from the
        // replaced bean stop reaching this binding.
        updateRegistration(0, itemData);
        this.mItemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(@Nullable Integer itemPosition) {
        // Only stored: no dirty bit is set and no rebind is requested, since no view uses the
        // position.
        this.mItemPosition = itemPosition;
    }

    @Override
    public void setPresenter(@Nullable BaseBindingItemPresenter presenter) {
        this.mPresenter = presenter;
    }
}
