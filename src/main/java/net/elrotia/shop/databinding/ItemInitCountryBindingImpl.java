/*
 * Binds one country row: a CountryInfo's check flag, flag image and name go into two ImageViews
 * and a TextView, and a click on the row's RelativeLayout is passed to a presenter along with the
 * row's position and data. Each setter stores its variable, sets that variable's bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * same lock and updates only the views tied to the bits that were set. Construction must end with
 * invalidateAll, because its bit 0x8 is the only one that attaches the click listener.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemInitCountryBindingImpl extends ItemInitCountryBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    /**
     * mapBindings walks the root's view tree and fills a four-slot array with the layout's views,
     * which the private constructor then unpacks by index.
     */
    public ItemInitCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 3 go to the base class as checkbox, ivImage and tvName, and slot 0 is the row
     * container kept here. Each view's tag is cleared once the view is held in a field, and the
     * root is tagged with this binding so it can be found from the view later.
     */
    private ItemInitCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.checkbox.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits, including the all-ones start value, with 0x8 alone. Because the
     * 0x9 mask in executeBindings also covers 0x8, the next pass rebinds the country views and
     * reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true for any set bit, even the presenter or position bits that no view update reads.
     */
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
     * Routes a BR id to its typed setter and returns false for ids this layout does not declare. A
     * value of the wrong type throws ClassCastException at the cast, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((com.elrotia.data.module.CountryInfo) variable);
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

    /**
     * Bit 0x1 is the only setter bit that makes executeBindings redraw the check image, flag image
     * and name.
     */
    public void setItemData(@Nullable com.elrotia.data.module.CountryInfo ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is not tested in executeBindings, so no view changes here. The click callback reads
     * mPresenter when the click happens, so the new presenter still takes effect.
     */
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Like the presenter, bit 0x4 triggers no view update; the position is read only when a click
     * arrives.
     */
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    /**
     * Returns false because this binding watches no observable fields; the local field count
     * passed to the base class is 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter that runs during this pass sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrotia.data.module.CountryInfo itemData = mItemData;
        boolean itemDataCheck = false;
        java.lang.String itemDataFlag = null;
        java.lang.String itemDataName = null;


        // Mask 0x9 means either itemData changed (0x1) or everything was invalidated (0x8). With a
        // null itemData the defaults stand: check false, flag and name null, and the views are
        // still updated with these values.
        if ((dirtyFlags & 0x9L) != 0) {



                if (itemData != null) {
                    // read itemData.check
                    itemDataCheck = itemData.isCheck();
                    // read itemData.flag
                    itemDataFlag = itemData.getFlag();
                    // read itemData.name
                    itemDataName = itemData.getName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onImageViewSelect(this.checkbox, itemDataCheck);
            net.elrotia.shop.utils.DataBindingUtils.onCountryImage(this.ivImage, itemDataFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemDataName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidation reaches this line, so the listener is set once per
            // invalidateAll, not on every data change.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback31);
        }
    }



    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemData
        com.elrotia.data.module.CountryInfo itemData = mItemData;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;



        // All three values are read at click time, so the presenter gets the latest position and
        // data even though setting them caused no rebind. A null presenter makes the click do
        // nothing.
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
    flag mapping end*/
}
