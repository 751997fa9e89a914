/*
 * Concrete binding for the delivery-info layout. It locates all nineteen views in one pass over
 * the view tree, passes them to the parent constructor, and then runs a dirty-flag cycle that
 * evaluates no expressions. mapBindings fills a nineteen-slot array: tagged views go to the slot
 * given by their tag, and the views listed in sViewsWithIds go to the slot mapped to their id. The
 * private constructor casts each slot into its field. A single long, mDirtyFlags, is shared by
 * invalidateAll, hasPendingBindings and executeBindings, and each of them reads or writes it under
 * synchronized(this).
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.loading.LoadingPartLayout;

import net.elrotia.shop.R;

public class LayoutDetailsDeliveryInfoBindingImpl extends LayoutDetailsDeliveryInfoBinding {
  /**
   * Null, so mapBindings resolves no included-layout slots.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 8 to 18 of the bindings array, while slots 0 to 7 are filled from view
   * tags. For example, R.id.line_1 goes to slot 8, which the private constructor casts to View and
   * passes as line1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.line_1, 8);
    sViewsWithIds.put(R.id.iv_logistics_policy, 9);
    sViewsWithIds.put(R.id.tv_logistics_policy, 10);
    sViewsWithIds.put(R.id.tv_logistics_policy_desc, 11);
    sViewsWithIds.put(R.id.line_2, 12);
    sViewsWithIds.put(R.id.iv_logistics_security, 13);
    sViewsWithIds.put(R.id.tv_logistics_security, 14);
    sViewsWithIds.put(R.id.tv_logistics_security_desc1, 15);
    sViewsWithIds.put(R.id.tv_logistics_security_desc2, 16);
    sViewsWithIds.put(R.id.tv_logistics_security_desc3, 17);
    sViewsWithIds.put(R.id.tv_logistics_security_desc4, 18);
  }

  public LayoutDetailsDeliveryInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // The array size of 19 must match the parent's nineteen view parameters, so that every slot
    // from 0 to 18 that the private constructor reads exists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private LayoutDetailsDeliveryInfoBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // root[0] becomes the binding root. A local field count of 0 means no observables are
    // registered, which is consistent with onFieldChange always returning false.
    super(bindingComponent, root[0], 0
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (ImageView) bindings[9]
        , (ImageView) bindings[13]
        , (ImageView) bindings[2]
        , (View) bindings[8]
        , (View) bindings[12]
        , (LoadingPartLayout) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[4]
        , (TextView) bindings[0]
        );
    // Clears the lookup tags on the eight tag-located views (slots 0 to 7) once they are mapped.
    // The id-located views are not touched because they carry no binding tag.
    this.clReturnPolicy.setTag(null);
    this.clShoppingSecurity.setTag(null);
    this.ivLogisticsType.setTag(null);
    this.logisticsLoading.setTag(null);
    this.tvLogisticesType.setTag(null);
    this.tvLogisticsDefaultAddress.setTag(null);
    this.tvLogisticsTime.setTag(null);
    this.tvLogisticsTitle.setTag(null);
    // Records this binding on the root view, so a later lookup on the same root finds this
    // instance instead of mapping the views again.
    setRootTag(root);
    // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  /**
   * Replaces the flags with the single dirty bit (value 1) and then asks for a rebind. The write
   * is guarded by the same lock that guards the reads.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true whenever any dirty bit is set, for example value 1 right after construction,
   * until executeBindings resets the flags to 0.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for any variableId and ignores the value, so nothing is stored and no rebind is
   * requested.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Always returns false, so a field change never marks this binding dirty.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the dirty flags, because no view values are computed here and a rebind leaves the
   * views unchanged.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
