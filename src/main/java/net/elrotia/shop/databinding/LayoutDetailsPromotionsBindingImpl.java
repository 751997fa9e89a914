/*
 * Completes the promotions binding. It maps seven views into slots, passes them to the parent and
 * tracks a dirty flag. With no layout variables, the scheduled rebind only clears the flag. Three
 * views are found through binding tags and four through their ids.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutDetailsPromotionsBindingImpl extends LayoutDetailsPromotionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 6 are found by id. Slots 0 to 2 (title, container, gift container) are absent
    // here, so they rely on binding tags.
    sViewsWithIds.put(R.id.tv_voucher_1, 3);
    sViewsWithIds.put(R.id.tv_voucher_2, 4);
    sViewsWithIds.put(R.id.tv_static_claim_now, 5);
    sViewsWithIds.put(R.id.iv_arrow_right, 6);
  }

  public LayoutDetailsPromotionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
    // The count of 7 matches the seven views the parent exposes.
    this(bindingComponent, views, mapBindings(bindingComponent, views, 7, sIncludes, sViewsWithIds));
  }
  private LayoutDetailsPromotionsBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    // Order follows the parent's parameters. For example, tvTitle takes slot 0 although it is the
    // fifth argument, and the arrow takes slot 6 as the second argument.
    super(bindingComponent, views[0], 0
      , (ConstraintLayout) bindings[1]
      , (ImageView) bindings[6]
      , (LinearLayout) bindings[2]
      , (TextView) bindings[5]
      , (TextView) bindings[0]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      );
    // These are the three tag-found views. Their lookup tags are removed so getTag() returns null
    // for app code.
    this.clContainer.setTag(null);
    this.llGiftContainer.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(views);
    // Marks everything dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit meaning everything changed, guarded by the same lock as the reads.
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
    // No variables are declared, so any id reports success and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions there is nothing to apply. Clearing the flags ends the pending state
      // reported by hasPendingBindings.
      mDirtyFlags = 0;
    }
  }

  /**
   * Every bit is set until the constructor's invalidateAll reduces it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
