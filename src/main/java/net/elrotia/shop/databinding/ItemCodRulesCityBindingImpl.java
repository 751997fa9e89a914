/*
 * Binds one row of a list of COD address entries to a clickable LinearLayout and four TextViews.
 * Setters store the row's data, position and presenter, set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose mask matches. A row whose data has isTitle set shows city and area in the two
 * unnamed TextViews and hides tvTitle and tvDesc; otherwise the reverse holds. A click reads the
 * current presenter, data and position and hands the last two to the presenter's onItemClick.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.elrotia.shop.BR;

/**
 * Implementing the click Listener lets the wrapper built in the constructor call back into this
 * binding when the root is tapped.
 */
public class ItemCodRulesCityBindingImpl extends ItemCodRulesCityBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no views found by id, so every view is taken from the
        // mapBindings array by index.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback72;

    public ItemCodRulesCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the inflated root, one slot per bound view, and
        // the private constructor reads the views from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCodRulesCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 1 go to the base constructor, which holds tvDesc and tvTitle; the 0 means no
        // observable fields are watched, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);

        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit; it replaces the flags rather than ORing, and both masks
            // in executeBindings include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are BR.itemPosition for position, BR.itemData for item data and BR.presenter for presenter. An unknown id returns
        // false. A value of the wrong type throws ClassCastException on the cast.
        if (BR.itemPosition == variableId) {

            setItemPosition((Integer) variable);
        } else if (BR.itemData == variableId) {

            setItemData((net.elrotia.shop.bean.CodRulesBean.CodAddressesBean) variable);
        } else if (BR.presenter == variableId) {

            setPresenter((net.elrotia.shop.widget.dialogfragment.CodRulesDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is tested by no mask, so a new position changes no view; the click handler reads
     * mItemPosition only when it runs.
     */
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls in the 0xa mask, so new data rewrites text and visibility of all four
     * TextViews but does not reattach the click listener, which only 0x8 does.
     */
    public void setItemData(@Nullable net.elrotia.shop.bean.CodRulesBean.CodAddressesBean ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    /**
     * Bit 0x4, like 0x1, drives no view; the presenter matters only when a click arrives.
     */
    public void setPresenter(@Nullable net.elrotia.shop.widget.dialogfragment.CodRulesDialogFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during binding marks
        // a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataCityString = null;
        java.lang.String itemDataAreaString = null;
        net.elrotia.shop.bean.CodRulesBean.CodAddressesBean itemData = mItemData;
        boolean itemDataIsTitle = false;
        int tvTitleAndroidVisibilityViewGONETitle = 0;
        int mboundView4AndroidVisibilityViewGONEComparison = 0;

        if ((dirtyFlags & 0xaL) != 0) {



                // With null data the values keep their defaults, text null and isTitle false, so
                // tvTitle and tvDesc are shown empty and the other two are hidden.
                if (itemData != null) {
                    // read itemData.city
                    itemDataCityString = itemData.city;
                    // read itemData.isTitle
                    itemDataIsTitle = itemData.isTitle;
                    // read itemData.area
                    itemDataAreaString = itemData.area;
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(itemDataIsTitle) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


                // read !itemData.isTitle ? View.VISIBLE : View.GONE
                tvTitleAndroidVisibilityViewGONETitle = ((itemDataIsTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemData.isTitle ? View.VISIBLE : View.GONE
                mboundView4AndroidVisibilityViewGONEComparison = ((itemDataIsTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh, since the listener object never changes after
            // construction.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback72);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // mboundView2 and tvTitle both show city, mboundView4 and tvDesc both show area;
            // isTitle true makes the first two of each pair visible and false the other two.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDataCityString);
            this.mboundView2.setVisibility(mboundView4AndroidVisibilityViewGONEComparison);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDataAreaString);
            this.mboundView4.setVisibility(mboundView4AndroidVisibilityViewGONEComparison);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, itemDataAreaString);
            this.tvDesc.setVisibility(tvTitleAndroidVisibilityViewGONETitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataCityString);
            this.tvTitle.setVisibility(tvTitleAndroidVisibilityViewGONETitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        net.elrotia.shop.widget.dialogfragment.CodRulesDialogFragment presenter = mPresenter;
        // itemData
        net.elrotia.shop.bean.CodRulesBean.CodAddressesBean itemData = mItemData;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With a null presenter the click does nothing; a null position or data is passed on
        // unchanged.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onItemClick(itemPosition, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
