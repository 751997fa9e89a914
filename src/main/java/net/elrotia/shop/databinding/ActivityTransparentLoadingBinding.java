/*
 * Wraps the transparent-loading layout, whose root is a FrameLayout with no child views looked up
 * by id, so the binding holds only that root.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

/**
 * View binding for R.layout.activity_transparent_loading.
 */
public final class ActivityTransparentLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTransparentLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but never attaches. addView below
    // attaches, and it throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_transparent_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a FrameLayout.
    return new ActivityTransparentLoadingBinding((FrameLayout) rootView);
  }
}
