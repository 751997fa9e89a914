/*
 * Holds typed references to the views of the layout_top_comments layout: a RecyclerView, a
 * LoadingPartLayout, three TextViews and a plain View, plus static factories that create the
 * holder. The inflate overloads that take no component pass DataBindingUtil's default component on
 * to the overloads that take one. Those call ViewDataBinding.inflateInternal with this layout's
 * id. The bind overloads follow the same path through ViewDataBinding.bind. A concrete subclass
 * pulls the views out of the inflated tree and passes them to the constructor, so every field is
 * set once and never changes.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingPartLayout;

public abstract class LayoutTopCommentsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mlvDetailsReviews;

  @NonNull
  public final LoadingPartLayout topCommentsLoading;

  @NonNull
  public final TextView tvDetailsReviewAll;

  @NonNull
  public final TextView tvDetailsReviewsCount;

  @NonNull
  public final TextView tvDetailsReviewsTitle;

  @NonNull
  public final View viewReviewsLine;

  /**
   * Each view argument is stored exactly as given. _localFieldCount goes to the base class, which
   * sizes its tracking of observed fields from it.
   */
  public LayoutTopCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mlvDetailsReviews, LoadingPartLayout topCommentsLoading,
      TextView tvDetailsReviewAll, TextView tvDetailsReviewsCount, TextView tvDetailsReviewsTitle,
      View viewReviewsLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlvDetailsReviews = mlvDetailsReviews;
    this.topCommentsLoading = topCommentsLoading;
    this.tvDetailsReviewAll = tvDetailsReviewAll;
    this.tvDetailsReviewsCount = tvDetailsReviewsCount;
    this.tvDetailsReviewsTitle = tvDetailsReviewsTitle;
    this.viewReviewsLine = viewReviewsLine;
  }

  @NonNull
  public static LayoutTopCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters. A null root gives neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTopCommentsBinding>inflateInternal(inflater,
        net.elrotia.shop.R.layout.layout_top_comments, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTopCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null root and attaching turned off.
    return ViewDataBinding.<LayoutTopCommentsBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.layout_top_comments, null, false, component);
  }

  public static LayoutTopCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class builds the binding for view under this layout's id. The cast only holds if
    // view is the root of a layout_top_comments tree.
    return (LayoutTopCommentsBinding)bind(component, view, net.elrotia.shop.R.layout.layout_top_comments);
  }
}
