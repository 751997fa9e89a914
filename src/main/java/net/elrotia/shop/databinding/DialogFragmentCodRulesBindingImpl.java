/*
 * Concrete binding for the COD rules dialog layout, in which a tap on the root layout closes the
 * dialog. mapBindings fills a two-slot array, with the root in slot 0 and the RecyclerView in slot
 * 1. Dirty bits in mDirtyFlags are guarded by a lock on this object. invalidateAll sets the
 * full-rebind bit, and setView sets the view bit. executeBindings clears the bits and attaches the
 * click listener to the root only on a full rebind. Each click goes through the generated callback
 * into _internalCallbackOnClick, which dismisses the fragment that is current at that moment.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.BR;

public class DialogFragmentCodRulesBindingImpl extends DialogFragmentCodRulesBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is the only view looked up by id; the root takes slot 0 without needing
        // an entry.
        sViewsWithIds.put(R.id.reclerview, 1);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // 0x1L: view changed, 0x2L: full rebind
    private long mDirtyFlags = -1;

    public DialogFragmentCodRulesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 gives the array length for slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogFragmentCodRulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with the full-rebind bit, which attaches the root click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x2; the view bit is not needed here because executeBindings
            // ignores it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is reported as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.view is the fragment variable's id. Other ids return false, meaning not handled.
        if (BR.view == variableId) {
            setView((net.elrotia.shop.widget.dialogfragment.CodRulesDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable net.elrotia.shop.widget.dialogfragment.CodRulesDialogFragment View) {
        this.mView = View;
        synchronized (this) {
            // Marks only the view bit, which executeBindings does not act on; clicks still reach
            // the new fragment because the handler reads mView at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        net.elrotia.shop.widget.dialogfragment.CodRulesDialogFragment view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;


        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {



            // A click on the root, which covers the whole dialog, closes it; with no fragment set,
            // the click does nothing.
            view.dismiss();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared together under the lock, so a setView that comes later
            // schedules a new pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is installed on the root only on a full rebind, that is, on the first
            // pass or after invalidateAll.
            DataBindingUtils.setOnClick(this.mboundView0, this.mCallback34);
        }
    }
}
