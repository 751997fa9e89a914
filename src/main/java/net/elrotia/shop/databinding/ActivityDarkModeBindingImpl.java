/*
 * Concrete binding for the dark-mode settings layout. It finds its twelve identified views by
 * resource ID and passes them to the superclass constructor. After that it runs a binding cycle
 * that only keeps a flag: invalidateAll sets the single dirty bit and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ActivityDarkModeBindingImpl extends ActivityDarkModeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is left for the LinearLayout root and the IDs fill slots 1 to 12, so mapBindings
    // below is asked for 13 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_save, 4);
    sViewsWithIds.put(R.id.cl_auto_mode, 5);
    sViewsWithIds.put(R.id.tv_auto_title, 6);
    sViewsWithIds.put(R.id.tv_auto_desc, 7);
    sViewsWithIds.put(R.id.switch_follow_system, 8);
    sViewsWithIds.put(R.id.tv_select_manually, 9);
    sViewsWithIds.put(R.id.radio_group_mode, 10);
    sViewsWithIds.put(R.id.radio_normal_mode, 11);
    sViewsWithIds.put(R.id.radio_dark_mode, 12);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  /**
   * For example, tv_save is mapped to slot 4, so bindings[4] becomes the tvSave argument in the
   * private constructor.
   */
  public ActivityDarkModeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityDarkModeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order: clAutoMode comes from slot 5, radioDarkMode
    // from 12 and radioNormalMode from 11. The two RadioButton slots share a type, so swapping
    // them would not fail, only mix up the fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioGroup) bindings[10]
        , (android.widget.RadioButton) bindings[11]
        , (androidx.appcompat.widget.SwitchCompat) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view, then invalidateAll queues the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use; it is set under the lock before the rebind request.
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
    // Clearing the flag is the whole pass, since no view is updated here.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
