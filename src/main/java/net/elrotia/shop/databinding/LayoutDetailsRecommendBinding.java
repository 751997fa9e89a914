/*
 * Holds typed references to the recommendation block on the product-details screen: a loading
 * wrapper, a RecyclerView and a title text. The bind methods wrap an existing tree and the inflate
 * methods build one from R.layout.layout_details_recommend. Every convenience overload adds
 * DataBindingUtil.getDefaultComponent() and ends in the deprecated overload with an explicit
 * component. The views come from the concrete subclass through the constructor.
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

import net.elrotia.shop.R;

public abstract class LayoutDetailsRecommendBinding extends ViewDataBinding {
  @NonNull
  public final LoadingPartLayout loading;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * The three views arrive already located and cast, and are fixed in final fields for the
   * binding's life.
   */
  public LayoutDetailsRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingPartLayout loading, RecyclerView rvRecommend,
      TextView tvRecommendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.rvRecommend = rvRecommend;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  public static LayoutDetailsRecommendBinding bind(@NonNull View view) {
    // Uses the default component, which is null when the app registered none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; the other arguments pass through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete binding class, so the cast succeeds.
    return (LayoutDetailsRecommendBinding)bind(component, view, R.layout.layout_details_recommend);
  }

  @NonNull
  public static LayoutDetailsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutDetailsRecommendBinding)inflateInternal(inflater, R.layout.layout_details_recommend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and not attached, so the caller adds it to a container.
    return (LayoutDetailsRecommendBinding)inflateInternal(inflater, R.layout.layout_details_recommend, null, false, component);
  }
}
