/*
 * Inflates the view_video_pic_choose layout, or wraps a view already inflated from it, and returns
 * a typed binding whose concrete subclass maps the views. All four inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the base
 * bind lookup with the same id. The shorter overloads fill in DataBindingUtil's default component.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.view_video_pic_choose. The Impl class maps the views by id.
 */
public abstract class ViewVideoPicChooseBinding extends ViewDataBinding {
  /**
   * Subclasses pass the component, the inflated root and their count of observed fields straight
   * to ViewDataBinding.
   */
  protected ViewVideoPicChooseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewVideoPicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component stays null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVideoPicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVideoPicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewVideoPicChooseBinding>inflateInternal(inflater, R.layout.view_video_pic_choose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewVideoPicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root's XML layout params are not applied, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ViewVideoPicChooseBinding>inflateInternal(inflater, R.layout.view_video_pic_choose, null, false, component);
  }

  public static ViewVideoPicChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoPicChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewVideoPicChooseBinding)bind(component, view, R.layout.view_video_pic_choose);
  }
}
