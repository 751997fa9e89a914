/*
 * Declares the views of the spec-selection layout as public final fields, along with static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * inflate overload ends in inflateInternal with layout_details_spec_select, and each bind overload
 * ends in ViewDataBinding's bind with the same layout id, so the data binding runtime produces the
 * concrete binding. Overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones, so both paths reach the same runtime call.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.flow.FlowLayout;
import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public abstract class LayoutDetailsSpecSelectBinding extends ViewDataBinding {
  
  /**
   * The twelve fields here match the twelve binding slots the concrete class maps, one view per
   * field.
   */
  @NonNull
  public final FlowLayout flTextSpec;
  
  @NonNull
  public final Group groupColorSpec;
  
  @NonNull
  public final RoundBorderImageView ivSpecImage1;
  
  @NonNull
  public final RoundBorderImageView ivSpecImage2;
  
  @NonNull
  public final RoundBorderImageView ivSpecImage3;
  
  @NonNull
  public final RoundBorderImageView ivSpecImage4;
  
  @NonNull
  public final RoundBorderImageView ivSpecImage5;
  
  @NonNull
  public final ImageView ivSpecMore;
  
  @NonNull
  public final TextView tvSelectedSpecTitle;
  
  @NonNull
  public final TextView tvSpecCount;
  
  @NonNull
  public final TextView tvSpecName;
  
  @NonNull
  public final TextView tvTextSpecTotal;
  
  /**
   * Receives views the subclass has already located and cast; _localFieldCount is forwarded to
   * ViewDataBinding as the number of observed fields, and the concrete class passes 0.
   */
  public LayoutDetailsSpecSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flTextSpec, Group groupColorSpec, RoundBorderImageView ivSpecImage1,
      RoundBorderImageView ivSpecImage2, RoundBorderImageView ivSpecImage3,
      RoundBorderImageView ivSpecImage4, RoundBorderImageView ivSpecImage5, ImageView ivSpecMore,
      TextView tvSelectedSpecTitle, TextView tvSpecCount, TextView tvSpecName,
      TextView tvTextSpecTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTextSpec = flTextSpec;
    this.groupColorSpec = groupColorSpec;
    this.ivSpecImage1 = ivSpecImage1;
    this.ivSpecImage2 = ivSpecImage2;
    this.ivSpecImage3 = ivSpecImage3;
    this.ivSpecImage4 = ivSpecImage4;
    this.ivSpecImage5 = ivSpecImage5;
    this.ivSpecMore = ivSpecMore;
    this.tvSelectedSpecTitle = tvSelectedSpecTitle;
    this.tvSpecCount = tvSpecCount;
    this.tvSpecName = tvSpecName;
    this.tvTextSpecTotal = tvTextSpecTotal;
  }
  
  @NonNull
  public static LayoutDetailsSpecSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static LayoutDetailsSpecSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached from any container.
    return ViewDataBinding.<LayoutDetailsSpecSelectBinding>inflateInternal(inflater, R.layout.layout_details_spec_select, null, false, component);
  }
  
  @NonNull
  public static LayoutDetailsSpecSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root should be non-null so the inflater has a container to add
    // the view to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static LayoutDetailsSpecSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailsSpecSelectBinding>inflateInternal(inflater, R.layout.layout_details_spec_select, root, attachToRoot, component);
  }
  
  public static LayoutDetailsSpecSelectBinding bind(@NonNull View view) {
    // Expects a view inflated from layout_details_spec_select, because the runtime selects the
    // binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static LayoutDetailsSpecSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding of this class for this layout id.
    return (LayoutDetailsSpecSelectBinding)bind(component, view, R.layout.layout_details_spec_select);
  }
}
