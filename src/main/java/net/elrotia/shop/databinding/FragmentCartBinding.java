/*
 * Holds typed, final references to the fourteen views of the cart layout, plus the static
 * factories that create the binding through the data binding library. Each inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_cart, and each bind path ends in the
 * library's bind with the same layout id. The library then builds the concrete binding, which
 * looks up each view and passes it to the protected constructor. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(), so the four inflate calls share one path and the
 * two bind calls share another.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.CartBottomLayout;
import net.elrotia.shop.part.main.widgets.CartEmptyLayout;

/**
 * Binding for R.layout.fragment_cart. The Impl class maps the views by id.
 */
public abstract class FragmentCartBinding extends ViewDataBinding {
  @NonNull
  public final CartBottomLayout cartBottomLayout;

  @NonNull
  public final CartEmptyLayout cartEmptyLayout;

  @NonNull
  public final ConstraintLayout clInvalid;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCartGoods;

  @NonNull
  public final RecyclerView rvInvalidGoods;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvInvalidDelete;

  @NonNull
  public final TextView tvLoginGuide;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final View viewInvalidLine;

  /**
   * Arguments are matched by position. rvCartGoods, rvInvalidGoods and rvRecommend are all
   * RecyclerView, and four TextViews follow one another, so swapping two of them still compiles
   * but stores the wrong view. _localFieldCount is the count of observed local fields, and the
   * subclass passes 0.
   */
  protected FragmentCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CartBottomLayout cartBottomLayout,
      CartEmptyLayout cartEmptyLayout,
      ConstraintLayout clInvalid,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvCartGoods,
      RecyclerView rvInvalidGoods,
      RecyclerView rvRecommend,
      ConsecutiveScrollerLayout scrollerLayout,
      MaterialToolbar toolbar,
      TextView tvEdit,
      TextView tvInvalidDelete,
      TextView tvLoginGuide,
      TextView tvRecommendTitle,
      View viewInvalidLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartBottomLayout = cartBottomLayout;
    this.cartEmptyLayout = cartEmptyLayout;
    this.clInvalid = clInvalid;
    this.refreshLayout = refreshLayout;
    this.rvCartGoods = rvCartGoods;
    this.rvInvalidGoods = rvInvalidGoods;
    this.rvRecommend = rvRecommend;
    this.scrollerLayout = scrollerLayout;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvInvalidDelete = tvInvalidDelete;
    this.tvLoginGuide = tvLoginGuide;
    this.tvRecommendTitle = tvRecommendTitle;
    this.viewInvalidLine = viewInvalidLine;
  }

  /**
   * With attachToRoot false, root only lends its layout params to the inflated root view and may
   * be null. With true, the tree is added to root.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element have nothing to
   * resolve against.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed unchanged to inflateInternal; null means no custom binding component.
   */
  @Deprecated
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, root, attachToRoot, component);
  }

  /**
   * Same as the parentless inflate, but with an explicit component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated. The view must be the root of a fragment_cart
   * layout, because the library selects the binding by that layout id.
   */
  public static FragmentCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for R.layout.fragment_cart.
    return (FragmentCartBinding)bind(component, view, R.layout.fragment_cart);
  }
}
