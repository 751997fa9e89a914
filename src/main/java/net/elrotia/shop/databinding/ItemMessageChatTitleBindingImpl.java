/*
 * Shows a MessageCenterListBean's title in the single TextView of the chat title row. Setters
 * record work in mDirtyFlags, with bit 1 for a new or changed itemData and bit 8 from
 * invalidateAll. executeBindings swaps the flags out under the lock and sets the text when either
 * bit is present (mask 9). Slot 0 observes itemData, so onFieldChange also raises bit 1 when the
 * bean reports that every property changed. Position and presenter are kept for callers but never
 * drawn.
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

public class ItemMessageChatTitleBindingImpl extends ItemMessageChatTitleBinding {

    /**
     * Null for both: no included layouts and no views exposed by id, so only the root and the
     * tagged title view are mapped.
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
     * All bits set until the constructor's invalidateAll replaces them with 8, so nothing reads as
     * clean before the first bind.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageChatTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 gives the root at index 0 and the title view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemMessageChatTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;

        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // The tags mapBindings used to find these views are removed once the views are captured.
        this.mboundView0.setTag(null);

        this.mboundView1 = ((TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.setRootTag(root);

        // Guarantees the first executeBindings sets the title, which is null if no bean has been
        // supplied yet.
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
            // Unknown variable ids are not applied, and false reports that to the caller.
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
        // Only fieldId 0, the all-properties id, flags a refresh; a single-property notification
        // returns false and the title stays stale.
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
            // The swap happens under the same lock the setters use, so a bit raised mid-pass
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        MessageCenterListBean itemData = mItemData;

        // Bit 8 from invalidateAll gives 8 & 9 = 8, so the title is read even when itemData was
        // never set; with a null bean the text becomes null.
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
            // Plain assignment is enough because bit 8 alone passes the mask 9 test.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setItemData(@Nullable MessageCenterListBean itemData) {
        // Re-points the slot 0 observer at the new bean, so notifications from the old bean no
        // longer mark this binding dirty.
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
        // Stored without any dirty bit or rebind, because nothing in the layout depends on it.
        this.mItemPosition = itemPosition;
    }

    @Override
    public void setPresenter(@Nullable BaseBindingItemPresenter presenter) {
        this.mPresenter = presenter;
    }
}
