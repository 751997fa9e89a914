/*
 * Renders one store's block of a pre-order, taking a StoresBean, a pay-method code and a show-due
 * flag. Each setter stores its value, ORs a bit into mDirtyFlags under the object's lock (0x1
 * payMethod, 0x2 itemData, 0x8 showDue, 0x10 everything) and asks for a rebind. executeBindings
 * then takes and clears those bits and refreshes only the view groups whose inputs changed: store
 * text, icon, amounts and the postage row under 0x12, the due and pre-pay rows under 0x19, and a
 * fixed resource label under 0x10 alone.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.BR;

/**
 * 单个商品
 */

public class ItemPreOrderGoodsBindingImpl extends ItemPreOrderGoodsBinding {

  /**
   * Null because this layout pulls in no other binding layouts.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Gives the array slots 12 to 19 to views that carry an id but no binding expression; slots 0 to
   * 11 hold the bound views that the constructor picks out.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_title, 12);
    sViewsWithIds.put(R.id.iv, 13);
    sViewsWithIds.put(R.id.recyclerView, 14);
    sViewsWithIds.put(R.id.ll_notice, 15);
    sViewsWithIds.put(R.id.recyclerView_delivery, 16);
    sViewsWithIds.put(R.id.ll_price, 17);
    sViewsWithIds.put(R.id.tv_shopping_fee_title, 18);
    sViewsWithIds.put(R.id.tv_total, 19);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final net.elrotia.shop.view.TextViewNotPaddingView mboundView10;
  @NonNull
  private final net.elrotia.shop.view.TextViewNotPaddingView mboundView11;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final net.elrotia.shop.view.TextViewNotPaddingView mboundView8;
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x10, and
   * every mask in executeBindings contains 0x10, so the first pass binds all views.
   */
  private long mDirtyFlags = -1L;

