/*
 * Gives typed access to the two views of the media preview screen, a close icon and a ViewPager2,
 * plus factories that either inflate the layout or wrap a root that is already inflated. Every
 * inflate overload ends in inflateInternal with this layout id, and every bind overload ends in
 * the base class bind with it. The concrete class returned therefore comes from whichever binder
 * mapper handles that id.
 */
package com.elrotia.k_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elrotia.k_msg.R;

/**
 * Binding for R.layout.msg_activity_media_preview. The Impl class maps the views by id.
 */
public abstract class MsgActivityMediaPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Subclasses find the two views in _root and pass them in; both fields are final and are set
   * only here.
   */
  protected MsgActivityMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MsgActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component set through DataBindingUtil to the deprecated overload that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the component overload below inflates the layout unattached, with a
    // null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgActivityMediaPreviewBinding>inflateInternal(inflater, R.layout.msg_activity_media_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsgActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MsgActivityMediaPreviewBinding>inflateInternal(inflater, R.layout.msg_activity_media_preview, null, false, component);
  }

  public static MsgActivityMediaPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgActivityMediaPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding; for a root whose tag names a
    // different layout, the message module's mapper throws before any cast happens.
    return (MsgActivityMediaPreviewBinding)bind(component, view, R.layout.msg_activity_media_preview);
  }
}
