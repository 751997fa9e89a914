/*
 * The voucher amount goes to the text view through the project helper onVoucherCountryUnit, and a
 * tap on the root layout calls the presenter's onVoucher. Setters record each changed input as a
 * bit in mDirtyFlags and then request a rebind. executeBindings later takes and clears those bits
 * under the lock and rewrites only the views whose inputs changed. The click listener is created
 * once in the constructor and looks up the presenter only when a tap arrives, so replacing the
 * presenter never needs a view update.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemVoucherGoodsTagBindingImpl extends ItemVoucherGoodsTagBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;


    public ItemVoucherGoodsTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are mapped: index 0 is the root LinearLayout and index 1 is the text
        // view. The layout has no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVoucherGoodsTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVoucherText1.setTag(null);
        setRootTag(root);
        mCallback1 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Runs last so that every field is set before the first rebind is requested. It sets the
        // initial-binding bit, so the first executeBindings both wires the click and writes the
        // amount.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORs. 0x8 alone is enough because each block in
                // executeBindings tests a mask that contains 0x8.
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
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.part.voucher.bean.VoucherCenterBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.view.GoodsVoucherView) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for a variable id this layout does not declare. The casts above throw
            // ClassCastException when the value has the wrong type.
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.part.voucher.bean.VoucherCenterBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }
    public void setPresenter(@Nullable net.elrotia.shop.view.GoodsVoucherView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings. The click callback reads mPresenter when
            // tapped, so a new presenter needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock the setters use means a setter that runs during this
            // pass sets its bit again for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        net.elrotia.shop.part.voucher.bean.VoucherCenterBean itemData = mItemData;
        int amountItemData0 = 0;

        // 0x9 is itemData (0x1) or the initial binding (0x8). For example, after only setPresenter
        // the flags are 0x2, so the text is left alone. A null voucher leaves the amount at 0.
        if ((dirtyFlags & 0x9L) != 0) {



                if (itemData != null) {
                    // read itemData.amount
                    amountItemData0 = itemData.getAmount();
                }
        }
        // The click is wired only on the initial pass because mCallback1 never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onVoucherCountryUnit(this.tvVoucherText1, amountItemData0);
        }
    }
    /**
     * Handles a tap on the root layout. sourceId is not checked because the layout has only this
     * one callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.elrotia.shop.view.GoodsVoucherView presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;



        // A tap before any presenter is set, or after setPresenter(null), does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onVoucher();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: itemData
        0x2L: presenter
        0x8L: initial binding
    */
}
