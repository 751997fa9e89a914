/*
 * Binds one promotion tag: the PromotionsItemBean name is rendered into the voucher text through
 * DataBindingUtils.onTextHtml, and a click on the root RelativeLayout calls the presenter with the
 * position and bean. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and refreshes the text only when the
 * itemData bit or the full-rebind bit is set. Bit 0x1 is itemData, 0x2 presenter, 0x4 itemPosition
 * and 0x8 a full rebind.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.BR;

public class ItemDiscountGoodsTagBindingImpl extends ItemDiscountGoodsTagBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;

    public ItemDiscountGoodsTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout, 1 the voucher text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDiscountGoodsTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tags on both mapped views after mapping.
        this.mboundView0.setTag(null);
        this.tvVoucherText1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback68 = new OnClickListener(this, 1);
        // Queues the first pass with the full-rebind bit so the text and listener are set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 is in both masks executeBindings tests, so a full
                // pass covers any bits it replaces.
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
        // Each id matches at most one branch, so the check order does not matter; unknown ids
        // return false.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.PromotionsItemBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.PromotionsItemBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x1 is in mask 0x9, so the next pass re-reads the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No view depends on the presenter; the click handler reads mPresenter when the click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bit 0x4 is in no mask, so the position only matters at the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps a concurrent setter's bit from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.PromotionsItemBean itemData = mItemData;
        java.lang.String itemDataNameJavaLangString = null;

        // Mask 0x9 is itemData or a full rebind; with a null itemData the name stays null and null
        // is passed on to onTextHtml.
        if ((dirtyFlags & 0x9L) != 0) {

                if (itemData != null) {
                    // read itemData.name
                    itemDataNameJavaLangString = itemData.name;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is fixed, so it is attached only on a full pass.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, this.mCallback68);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onTextHtml(this.tvVoucherText1, itemDataNameJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPosition
        java.lang.Integer itemPosition = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // itemData
        net.elrotia.shop.bean.PromotionsItemBean itemData1 = null;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter1 = null;

        itemData1 = mItemData;
        presenter1 = mPresenter;
        itemPosition = mItemPosition;

        // A null presenter makes the click do nothing; position and item data may be null and are
        // passed unchanged.
        presenterJavaLangObjectNull = (presenter1) != (null);
        if (presenterJavaLangObjectNull) {

            // read presenter.onItemClick(itemPosition, itemData)
            presenter1.onItemClick(itemPosition, itemData1);
        }
    }
    // all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
