/*
 * Gives code typed handles to four views of fragment_store_home: a LinearLayout, a
 * LoadingPartLayout, a RecyclerView and a ConsecutiveScrollerLayout. Callers get an instance
 * either from inflate, which creates the hierarchy, or from bind, which wraps a hierarchy built
 * elsewhere. Both paths pass R.layout.fragment_store_home to the data binding base class. The
 * fields are assigned once in the constructor, in alphabetical order of name rather than in the
 * order the views appear in the tree.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingPartLayout;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.fragment_store_home. The Impl class maps the views by id.
 */
public abstract class FragmentStoreHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LoadingPartLayout loading;

  @NonNull
  public final RecyclerView rvPicks;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerCms;

  /**
   * The parameters follow the field names alphabetically, so the subclass must pass each view in
   * this order wherever it sits in the tree.
   */
  protected FragmentStoreHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent,
      LoadingPartLayout loading,
      RecyclerView rvPicks,
      ConsecutiveScrollerLayout scrollerCms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.loading = loading;
    this.rvPicks = rvPicks;
    this.scrollerCms = scrollerCms;
  }

  @NonNull
  public static FragmentStoreHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which is null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStoreHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreHomeBinding>inflateInternal(inflater, R.layout.fragment_store_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStoreHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreHomeBinding>inflateInternal(inflater, R.layout.fragment_store_home, null, false, component);
  }

  public static FragmentStoreHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoreHomeBinding)bind(component, view, R.layout.fragment_store_home);
  }
}
