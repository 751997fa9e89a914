/*
 * Connects the balance log row layout to a binding that maps three text views and stores three
 * variables: an item bean, a position and a presenter. Each setter stores its value, ORs its own
 * bit into mDirtyFlags under the object's lock, notifies property listeners and requests a rebind.
 * setVariable routes to those setters by BR id. Bits 0x1, 0x2 and 0x4 belong to item data,
 * position and presenter, and 0x8 marks a full invalidation. executeBindings takes and clears the
 * flags under the same lock.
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

import net.elrotia.shop.BR;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.MineBalanceLogBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

/**
 * Maps the views of R.layout.item_mine_balance_log by id. The variables are stored and rebound when set.
 */
public class ItemMineBalanceLogBindingImpl extends ItemMineBalanceLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_name, tv_time and tv_amount take slots 1 to 3, with slot 0 for the root, hence four
        // slots in mapBindings.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMineBalanceLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMineBalanceLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views go to the parent in the order amount, name, time, that is slots 3, 1, 2,
        // which follows its parameter order rather than the slot numbers.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not OR'ed, so it replaces any variable bits already set; for example, 0x5
            // from item data plus presenter becomes 0x8.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts true and drops to false only for an id it does not know; a value of the wrong
        // type for a known id throws ClassCastException at the cast instead.
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((MineBalanceLogBean) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemData(@Nullable MineBalanceLogBean itemData) {
        this.mItemData = itemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    public void setItemPosition(@Nullable Integer itemPosition) {
        this.mItemPosition = itemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    public void setPresenter(@Nullable BaseBindingItemPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
