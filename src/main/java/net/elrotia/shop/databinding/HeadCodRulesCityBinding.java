/*
 * Abstract binding for the head_cod_rules_city layout, holding a plain View in a final field and
 * three bindable properties: a CodRulesBean item, its Integer position and a
 * BaseBindingItemPresenter. Getters return the stored fields directly. The setters are left
 * abstract, so HeadCodRulesCityBindingImpl can decide which changes mark the binding dirty and
 * trigger a rebind. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and defer to the deprecated overloads naming R.layout.head_cod_rules_city.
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
import net.elrotia.shop.bean.CodRulesBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class HeadCodRulesCityBinding extends ViewDataBinding {
  @NonNull
  public final View view;

  @Bindable
  protected CodRulesBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  public HeadCodRulesCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  /**
   * Abstract so the subclass chooses how a new item affects pending bindings.
   */
  public abstract void setItemData(@Nullable CodRulesBean item);

  @Nullable
  public CodRulesBean getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  /**
   * Returns null until setItemPosition has been given a value.
   */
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
  public static HeadCodRulesCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeadCodRulesCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadCodRulesCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeadCodRulesCityBinding>inflateInternal(inflater, R.layout.head_cod_rules_city, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeadCodRulesCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeadCodRulesCityBinding>inflateInternal(inflater, R.layout.head_cod_rules_city, null, false, component);
  }

  public static HeadCodRulesCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadCodRulesCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeadCodRulesCityBinding)bind(component, view, R.layout.head_cod_rules_city);
  }
}
