/*
 * Declares the typed binding for the item_cod_rules_city layout. It has two text views, tvTitle
 * and tvDesc, and three bindable variables: an address entry from CodRulesBean, a position and a
 * presenter. The presenter is typed as CodRulesDialogFragment rather than the shared item
 * presenter. A generated subclass supplies the setters, and each getter returns the last stored
 * value or null. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.item_cod_rules_city, using DataBindingUtil's default component when none is passed, and
 * bind wraps an existing view of that layout.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CodRulesBean;
import net.elrotia.shop.widget.dialogfragment.CodRulesDialogFragment;

public abstract class ItemCodRulesCityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CodRulesBean.CodAddressesBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  /**
   * Typed as the dialog fragment itself, so only that fragment, or a subclass of it, can be set as
   * presenter for these rows.
   */
  @Bindable
  protected CodRulesDialogFragment mPresenter;

  /**
   * Receives the two text views already located by the subclass along with its observable slot
   * count.
   */
  public ItemCodRulesCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setItemData(@Nullable CodRulesBean.CodAddressesBean itemData);

  @Nullable
  public CodRulesBean.CodAddressesBean getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setPresenter(@Nullable CodRulesDialogFragment presenter);

  @Nullable
  public CodRulesDialogFragment getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemCodRulesCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCodRulesCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCodRulesCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is created detached and has no container layout params yet.
    return ViewDataBinding.<ItemCodRulesCityBinding>inflateInternal(inflater, R.layout.item_cod_rules_city, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCodRulesCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCodRulesCityBinding>inflateInternal(inflater, R.layout.item_cod_rules_city, root, attachToRoot, component);
  }

  public static ItemCodRulesCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCodRulesCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_cod_rules_city, the layout id
    // passed to bind.
    return (ItemCodRulesCityBinding)bind(component, view, R.layout.item_cod_rules_city);
  }
}
