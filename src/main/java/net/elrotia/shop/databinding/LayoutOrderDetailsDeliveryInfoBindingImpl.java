/*
 * Concrete binding for the delivery-info layout: a single pass over the inflated tree fills an
 * eleven-slot array that the constructor hands to the superclass. The static table maps eight view
 * ids to slots 3 to 10, while slots 0 to 2 belong to the three views whose tags are cleared
 * afterwards. A dirty flag schedules one rebind and is cleared by it. No variable or observed
 * field exists, so executeBindings clears the flag and writes nothing to the views.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutOrderDetailsDeliveryInfoBindingImpl extends LayoutOrderDetailsDeliveryInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();

    // Worked example: mapBindings stores the view with id iv_delivery_info at bindings[3], which
    // the constructor passes on as ivDeliveryInfo.
    sViewsWithIds.put(R.id.iv_delivery_info, 3);

    sViewsWithIds.put(R.id.tv_delivery_date, 4);

    sViewsWithIds.put(R.id.tv_delivery_info, 5);

    sViewsWithIds.put(R.id.iv_more, 6);

    sViewsWithIds.put(R.id.iv_address_info, 7);

    sViewsWithIds.put(R.id.tv_contact_name, 8);

    sViewsWithIds.put(R.id.tv_contact_phone, 9);

    sViewsWithIds.put(R.id.tv_address_info, 10);
  }

  public LayoutOrderDetailsDeliveryInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 11 is the array size: three tagged views in slots 0 to 2 plus eight id-mapped views in slots
    // 3 to 10; each index in the table must stay below it.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
  }
  private LayoutOrderDetailsDeliveryInfoBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // Argument order follows the superclass parameters, not the slot numbers: bindings[2] becomes
    // clAddressInfo, bindings[0] clDeliveryInfo and bindings[1] viewDivider.
    super(bindingComponent, roots[0], 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        );
    // Clears the lookup tags of the three tag-found views; setRootTag then records this binding on
    // the root so later lookups find it.
    this.clAddressInfo.setTag(null);
    this.clDeliveryInfo.setTag(null);
    this.viewDivider.setTag(null);
    setRootTag(roots);
    // Runs last, so the first rebind is requested only after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with a single bit; any nonzero value counts as pending
        // until executeBindings zeroes it.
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
   * Java runs this initializer right after the superclass constructor returns, before the field
   * assignments and invalidateAll; later reads and writes are guarded by this.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
