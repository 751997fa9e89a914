/*
 * Binds one store entry of the order-details list, which has an editable remark, and forwards two
 * clicks to an OrderDetailsGoodsListV2View presenter. Setters OR bits into mDirtyFlags (0x1
 * itemData, 0x2 presenter, 0x4 itemPosition, 0x8 everything) and request a rebind. executeBindings
 * redraws the store-derived views only when 0x1 or 0x8 is set, and attaches the click handlers and
 * the remark watcher only on 0x8. Text typed into the remark field flows back into itemData.remark
 * through an inverse-binding listener. Clicks reach _internalCallbackOnClick under the ids given
 * to the two callback objects.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.BR;

/**
 * 单个商品
 */

public class ItemPreOrderGoodsV2BindingImpl extends ItemPreOrderGoodsV2Binding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

  /**
   * Null because this layout pulls in no other binding layouts.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Gives the array slots 10 to 17 to views that carry an id but no binding expression; slots 0 to
   * 9 hold the bound views.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
    sViewsWithIds.put(R.id.ll_notice, 12);
    sViewsWithIds.put(R.id.recyclerView_delivery, 13);
    sViewsWithIds.put(R.id.ll_price, 14);
    sViewsWithIds.put(R.id.tv_shopping_fee_title, 15);
    sViewsWithIds.put(R.id.tv_total, 16);
    sViewsWithIds.put(R.id.tv_remarks_title, 17);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.EditText remarkInput;
  // click listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  /**
   * Callback id 2, attached to the arrow icon; it leads to presenter.arrowExpandableImage.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  // listeners
  private androidx.databinding.InverseBindingListener remarkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs after each text change in remarkInput once executeBindings has installed the watcher.
    // If itemData is null at that moment, the typed text stays only in the field.
    @Override
    public void onChange() {
      // Inverse of itemData.remark
      java.lang.String remarkString = TextViewBindingAdapter.getTextString(remarkInput);
      // itemData
      net.elrotia.shop.bean.StoresBean itemData = mItemData;
      // itemData != null
      boolean itemDataJavaLangObjectNull = false;

      itemDataJavaLangObjectNull = (itemData) != (null);
      if (itemDataJavaLangObjectNull) {
        // Writes straight into the bean without setting a dirty bit. No rebind follows, so the
        // field is not rewritten while the user types.
        itemData.remark = ((java.lang.String) (remarkString));
      }
    }
  };
  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 0x8, which both
   * masks in executeBindings contain.
   */
  private long mDirtyFlags = -1L;

  public ItemPreOrderGoodsV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View 
          root) {
    // Walks the inflated layout once and fills an 18-slot array that the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ItemPreOrderGoodsV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the view type the parent expects. A slot number that disagrees with the
    // layout fails here with ClassCastException.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
    );
    this.iv1.setTag(null);
    this.ivItemsArrow.setTag(null);
    this.llShoppingFee.setTag(null);
    this.llStore.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.remarkInput = (android.widget.EditText) bindings[9];
    this.remarkInput.setTag(null);
    this.rlRemake.setTag(null);
    this.tvStoreName.setTag(null);
    this.tvSubTotal.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
    mCallback3 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
              // Sets only the full-refresh bit. It falls inside both 0x9 and 0x8, so the next pass
              // redraws the views and reattaches the listeners.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this layout does not declare. A value of the wrong type fails at its
    // cast.
    boolean variableSet = true;
    if (BR.itemData == variableId) {
      setItemData((net.elrotia.shop.bean.StoresBean) variable);
    }
    else if (BR.presenter == variableId) {
      setPresenter((net.elrotia.shop.view.OrderDetailsGoodsListV2View) variable);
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
  public void setItemData(@Nullable net.elrotia.shop.bean.StoresBean ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }
  @Override
  public void setPresenter(@Nullable net.elrotia.shop.view.OrderDetailsGoodsListV2View Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // No mask in executeBindings includes 0x2. A new presenter takes effect at the next click,
      // because the callback reads mPresenter at that time.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }
  @Override
  public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
    this.mItemPosition = ItemPosition;
    synchronized(this) {
      // As with the presenter, 0x4 gates no view update. The arrow callback reads mItemPosition
      // when it fires.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.itemPosition);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered (the local field count is 0).
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and zeroes the bits in one locked step, so bits set during this pass are kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.elrotia.shop.bean.StoresBean itemData = mItemData;
    android.graphics.drawable.Drawable itemDataDeliveryIsInternationalDrawable = null;
    java.lang.String itemDataRemark = null;
    boolean itemDataDeliveryStorePostageLe0 = false;
    int postageWithValue = 0;
    int itemDataSubTotal = 0;
    net.elrotia.shop.bean.StoresBean.DeliveryBean itemDataDelivery = null;
    int itemDataIsInputRemarkVisibility = 0;
    boolean itemDataDeliveryIsInternational = false;
    int postageWithValueVisibility = 0;
    java.lang.String itemDataName = null;
    boolean itemDataIsInputRemark = false;

    if ((dirtyFlags & 0x9L) != 0) {
      // When itemData is null, every read is skipped: remark and name stay null, postage stays 0,
      // the remark row is hidden and the local icon is used.
      if (itemData != null) {
        // read itemData.isInputRemark
        itemDataIsInputRemark = itemData.isInputRemark;
        // read itemData.subTotal
        itemDataSubTotal = itemData.subTotal;
        // read itemData.delivery
        itemDataDelivery = itemData.delivery;
        // read itemData.remark
        itemDataRemark = itemData.remark;
        // read itemData.name
        itemDataName = itemData.name;
      }
      if ((dirtyFlags & 0x9L) != 0) {
        dirtyFlags = itemDataIsInputRemark ? dirtyFlags | 0x200L :  dirtyFlags | 0x100L;
      }
      // read itemData.isInputRemark ? View.VISIBLE : View.GONE
      itemDataIsInputRemarkVisibility = itemDataIsInputRemark ? View.VISIBLE : View.GONE;

      // A store with no delivery keeps postage 0 and isInternational false, which gives the local
      // icon and a hidden shipping row.
      if (itemDataDelivery != null) {
        // read itemData.delivery.storePostage
        postageWithValue = itemDataDelivery.storePostage;
        // read itemData.delivery.isInternational
        itemDataDeliveryIsInternational = itemDataDelivery.isInternational;
      }
      if ((dirtyFlags & 0x9L) != 0) {
        // read itemData.delivery.isInternational ? @drawable/ic_goods_shipped_aircraft : @drawable/ic_goods_shipped_local
        dirtyFlags = itemDataDeliveryIsInternational ? dirtyFlags | 0x80L :  dirtyFlags | 0x40L;
      }
      // read itemData.delivery.storePostage <= 0
      itemDataDeliveryStorePostageLe0 = postageWithValue <= 0;
      // Picks the aircraft icon for international delivery and the local one otherwise, loading it
      // through AppCompatResources.
      itemDataDeliveryIsInternationalDrawable = itemDataDeliveryIsInternational ? AppCompatResources.getDrawable(iv1.getContext(), R.drawable.ic_goods_shipped_aircraft) : AppCompatResources.getDrawable(iv1.getContext(), R.drawable.ic_goods_shipped_local);
      if ((dirtyFlags & 0x9L) != 0) {
        if (itemDataDeliveryStorePostageLe0) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      // read itemData.delivery.storePostage <= 0 ? View.GONE : View.VISIBLE
      postageWithValueVisibility = itemDataDeliveryStorePostageLe0 ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0x9L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(iv1, itemDataDeliveryIsInternationalDrawable);
      // Example: storePostage 0 or -5 hides the shipping row, and 120 shows it. The amount is
      // passed to mboundView6 either way.
      llShoppingFee.setVisibility(postageWithValueVisibility);
      DataBindingUtils.onMoneyText(mboundView6, postageWithValue);
      // Puts the bean's remark into the field each time itemData changes. Because the inverse
      // listener keeps itemData.remark up to date, a rebind carries the user's edit back.
      TextViewBindingAdapter.setText(remarkInput, itemDataRemark);
            // isInputRemark false sets the remark block to GONE, and true shows it.
            this.rlRemake.setVisibility(itemDataIsInputRemarkVisibility);
      TextViewBindingAdapter.setText(tvStoreName, itemDataName);
      DataBindingUtils.onMoneyText(tvSubTotal, itemDataSubTotal);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Attached only on a full refresh because nothing here depends on the data. Both callbacks
      // read the current fields when they fire.
      DataBindingUtils.setOnClick(this.ivItemsArrow, mCallback3);
      DataBindingUtils.setOnClick(this.llStore, mCallback2);
              // Passes the inverse listener as the text-change callback that updates the bean; the
              // before, on and after text hooks are left null.
              androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkandroidTextAttrChanged);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the id given to each callback object in the constructor. Any other id does
    // nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // itemData
        net.elrotia.shop.bean.StoresBean itemData = mItemData;
        // presenter
        net.elrotia.shop.view.OrderDetailsGoodsListV2View presenter = mPresenter;

        // A click with no presenter is ignored. itemData is passed as it is, even when null.
        if ((presenter) != null) {
          presenter.onStoreDetails(itemData);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // presenter
        net.elrotia.shop.view.OrderDetailsGoodsListV2View presenter = mPresenter;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // itemData
        net.elrotia.shop.bean.StoresBean itemData = mItemData;

        // itemPosition is passed boxed and can be null if setItemPosition was never called.
        if ((presenter) != null) {
          presenter.arrowExpandableImage(itemPosition, itemData);
        }
        break;
      }
    }
  }
}
