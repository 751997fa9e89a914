/*
 * Implements the item_search_list binding, whose only bound view is the root LinearLayout, used as
 * a click target that reports the row's position and MultiPicChooseBean to the presenter. Unlike
 * the other rows, it registers the bean as observable slot 0, so a change notification from the
 * bean sets flag 0x1 through onFieldChange. Setters store, flag and request a rebind;
 * executeBindings clears the flags and attaches the listener on a full refresh, as no view here
 * displays the bean's fields.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.elrotia.shop.BR;

public class ItemSearchListBindingImpl extends ItemSearchListBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback11;

  public ItemSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One view is mapped: slot 0, the root layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, matching registration slot 0 used by setItemData.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback11 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
    // The full-refresh bit set here is the only one that makes executeBindings touch a view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
            setItemData((net.elrotia.shop.bean.MultiPicChooseBean) variable);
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

  public void setItemData(@Nullable net.elrotia.shop.bean.MultiPicChooseBean ItemData) {
    // Registers the new bean as observable slot 0 in place of the previous one; null leaves the
    // slot empty.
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
    // Slot 0 is the only one; any other id returns false, so no rebind is requested for it.
    switch (localFieldId) {
        case 0 :
            return onChangeItemData((net.elrotia.shop.bean.MultiPicChooseBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemData(net.elrotia.shop.bean.MultiPicChooseBean ItemData, int fieldId) {
    // field id 0: the whole observable changed
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      // Returning true tells ViewDataBinding to schedule a rebind.
      return true;
    }
    // A change to one named property of the bean (a non-zero fieldId) is not acted on, since no
    // view reads any property.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Bits from setters or bean changes (0x1, 0x2, 0x4) are cleared with no view work; only 0x8
    // attaches the listener, e.g. flags 0x9 & 0x8 = 0x8 after a setItemData following
    // invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView0.setOnClickListener(mCallback11);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // itemData
    net.elrotia.shop.bean.MultiPicChooseBean itemData = mItemData;
    // presenter
    net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
    // itemPosition
    Integer itemPosition = mItemPosition;



    // With no presenter the click is dropped; the single listener has id 1, so sourceId is not
    // examined, and position or item may be passed as null.
    if (presenter != null) {
      // callback while has presenter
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
