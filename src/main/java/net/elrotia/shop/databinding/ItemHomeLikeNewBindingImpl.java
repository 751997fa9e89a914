/*
 * Fills the like-new item view from a GoodsInfo and forwards clicks to a presenter. The
 * constructor maps six view slots, clears their tags, creates one click callback and marks
 * everything dirty. Each setter stores its value, sets its bit in mDirtyFlags under the object
 * lock, notifies listeners and requests a rebind. executeBindings takes and clears those bits,
 * then writes item fields to the image, discount, price and title views. It attaches the click
 * listener only on a full refresh. A click reads the current presenter, position and item at that
 * moment, so those two variables need no rebind to take effect.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.BR;

public class ItemHomeLikeNewBindingImpl extends ItemHomeLikeNewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings is asked for six slots; this entry puts sl_content at index 5, the index the
        // private constructor casts to ShadowLayoutView.
        sViewsWithIds.put(R.id.sl_content, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemHomeLikeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeLikeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 matches the single observed variable, itemData, which setItemData
        // registers as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.elrotia.shop.widget.ShadowLayoutView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset on the five views located through the mapped array; slContent, found by
        // id, is left untouched.
        this.iv.setTag(null);
        this.llContent.setTag(null);
        this.tvDiscounts.setTag(null);
        this.tvMinPrice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Must run after mCallback1 exists, since the first executeBindings sees bit 0x8 and
        // attaches that callback to llContent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both the 0x9 and 0x8 checks in
                // executeBindings, so every view is rewritten on the next pass.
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

    /**
     * Ids BR.itemPosition, BR.itemData and BR.presenter map to position, item and presenter. Other ids return false. A value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsInfo) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsInfo ItemData) {
        // Registers the new item as observable local field 0 before storing it, so property
        // changes on that object reach onFieldChange.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bits 0x2 and 0x4 trigger a rebind, but executeBindings tests only 0x9 and 0x8, so a
            // new position or presenter updates no view. Both are read when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.GoodsInfo ItemData, int fieldId) {
        // Field id 0 marks the whole item dirty; any other field id is ignored and reports no
        // change.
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
            // Reading and clearing under the lock means a setter running during binding sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataTitle = null;
        int itemDataMinPrice = 0;
        int itemDataMinListPrice = 0;
        java.lang.String itemDataImage = null;
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;

        // 0x9 combines the itemData bit 0x1 and the full-refresh bit 0x8. After only setItemData,
        // dirtyFlags is 0x1: 0x1 & 0x9 is nonzero, so the four item views are rebound, while 0x1 &
        // 0x8 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves the defaults in place, so null image and title strings and
                // zero prices reach the adapters.
                if (itemData != null) {
                    // read itemData.minPrice
                    itemDataMinPrice = itemData.minPrice;
                    // read itemData.image
                    itemDataImage = itemData.getImage();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.minListPrice
                    itemDataMinListPrice = itemData.minListPrice;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onDisplayTopRadius(this.iv, itemDataImage);
            // The list price is passed before the sale price; keep that argument order.
            net.elrotia.shop.utils.DataBindingUtils.onFlashSalesPriceDiscount(this.tvDiscounts, itemDataMinListPrice, itemDataMinPrice);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvMinPrice, itemDataMinPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.llContent, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        // Presenter != null
        boolean presenterJavaLangObjectNull = false;
        // ItemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // ItemData
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;



        // With a null presenter the click does nothing. Otherwise the current position and item
        // are passed as they are, even if either is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(itemPosition, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): itemPosition
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
