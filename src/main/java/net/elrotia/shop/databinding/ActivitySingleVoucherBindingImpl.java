/*
 * Concrete binding for the single-voucher layout that holds three variables, a voucher bean, a
 * position and a contract view, and tracks which of them changed in a bit mask. setVariable routes
 * a library variable id to the typed setter. Each setter stores its value, sets its bit, notifies
 * observers and requests a rebind. executeBindings later takes and clears the mask under the
 * object's lock. The views are found once at construction from the id table and passed to the
 * parent's fields.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.BR;
import net.elrotia.shop.R;
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.part.voucher.contract.SingleVoucherContract;

/**
 * Maps the views of R.layout.activity_single_voucher by id. The variables are stored and rebound when set.
 */
public class ActivitySingleVoucherBindingImpl extends ActivitySingleVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eight ids occupy slots 1 to 8, and slot 0 is the root, which is why mapBindings is asked
        // for nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolsBar, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_voucher_type, 3);
        sViewsWithIds.put(R.id.tv_voucher_title, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_full, 6);
        sViewsWithIds.put(R.id.tv_time_title, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySingleVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySingleVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. Slot 2
        // (ll_content) comes first, then slot 1 (toolsBar), then the six text views from slots 6,
        // 5, 8, 7, 4 and 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x8 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 marks a full rebind, while 0x1, 0x2 and 0x4 belong to itemData, itemPosition
            // and view.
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
        // Starts true and drops to false only when the id matches none of the three variables.
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            // A value of another type under this id throws ClassCastException here, while null
            // passes through the cast.
            setItemData((VoucherCenterBean) variable);
        }
        else if (BR.itemPosition == variableId) {
            // A null Integer is accepted, because the setter takes the boxed type.
            setItemPosition((Integer) variable);
        }
        else if (BR.view == variableId) {
            setView((SingleVoucherContract.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemData(@Nullable VoucherCenterBean itemData) {
        this.mItemData = itemData;
        synchronized(this) {
            // OR keeps any other pending bits, so with 0x8 still set after construction the mask
            // becomes 0x9.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change before the rebind is requested.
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

    public void setView(@Nullable SingleVoucherContract.View view) {
        this.mView = view;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.view);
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
            // Snapshot and reset happen together under the lock, so a setter running meanwhile
            // sets a fresh bit that the next pass sees.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
