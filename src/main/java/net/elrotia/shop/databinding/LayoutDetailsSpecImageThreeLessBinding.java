/*
 * Holds typed references to one spec option cell on the product-details screen. The cell has a
 * container, a rounded spec image, a preview image, a sold-out image, a value text and a plain
 * overlay view. The bind methods wrap an existing tree and the inflate methods build one from
 * R.layout.layout_details_spec_image_three_less. Every convenience overload adds
 * DataBindingUtil.getDefaultComponent() and ends in a deprecated overload taking an explicit
 * component. A concrete subclass locates the views and passes them through the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.matisse.internal.ui.widget.RoundedRectangleImageView;

import net.elrotia.shop.R;

public abstract class LayoutDetailsSpecImageThreeLessBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlThreeLessContainer;

  @NonNull
  public final ImageView ivDetailsSoldOut;

  @NonNull
  public final RoundedRectangleImageView ivSpecImage;

  @NonNull
  public final ImageView ivSpecImagePreview;

  @NonNull
  public final TextView tvSpecValue;

  @NonNull
  public final View viewGrayOverlay;

  /**
   * Receives views the subclass has already cast. ivDetailsSoldOut and ivSpecImagePreview are both
   * ImageViews, so swapping those arguments would compile yet bind each field to the other view.
   * viewGrayOverlay is typed only as View, so it has only View methods.
   */
  public LayoutDetailsSpecImageThreeLessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctlThreeLessContainer, ImageView ivDetailsSoldOut,
      RoundedRectangleImageView ivSpecImage, ImageView ivSpecImagePreview, TextView tvSpecValue,
      View viewGrayOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlThreeLessContainer = ctlThreeLessContainer;
    this.ivDetailsSoldOut = ivDetailsSoldOut;
    this.ivSpecImage = ivSpecImage;
    this.ivSpecImagePreview = ivSpecImagePreview;
    this.tvSpecValue = tvSpecValue;
    this.viewGrayOverlay = viewGrayOverlay;
  }

  public static LayoutDetailsSpecImageThreeLessBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless the app registered one with
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailsSpecImageThreeLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies only the default component; parent and attach flag go to the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsSpecImageThreeLessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the lookup pick the concrete binding class, so the cast to this type
    // holds.
    return (LayoutDetailsSpecImageThreeLessBinding)bind(component, view, R.layout.layout_details_spec_image_three_less);
  }

  @NonNull
  public static LayoutDetailsSpecImageThreeLessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, under the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsSpecImageThreeLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to the given parent; when false the parent only
    // supplies layout params.
    return (LayoutDetailsSpecImageThreeLessBinding)inflateInternal(inflater, R.layout.layout_details_spec_image_three_less, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsSpecImageThreeLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false the root is returned detached and without parent-derived layout
    // params, so the caller must add it.
    return (LayoutDetailsSpecImageThreeLessBinding)inflateInternal(inflater, R.layout.layout_details_spec_image_three_less, null, false, component);
  }
}
