/*
 * Gives typed access to the five views of the followed-store list item layout, plus the static
 * entry points that create that binding. Each bind or inflate overload without a component
 * argument fetches DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one. That overload calls the ViewDataBinding helper with
 * R.layout.item_followed_store_list and casts the result to this type.
 * ItemFollowedStoreListBindingImpl supplies the views through the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public abstract class ItemFollowedStoreListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final RoundBorderImageView ivStore;

  @NonNull
  public final MaterialRatingBar rbStoreRating;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTotal;

  /**
   * Subclasses pass in the views already located in the inflated layout. _localFieldCount is the
   * number of observable fields the binding tracks. Because the fields are final, each view
   * reference stays fixed for the life of the binding.
   */
  public ItemFollowedStoreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFollow, RoundBorderImageView ivStore, MaterialRatingBar rbStoreRating,
      TextView tvStoreName, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFollow = ivFollow;
    this.ivStore = ivStore;
    this.rbStoreRating = rbStoreRating;
    this.tvStoreName = tvStoreName;
    this.tvTotal = tvTotal;
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one. The view should come
   * from item_followed_store_list, because the overload below names that layout when binding.
   */
  public static ItemFollowedStoreListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowedStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowedStoreListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by bind to this type. A binding of any other
    // class would throw ClassCastException here.
    return (ItemFollowedStoreListBinding)bind(component, view, R.layout.item_followed_store_list);
  }

  @Deprecated
  @NonNull
  public static ItemFollowedStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged. Inflating into a parent with
    // attachToRoot true therefore adds the item view to it before the binding is returned.
    return (ItemFollowedStoreListBinding)inflateInternal(inflater, R.layout.item_followed_store_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFollowedStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowedStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the item view is created detached from any
    // parent.
    return (ItemFollowedStoreListBinding)inflateInternal(inflater, R.layout.item_followed_store_list, null, false, component);
  }
}
