/*
 * Abstract binding for R.layout.activity_web_view that holds its single mapped view and offers
 * static inflate and bind entry points. The non-deprecated overloads add DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout id to ViewDataBinding, which
 * creates the matching binding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_web_view. The Impl class maps the views by id.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  /**
   * Annotated non-null. It is filled from the view the subclass found by id.
   */
  @NonNull
  public final FrameLayout webContainer;

  /**
   * _localFieldCount is the number of observed fields. ActivityWebViewBindingImpl passes 0.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContainer = webContainer;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called earlier.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root. The binding is still what is returned.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_web_view, because the cast assumes the
    // binding found is this type.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
