/*
 * Binds one payment row. Only setItemData marks the row dirty and requests a rebind. The position
 * and presenter are stored but never trigger a refresh, and they are not read here. On each pass
 * executeBindings takes and clears the flags under the lock, and when the data bit (0x1) or the
 * full-refresh bit (0x8) is set, it writes the payment method name from the entry's type and the
 * amount as plain text. Nothing is observed, so onFieldChange always returns false.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.bean.OrderHasPayListInfo;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class ItemPaymentDetailsBindingImpl extends ItemPaymentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The root RelativeLayout has no public field, so it is kept here only to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemPaymentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views: index 0 the root, 1 the method text and 2 the amount text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPaymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, because no bound value is registered as observable.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaymentMethodMoney.setTag(null);
        this.tvPaymentMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which the 0x9 mask in executeBindings accepts, so
            // both texts are written.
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
        // Ids BR.itemData, BR.presenter and BR.itemPosition map to itemData, presenter and itemPosition. Any other id returns
        // false.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.OrderHasPayListInfo.PayAmountBean) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable OrderHasPayListInfo.PayAmountBean ItemData) {
        // The amount entry is stored without updateRegistration, so later changes inside it show
        // only after setItemData is called again or invalidateAll runs.
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        // Stored with no dirty bit and no rebind. executeBindings never reads this value, so
        // changing it leaves the views unchanged.
        this.mItemPosition = ItemPosition;
    }

    @Override
    public void setPresenter(@Nullable BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable slot is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemDataType = 0;
        java.lang.String itemDataAmountToTString = null;
        int itemDataAmount = 0;

        net.elrotia.shop.bean.OrderHasPayListInfo.PayAmountBean ItemData = mItemData;

        // The mask 0x9 covers the data bit and the full-refresh bit. With null data, the type
        // stays 0 and the amount text is "0".
        if ((dirtyFlags & 0x9L) != 0) {


            if (ItemData != null) {
                itemDataType = ItemData.type;
                itemDataAmount = ItemData.amount;
            }


            // Produces a plain decimal string with no formatting: an amount of 1500 becomes
            // "1500".
            itemDataAmountToTString = java.lang.String.valueOf(itemDataAmount);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onPaymentMethodName(this.tvPaymentMethodMoney, itemDataType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentMoney, itemDataAmountToTString);
        }
    }
}
