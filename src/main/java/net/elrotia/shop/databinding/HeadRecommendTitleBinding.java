/*
 * Ties the head_recommend_title layout to a binding object. The object exposes the layout's one
 * named LinearLayout and three bindable slots: item data, a presenter and the item position.
 * Callers get an instance from inflate, which builds a new view tree from the layout resource, or
 * from bind, which wraps a tree already inflated from it. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the ones that take it. Values reach the
 * layout only through the abstract setters, so a concrete subclass decides how a set value is
 * stored and rebound.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

/**
 * Binding for R.layout.head_recommend_title. Variables are stored for the layout; The Impl class maps the views by id.
 */
public abstract class HeadRecommendTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMayLikeTitle;

  @Bindable
  protected Object mItemData;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  @Bindable
  protected Integer mItemPosition;

  /**
   * The subclass passes in the view it has already located, so the final field is set once here
   * and never changes.
   */
  protected HeadRecommendTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMayLikeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMayLikeTitle = llMayLikeTitle;
  }

  /**
   * Abstract, so the stored value and any rebind it triggers depend on the subclass; the getter
   * below only reads the field.
   */
  public abstract void setItemData(@Nullable Object itemData);

  @Nullable
  public Object getItemData() {
    return mItemData;
  }

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  /**
   * With attachToRoot false the new view is not added to root, which then only supplies layout
   * parameters.
   */
  @NonNull
  public static HeadRecommendTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeadRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeadRecommendTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeadRecommendTitleBinding>inflateInternal(inflater, R.layout.head_recommend_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeadRecommendTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<HeadRecommendTitleBinding>inflateInternal(inflater, R.layout.head_recommend_title, null, false, component);
  }

  /**
   * bind builds the binding for the head_recommend_title layout id, so the view must come from
   * that layout.
   */
  public static HeadRecommendTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadRecommendTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeadRecommendTitleBinding)bind(component, view, R.layout.head_recommend_title);
  }
}
