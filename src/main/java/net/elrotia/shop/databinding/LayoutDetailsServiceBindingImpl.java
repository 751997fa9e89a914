/*
 * Completes the service binding. It finds both views through binding tags, passes them to the
 * parent, clears those tags and schedules a rebind. With no layout variables, the rebind only
 * resets the dirty flag.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.flow.FlowLayout;

public class LayoutDetailsServiceBindingImpl extends LayoutDetailsServiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id table, so both views must carry binding tags to be found.
    sViewsWithIds = null;
  }

  public LayoutDetailsServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
    this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
  }
  private LayoutDetailsServiceBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    // The parent takes the flow layout first, but it sits in slot 1; the title is slot 0.
    super(bindingComponent, views[0], 0
      , (FlowLayout) bindings[1]
      , (TextView) bindings[0]
      );
    // Removes the lookup tags so getTag() on these views returns null.
    this.flServices.setTag(null);
    this.tvServiceTitle.setTag(null);
    setRootTag(views);
    // Marks everything dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The one dirty bit, written under the lock that the readers also take.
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
    // No variables are declared, so every id is reported as handled.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is tracked, so no rebind follows a change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing to apply; clearing the flags ends the pending state.
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
