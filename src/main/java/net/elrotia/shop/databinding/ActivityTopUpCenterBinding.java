/*
 * Holds direct references to twelve views of the top-up center screen and provides static
 * factories that inflate R.layout.activity_top_up_center or wrap a view already inflated from it.
 * Every factory ends in inflateInternal or the protected bind(component, view, layoutId), both
 * keyed by that layout id, so the library returns the matching concrete binding. A subclass finds
 * the views in the tree and hands them to the constructor, and callers then read them as public
 * final fields without findViewById.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.clearedittext.ClearEditText;
import com.youth.banner.Banner;

import net.elrotia.shop.R;

public abstract class ActivityTopUpCenterBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerTopupTop;

  @NonNull
  public final ConstraintLayout clTopupContent;

  @NonNull
  public final ClearEditText etPhoneNum;

  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final ImageView ivTopupRecords;

  @NonNull
  public final LinearLayout llFragmentContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvPhoneDescription;

  @NonNull
  public final TextView tvTopupEditTitle;

  @NonNull
  public final View viewBg1;

  /**
   * The subclass must pass the views in exactly this parameter order; swapping two arguments of
   * the same type, such as two of the three TextViews or the two ImageViews, still compiles but
   * wires the wrong view to a field.
   */
  public ActivityTopUpCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerTopupTop, ConstraintLayout clTopupContent, ClearEditText etPhoneNum,
      ImageView ivContacts, ImageView ivTopupRecords, LinearLayout llFragmentContainer,
      NestedScrollView scrollView, MaterialToolbar toolbar, TextView tvCountryCode,
      TextView tvPhoneDescription, TextView tvTopupEditTitle, View viewBg1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTopupTop = bannerTopupTop;
    this.clTopupContent = clTopupContent;
    this.etPhoneNum = etPhoneNum;
    this.ivContacts = ivContacts;
    this.ivTopupRecords = ivTopupRecords;
    this.llFragmentContainer = llFragmentContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCountryCode = tvCountryCode;
    this.tvPhoneDescription = tvPhoneDescription;
    this.tvTopupEditTitle = tvTopupEditTitle;
    this.viewBg1 = viewBg1;
  }

  @NonNull
  public static ActivityTopUpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last stored, which is null if it
    // was never called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopUpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and with attachToRoot true the inflated tree is also added to
    // root, as with LayoutInflater.inflate.
    return ViewDataBinding.<ActivityTopUpCenterBinding>inflateInternal(inflater, R.layout.activity_top_up_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopUpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopUpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root is detached, so the caller must place
    // it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityTopUpCenterBinding>inflateInternal(inflater, R.layout.activity_top_up_center, null, false, component);
  }

  public static ActivityTopUpCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopUpCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_top_up_center; the cast holds because the library maps that
    // layout id to this binding type.
    return (ActivityTopUpCenterBinding)bind(component, view, R.layout.activity_top_up_center);
  }
}
