/*
 * Holds final, typed references to the 27 views of the dialog_fragment_details_spec_list_select
 * layout, and offers static ways to inflate that layout or to wrap a view inflated from it. Among
 * the views are an EditText, a RecyclerView, two widgets from com.elrotia.widgets and several
 * plain Views. The overloads without a component fill in DataBindingUtil's default component and
 * fall through to the component-taking ones, which pass the layout id to ViewDataBinding. The
 * class is abstract, so it receives its views from a subclass constructor that looks them up by
 * id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

//商品详情规格选择弹框
public abstract class DialogFragmentDetailsSpecListSelectBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btDetailsDialogAddCart;

  @NonNull
  public final android.widget.TextView btDetailsDialogBuyNow;

  @NonNull
  public final android.widget.TextView btnDialogSpecArrivalReminders;

  @NonNull
  public final android.widget.TextView btnDialogSpecSelectConfirm;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEtInventory;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPromotions;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTopContainer;

  /**
   * This is the only editable view held here; nothing in this class reads, parses or limits what
   * is typed into it.
   */
  @NonNull
  public final android.widget.EditText etSkuQuantity;

  @NonNull
  public final android.widget.ImageView ivAddQuantity;

  @NonNull
  public final android.widget.ImageView ivDialogClose;

  @NonNull
  public final android.widget.ImageView ivSkuGoods;

  @NonNull
  public final android.widget.ImageView ivSubQuantity;

  @NonNull
  public final android.widget.LinearLayout llDetailsOperation;

  /**
   * partLoading and tvCountDown use types from com.elrotia.widgets. The layout can only inflate
   * if that library provides these classes.
   */
  @NonNull
  public final com.elrotia.widgets.loading.LoadingPartLayout partLoading;

  /**
   * Held as is: this class sets no adapter, layout manager or decoration on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSpecList;

  @NonNull
  public final android.widget.TextView tvClosingIn;

  @NonNull
  public final com.elrotia.widgets.textview.HMSCountDownTextView tvCountDown;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvGoodsStatus;

  @NonNull
  public final android.widget.TextView tvPromotionsTitle;

  /**
   * sku - 库存
   */
  @NonNull
  public final android.widget.TextView tvSkuGoodsInstock;

  /**
   * sku - 商品价格
   */
  @NonNull
  public final android.widget.TextView tvSkuGoodsPrice;

  @NonNull
  public final android.view.View viewDivider1;

  @NonNull
  public final android.view.View viewQuantityBg;

  @NonNull
  public final android.view.View viewQuantityLine1;

  @NonNull
  public final android.view.View viewQuantityLine2;

  /**
   * sku 蒙版
   */
  @NonNull
  public final android.view.View viewSkuGoodsOverlay;

  /**
   * Assigns each argument to the field of the same name. The subclass passes them in this exact
   * order, so adding a view means a new field, a parameter here and a cast in the same position
   * there.
   */
  public DialogFragmentDetailsSpecListSelectBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.TextView btDetailsDialogAddCart, android.widget.TextView btDetailsDialogBuyNow,
      android.widget.TextView btnDialogSpecArrivalReminders, android.widget.TextView btnDialogSpecSelectConfirm,
      androidx.constraintlayout.widget.ConstraintLayout clEtInventory,
      androidx.constraintlayout.widget.ConstraintLayout clPromotions,
      androidx.constraintlayout.widget.ConstraintLayout clTopContainer, android.widget.EditText etSkuQuantity,
      android.widget.ImageView ivAddQuantity, android.widget.ImageView ivDialogClose,
      android.widget.ImageView ivSkuGoods, android.widget.ImageView ivSubQuantity,
      android.widget.LinearLayout llDetailsOperation, com.elrotia.widgets.loading.LoadingPartLayout partLoading,
      androidx.recyclerview.widget.RecyclerView rvSpecList, android.widget.TextView tvClosingIn,
      com.elrotia.widgets.textview.HMSCountDownTextView tvCountDown, android.widget.TextView tvDate,
      android.widget.TextView tvGoodsStatus, android.widget.TextView tvPromotionsTitle,
      android.widget.TextView tvSkuGoodsInstock, android.widget.TextView tvSkuGoodsPrice,
      android.view.View viewDivider1, android.view.View viewQuantityBg, android.view.View viewQuantityLine1,
      android.view.View viewQuantityLine2, android.view.View viewSkuGoodsOverlay) {
    // _localFieldCount arrives as 0 from the subclass, so ViewDataBinding tracks no observable
    // fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btDetailsDialogAddCart = btDetailsDialogAddCart;
    this.btDetailsDialogBuyNow = btDetailsDialogBuyNow;
    this.btnDialogSpecArrivalReminders = btnDialogSpecArrivalReminders;
    this.btnDialogSpecSelectConfirm = btnDialogSpecSelectConfirm;
    this.clEtInventory = clEtInventory;
    this.clPromotions = clPromotions;
    this.clTopContainer = clTopContainer;
    this.etSkuQuantity = etSkuQuantity;
    this.ivAddQuantity = ivAddQuantity;
    this.ivDialogClose = ivDialogClose;
    this.ivSkuGoods = ivSkuGoods;
    this.ivSubQuantity = ivSubQuantity;
    this.llDetailsOperation = llDetailsOperation;
    this.partLoading = partLoading;
    this.rvSpecList = rvSpecList;
    this.tvClosingIn = tvClosingIn;
    this.tvCountDown = tvCountDown;
    this.tvDate = tvDate;
    this.tvGoodsStatus = tvGoodsStatus;
    this.tvPromotionsTitle = tvPromotionsTitle;
    this.tvSkuGoodsInstock = tvSkuGoodsInstock;
    this.tvSkuGoodsPrice = tvSkuGoodsPrice;
    this.viewDivider1 = viewDivider1;
    this.viewQuantityBg = viewQuantityBg;
    this.viewQuantityLine1 = viewQuantityLine1;
    this.viewQuantityLine2 = viewQuantityLine2;
    this.viewSkuGoodsOverlay = viewSkuGoodsOverlay;
  }

  @NonNull
  public static DialogFragmentDetailsSpecListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with a null root and attachToRoot false, so the view
    // comes back detached and without parent layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentDetailsSpecListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout params. With true, the new view
    // is also added to root, and the returned binding still covers this layout's views, not
    // root's.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentDetailsSpecListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by this id and returns the binding built for it.
    return ViewDataBinding.<DialogFragmentDetailsSpecListSelectBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.dialog_fragment_details_spec_list_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentDetailsSpecListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, with a null root and attachToRoot false.
    return ViewDataBinding.<DialogFragmentDetailsSpecListSelectBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.dialog_fragment_details_spec_list_select, null, false, component);
  }

  public static DialogFragmentDetailsSpecListSelectBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentDetailsSpecListSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since the binding is chosen by its
    // layout id.
    return (DialogFragmentDetailsSpecListSelectBinding)bind(component, view, net.elrotia.shop.R.layout.dialog_fragment_details_spec_list_select);
  }
}
