/*
 * Binds a "like" card: a top-rounded image, a title, two money texts, and a click on the root
 * layout. itemData is observed in slot 0, so a new bean, or a bean notice with field id 0, sets
 * bit 0x1, and executeBindings then rewrites the views. Bit 0x8 from invalidateAll also reattaches
 * the click listener. Unlike ItemHomeGoodsBindingImpl, prices go through
 * DataBindingUtils.onMoneyText and no country symbol is read, and position uses bit 0x2 while
 * presenter uses 0x4.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemHomeLikeBindingImpl extends ItemHomeLikeBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.sl_content is found by id and placed in slot 5, which gives mapBindings six slots;
        // its tag is not cleared below.
        sViewsWithIds.put(R.id.sl_content, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public ItemHomeLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are 0 root llContent, 1 iv, 2 tvTitle, 3 tvPrice, 4 tvMinPrice and 5 slContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.elrotia.shop.widget.ShadowLayoutView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iv.setTag(null);
        // llContent is the root, so its tag is cleared here, and setRootTag then records this
        // binding on it.
        this.llContent.setTag(null);
        this.tvMinPrice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones start value. 0x8 satisfies both the 0x9 and the
                // 0x8 tests in executeBindings.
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
        // Position is checked first, but each id still maps to exactly one setter; unknown ids
        // return false.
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

    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsInfo ItemData) {
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bits 0x4 and 0x2 fall outside the masks that executeBindings tests, so presenter and
            // position changes redraw nothing. The click handler reads them when it runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPosition);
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
        // Field id 0 marks itemData dirty and asks for a rebind; any other field id returns false.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setter that runs mid-pass keep its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        java.lang.String andItemDataImage = null;
        java.lang.String andItemDataTitle = null;
        int itemDataMinPrice = 0;
        int itemDataMinListPrice = 0;
        boolean flag = false;

        if ((dirtyFlags & 0x9L) != 0) {


                // A null bean leaves image and title null, both prices at 0, and flag false, so
                // tvPrice is hidden.
                if (itemData != null) {
                    // read itemData.image
                    andItemDataImage = itemData.getImage();
                    // read itemData.title
                    andItemDataTitle = itemData.getTitle();
                    // read itemData.minPrice
                    itemDataMinPrice = itemData.minPrice;
                    // read itemData.minListPrice
                    itemDataMinListPrice = itemData.minListPrice;
                    // read itemData.minPrice < itemData.minListPrice
                    flag = (itemDataMinPrice) < (itemDataMinListPrice);
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(flag) {
                        // read itemData.minPrice < itemData.minListPrice ? true : false
                    dirtyFlags |= 0x20L;
                }
                else {
                        // read itemData.minPrice < itemData.minListPrice ? true : false
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onDisplayTopRadius(this.iv, andItemDataImage);
            // Raw int prices go to onMoneyText. Example: minPrice 80 and minListPrice 100 make
            // flag true and show tvPrice, while minPrice 100 and minListPrice 100 hide it with
            // GONE.
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvMinPrice, itemDataMinPrice);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvPrice, itemDataMinListPrice);
            this.tvPrice.setVisibility(((flag) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            net.elrotia.shop.utils.DataBindingUtils.onTextViewStrikeThru(this.tvPrice, itemDataMinListPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, andItemDataTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only bit 0x8 leads here, so the listener is set after an invalidation, not on each
            // bean change.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.llContent, mCallback57);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemData
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        // itemPosition
        Integer itemPosition = mItemPosition;


        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // With no presenter the click is dropped. Otherwise position and bean go to onItemClick as
        // stored, and either may be null. sourceId is ignored, because this class builds only one
        // listener.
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
        flag 4 (0x10L): (itemData.minPrice < itemData.minListPrice)
        flag 5 (0x20L): (itemData.minPrice < itemData.minListPrice)
    flag mapping end*/
}
