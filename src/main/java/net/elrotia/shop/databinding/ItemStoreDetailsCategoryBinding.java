/*
 * Declares the data-binding class for the item_store_details_category layout, with fields for its
 * arrow ImageView and two TextViews. Instances come from the static inflate and bind methods,
 * which forward to ViewDataBinding. The non-deprecated overloads fill in DataBindingUtil's default
 * component and delegate to the deprecated ones that accept it explicitly.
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

import net.elrotia.shop.R;

public abstract class ItemStoreDetailsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvStoreCategoryCount;

  /**
   * The three view fields are final and assigned once, after the parent constructor runs.
   */
  public ItemStoreDetailsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, TextView tvCategoryName,
      TextView tvStoreCategoryCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvCategoryName = tvCategoryName;
    this.tvStoreCategoryCount = tvStoreCategoryCount;
  }

  @NonNull
  public static ItemStoreDetailsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreDetailsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, so the root is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemStoreDetailsCategoryBinding>inflateInternal(inflater, R.layout.item_store_details_category, null, false, component);
  }

  @NonNull
  public static ItemStoreDetailsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreDetailsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot lets the inflater apply root's layout parameters and, when
    // true, add the new tree to it.
    return ViewDataBinding.<ItemStoreDetailsCategoryBinding>inflateInternal(inflater, R.layout.item_store_details_category, root, attachToRoot, component);
  }

  public static ItemStoreDetailsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreDetailsCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general ViewDataBinding returned for this layout id to this class.
    return (ItemStoreDetailsCategoryBinding)bind(component, view, R.layout.item_store_details_category);
  }
}
