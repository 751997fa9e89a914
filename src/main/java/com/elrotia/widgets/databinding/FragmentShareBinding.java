/*
 * Declares the data-binding type for the fragment_share layout: seven public view fields plus
 * static factories that hand inflation and binding to ViewDataBinding and cast its result to this
 * type. The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads that take it explicitly. Callers reach the views through
 * the fields once a factory returns.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.R;

public abstract class FragmentShareBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShareActive;

  @NonNull
  public final LinearLayout llShareActive;

  @NonNull
  public final RecyclerView mGridView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvShareActive;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable local fields the
   * binding tracks; the views are stored as given, without null checks.
   */
  public FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivShareActive, LinearLayout llShareActive,
      RecyclerView mGridView, RelativeLayout rlTitle, TextView tvShareActive, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivShareActive = ivShareActive;
    this.llShareActive = llShareActive;
    this.mGridView = mGridView;
    this.rlTitle = rlTitle;
    this.tvShareActive = tvShareActive;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, attachment to root and mapping of the views are all left to inflateInternal,
    // which returns the binding object; the cast throws ClassCastException if that object is not a
    // FragmentShareBinding.
    return (FragmentShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share,
      root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share,
      null, false, component);
  }

  public static FragmentShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast throws ClassCastException if the
    // returned binding is not a FragmentShareBinding.
    return (FragmentShareBinding) ViewDataBinding.bind(component, view, R.layout.fragment_share);
  }
}
