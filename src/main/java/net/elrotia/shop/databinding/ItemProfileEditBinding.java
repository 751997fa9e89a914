/*
 * Declares the typed binding for the R.layout.item_profile_edit row, which carries a UserAgeBean,
 * its list position and a BaseBindingItemPresenter that receives clicks. The setters are abstract,
 * so ItemProfileEditBindingImpl stores each value and schedules the view update, while the getters
 * here just return the stored fields. Callers get an instance from an inflate overload, which
 * builds the view tree from the layout, or from bind, which works on a view already inflated from
 * it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.UserAgeBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemProfileEditBinding extends ViewDataBinding {
  /**
   * Row data; null is accepted, and the subclass reads this field both when binding and when a
   * click is forwarded.
   */
  @Bindable
  protected UserAgeBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes how many observable objects the binding can
   * watch; ItemProfileEditBindingImpl passes 0.
   */
  public ItemProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemData(@Nullable UserAgeBean itemData);

  @Nullable
  public UserAgeBean getItemData() {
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
  public static ItemProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default DataBindingComponent, then delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileEditBinding>inflateInternal(inflater, R.layout.item_profile_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProfileEditBinding>inflateInternal(inflater, R.layout.item_profile_edit, null, false, component);
  }

  public static ItemProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree that was inflated from R.layout.item_profile_edit; the layout id
    // selects the binding, and the cast relies on that layout having been used.
    return (ItemProfileEditBinding)bind(component, view, R.layout.item_profile_edit);
  }
}
