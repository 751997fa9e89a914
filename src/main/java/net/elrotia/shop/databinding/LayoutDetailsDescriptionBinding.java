/*
 * Exposes the views of the layout_details_description layout as final fields of a ViewDataBinding:
 * a title, a RecyclerView, a loading layout and a packing-list row with its text. The bind and
 * inflate factories pass this layout's resource id to ViewDataBinding, which returns the binding
 * for that layout, and the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The constructor just stores the five views that a
 * subclass has already located.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingPartLayout;

import net.elrotia.shop.R;

public abstract class LayoutDetailsDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPackingList;

  @NonNull
  public final LoadingPartLayout loadingDesc;

  @NonNull
  public final RecyclerView rlvDetailsDescription;

  @NonNull
  public final TextView tvDetailsDescriptionTitle;

  @NonNull
  public final TextView tvPackingList;

  /**
   * The five views are stored in parameter order, so a subclass must pass its casts in exactly
   * this order.
   */
  public LayoutDetailsDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPackingList, LoadingPartLayout loadingDesc,
      RecyclerView rlvDetailsDescription, TextView tvDetailsDescriptionTitle,
      TextView tvPackingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPackingList = llPackingList;
    this.loadingDesc = loadingDesc;
    this.rlvDetailsDescription = rlvDetailsDescription;
    this.tvDetailsDescriptionTitle = tvDetailsDescriptionTitle;
    this.tvPackingList = tvPackingList;
  }

  /**
   * Uses the default component on a view tree that is already inflated.
   */
  public static LayoutDetailsDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params and is the parent only when attachToRoot is true.
   */
  @NonNull
  public static LayoutDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on ViewDataBinding.bind resolving the binding class from this layout id.
   */
  @Deprecated
  public static LayoutDetailsDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDetailsDescriptionBinding)bind(component, view, R.layout.layout_details_description);
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailsDescriptionBinding>inflateInternal(inflater, R.layout.layout_details_description, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller has to add getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailsDescriptionBinding>inflateInternal(inflater, R.layout.layout_details_description, null, false, component);
  }
}
