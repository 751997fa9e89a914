/*
 * Concrete binding for the head_cod_rules_city layout that shows two price lines from a
 * CodRulesBean. setVariable routes values to three setters; only setItemData marks a dirty bit and
 * requests a rebind. executeBindings takes and clears the flags under the lock. If the item or a
 * full invalidation is pending, it then joins each maximum price with the currency unit from
 * AccountManager, formats the result into a string resource and sets the two text views.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CodRulesBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class HeadCodRulesCityBindingImpl extends HeadCodRulesCityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root and both text views are not listed here, yet they fill slots 0 to 2, which is why
    // mapBindings is asked for 4 slots.
    sViewsWithIds.put(R.id.view, 3);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  @NonNull
  private final android.widget.TextView productPriceText;

  @NonNull
  private final android.widget.TextView batchPriceText;

  public HeadCodRulesCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HeadCodRulesCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[3]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.productPriceText = (android.widget.TextView) bindings[1];
    this.productPriceText.setTag(null);
    this.batchPriceText = (android.widget.TextView) bindings[2];
    this.batchPriceText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-invalidate bit; with 0x2 from setItemData it makes up the 0xa mask that
      // executeBindings tests.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false. BR.itemData is the same id that setItemData passes to
    // notifyPropertyChanged.
    if (BR.itemPosition == variableId) {
      setItemPosition((Integer) variable);
    }
    else if (BR.itemData == variableId) {
      setItemData((CodRulesBean) variable);
    }
    else if (BR.presenter == variableId) {
      setPresenter((BaseBindingItemPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemData(@Nullable CodRulesBean ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses to read and clear the flags,
      // so it is not lost.
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that itemData changed before the views are rebound.
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }
  @Override
  public void setItemPosition(@Nullable Integer ItemPosition) {
    // executeBindings reads neither position nor presenter, so these setters only store the value,
    // with no dirty bit or rebind.
    this.mItemPosition = ItemPosition;
  }
  @Override
  public void setPresenter(@Nullable BaseBindingItemPresenter Presenter) {
    this.mPresenter = Presenter;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed together under the lock; a setter that runs during the
    // rebind sets a fresh bit for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String productPriceTextString = null;
    java.lang.String batchPriceTextString = null;
    net.elrotia.shop.bean.CodRulesBean itemDataJavaLangObjectNull = mItemData;

    // The mask 0xa is 0x8 | 0x2: after setItemData alone the flags are 0x2, and 0x2 & 0xa = 0x2,
    // so the texts are rebuilt; a flag value with neither bit skips this.
    if ((dirtyFlags & 0xaL) != 0) {
                    // read net.elrotia.shop.manager.AccountManager.getInstance()
                    net.elrotia.shop.manager.AccountManager netElrotiaShopManagerAccountManagerGetInstance = net.elrotia.shop.manager.AccountManager.getInstance();
                    // These defaults apply when itemData is null, so both prices then show as 0
                    // followed by the unit.
                    int itemDataProductMaxPrice = 0;
                    int itemDataBatchMaxPrice = 0;
                    java.lang.String netElrotiaShopManagerAccountManagerGetInstanceGetCurrencyUnit = null;
                if (itemDataJavaLangObjectNull != null) {
                    // read itemData.productMaxPrice
                    itemDataProductMaxPrice = itemDataJavaLangObjectNull.productMaxPrice;
                    // read itemData.batchMaxPrice
                    itemDataBatchMaxPrice = itemDataJavaLangObjectNull.batchMaxPrice;
                }
                // The unit is fetched from the AccountManager singleton on each pass, and nothing
                // observes it, so a changed unit appears only after the next rebind. Example:
                // productMaxPrice 50 and unit U give the argument "50U", which String.format puts
                // into the PerFee_cod_rules_follows3 text.
                if (netElrotiaShopManagerAccountManagerGetInstance != null) {
                    // read net.elrotia.shop.manager.AccountManager.getInstance().getCurrencyUnit()
                    netElrotiaShopManagerAccountManagerGetInstanceGetCurrencyUnit = netElrotiaShopManagerAccountManagerGetInstance.getCurrencyUnit();
                }

                        // read (itemData.productMaxPrice) + (net.elrotia.shop.manager.AccountManager.getInstance().getCurrencyUnit())
                        java.lang.String itemDataProductMaxPriceNetElrotiaShopManagerAccountManagerGetInstanceGetCurrencyUnit = (itemDataProductMaxPrice) + (netElrotiaShopManagerAccountManagerGetInstanceGetCurrencyUnit);
                        // read (itemData.batchMaxPrice) + (net.elrotia.shop.manager.AccountManager.getInstance().getCurrencyUnit())
                        java.lang.String itemDataBatchMaxPriceNetElrotiaShopManagerAccountManagerGetInstanceGetCurrencyUnit = (itemDataBatchMaxPrice) + (netElrotiaShopManagerAccountManagerGetInstanceGetCurrencyUnit);
                        // read @string/PerFee_cod_rules_follows3
                        java.lang.String androidStringPerFeeCodRulesFollows3 = productPriceText.getResources().getString(R.string.PerFee_cod_rules_follows3);
                    // read java.lang.String.format(@string/PerFee_cod_rules_follows3, (itemData.productMaxPrice) + (net.elrotia.shop.manager.AccountManager.getInstance().getCurrencyUnit()))
                    productPriceTextString = java.lang.String.format(androidStringPerFeeCodRulesFollows3, itemDataProductMaxPriceNetElrotiaShopManagerAccountManagerGetInstanceGetCurrencyUnit);
                    // read @string/PerFee_cod_rules_follows4
                    java.lang.String androidStringPerFeeCodRulesFollows4 = batchPriceText.getResources().getString(R.string.PerFee_cod_rules_follows4);
                    // read java.lang.String.format(@string/PerFee_cod_rules_follows4, (itemData.batchMaxPrice) + (net.elrotia.shop.manager.AccountManager.getInstance().getCurrencyUnit()))
                    batchPriceTextString = java.lang.String.format(androidStringPerFeeCodRulesFollows4, itemDataBatchMaxPriceNetElrotiaShopManagerAccountManagerGetInstanceGetCurrencyUnit);
    }
    // This uses the same mask as the computation, so the views are written only when new strings
    // were built; otherwise their current text is kept.
    if ((dirtyFlags & 0xaL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productPriceText, productPriceTextString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batchPriceText, batchPriceTextString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
