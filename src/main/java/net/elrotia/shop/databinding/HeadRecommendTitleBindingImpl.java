/*
 * Wraps a layout whose only mapped view is a LinearLayout root, and stores item data, a presenter
 * and a position passed in through setVariable without writing any of them into views. The
 * constructor maps that one view, clears its tag and marks the binding dirty. executeBindings only
 * clears mDirtyFlags, so hasPendingBindings turns false after each rebind. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class HeadRecommendTitleBindingImpl extends HeadRecommendTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings has only the root to fill, at
        // slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HeadRecommendTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the bindings array for the single LinearLayout that is passed to super
        // as bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HeadRecommendTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings read, leaving it null now that the view is held in
        // llMayLikeTitle.
        this.llMayLikeTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so a first rebind is requested as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x8; any non-zero value keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Ids BR.itemData, BR.presenter and BR.itemPosition select item data, presenter and position. Any other id returns false,
        // so callers can tell it was not accepted.
        if (BR.itemData == variableId) {
            setItemData((java.lang.Object) variable);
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
    public void setItemData(@Nullable java.lang.Object ItemData) {
        // Only stores the value, with no dirty bit and no rebind request, so setting it changes no
        // view.
        this.mItemData = ItemData;
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is pushed into views, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set, so a binding reads as pending even before invalidateAll narrows
     * it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
