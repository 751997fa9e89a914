/*
 * Concrete binding for the address layout: it collects the nine bound views through mapBindings,
 * passes them to the base constructor, then runs a dirty-flag cycle with no expressions behind it.
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings reports whether any flag
 * is set, and executeBindings only clears the flags.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutPlaceOrderAddressInfoBindingImpl extends LayoutPlaceOrderAddressInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public LayoutPlaceOrderAddressInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings returns nine slots, indexed 0 to 8; with no includes and no id map, each slot is
    // filled from the view's binding tag in the layout.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
  }
  private LayoutPlaceOrderAddressInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot indices don't follow field order: ivAddressEdit comes from slot 7 and tvAddAddress from
    // slot 8. Each cast must agree with the view type at its slot, or construction fails with
    // ClassCastException.
    super(bindingComponent, roots[0], 0
        , (Group) bindings[0]
        , (ImageView) bindings[7]
        , (ImageView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[5]
        );
    // Clears the tags that mapBindings matched on, now that each view is held in a field.
    this.groupAddress.setTag(null);
    this.ivAddressEdit.setTag(null);
    this.ivAddressInfo.setTag(null);
    this.tvAddAddress.setTag(null);
    this.tvAddressInfo.setTag(null);
    this.tvAddressInvalid.setTag(null);
    this.tvContactName.setTag(null);
    this.tvContactPhone.setTag(null);
    this.viewInvalidCover.setTag(null);
    setRootTag(roots);
    // Replaces the all-ones starting flags with bit 1 and schedules a rebind, so the first pending
    // pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * This initializer runs after the super call and before the constructor body reaches
   * invalidateAll. Any nonzero value counts as pending.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
