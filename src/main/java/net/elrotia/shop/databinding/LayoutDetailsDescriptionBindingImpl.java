/*
 * Concrete binding for the description layout. mapBindings makes one pass that fills a five-slot
 * array: slots 0 to 3 come from view tags, and slot 4 comes from the id mapped in sViewsWithIds.
 * The private constructor casts the slots into the parent's fields. mDirtyFlags is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, each under
 * synchronized(this), and no expressions are evaluated.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingPartLayout;

import net.elrotia.shop.R;

public class LayoutDetailsDescriptionBindingImpl extends LayoutDetailsDescriptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only tv_packing_list is found by id, and it goes to slot 4, which the private constructor
   * passes as tvPackingList.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_packing_list, 4);
  }

  public LayoutDetailsDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // A count of 5 covers slots 0 to 4, one slot for each of the parent's view parameters.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutDetailsDescriptionBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 0
        , (LinearLayout) bindings[3]
        , (LoadingPartLayout) bindings[2]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[0]
        , (TextView) bindings[4]
        );
    // Clears the lookup tags on the four tag-located views, but not on tvPackingList, which was
    // found by id.
    this.llPackingList.setTag(null);
    this.loadingDesc.setTag(null);
    this.rlvDetailsDescription.setTag(null);
    this.tvDetailsDescriptionTitle.setTag(null);
    // Records this binding on the root view, so a later lookup on that root returns this instance.
    setRootTag(root);
    // Leaves a rebind pending, which keeps hasPendingBindings true until executeBindings clears
    // the flags.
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

  /**
   * Accepts any variableId and returns true without storing the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clearing the flags is the whole rebind, because no view values are computed.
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
