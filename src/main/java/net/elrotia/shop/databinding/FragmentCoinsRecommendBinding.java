/*
 * Abstract data binding for the fragment_coins_recommend layout that exposes its single
 * RecyclerView as rvRecommend. The inflate and bind overloads that take no component fill in
 * DataBindingUtil's default. Every overload then delegates to ViewDataBinding with
 * R.layout.fragment_coins_recommend, and the library supplies the concrete subclass that locates
 * the view.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.fragment_coins_recommend. The Impl class maps the views by id.
 */
public abstract class FragmentCoinsRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. Subclasses pass 0
   * along with the RecyclerView they found.
   */
  protected FragmentCoinsRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecommend = rvRecommend;
  }

  @NonNull
  public static FragmentCoinsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When no component is given, the default binding component is substituted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoinsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here. root and attachToRoot are passed unchanged, so attaching
    // happens only when attachToRoot is true.
    return ViewDataBinding.<FragmentCoinsRecommendBinding>inflateInternal(inflater, R.layout.fragment_coins_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCoinsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and is not attached.
    return ViewDataBinding.<FragmentCoinsRecommendBinding>inflateInternal(inflater, R.layout.fragment_coins_recommend, null, false, component);
  }

  public static FragmentCoinsRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoinsRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building this binding type for
    // R.layout.fragment_coins_recommend.
    return (FragmentCoinsRecommendBinding)bind(component, view, R.layout.fragment_coins_recommend);
  }
}
