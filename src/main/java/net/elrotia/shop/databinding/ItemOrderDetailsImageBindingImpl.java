/*
 * Binds one goods line in an order's details: the image, title, spec, sale price and a count label
 * come from GoodsInfo, a divider is hidden at position 0, and two click targets call the
 * presenter. Setters record a bit in mDirtyFlags (0x1 item, 0x2 presenter, 0x4 position, 0x8 full
 * refresh) and request a rebind. executeBindings takes and clears the bits and runs only the
 * groups whose mask matches: 0x9 for the item views, 0xc for the divider and 0x8 for the
 * listeners. The item is also registered in observation slot 0, so a notification from it sets bit
 * 0x1 without a call to setItemData.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemOrderDetailsImageBindingImpl extends ItemOrderDetailsImageBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ll_item_arrow and tv_count carry no binding tag, so mapBindings finds them by id and
        // stores them in slots 9 and 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_item_arrow, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * mCallback24 serves the arrow image and mCallback25 serves the details area; both are created
     * once and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ItemOrderDetailsImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 8 come from tags and 9 to 10 from the id table; slot 8 is the private
        // TextView that shows the count label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailsImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        // llItemArrow and tvCount are not reset here because they were found by id, not through a
        // binding tag.
        this.ivImage.setTag(null);
        this.ivItemsArrow.setTag(null);
        this.llContent.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlDetails.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSpec.setTag(null);
        this.tvTitle.setTag(null);
        this.viewLine.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1
        // leads to arrowExpandableImage and 2 leads to onItemClick.
        mCallback24 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first pass fills every view, attaches both listeners
        // and sets the divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, because 0x8 alone already falls inside every mask that
                // executeBindings tests.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsInfo) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.view.OrderDetailsGoodsListView) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsInfo ItemData) {
        // Moves observation slot 0 to the new item and drops the previous one, so only the current
        // item's notifications reach onFieldChange.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.view.OrderDetailsGoodsListView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 matches no mask, so setting a presenter changes no view; it is read only at
            // click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xc mask only, so a position change updates the divider and
            // nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot; any other id returns false and triggers no rebind.
                return onChangeItemData((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.GoodsInfo ItemData, int fieldId) {
        // Only field id 0 marks the item dirty; any other property id returns false and leaves the
        // row unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a setter or notification arriving during
            // this pass sets its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        java.lang.Integer itemPosition = mItemPosition;
        int itemDataSalePrice = 0;
        int viewLineViewVISIBLEViewGONE = 0;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataImage = null;
        boolean positionIntLine = false;
        int itemDataCount = 0;
        java.lang.String mboundView8AndroidStringBaseXItemDataCount = null;
        java.lang.String itemDataSpec = null;

        // Example: an item with count 3 and sale price 1200 gives the label R.string.x followed by
        // "3" and passes 1200 to onMoneyText; a null item gives count 0, so the label ends in "0",
        // the price is 0 and the text fields get null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (itemData != null) {
                    // read itemData.salePrice
                    itemDataSalePrice = itemData.getSalePrice();
                    // read itemData.image
                    itemDataImage = itemData.getImage();
                    // read itemData.count
                    itemDataCount = itemData.getCount();
                    // read itemData.spec
                    itemDataSpec = itemData.getSpec();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                }


                // read String.valueOf(itemData.count)
                java.lang.String valueOfItemDataCount = java.lang.String.valueOf(itemDataCount);
                // read mboundView8.getResources().getString(R.string.x)
                java.lang.String mboundView8Resources = mboundView8.getResources().getString(R.string.x);


                // read mboundView8.getResources().getString(R.string.x) + String.valueOf(itemData.count)
                mboundView8AndroidStringBaseXItemDataCount = mboundView8Resources + valueOfItemDataCount;
        }
        // Example: position 0 or null gives GONE for viewLine, while position 2 gives VISIBLE; the
        // 0xc mask matches both a position change and a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {



                // read safeUnbox(itemPosition) == 0, a null position counts as 0
                positionIntLine = ((ViewDataBinding.safeUnbox(itemPosition)) == (0));
            if((dirtyFlags & 0xcL) != 0) {
                if(positionIntLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read itemPosition.intValue() == 0 ? View.GONE : View.VISIBLE
                viewLineViewVISIBLEViewGONE = ((positionIntLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // These five writes run together whenever bit 0x1 or 0x8 is set.
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivImage, itemDataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8AndroidStringBaseXItemDataCount);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvPrice, itemDataSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpec, itemDataSpec);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
        // Both callbacks are final, so the listeners only need attaching once per full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.ivItemsArrow, this.mCallback24);
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.rlDetails, this.mCallback25);
        }
        // The divider is written only under the 0xc mask, so a change to the item alone never
        // touches it.
        if ((dirtyFlags & 0xcL) != 0) {

            this.viewLine.setVisibility(viewLineViewVISIBLEViewGONE);
        }
    }
    /**
     * Each case copies the fields into locals before the null check, so the presenter that gets
     * called is the one that was checked; an unknown sourceId does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // itemData
                net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
                // presenter
                net.elrotia.shop.view.OrderDetailsGoodsListView presenter = mPresenter;
                // itemPosition
                java.lang.Integer itemPosition = mItemPosition;



                // A click on rlDetails (id 2) goes to onItemClick, with a null position or item
                // passed through unchanged.
                if (presenter != null) {
                    // presenter method
                    presenter.onItemClick(itemPosition, itemData);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // itemData
                net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
                // presenter
                net.elrotia.shop.view.OrderDetailsGoodsListView presenter = mPresenter;
                // itemPosition
                java.lang.Integer itemPosition = mItemPosition;



                // A click on ivItemsArrow (id 1) goes to arrowExpandableImage with the same
                // position and item as onItemClick would receive.
                if (presenter != null) {
                    // presenter method
                    presenter.arrowExpandableImage(itemPosition, itemData);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
