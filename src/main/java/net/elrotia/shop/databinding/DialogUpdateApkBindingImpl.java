/*
 * Implements the update dialog binding: a click on tvUpdate is forwarded to the bound fragment's
 * downloadApk. State lives in mDirtyFlags, guarded by synchronizing on this. setView and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears them.
 * The click listener is attached on the first pass after construction and reads mView at click
 * time, so a fragment set afterwards is still reached.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class DialogUpdateApkBindingImpl extends DialogUpdateApkBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;

    public DialogUpdateApkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the RelativeLayout root and index 1 is tvUpdate; no
        // view is looked up by id because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogUpdateApkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUpdate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the 0x2 bit that wires the listener remains;
                // for example, the initial all-ones value becomes 0x2.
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
        // BR.view is the id of the "view" variable
        if (BR.view == variableId) {
            setView((net.elrotia.shop.widget.dialogfragment.UpdateApkDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.elrotia.shop.widget.dialogfragment.UpdateApkDialogFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR.view has to match the variable id tested in setVariable.
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.elrotia.shop.widget.dialogfragment.UpdateApkDialogFragment view = mView;



        viewJavaLangObjectNull = (view) != (null);
        // A click before setView, or after null was set, does nothing.
        if (viewJavaLangObjectNull) {



            view.downloadApk();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setView arriving during binding marks the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when the 0x2 bit is set, so a setView that raises only 0x1 leaves the
            // listener as it was.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.tvUpdate, mCallback78);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
