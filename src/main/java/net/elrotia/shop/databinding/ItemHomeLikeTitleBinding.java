/*
 * Declares the abstract data-binding class for item_home_like_title, whose one exposed view is a
 * LinearLayout. The inflate overloads all resolve to ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads resolve to ViewDataBinding.bind. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The data-binding library creates the concrete
 * instance, which calls this constructor from a subclass.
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

import net.elrotia.shop.R;

public abstract class ItemHomeLikeTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemMayLikeCategory;

  /**
   * Subclasses forward the component, root and local field count unchanged to ViewDataBinding.
   */
  public ItemHomeLikeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemMayLikeCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMayLikeCategory = itemMayLikeCategory;
  }

  @NonNull
  public static ItemHomeLikeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the component-taking overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeLikeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeLikeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so the inflater itself does any attaching, unlike
    // the view-binding classes here that call addView themselves.
    return ViewDataBinding.<ItemHomeLikeTitleBinding>inflateInternal(inflater, R.layout.item_home_like_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeLikeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeLikeTitleBinding>inflateInternal(inflater, R.layout.item_home_like_title, null, false, component);
  }

  public static ItemHomeLikeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeLikeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the static bind returns.
    return (ItemHomeLikeTitleBinding)bind(component, view, R.layout.item_home_like_title);
  }
}
