/*
 * Exposes the three views of the msg_fragment_center layout as typed fields and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.msg_fragment_center, and
 * both bind overloads end in the base bind lookup. Callers that give no component get
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and passes them to
 * the constructor.
 */
package com.elrotia.k_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.k_msg.R;

public abstract class MsgFragmentCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewDivider;

  /**
   * Only stores the views it is handed; the local field count goes unchanged to ViewDataBinding.
   */
  public MsgFragmentCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent, MaterialToolbar toolbar, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.toolbar = toolbar;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static MsgFragmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgFragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgFragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent supplies layout parameters; with attachToParent false the inflated root comes
    // back detached from it.
    return ViewDataBinding.<MsgFragmentCenterBinding>inflateInternal(inflater, R.layout.msg_fragment_center, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MsgFragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated without a container's layout parameters and is never
    // attached.
    return ViewDataBinding.<MsgFragmentCenterBinding>inflateInternal(inflater, R.layout.msg_fragment_center, null, false, component);
  }

  public static MsgFragmentCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgFragmentCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup goes by layout id; a null result passes through the cast unchanged.
    return (MsgFragmentCenterBinding)bind(component, view, R.layout.msg_fragment_center);
  }
}
