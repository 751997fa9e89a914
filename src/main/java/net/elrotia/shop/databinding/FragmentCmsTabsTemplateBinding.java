/*
 * Resolves the six child views of R.layout.fragment_cms_tabs_template under a root LinearLayout
 * with plain view binding: a toolbar frame, two ImageViews, a TabLayout, a title and a ViewPager2.
 * inflate inflates without attaching, adds the view to the parent itself when asked, and hands it
 * to bind. bind looks up the views in order, stops at the first absent one and throws with its
 * resource name. Only when all six are found does it build the binding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import net.elrotia.shop.R;

/**
 * View binding for R.layout.fragment_cms_tabs_template.
 */
public final class FragmentCmsTabsTemplateBinding implements ViewBinding {
  /**
   * The root of the layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, after each view was found.
   */
  private FragmentCmsTabsTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flToolbar,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivShare,
      @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsTabsTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root element go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsTabsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root stays the returned view; parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_cms_tabs_template, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsTabsTemplateBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the missing view.
    int id;
    // Any null lookup breaks to the exception code below; otherwise the block always ends in a
    // return.
    missingId: {
      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // A view of another class under R.id.tabLayout fails with ClassCastException at the
      // assignment instead of breaking.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new FragmentCmsTabsTemplateBinding((LinearLayout) rootView, flToolbar, ivBack, ivShare, tabLayout, tvTitle, viewPager);
    }
    // For example, if R.id.view_pager is absent, id still holds it and the message ends with its
    // resource name, such as package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the type callers must catch to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
