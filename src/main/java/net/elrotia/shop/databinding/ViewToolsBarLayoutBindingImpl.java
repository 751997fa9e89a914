/*
 * Implements the toolbar binding, whose only job is to route three clicks to the ToolsBarLayout
 * variable. The constructor pulls the views out of the mapped bindings array, creates one callback
 * per clickable view with ids 1 to 3, and sets the initial dirty bit. executeBindings attaches
 * those callbacks only when the initial bit 0x2 is set. setView marks bit 0x1, which no branch
 * tests, because _internalCallbackOnClick reads mView at click time and dispatches on the callback
 * id.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.BR;

public class ViewToolsBarLayoutBindingImpl extends ViewToolsBarLayoutBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Lists only the views that have ids and no bound expression. Slots 0 to 3 are found by tag,
    // and 7 is the total slot count used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.rl_title, 5);
    sViewsWithIds.put(R.id.tv_toolbar, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback59;
  @Nullable
  private final android.view.View.OnClickListener mCallback61;
  @Nullable
  private final android.view.View.OnClickListener mCallback60;

  // bit 0x1: view, 0x2: initial binding
  private long mDirtyFlags = -1L;

  public ViewToolsBarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewToolsBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange always returns
    // false. Slot order is: 0 root LinearLayout, 1 left image, 2 right image, 3 right text, 4
    // toolbar, 5 title layout, 6 title text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.ivLeftImage.setTag(null);
    this.ivRightRight.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvRightText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback59 = new OnClickListener(this, 1);
    mCallback61 = new OnClickListener(this, 3);
    mCallback60 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the initial -1 mask with only bit 0x2, so the next executeBindings attaches
        // the three listeners.
        mDirtyFlags = 0x2L;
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
    if (BR.view == variableId) {
      setView((net.elrotia.shop.widget.ToolsBarLayout) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable net.elrotia.shop.widget.ToolsBarLayout View) {
    this.mView = View;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.view);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The mask is read and cleared under the lock. A setView that arrives during the pass
      // therefore sets a fresh bit and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

        net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.ivLeftImage, mCallback59);
        net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.ivRightRight, mCallback60);
        net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.tvRightText, mCallback61);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // view
    net.elrotia.shop.widget.ToolsBarLayout view = mView;
    // view != null
    boolean viewJavaLangObjectNull = false;



    // Example: a tap on tvRightText arrives with sourceId 3 and calls rightTextClick. When mView
    // is null, every case does nothing.
    switch(sourceId) {
      case 1: {
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.leftImageClick();
        }
        break;
      }
      case 3: {
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.rightTextClick();
        }
        break;
      }
      case 2: {
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.rightImageClick();
        }
        break;
      }
    }
  }
}
