/*
 * Binds one goods row. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then copies and clears those bits under the object's lock and writes
 * only the views that the set bits affect. Image, count text, price, spec and title are refreshed
 * when the goods-data bit (0x1) or the full-refresh bit (0x8) is set, and the click listener on
 * llContent is attached only on a full refresh. A click is forwarded to the presenter with the
 * stored position and goods data. The goods data is also registered as observable slot 0, so its
 * property changes mark it dirty again.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.view.OrderDetailsGoodsListV2View;
import net.elrotia.shop.BR;

public class ItemPayDetailsImageBindingImpl extends ItemPayDetailsImageBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Created once in the constructor with source id 1; the click goes back to
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final View.OnClickListener mCallback67;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemPayDetailsImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the six views of the layout. Their array indexes are the ones the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPayDetailsImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field, which is the observable slot used by itemData. Index 0 is the
        // root RelativeLayout, 1 the image, 2 the title, 3 the spec, 4 the price and 5 the count.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags on the mapped views, and then tags the root with this binding so that
        // bind can find it again.
        this.ivImage.setTag(null);
        this.llContent.setTag(null);
        this.tvNumber.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSpec.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Marks the full-refresh bit so that the first executeBindings fills every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of OR-ing them, which drops any other pending bits. That
            // is enough because 0x8 alone passes both the 0x9 and the 0x8 checks in
            // executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the moment any setter or invalidateAll sets a bit until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids BR.itemPosition, BR.itemData and BR.presenter map to itemPosition, itemData and presenter. Any other id returns
        // false and changes nothing.
        if (BR.itemPosition == variableId) {
            // Each branch casts before it calls the setter, so a value of the wrong type throws
            // ClassCastException.
            setItemPosition((Integer) variable);
        } else if (BR.itemData == variableId) {
            setItemData((GoodsInfo) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((OrderDetailsGoodsListV2View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable GoodsInfo ItemData) {
        // Moves the observable listener of slot 0 to the new object, so that its later changes
        // reach onFieldChange.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        // Sets bit 0x2, but executeBindings tests no branch on it. The position is read only when
        // a click happens.
        this.mItemPosition = ItemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable OrderDetailsGoodsListV2View Presenter) {
        // Sets bit 0x4, which, like 0x2, refreshes no view. The presenter is read only when a
        // click happens.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0, the goods data, is observed. Any other slot returns false, so no
                // rebind is requested for it.
                return onChangeItemData((GoodsInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemData(GoodsInfo ItemData, int fieldId) {
        // A field id of 0 means that the whole object changed, so the goods-data bit is set again.
        // Any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so that a setter called during
            // binding leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemDataTostringCountJavaLangObjectNull = null;
        java.lang.String itemDataSpec = null;
        int itemDataSalePrice = 0;
        java.lang.String itemDataTitle = null;
        net.elrotia.shop.bean.GoodsInfo ItemData = mItemData;
        java.lang.String tvNumberAndXTostringItemDataCount = null;
        java.lang.String itemDataImage = null;
        int itemDataCount = 0;

        // The mask 0x9 joins the goods-data bit with the full-refresh bit. With null goods data
        // the count stays 0, so the count text is R.string.x followed by "0", the price is 0 and
        // the other texts are null.
        if ((dirtyFlags & 0x9L) != 0) {


                if (ItemData != null) {
                    // read ItemData.count
                    itemDataCount = ItemData.getCount();
                    // read ItemData.spec
                    itemDataSpec = ItemData.getSpec();
                    // read ItemData.salePrice
                    itemDataSalePrice = ItemData.getSalePrice();
                    // read ItemData.image
                    itemDataImage = ItemData.getImage();
                    // read ItemData.title
                    itemDataTitle = ItemData.getTitle();
                }


                // read String.valueOf(ItemData.count)
                itemDataTostringCountJavaLangObjectNull = java.lang.String.valueOf(itemDataCount);


                // read @string/x + String.valueOf(ItemData.count)
                tvNumberAndXTostringItemDataCount = tvNumber.getResources().getString(R.string.x) + itemDataTostringCountJavaLangObjectNull;
        }
        // Uses the same mask as the block above, so the views are written exactly when their
        // values were computed.
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivImage, itemDataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, tvNumberAndXTostringItemDataCount);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvPrice, itemDataSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpec, itemDataSpec);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
        // Only invalidateAll sets 0x8, so the listener is attached at construction or after an
        // explicit invalidate, and not on data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.llContent, mCallback67);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ItemData
        net.elrotia.shop.bean.GoodsInfo ItemData = mItemData;
        // Presenter
        net.elrotia.shop.view.OrderDetailsGoodsListV2View Presenter = mPresenter;
        // ItemPosition
        java.lang.Integer ItemPosition = mItemPosition;

        // A null presenter makes the click do nothing. Otherwise the current fields, read at click
        // time, are passed, so the latest position and data are used.
        if (Presenter != null) {
            Presenter.onItemClick(ItemPosition.intValue(), ItemData);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ItemData
        flag 1 (0x2L): ItemPosition
        flag 2 (0x4L): Presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
