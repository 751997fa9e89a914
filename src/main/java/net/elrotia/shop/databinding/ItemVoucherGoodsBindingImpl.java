/*
 * Binds a voucher goods row to a VoucherGoodsListBean and forwards row clicks to a presenter. The
 * item, presenter and position setters mark bits 0x1, 0x2 and 0x4 and each requests a rebind.
 * executeBindings then loads the image, title, rating and both prices, and it hides the rating bar
 * and the list-price text by comparing values. The click listener is attached on a full refresh
 * and reads the current item, position and presenter at click time. The bean itself is not
 * observed, so changes inside it appear only after setItemData or invalidateAll.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemVoucherGoodsBindingImpl extends ItemVoucherGoodsBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // recyclerView is found by id into slot 6; slots 0 to 5 come from layout tags.
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    /**
     * The root ripple layout, which is the view that receives the click listener.
     */
    @NonNull
    private final net.elrotia.shop.view.CommonRippleLayout mboundView0;
    /**
     * Built with source id 1 and routed back to _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public ItemVoucherGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVoucherGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no updateRegistration is ever made for the bean.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (net.elrotia.shop.widget.FloatRatingBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[2]
            );
        this.ivImage.setTag(null);
        this.mboundView0 = (net.elrotia.shop.view.CommonRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rating.setTag(null);
        this.tvDiscountPrice.setTag(null);
        this.tvMinPrice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the listener already exists when the first pass
        // attaches it on bit 0x8.
        mCallback53 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0x9 view mask and the 0x8 click check, so a full refresh
                // redraws every view and re-attaches the listener.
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
            setItemData((net.elrotia.shop.bean.VoucherGoodsListBean) variable);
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
    public void setItemData(@Nullable net.elrotia.shop.bean.VoucherGoodsListBean ItemData) {
        // No change listener is registered here, so edits inside the bean after this call stay
        // invisible until the next setItemData or invalidateAll.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bit 0x4 is in no view mask, so this rebind changes no view; a click reads
            // mItemPosition directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is likewise in no view mask; the click handler reads mPresenter at the
            // moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field is ever registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.VoucherGoodsListBean itemData = mItemData;
        java.lang.String itemDataImage = null;
        int itemDataMinListPrice = 0;
        boolean itemDataStarRatingLeFloat0 = false;
        float itemDataStarRating = 0f;
        boolean itemDataMinPriceGeItemDataMinListPrice = false;
        java.lang.String itemDataTitle = null;
        int itemDataMinPrice = 0;

        int rtingBarVISIBLEViewGONE = 0;

        int itemViewVisibility2 = 0;

        // A null itemData leaves the rating and both prices at 0, so the rating bar is hidden (0
        // <= 0) and the list price is hidden (0 >= 0).
        if ((dirtyFlags & 0x9L) != 0) {
                if (itemData != null) {
                    // read itemData.image
                    itemDataImage = itemData.getImage();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.minPrice
                    itemDataMinPrice = itemData.getMinPrice();
                    // read itemData.minListPrice
                    itemDataMinListPrice = itemData.getMinListPrice();
                    // read itemData.starRating
                    itemDataStarRating = itemData.getStarRating();
                }

                // read itemData.starRating <= 0
                itemDataStarRatingLeFloat0 = (itemDataStarRating) <= (0f);
                // read itemData.minPrice >= itemData.minListPrice
                itemDataMinPriceGeItemDataMinListPrice = (itemDataMinPrice) >= (itemDataMinListPrice);
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataStarRatingLeFloat0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataMinPriceGeItemDataMinListPrice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read itemData.starRating <= 0 ? View.GONE : View.VISIBLE
                rtingBarVISIBLEViewGONE = ((itemDataStarRatingLeFloat0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemData.minPrice >= itemData.minListPrice ? View.GONE : View.VISIBLE
                itemViewVisibility2 = ((itemDataMinPriceGeItemDataMinListPrice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Example: minPrice 80 and minListPrice 100 make 80 >= 100 false, so tvDiscountPrice shows
        // 100; with 120 against 100 it is GONE. A starRating of 4.5 shows the bar, and 0 or below
        // hides it. Visibility is set before the rating value.
        if ((dirtyFlags & 0x9L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivImage, itemDataImage);
            this.rating.setVisibility(rtingBarVISIBLEViewGONE);
            net.elrotia.shop.widget.FloatRatingBar.onFloatRatingBarRating(this.rating, itemDataStarRating);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvDiscountPrice, itemDataMinListPrice);
            this.tvDiscountPrice.setVisibility(itemViewVisibility2);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvMinPrice, itemDataMinPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
        // Only the 0x8 full-refresh bit attaches the listener, and no setter sets 0x8, so the same
        // listener stays on across item updates.
        if ((dirtyFlags & 0x8L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback53);
        }
    }
    /**
     * sourceId is not checked, since only one callback exists. A null presenter makes the click do
     * nothing. A null position is passed through to onItemClick unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        net.elrotia.shop.bean.VoucherGoodsListBean itemData = mItemData;
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        java.lang.Integer itemPosition = mItemPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(itemPosition, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
