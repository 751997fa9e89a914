/*
 * Shows a voucher activity tag by copying the itemData string into the text of the layout's only
 * TextView. setVariable routes the three variable ids to their setters. setItemData sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x8. executeBindings takes and clears
 * the flags under the lock and sets the text when either bit is present. Position and presenter
 * are stored but never read during binding.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class ItemVoucherActivityTagBindingImpl extends ItemVoucherActivityTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemVoucherActivityTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots are the root LinearLayout at index 0 and the TextView at index 1, with no
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVoucherActivityTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x8 is outside the itemData bit but inside the 0x9 mask in
                // executeBindings, so a full invalidation still rewrites the text.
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
        // Ids BR.itemData, BR.presenter and BR.itemPosition route to itemData, presenter and itemPosition. Any other id returns
        // false so callers know it was not consumed.
        if (BR.itemData == variableId) {
            setItemData((String) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((BaseBindingItemPresenter) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable String ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear it,
            // so the change cannot be lost between the read and the reset.
            mDirtyFlags |= 0x1L;
        }
        // This uses the same id BR.itemData that setVariable accepts for itemData.
        notifyPropertyChanged(BR.itemData);
        // requestRebind schedules executeBindings, which picks up the 0x1 bit set above.
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        // The value is stored without marking anything dirty or requesting a rebind, and
        // executeBindings never reads it.
        this.mItemPosition = ItemPosition;
    }
    @Override
    public void setPresenter(@Nullable BaseBindingItemPresenter Presenter) {
        // This value is stored only: no flag is set, no rebind is requested, and nothing in
        // executeBindings reads it.
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so a setter running afterwards sets bits
            // on the fresh value for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the lock is released, so the text uses the latest stored value
        // even if it changed after the flags were taken.
        String itemData = mItemData;

        // A pass after only setItemData gives 0x1 & 0x9 = 1, so the text is set, and one after
        // invalidateAll gives 0x8 & 0x9 = 8, so the text is also set. With flags of 0, the
        // TextView is left unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemData);
        }
    }
}
