/*
 * Implements the tab_goods_categroty binding, which shows a GoodsSubCategoryBean as a tab: its
 * name in the TextView, its selected state as the visibility of a plain View and as the text
 * colour, with clicks on the FrameLayout forwarded to the presenter. The bits are ordered unlike
 * the other rows: position 0x1, item 0x2, presenter 0x4, and 0x8 again means a full refresh.
 * Setters store, flag and request a rebind, and executeBindings clears the flags, then recomputes
 * the tab's look only when the item or a full refresh is pending.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class TabGoodsCategrotyBindingImpl extends TabGoodsCategrotyBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @NonNull
  private final android.view.View mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback13;

  public TabGoodsCategrotyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root LinearLayout, the FrameLayout, the indicator View and the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TabGoodsCategrotyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields, so a change inside the bean is not seen until setItemData is called again.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback13 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
    // The first executeBindings then sees 0x8, which attaches the listener and draws the tab.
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
      if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsSubCategoryBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
  }

  public void setItemData(@Nullable net.elrotia.shop.bean.GoodsSubCategoryBean ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
        // Bit 1 (0x2) is covered by the 0xa masks, so a new item redraws name, colour and
        // indicator.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }
  public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        // Presenter (0x4) is read only on click; no mask in executeBindings tests it, so no view
        // changes.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }
  public void setItemPosition(@Nullable Integer ItemPosition) {
    this.mItemPosition = ItemPosition;
    synchronized(this) {
        // Position is bit 0 (0x1) here; like the presenter it is read only on click and updates no
        // view.
        mDirtyFlags |= 0x1L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.elrotia.shop.bean.GoodsSubCategoryBean itemData = mItemData;
    boolean itemDataSelect = false;
    java.lang.String itemDataName = null;
    int tvTabAndroidColorBlackTvTabAndroidColorGrayA9 = 0;
    int itemDataSelectViewVISIBLEViewGONE = 0;

    // 0xa is bit 1 plus bit 3: after setItemData the flags are 0x2 and 0x2 & 0xa = 0x2, so the
    // item is read; after setItemPosition alone they are 0x1 and this block is skipped.
    if ((dirtyFlags & 0xaL) != 0) {



      // With a null item, select stays false and name stays null, so the tab is drawn unselected
      // with null text.
      if (itemData != null) {
        // read itemData.select
        itemDataSelect = itemData.isSelect();
        // read itemData.name
        itemDataName = itemData.getName();
      }
      // The bits ORed in here lie above bit 3 and go only into the local copy; no mask tested
      // later in this method includes them.
      if((dirtyFlags & 0xaL) != 0) {
        if(itemDataSelect) {
                dirtyFlags |= 0xa0L;
        }
        else {
                dirtyFlags |= 0x50L;
        }
      }

      // getColorFromResource resolves the colour through mboundView3's context: R.color.tabColor3
      // when selected, R.color.gray_a9 otherwise.
      tvTabAndroidColorBlackTvTabAndroidColorGrayA9 = itemDataSelect ? getColorFromResource(mboundView3, R.color.tabColor3) : getColorFromResource(mboundView3, R.color.gray_a9);
      // The indicator View is shown only for the selected tab and taken out of layout with GONE
      // otherwise.
      itemDataSelectViewVISIBLEViewGONE = itemDataSelect ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Clicks are taken on the FrameLayout, not the root, and the listener is attached only on a
      // full refresh.
      this.mboundView1.setOnClickListener(mCallback13);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // All three updates share the 0xa condition, so visibility, text and colour always change
      // together from the same read of the item.
      this.mboundView2.setVisibility(itemDataSelectViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDataName);
      this.mboundView3.setTextColor(tvTabAndroidColorBlackTvTabAndroidColorGrayA9);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // itemData
    net.elrotia.shop.bean.GoodsSubCategoryBean itemData = mItemData;
    // presenter
    net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
    // itemPosition
    Integer itemPosition = mItemPosition;



    // No presenter means the click is ignored; sourceId goes unchecked as the only listener has id
    // 1, and position or item may arrive as null.
    if (presenter != null) {
      // callback while has presenter
      presenter.onItemClick(itemPosition, itemData);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemPosition
      flag 1 (0x2L): itemData
      flag 2 (0x4L): presenter
      flag 3 (0x8L): null
    flag mapping end*/
}
