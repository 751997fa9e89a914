/*
 * Fills the time label of an unsupported chat message row with itemData.createAt formatted by
 * TimeUtils.getTimeForTimeZone; the avatar, text and error views are only located, not bound. Only
 * setItemData sets a dirty bit and requests a rebind, so executeBindings reacts to a new itemData
 * or to invalidateAll. Setting the presenter or the position just stores the value, where the
 * getters can read it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemChatNotSupportBindingImpl extends ItemChatNotSupportBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: avatar to 2, text to 3, error icon to 4. Slots
    // 0 and 1, the root and the time label, are found by their binding tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ic_mine_avatar, 2);
    sViewsWithIds.put(R.id.tv_text, 3);
    sViewsWithIds.put(R.id.iv_error, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemChatNotSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, 0 to 4, matching the indexes cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemChatNotSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (net.elrotia.shop.view.AvatarView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // tvTime and the root were found by tag, so those tags are cleared once the views are
    // captured.
    this.tvTime.setTag(null);
    setRootTag(root);
    // Sets the 0x8 bit so the first pass fills tvTime even when no itemData has been given.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.itemData == variableId) {
      setItemData((net.elrotia.shop.bean.ChatListBean) variable);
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
  public void setItemData(@Nullable net.elrotia.shop.bean.ChatListBean ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }
  @Override
  public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
    // Only stored: no view here reads itemPosition, so no dirty bit is set and no rebind is
    // requested, and bit 0x4 is never set.
    this.mItemPosition = ItemPosition;
  }
  @Override
  public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
    // Likewise only stored, since nothing in this binding reads the presenter.
    this.mPresenter = Presenter;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock keeps a concurrent setItemData bit for the
      // next pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String itemDataCreateAt = null;
    java.lang.String itemDataCreateAtJavaLangStringTimeUtilsGetTimeForTimeZoneItemDataCreateAtItemDataJavaLangObjectNullJavaLangObjectNullItemDataCreateAt = null;
    net.elrotia.shop.bean.ChatListBean itemData = mItemData;
    // Example: if itemData is null, or its createAt is null, itemDataCreateAt stays null and that
    // null is what getTimeForTimeZone receives.
    if ((dirtyFlags & 0x9L) != 0) {
      if (itemData != null) {
        // read itemData.createAt
        itemDataCreateAt = itemData.createAt;
      }
      // read TimeUtils.getTimeForTimeZone(itemData.createAt)

      itemDataCreateAtJavaLangStringTimeUtilsGetTimeForTimeZoneItemDataCreateAtItemDataJavaLangObjectNullJavaLangObjectNullItemDataCreateAt = net.elrotia.shop.utils.TimeUtils.getTimeForTimeZone(itemDataCreateAt);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // The long local holds the formatted time; it is written to tvTime whenever bit 0x1 or 0x8
      // was set.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemDataCreateAtJavaLangStringTimeUtilsGetTimeForTimeZoneItemDataCreateAtItemDataJavaLangObjectNullJavaLangObjectNullItemDataCreateAt);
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
