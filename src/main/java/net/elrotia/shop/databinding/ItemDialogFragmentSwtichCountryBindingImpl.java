/*
 * Binds one country row in a list: a CountryInfo supplies the flag image, the calling code and the
 * name, and a click on the root ripple layout is forwarded to the presenter together with the row
 * position and the CountryInfo. Setters store a variable, set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views the set bits affect. Bit 0x1 is itemPosition, 0x2 itemData, 0x4 presenter and 0x8 a
 * full rebind. The click path reads the current fields when the click happens, so position and
 * presenter changes need no view update.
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

public class ItemDialogFragmentSwtichCountryBindingImpl extends ItemDialogFragmentSwtichCountryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps tv_add to slot 4 of the bindings array; that view is found by id, has no bound
     * expression, and is handed to the superclass only as a reference.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_add, 4);
    }

    /**
     * Slot 0, the row's root layout; it is the view that receives the click listener.
     */
    @NonNull
    private final net.elrotia.shop.view.CommonRippleLayout mboundView0;
    /**
     * One listener kept for the binding's lifetime; its source id 1 is ignored by
     * _internalCallbackOnClick because it is the only callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    // all bits set until the first binding pass
    private long mDirtyFlags = -1;

    public ItemDialogFragmentSwtichCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 to 3 the flag image, country code and name, and 4
        // the id-mapped tv_add.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDialogFragmentSwtichCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass exposes; the local field count is 0
        // because no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[4]
                , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tag the layout put on each tag-mapped view; tv_add was found by id and is
        // left alone.
        this.ivImage.setTag(null);
        this.mboundView0 = (net.elrotia.shop.view.CommonRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountryCode.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new OnClickListener(this, 1);
        // Schedules the first pass with the full-rebind bit so every bound view gets its initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 is part of every mask executeBindings tests, so any
            // bits it replaces are covered by the full pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id this layout does not declare returns false so the caller knows nothing was
        // applied; a non-null value of the wrong type fails the cast with ClassCastException.
        if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        } else if (BR.itemData == variableId) {
            setItemData((com.elrotia.data.module.CountryInfo) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized (this) {
            // Bit 0x1 is in no mask, so this alone updates no view; the new position is picked up
            // on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public void setItemData(@Nullable com.elrotia.data.module.CountryInfo ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            // Bit 0x2 is in mask 0xa, so the next pass refreshes the flag, code and name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter running concurrently
        // either lands before the snapshot or leaves its bit set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrotia.data.module.CountryInfo itemData = mItemData;
        java.lang.String itemDataFlagEmojiJavaLangString = null;
        java.lang.String itemDataNameJavaLangString = null;
        int itemDataCallingCode = 0;
        java.lang.String itemDataCallingCodeJavaLangString = null;

        if ((dirtyFlags & 0xaL) != 0) {

            // With a null itemData the flag and name stay null and the calling code stays 0, so
            // the code view shows "0"; a calling code of 44 shows "44".
            if (itemData != null) {
                // read itemData.flag
                itemDataFlagEmojiJavaLangString = itemData.getFlag();
                // read itemData.callingCode
                itemDataCallingCode = itemData.getCallingCode();
                // read itemData.name
                itemDataNameJavaLangString = itemData.getName();
            }

            // read String.valueOf(itemData.callingCode)
            itemDataCallingCodeJavaLangString = java.lang.String.valueOf(itemDataCallingCode);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivImage, itemDataFlagEmojiJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountryCode, itemDataCallingCodeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemDataNameJavaLangString);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only on a full pass: the first bind or
            // after invalidateAll.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, this.mCallback80);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter1 = null;
        // itemPosition
        java.lang.Integer itemPositionJavaLangInteger = null;
        // itemData
        com.elrotia.data.module.CountryInfo itemData1 = null;

        itemData1 = mItemData;
        presenter1 = mPresenter;
        itemPositionJavaLangInteger = mItemPosition;

        // A null presenter makes the click do nothing; position and item data are passed as they
        // are, including null.
        presenterJavaLangObjectNull = (presenter1) != (null);
        if (presenterJavaLangObjectNull) {

            presenter1.onItemClick(itemPositionJavaLangInteger, itemData1);
        }
    }
}
