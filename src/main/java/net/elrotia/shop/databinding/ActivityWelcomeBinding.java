/*
 * Holds typed references to the views of the activity_welcome layout, plus a bindable
 * WelcomeActivity variable, on top of ViewDataBinding. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with the activity_welcome layout id. The shorter
 * overloads fill in DataBindingUtil's default component. Subclasses implement setActivity, and
 * getActivity only reads the field they write.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.part.splash.WelcomeActivity;
import net.elrotia.shop.widget.ShadowLayoutView;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonSignUp;

  @NonNull
  public final ShadowLayoutView crButton;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected WelcomeActivity mActivity;

  /**
   * The views arrive already located by the subclass. _localFieldCount is passed straight to the
   * superclass, which tracks that many observable local fields.
   */
  public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonSignUp, ShadowLayoutView crButton, ImageView ivSplash,
      ConstraintLayout llContent, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSignUp = buttonSignUp;
    this.crButton = crButton;
    this.ivSplash = ivSplash;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete subclass can mark the binding dirty and request a rebind, rather
   * than only storing the value.
   */
  public abstract void setActivity(@Nullable WelcomeActivity activity);

  @Nullable
  public WelcomeActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, so callers without their own component get the
    // same behaviour as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the returned root is detached, and the caller must add
    // it to a container itself.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_welcome.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
