/*
 * Binds a city row: the AreasBean name goes into the TextView, and a click on the
 * CommonRippleLayout is passed to the presenter with the current position and data. Each setter
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits
 * and updates only what depends on them. The listener is set once on the first pass, and the click
 * handler reads mPresenter, mItemPosition and mItemData when the click happens, so later changes
 * take effect without a view update.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemCityBindingImpl extends ItemCityBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id lookups: all three views are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final net.elrotia.shop.view.CommonRippleLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public ItemCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root LinearLayout, 1 the ripple layout, 2 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.elrotia.shop.view.CommonRippleLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it, dropping earlier bits; 0x8 is inside the 0x9
                // mask, so the name is reset as well as the listener set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after setPresenter or setItemPosition until the next pass clears their
            // bits, even though no view changes for them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids map as BR.itemData itemData, BR.presenter presenter and BR.itemPosition itemPosition. Any other id returns
        // false. A wrong type throws ClassCastException.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.AreasInfo.AreasBean) variable);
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
    public void setItemData(@Nullable net.elrotia.shop.bean.AreasInfo.AreasBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // 0x1 falls in the 0x9 mask, so the next pass rewrites the name text; a null itemData
            // leaves the text null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No test in executeBindings uses 0x2; the click handler reads the field directly, and
            // the same holds for the 0x4 position bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the same lock means a setter that runs after this point leaves its
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String androidCjavaLangStringItemDataName = null;
        net.elrotia.shop.bean.AreasInfo.AreasBean itemData = mItemData;
        // Example: the first pass after construction sees flags 0x8, and 0x8 & 0x9 is nonzero, so
        // the name is read (null if no itemData yet) and the listener is attached.
        if ((dirtyFlags & 0x9L) != 0) {
                    // read itemData != null
                    boolean itemDataJavaLangObjectNull = (itemData) != (null);
                    if (itemDataJavaLangObjectNull) {
                        // read itemData.name
                        androidCjavaLangStringItemDataName = itemData.name;
                    }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener goes on the ripple layout in slot 1, not on the root LinearLayout.
            this.mboundView1.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidCjavaLangStringItemDataName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.elrotia.shop.bean.AreasInfo.AreasBean itemData = mItemData;
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        java.lang.Integer itemPosition = mItemPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // Without a presenter the click is ignored; position and data are passed on even if null.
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
