/*
 * Binds an order-log entry to a row: the entry's content goes into the TextView, and a click on
 * the root LinearLayout is forwarded to the presenter with the position and entry. Each setter
 * stores its value, sets a bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views they
 * affect. The constructor maps the views, creates the click callback and calls invalidateAll, so
 * the first pass sets both the text and the listener.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrotia.shop.bean.OrderLogContentBean;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class ItemOrderLogContentBindingImpl extends ItemOrderLogContentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Bits: 0x1 itemData, 0x2 presenter, 0x4 itemPosition, 0x8 full invalidation. Starting at -1
     * sets them all, so a binding is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderLogContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one synchronized block means a setter that runs
            // during this pass sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemDataContent = null;
        net.elrotia.shop.bean.OrderLogContentBean itemData = mItemData;

        // 0x9 covers a new itemData or a full invalidation. For example, after only setItemData,
        // dirtyFlags is 0x1: 0x1 & 0x9 is nonzero, so the text is refreshed, while 0x1 & 0x8 is
        // zero, so the listener is left as is. A null itemData leaves the text null.
        if ((dirtyFlags & 0x9L) != 0) {


            if (itemData != null) {
                // read itemData.content
                javaLangStringItemDataContent = itemData.getContent();
            }
        }
        // The listener is attached only on full invalidation because it reads the current fields
        // at click time, so changing presenter or itemPosition needs no view update.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.tvDesc, javaLangStringItemDataContent);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x8 alone already selects every view update in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged: BR.itemData for
        // itemData, BR.presenter for presenter and BR.itemPosition for itemPosition. Any other id returns false.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.OrderLogContentBean) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.OrderLogContentBean ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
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
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // itemData
        net.elrotia.shop.bean.OrderLogContentBean itemData = mItemData;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;


        // Fields are read when the click happens, not when bound, and sourceId is not checked
        // because mCallback9 is the only callback. With no presenter the click is ignored, and
        // itemPosition or itemData may still be null when passed on.
        if (presenter != null) {


            presenter.onItemClick(itemPosition, itemData);
        }
    }

    private ItemOrderLogContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapped views' tags are reset after mapBindings has used them, and setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback9 exists, because the first executeBindings pass, with bit 0x8 set,
        // attaches that callback to the root.
        invalidateAll();
    }

}
