/*
 * Fills one goods row from a GoodsInfo item: the image view, the title, one price text and a
 * second text built from both prices. A click on the root layout calls the presenter's onItemClick
 * with the row position and the item. The item is also registered as local field 0, so a
 * whole-object change notification from it marks the item dirty through onFieldChange, just as
 * setItemData does. Dirty bits live in mDirtyFlags under the object lock; executeBindings takes
 * and clears them and rebinds only the groups whose bits are set. The click handler reads the
 * fields when the row is tapped.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemToadyListBindingImpl extends ItemToadyListBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback8;

    public ItemToadyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five bound views: root layout 0, image 1, title 2, and the two price texts 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemToadyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the observed itemData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Setting the flags to 0x8 makes the first pass bind every view and attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setItemData((net.elrotia.shop.bean.GoodsInfo) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.part.goods.activity.TodayDealsListActivity) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsInfo ItemData) {
        // Moves the slot-0 observation to the new item; with null, the previous item stops being
        // observed.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.part.goods.activity.TodayDealsListActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings never tests the 0x2 and 0x4 bits, so a new presenter or position
            // changes no view; clicks read them directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.GoodsInfo ItemData, int fieldId) {
        // fieldId 0 is the all-properties id, so only a notification covering the whole item marks
        // it dirty and triggers a rebind. Any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and clear happen under the lock, so a change arriving during this pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String itemDataTitle = null;
        int itemDataMinListPrice = 0;
        int itemDataMinPrice = 0;
        java.lang.String itemDataImage = null;
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;

        // 0x9 joins the item bit and the all bit. Example: a whole-item notification sets 0x1, and
        // 0x1 & 0x9 is nonzero, so all four views rebind; 0x1 & 0x8 is zero, so the listener is
        // not reattached.
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null item the title and image stay null and both prices stay 0, and these
                // defaults are still pushed to the views.
                if (itemData != null) {
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.minListPrice
                    itemDataMinListPrice = itemData.minListPrice;
                    // read itemData.minPrice
                    itemDataMinPrice = itemData.minPrice;
                    // read itemData.image
                    itemDataImage = itemData.getImage();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onDisplayImageInside(this.ivImage, itemDataImage);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.mboundView3, itemDataMinPrice);
            // This text gets both minListPrice and minPrice, while the one above gets minPrice
            // alone.
            net.elrotia.shop.utils.DataBindingUtils.onFlashSalesPriceDiscount(this.mboundView4, itemDataMinListPrice, itemDataMinPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only on a full invalidation.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback8);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemData
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        // presenter
        net.elrotia.shop.part.goods.activity.TodayDealsListActivity presenter = mPresenter;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // itemPosition.intValue()
        int itemPositionInt = 0;



        // With no presenter the click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // Unboxing itemPosition means a position must be set before a click reaches a present
            // presenter; a null position throws NullPointerException here.
            itemPositionInt = itemPosition.intValue();

            presenter.onItemClick(itemPositionInt, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): presenter
        flag 2 (0x4L): itemPosition
        flag 3 (0x8L): all
    flag mapping end*/
}
