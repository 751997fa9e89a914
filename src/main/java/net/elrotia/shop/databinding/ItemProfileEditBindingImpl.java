/*
 * Implements the item_profile_edit binding: it keeps three views from the inflated tree, records
 * which inputs changed as bits in mDirtyFlags, and on executeBindings writes UserAgeBean.desc into
 * the TextView and attaches a click listener to the CommonRippleLayout. Each setter stores its
 * value, sets its bit and requests a rebind; executeBindings takes and clears the bits under the
 * lock and updates only the views whose inputs changed. A click on the ripple layout comes back
 * through _internalCallbackOnClick, which hands the position and item to the presenter.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.elrotia.shop.BR;

public class ItemProfileEditBindingImpl extends ItemProfileEditBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final net.elrotia.shop.view.CommonRippleLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback12;

  public ItemProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 3 views, which the private constructor reads as slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields: nothing here is observed, so onFieldChange has nothing to handle.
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
    mCallback12 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
    // Sets the full-refresh bit so the first executeBindings attaches the listener and fills the
    // text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags with bit 3 (0x8), the full-refresh bit; every mask in
        // executeBindings includes it, and this also overwrites the all-ones starting value of
        // mDirtyFlags.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including those for presenter or position that update no
        // view, until executeBindings clears them.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Dispatches by BR id; an id this layout does not declare changes nothing and returns false,
      // and a value of the wrong type for a known id fails the cast.
      if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.UserAgeBean) variable);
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

  public void setItemData(@Nullable net.elrotia.shop.bean.UserAgeBean ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
        // Bit 0 (0x1) is covered by the 0x9 masks in executeBindings, so the description text is
        // redrawn.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }
  public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        // Presenter (0x2) and position (0x4) are only read at click time; no mask in
        // executeBindings tests these bits, so the rebind they request changes no view.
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
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing the flags under the lock means a setter running meanwhile leaves its bit
    // for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.elrotia.shop.bean.UserAgeBean itemData = mItemData;
    java.lang.String itemDataDesc = null;

    // 0x9 is bit 0 plus bit 3: after invalidateAll the flags are 0x8 and 0x8 & 0x9 = 0x8, so desc
    // is read; after only setPresenter they are 0x2 and this block is skipped.
    if ((dirtyFlags & 0x9L) != 0) {



      // A null item leaves itemDataDesc null, and that null is what setText receives.
      if (itemData != null) {
        // read itemData.desc
        itemDataDesc = itemData.desc;
      }
    }
    // The listener object is fixed at construction, so it is attached only on a full refresh.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView1.setOnClickListener(mCallback12);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDataDesc);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // itemData
    net.elrotia.shop.bean.UserAgeBean itemData = mItemData;
    // presenter
    net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
    // itemPosition
    Integer itemPosition = mItemPosition;



    // A click with no presenter does nothing; sourceId is not checked because the binding creates
    // a single listener with id 1, and position or item may reach the presenter as null.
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