  /**
   * Walks the inflated layout once and fills a 20-slot array, one slot per mapped view, then hands
   * it to the private constructor.
   */
  public ItemPreOrderGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View 
          root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  /**
   * Casts each slot to the view type the parent expects. The slot numbers must agree with the
   * layout, or the cast fails with ClassCastException.
   */
  private ItemPreOrderGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
    );
    // Clears the binding tags that mapBindings used to locate these views, so the tag slot is free
    // again.
    this.iv1.setTag(null);
    this.llDueCod.setTag(null);
    this.llPre.setTag(null);
    this.llShoppingFee.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (net.elrotia.shop.view.TextViewNotPaddingView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (net.elrotia.shop.view.TextViewNotPaddingView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView8 = (net.elrotia.shop.view.TextViewNotPaddingView) bindings[8];
    this.mboundView8.setTag(null);
    this.tvSaleId.setTag(null);
    this.tvStoreName.setTag(null);
    this.tvSubTotal.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can find it from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
              // Sets only the full-refresh bit. Because 0x12, 0x19 and 0x10 all include it, the
              // next pass rewrites every bound view.
              mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock the setters write under, so a bit set on another thread is seen.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this layout does not declare, so the caller can tell the value was
    // ignored. A value of the wrong type fails at its cast instead.
    boolean variableSet = true;
    // These ids must match the ones each setter passes to notifyPropertyChanged: BR.payMethod payMethod, BR.itemData
    // itemData, 54 itemPosition, 78 showDue.
    if (BR.payMethod == variableId) {
      setPayMethod((java.lang.Integer) variable);
    }
    else if (BR.itemData == variableId) {
      setItemData((net.elrotia.shop.bean.StoresBean) variable);
    }
    else if (BR.itemPosition == variableId) {
      setItemPosition((java.lang.Integer) variable);
    }
    else if (BR.showDue == variableId) {
      setShowDue((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
            return variableSet;
  }

  @Override
  public void setPayMethod(@Nullable java.lang.Integer PayMethod) {
    this.mPayMethod = PayMethod;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.payMethod);
    super.requestRebind();
  }
  @Override
  public void setItemData(@Nullable net.elrotia.shop.bean.StoresBean ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }
  @Override
  public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
    // Only stores the value. It sets no dirty bit, sends no notification and requests no rebind,
    // and executeBindings never reads mItemPosition.
    this.mItemPosition = ItemPosition;
  }
  @Override
  public void setShowDue(@Nullable java.lang.Boolean ShowDue) {
    this.mShowDue = ShowDue;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.showDue);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the binding registers no observable fields (the local field count is
    // 0), so there are no field changes to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and zeroes the bits in one locked step. A setter that runs during this pass therefore
    // sets bits for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copies the fields into locals once, so the whole pass works from one consistent set of
    // values.
    java.lang.Integer payMethod = mPayMethod;
    net.elrotia.shop.bean.StoresBean itemData = mItemData;
    java.lang.Boolean showDue = mShowDue;
    android.graphics.drawable.Drawable itemDataDeliveryIsInternationalDrawable = null;
    java.lang.String itemDataSaleOrderCode = null;
    int itemDataDueAmount = 0;
    int itemDataPreAmount = 0;
    int itemDataSubTotal = 0;
    int postageWithValue = 0;
    net.elrotia.shop.bean.StoresBean.DeliveryBean itemDataDelivery = null;
    boolean itemDataDeliveryIsInternational = false;
    boolean itemDataDeliveryStorePostageGt0 = false;
    int postageWithValueVisibility = 0;
    boolean showDueValue = false;
    boolean payMethodIsThree = false;
    boolean dueVisible = false;
    int dueVisibility = 0;
    java.lang.String itemDataName = null;

    if ((dirtyFlags & 0x12L) != 0) {
      // When itemData is null these reads are skipped and the defaults stand: amounts 0, texts
      // null, the local icon and a hidden postage row.
      if (itemData != null) {
        // read itemData.dueAmount
        itemDataDueAmount = itemData.dueAmount;
        // read itemData.preAmount
        itemDataPreAmount = itemData.preAmount;
        // read itemData.subTotal
        itemDataSubTotal = itemData.subTotal;
        // read itemData.delivery
        itemDataDelivery = itemData.delivery;
        // read itemData.saleOrderCode
        itemDataSaleOrderCode = itemData.saleOrderCode;
        // read itemData.name
        itemDataName = itemData.name;
      }
      // A store with no delivery keeps postage 0 and isInternational false. That gives the local
      // cart icon and a hidden shipping row.
      if (itemDataDelivery != null) {
        // read itemData.delivery.storePostage
        postageWithValue = itemDataDelivery.storePostage;
        // read itemData.delivery.isInternational
        itemDataDeliveryIsInternational = itemDataDelivery.isInternational;
      }
      if ((dirtyFlags & 0x12L) != 0) {
        // read itemData.delivery.isInternational ? @drawable/ic_shopping_cart_international : @drawable/ic_shopping_cart_local
        dirtyFlags = itemDataDeliveryIsInternational ? dirtyFlags | 0x100L :  dirtyFlags | 0x80L;
      }
      // read itemData.delivery.storePostage > 0
      itemDataDeliveryStorePostageGt0 = postageWithValue > 0;
      // Picks the international or the local cart icon. AppCompatResources loads the drawable,
      // including vector drawables on older Android versions.
      itemDataDeliveryIsInternationalDrawable = itemDataDeliveryIsInternational ? AppCompatResources.getDrawable(iv1.getContext(), R.drawable.ic_shopping_cart_international) : AppCompatResources.getDrawable(iv1.getContext(), R.drawable.ic_shopping_cart_local);
      if ((dirtyFlags & 0x12L) != 0) {
        if (itemDataDeliveryStorePostageGt0) {
          dirtyFlags |= 0x1000L;
        }
        else {
          dirtyFlags |= 0x800L;
        }
      }
      // read itemData.delivery.storePostage > 0 ? View.VISIBLE : View.GONE
      postageWithValueVisibility = itemDataDeliveryStorePostageGt0 ? View.VISIBLE : View.GONE;
    }

    // Runs when payMethod, showDue or everything changed. safeUnbox turns a null showDue into
    // false.
    if ((dirtyFlags & 0x19L) != 0) {
      // read safeUnbox(showDue)
      showDueValue = ViewDataBinding.safeUnbox(showDue);
      if ((dirtyFlags & 0x19L) != 0) {
        // Bit 0x400 records that showDue is true, and it gates the payMethod comparison below.
        dirtyFlags = showDueValue ? dirtyFlags | 0x400L :  dirtyFlags | 0x200L;
      }
    }

    // payMethod is compared only when showDue is true; otherwise payMethodIsThree stays false. A
    // null payMethod unboxes to 0, so it never counts as 3.
    if ((dirtyFlags & 0x400L) != 0) {
      // read safeUnbox(payMethod) == 3
      payMethodIsThree = ViewDataBinding.safeUnbox(payMethod) == 3;
    }

    // Example: showDue true with payMethod 3 makes the rows VISIBLE. showDue true with payMethod
    // 1, or showDue false or null with payMethod 3, makes them GONE.
    if ((dirtyFlags & 0x19L) != 0) {
      // read showDue ? payMethod == 3 : false
      dueVisible = showDueValue && payMethodIsThree;
      if ((dirtyFlags & 0x19L) != 0) {
        if (dueVisible) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      dueVisibility = dueVisible ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x12L) != 0) {
      // Store-derived views are written only when itemData changed or on a full refresh.
      ImageViewBindingAdapter.setImageDrawable(iv1, itemDataDeliveryIsInternationalDrawable);
      // Example: storePostage 250 shows the shipping row with 250 passed as the money amount. A
      // postage of 0 or below hides the row, although the amount is still written.
      llShoppingFee.setVisibility(postageWithValueVisibility);
      DataBindingUtils.onMoneyText(mboundView11, itemDataDueAmount);
      DataBindingUtils.onMoneyText(mboundView5, postageWithValue);
      DataBindingUtils.onMoneyText(mboundView8, itemDataPreAmount);
      TextViewBindingAdapter.setText(tvSaleId, itemDataSaleOrderCode);
      TextViewBindingAdapter.setText(tvStoreName, itemDataName);
      DataBindingUtils.onMoneyText(tvSubTotal, itemDataSubTotal);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Both rows take the same visibility, so the due-on-delivery row and the pre-pay row appear
      // or hide together.
      llDueCod.setVisibility(dueVisibility);
      llPre.setVisibility(dueVisibility);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Depends only on string resources, so it is set only on a full refresh. The text is due_cod
      // followed directly by colon.
      TextViewBindingAdapter.setText(mboundView10, mboundView10.getResources().getString(R.string.due_cod)+mboundView10.getResources().getString(R.string.colon));
    }
  }
}
