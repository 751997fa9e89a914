/*
 * Declares typed view fields for the goods list screen's layout and the static entry points that
 * inflate or attach it. Each field is final and is filled once by the constructor, which a
 * concrete subclass calls after mapping the view tree. Callers then read widgets such as the
 * search boxes, the recycler view, the refresh layout and the cart badge directly, without looking
 * them up by id. sideSlipView is a nested binding for an included filter layout, not a plain view.
 * Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_goods_list and casts the result to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public abstract class ActivityGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBoxGridLine;

  @NonNull
  public final ConstraintLayout clSearchFilterContainer;

  @NonNull
  public final EditText etPromotionSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flCart;

  @NonNull
  public final FrameLayout flGoToCart;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final FrameLayout flTopFilter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivPromotionSearch;

  @NonNull
  public final ImageView ivSearchFilter;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final ConstraintLayout llPromotionTitleBar;

  @NonNull
  public final LinearLayout llSearchFilter;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Binding object of the included side-slip filter layout, whose own views are reached through
   * it. ActivityGoodsListBindingImpl registers it as a contained binding, so its pending bindings
   * run together with this one's.
   */
  @NonNull
  public final LayoutSideSlipGoodsListFilterBinding sideSlipView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCartNum;

  @NonNull
  public final TextView tvGoToCart;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvSearchFilter;

  @NonNull
  public final TextView tvSortType;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  /**
   * Parameters come in the same alphabetical order as the fields. _localFieldCount is the number
   * of observable slots the base class allocates; ActivityGoodsListBindingImpl passes 1 for the
   * nested filter binding.
   */
  public ActivityGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkBoxGridLine, ConstraintLayout clSearchFilterContainer, EditText etPromotionSearch,
      EditText etSearch, FrameLayout flCart, FrameLayout flGoToCart, FrameLayout flTitleContainer,
      FrameLayout flTopFilter, ImageView ivBack, ImageView ivCart, ImageView ivPromotionSearch,
      ImageView ivSearchFilter, ImageView ivTop, LinearLayout llFilter, ConstraintLayout llPromotionTitleBar,
      LinearLayout llSearchFilter, LinearLayout llTitleBar, LoadPage loadPage, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LayoutSideSlipGoodsListFilterBinding sideSlipView,
      MaterialToolbar toolbar, TextView tvCartNum, TextView tvGoToCart, TextView tvPromotionTitle,
      TextView tvSearchFilter, TextView tvSortType, View viewDivider, View viewDivider1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxGridLine = checkBoxGridLine;
    this.clSearchFilterContainer = clSearchFilterContainer;
    this.etPromotionSearch = etPromotionSearch;
    this.etSearch = etSearch;
    this.flCart = flCart;
    this.flGoToCart = flGoToCart;
    this.flTitleContainer = flTitleContainer;
    this.flTopFilter = flTopFilter;
    this.ivBack = ivBack;
    this.ivCart = ivCart;
    this.ivPromotionSearch = ivPromotionSearch;
    this.ivSearchFilter = ivSearchFilter;
    this.ivTop = ivTop;
    this.llFilter = llFilter;
    this.llPromotionTitleBar = llPromotionTitleBar;
    this.llSearchFilter = llSearchFilter;
    this.llTitleBar = llTitleBar;
    this.loadPage = loadPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sideSlipView = sideSlipView;
    this.toolbar = toolbar;
    this.tvCartNum = tvCartNum;
    this.tvGoToCart = tvGoToCart;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvSearchFilter = tvSearchFilter;
    this.tvSortType = tvSortType;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
  }

  /**
   * Attaches to an already-inflated view using the default DataBindingComponent, which is null
   * unless one was set globally.
   */
  public static ActivityGoodsListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the binding the base class creates for R.layout.activity_goods_list
    // is this type or a subclass of it.
    return (ActivityGoodsListBinding)bind(component, view, R.layout.activity_goods_list);
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the other inflate overloads, but with an explicit component in place of the
    // default.
    return (ActivityGoodsListBinding)inflateInternal(inflater, R.layout.activity_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so the result is detached
    // and has no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // parameters.
    return (ActivityGoodsListBinding)inflateInternal(inflater, R.layout.activity_goods_list, null, false, component);
  }
}
