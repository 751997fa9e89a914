/*
 * Binds one language row: the LanguageBean's title goes to tvName, and its isCheck field shows or
 * hides a check ImageView. A click on the ripple-layout root is passed to the presenter along with
 * the row position and data. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under a lock and touches only the views whose bits
 * are set. Construction ends with invalidateAll, the only path that sets 0x8 and so the only one
 * that attaches the click listener.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemLanguageBindingImpl extends ItemLanguageBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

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
    private final net.elrotia.shop.view.CommonRippleLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    /**
     * mapBindings fills a three-slot array: 0 is the root container, 1 the name text and 2 the
     * check image.
     */
    public ItemLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Only tvName belongs to the base class; the root and the check image are held in private
     * fields here. Each tag is cleared once its view is stored, and the root is tagged with this
     * binding.
     */
    private ItemLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (net.elrotia.shop.view.CommonRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback71 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x8. The 0x9 mask includes that bit, so the next pass rebinds the
     * title, the check visibility and the listener together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True for any set bit, including presenter and position bits that change no view.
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
     * Returns false for BR ids this layout lacks. A wrongly typed value throws ClassCastException
     * at the cast, while null is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.LanguageBean) variable);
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
     * Bit 0x1 is the only setter bit that causes the title and check image to be rebound.
     */
    public void setItemData(@Nullable net.elrotia.shop.bean.LanguageBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is never tested in executeBindings. The new presenter is picked up when the next
     * click reads mPresenter.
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
     * Bit 0x4 also triggers no view update; the position is read only when a click is handled.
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
     * Returns false because no observable fields are registered (the field count is 0).
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps bits set by a concurrent
            // setter for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.LanguageBean itemData = mItemData;
        java.lang.String javaLangStringItemDataLanguageTitle = null;
        int itemDataIsCheckViewVISIBLEViewGONE = 0;
        boolean itemDataIsCheck = false;


        // Example: a null itemData leaves the title null and isCheck false, so the check image
        // becomes GONE and tvName is given null text.
        if ((dirtyFlags & 0x9L) != 0) {

                if (itemData != null) {
                    // read itemData.languageTitle
                    javaLangStringItemDataLanguageTitle = itemData.languageTitle;
                    // read itemData.isCheck
                    itemDataIsCheck = itemData.isCheck;
                }
            // Records the checked branch as 0x20 and the unchecked one as 0x10 in the local copy
            // only; the later tests use just the 0x8 and 0x9 masks.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataIsCheck) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read itemData.isCheck ? View.VISIBLE : View.GONE
                itemDataIsCheckViewVISIBLEViewGONE = ((itemDataIsCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only after invalidateAll, so data changes alone never reattach the listener.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback71);
        }
        // Example: isCheck true shows the check image (VISIBLE), and false removes it from layout
        // (GONE) rather than just hiding it.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView2.setVisibility(itemDataIsCheckViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, javaLangStringItemDataLanguageTitle);
        }
    }



    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemData
        net.elrotia.shop.bean.LanguageBean itemData = mItemData;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;



        // Data, position and presenter are read when the click happens; with no presenter set, the
        // click is ignored.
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
        flag 4 (0x10L): itemData.isCheck ? View.VISIBLE : View.GONE
        flag 5 (0x20L): itemData.isCheck ? View.VISIBLE : View.GONE
    flag mapping end*/
}
