/*
 * Completes the recommendation binding. It finds all three views through binding tags, since no
 * ids are mapped, and passes them to the parent. It then resets their tags and keeps a dirty flag
 * that a rebind only clears, because the layout has no variables.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingPartLayout;

public class LayoutDetailsRecommendBindingImpl extends LayoutDetailsRecommendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id lookup table: all three slots are filled from binding tags.
    sViewsWithIds = null;
  }

  public LayoutDetailsRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
    // Three slots, one per exposed view.
    this(bindingComponent, views, mapBindings(bindingComponent, views, 3, sIncludes, sViewsWithIds));
  }
  private LayoutDetailsRecommendBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    // Arguments follow the parent's order. The title comes from slot 0 but is passed last.
    super(bindingComponent, views[0], 0
      , (LoadingPartLayout) bindings[1]
      , (RecyclerView) bindings[2]
      , (TextView) bindings[0]
      );
    this.loading.setTag(null);
    // This view is given a plain string tag instead of null, so code that reads the RecyclerView's
    // tag after binding sees "InterceptRequestLayout".
    this.rvRecommend.setTag("InterceptRequestLayout");
    this.tvRecommendTitle.setTag(null);
    setRootTag(views);
    // Marks everything dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit for "everything changed", written under the lock the readers use.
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
    // Any id is accepted because no variables exist.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so a change never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions to apply; resetting the flags only ends the pending state.
      mDirtyFlags = 0;
    }
  }

  /**
   * Every bit is set until invalidateAll in the constructor narrows it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
