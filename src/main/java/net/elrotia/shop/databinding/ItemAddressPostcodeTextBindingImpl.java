/*
 * Binds one postcode-area row. The area's name goes to a text view, its isCheck flag goes to
 * DataBindingUtils.onImageViewSelect for an image view, and a click on the row's root forwards
 * position and area to the presenter. Each setter sets its own bit in mDirtyFlags (0x1 data, 0x2
 * presenter, 0x4 position), notifies property observers and requests a rebind. executeBindings
 * takes a snapshot of the mask, clears it under the lock, and updates only the views whose bits
 * are set. Presenter and position are read when a click happens, not during binding.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.bean.PostCodeAddressBean;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class ItemAddressPostcodeTextBindingImpl extends ItemAddressPostcodeTextBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view needs an id here; the three bound views are found through their binding tags,
        // which fill slots 0 to 2.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    /**
     * One listener with source id 1, created once; the click handler ignores sourceId, so a single
     * callback serves the row.
     */
    @Nullable
    private final View.OnClickListener mCallback52;

    public ItemAddressPostcodeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemAddressPostcodeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to react to and always
        // returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings installs a non-null
        // listener on the root.
        mCallback52 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; only it makes executeBindings install the click
            // listener, so a full rebind also refreshes the text and image.
            mDirtyFlags = 8L;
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
        // 53: ItemData, 70: Presenter, 54: ItemPosition
        if (BR.itemData == variableId) {
            setItemData((PostCodeAddressBean.AreasBean) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((BaseBindingItemPresenter) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable PostCodeAddressBean.AreasBean ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x9 mask, so the next bind pass refreshes the text and the
            // image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized (this) {
            // Bit 0x4 matches neither mask in executeBindings; the new position is read only when
            // a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view changes; the presenter
            // is read when a click happens.
            mDirtyFlags |= 0x2L;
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
        // The mask is copied and cleared together under the lock, so a setter running during the
        // view updates sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String StringemItemDataName = null;
        boolean ItemDataIsCheck = false;
        net.elrotia.shop.bean.PostCodeAddressBean.AreasBean ItemData = mItemData;

        // 0x9 is the data bit 0x1 plus the full bit 0x8; after only setItemData the mask is 0x1,
        // and 0x1 & 0x9 = 1 refreshes text and image, while 0x1 & 0x8 = 0 leaves the listener
        // alone.
        if ((dirtyFlags & 0x9L) != 0) {


            // With null item data the defaults stay in place: the text gets null and the image
            // receives false.
            if (ItemData != null) {
                // read ItemData.isCheck
                ItemDataIsCheck = ItemData.isCheck;
                // read ItemData.name
                StringemItemDataName = ItemData.name;
            }
        }
        // Only a full rebind reinstalls the listener; setter bits alone never reach this branch.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback52);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, StringemItemDataName);
            net.elrotia.shop.utils.DataBindingUtils.onImageViewSelect(this.mboundView2, ItemDataIsCheck);
        }
    }

    /**
     * Reads data, presenter and position at click time, so the values passed are those current
     * when the user taps, even if no rebind has run since they were set.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        net.elrotia.shop.bean.PostCodeAddressBean.AreasBean ItemData = mItemData;
        BaseBindingItemPresenter Presenter = mPresenter;
        java.lang.Integer ItemPosition = mItemPosition;
        boolean PresenterJavaLangObjectNull = false;

        // A null presenter makes the click a no-op; a null position is still passed through
        // unchanged to onItemClick.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {

            Presenter.onItemClick(ItemPosition, ItemData);
        }

    }
}
