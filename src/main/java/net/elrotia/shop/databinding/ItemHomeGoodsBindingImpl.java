/*
 * Binds a home goods card: image, title, current price, list price, and a click on the whole row.
 * Setting itemData registers the bean in observed slot 0, so both a new bean and a change notice
 * from the bean set bit 0x1 and lead to executeBindings. That method reads the bean and the
 * country symbol from AccountManager and builds the two price texts. The presenter and position
 * bits are set but are never tested while binding. Their values are read only at click time by
 * _internalCallbackOnClick, which forwards the position and the bean to the presenter.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.manager.AccountManager;
import net.elrotia.shop.BR;

public class ItemHomeGoodsBindingImpl extends ItemHomeGoodsBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are found by id instead of by binding tag. R.id.view lands in slot 5,
        // the last of the six slots that mapBindings allocates.
        sViewsWithIds.put(R.id.view, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemHomeGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are 0 root RelativeLayout, 1 ivImage, 2 title TextView, 3 tvPrice, 4 tvMinPrice
        // and 5 view. tvPrice sits at 3 and tvMinPrice at 4, the reverse of their order in the
        // super arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed GoodsInfo.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvMinPrice.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set. It passes both the 0x9 test, which covers all data views, and
                // the 0x8 test, which covers the click listener.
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
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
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
        // Moves observation of slot 0 to the new bean before the bean is stored, so its later
        // change notices reach onFieldChange.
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
            // Bit 0x2 here, and 0x4 in setItemPosition, fall outside both masks that
            // executeBindings tests. These setters therefore schedule a pass without changing any
            // view, and the click handler picks up the new values when it runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the GoodsInfo registered in setItemData and executeBindings;
                // no other id is registered.
                return onChangeItemData((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.GoodsInfo ItemData, int fieldId) {
        // Only field id 0 sets bit 0x1 again and returns true to request a rebind. A notice for
        // any other field id returns false and schedules nothing.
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
            // Copying and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        java.lang.String andItemDataImage = null;
        java.lang.String andItemDataTitle = null;
        int itemDataMinPrice = 0;
        int itemDataMinListPrice = 0;
        java.lang.String accountManagerGetCountrySymbol = null;
        boolean flag = false;
        java.lang.String andTvPriceAndroidStringSpace = null;
        java.lang.String andTvMinPriceAndroidStringSpace = null;
        int tvPriceVisibility = 0;
        java.lang.String tvPriceAndroidStringSpace = null;
        java.lang.String tvMinPriceAndroidStringSpace = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // read AccountManager.getInstance()
                net.elrotia.shop.manager.AccountManager accountManagerInstance = AccountManager.getInstance();
                // Registers again so that the bean read in this pass is the one being observed.
                updateRegistration(0, itemData);

                // A null bean leaves image and title null, both prices at 0, and flag false.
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
            if((dirtyFlags & 0x9L) != 0) {
                // Example: minPrice 80 and minListPrice 100 make flag true, so tvPrice is shown.
                // Equal prices, or minPrice above minListPrice, hide it with GONE.
                if(flag) {
                        // read itemData.minPrice < itemData.minListPrice ? android.view.View.VISIBLE : android.view.View.GONE
                    tvPriceVisibility = android.view.View.VISIBLE;
                }
                else {
                        // read itemData.minPrice < itemData.minListPrice ? android.view.View.VISIBLE : android.view.View.GONE
                    tvPriceVisibility = android.view.View.GONE;
                }
            }
                // getCountrySymbol is read only when getInstance returned an instance; otherwise
                // the symbol stays null.
                if (accountManagerInstance != null) {
                    // read AccountManager.getInstance().getCountrySymbol()
                    accountManagerGetCountrySymbol = accountManagerInstance.getCountrySymbol();
                }


                // read AccountManager.getInstance().getCountrySymbol() + tvPrice.getResources().getString(R.string.space)
                andTvPriceAndroidStringSpace = (accountManagerGetCountrySymbol) + (tvPrice.getResources().getString(R.string.space));
                // read AccountManager.getInstance().getCountrySymbol() + tvMinPrice.getResources().getString(R.string.space)
                andTvMinPriceAndroidStringSpace = (accountManagerGetCountrySymbol) + (tvMinPrice.getResources().getString(R.string.space));



                // read (AccountManager.getInstance().getCountrySymbol() + tvPrice.getResources().getString(R.string.space)) + (itemData.minListPrice)
                tvPriceAndroidStringSpace = (andTvPriceAndroidStringSpace) + (itemDataMinListPrice);
                // read (AccountManager.getInstance().getCountrySymbol() + tvMinPrice.getResources().getString(R.string.space)) + (itemData.minPrice)
                tvMinPriceAndroidStringSpace = (andTvMinPriceAndroidStringSpace) + (itemDataMinPrice);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivImage, andItemDataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, andItemDataTitle);
            // Example: with minPrice 80, tvMinPrice shows the country symbol, then the
            // R.string.space text, then "80". tvPrice is built the same way from minListPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinPrice, tvMinPriceAndroidStringSpace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPriceAndroidStringSpace);
            // Visibility is set after the text, and onTextViewStrikeThru receives the raw
            // minListPrice int rather than the built string.
            this.tvPrice.setVisibility(tvPriceVisibility);
            net.elrotia.shop.utils.DataBindingUtils.onTextViewStrikeThru(this.tvPrice, itemDataMinListPrice);
        }
        // Bit 0x8 comes only from invalidateAll, since the constructor's call overwrites the
        // all-ones start. The click listener is therefore attached once per full invalidation, not
        // on every bean change.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback5);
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


        // A click with no presenter does nothing. With a presenter, position and bean are passed
        // exactly as stored, and either may be null. sourceId is not checked, because this class
        // builds only one listener.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {










            presenter.onItemClick(itemPosition, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): presenter
        flag 2 (0x4L): itemPosition
        flag 3 (0x8L): null
        flag 4 (0x10L): (itemData.minPrice < itemData.minListPrice)
        flag 5 (0x20L): (itemData.minPrice < itemData.minListPrice)
    flag mapping end*/
}
