/*
 * Concrete binding for the notice layout: one pass over the view tree fills a nine-slot array,
 * with three views located by tag in slots 0 to 2 and six by id in slots 3 to 8. The constructor
 * hands that array to the superclass, then clears the lookup tags, records the binding on the root
 * and requests a rebind. The rebind only resets the dirty flag, because no variable or observed
 * field exists.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutOrderDetailsNoticeBindingImpl extends LayoutOrderDetailsNoticeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();

    // Worked example: the view with id tv_package_static_status_key lands in bindings[3] and is
    // cast to TextViewNotPaddingView for tvPackageStaticStatusKey.
    sViewsWithIds.put(R.id.tv_package_static_status_key, 3);

    sViewsWithIds.put(R.id.tv_cod_package_status, 4);

    sViewsWithIds.put(R.id.tv_how_cod, 5);

    sViewsWithIds.put(R.id.ll_cod_pay_status_container, 6);

    sViewsWithIds.put(R.id.tv_cod_pay_status, 7);

    sViewsWithIds.put(R.id.tv_refresh_pay_status, 8);
  }

  public LayoutOrderDetailsNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 9 covers slots 0 to 8; each index in the id table must stay below it.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
  }
  private LayoutOrderDetailsNoticeBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // bindings[2] becomes clCodStatusContainer, bindings[0] tvTitle and bindings[1] tvUnpaidTips;
    // the other six come from the id table.
    super(bindingComponent, roots[0], 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Only the three tag-found views carry a lookup tag to clear; the id-found views are left as
    // they are.
    this.clCodStatusContainer.setTag(null);
    this.tvTitle.setTag(null);
    this.tvUnpaidTips.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single set bit marks the whole binding as pending; hasPendingBindings checks only for
        // nonzero.
        mDirtyFlags = 0x1L;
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
    // Returns true for any id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Initialised right after the superclass constructor, then overwritten by the constructor's
   * invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
