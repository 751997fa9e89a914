/*
 * Declares the binding for the item_init_country layout: public final references to a checkbox
 * image, an image and a name text. It also holds three bindable variables, a CountryInfo item, a
 * position and a presenter, whose setters subclasses supply. Static inflate and bind factories
 * build an instance from that layout resource. The shorter overloads supply DataBindingUtil's
 * default component and forward to the overloads that take one. The getters return the protected
 * fields that a subclass setter writes, and are null until set.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.data.module.CountryInfo;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

/**
 * Subclasses must implement setItemData, setItemPosition and setPresenter and write the matching
 * protected field, because the getters return those fields directly.
 */
public abstract class ItemInitCountryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the CountryInfo most recently given to setItemData; it is null before the first call.
   */
  @Bindable
  protected CountryInfo mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The three views are taken in the order checkbox, ivImage, tvName; _localFieldCount goes to the
   * base class as its count of observed variables.
   */
  public ItemInitCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkbox, ImageView ivImage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  public abstract void setItemData(@Nullable CountryInfo itemData);

  @Nullable
  public CountryInfo getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemInitCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInitCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInitCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_init_country; root is used as the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemInitCountryBinding>inflateInternal(inflater, R.layout.item_init_country, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemInitCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: the root is null and attachToRoot is false.
    return ViewDataBinding.<ItemInitCountryBinding>inflateInternal(inflater, R.layout.item_init_country, null, false, component);
  }

  @NonNull
  public static ItemInitCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInitCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from R.layout.item_init_country and casts the result to this
    // type.
    return (ItemInitCountryBinding)bind(component, view, R.layout.item_init_country);
  }
}
