/*
 * Concrete binding for the arrow expandable layout. It maps three views and, on the full-refresh
 * pass, attaches one click callback to the CommonRippleLayout. A click calls expandableView on
 * whatever ArrowExpandableView is stored at that moment. setView marks bit 0x1 and requests a
 * rebind, but executeBindings acts only on the full-refresh bit 0x2.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ViewArrowExpandableBindingImpl extends ViewArrowExpandableBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_arrow takes slot 2. Slot 0 is the root LinearLayout and slot 1 the
        // CommonRippleLayout, which has no id.
        sViewsWithIds.put(R.id.iv_arrow, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final net.elrotia.shop.view.CommonRippleLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ViewArrowExpandableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the ripple layout and the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewArrowExpandableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The ripple layout has no id, so it is kept privately as the click target.
        this.mboundView1 = (net.elrotia.shop.view.CommonRippleLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, which executeBindings checks.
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
            setView((net.elrotia.shop.view.ArrowExpandableView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.elrotia.shop.view.ArrowExpandableView View) {
        // Marks bit 0x1, notifies BR.view observers and requests a rebind. The click handler reads
        // the new value on its next click.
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
            // The snapshot and reset happen under the lock, so a change made during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first pass sees 0x2 and attaches the listener. A later setView alone leaves 0x1, and
        // 0x1 & 0x2 is 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView1, mCallback28);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.elrotia.shop.view.ArrowExpandableView view = mView;



        // mView is read once into a local. If it is null, the click does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {


            view.expandableView();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
