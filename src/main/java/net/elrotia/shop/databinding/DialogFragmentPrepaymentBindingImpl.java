/*
 * Builds the prepayment binding from an inflated view tree and keeps its two action text views
 * wired to the dialog object. mDirtyFlags records why a rebind is owed: bit 0x1 after setView, bit
 * 0x2 after invalidateAll. requestRebind defers the work. executeBindings later takes and clears
 * the flags under the lock and, when either bit is set, installs click listeners that forward to
 * onStay and onContinue.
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

import net.elrotia.shop.BR;
import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.PrepaymentDialogFragment;

/**
 * Maps the views of R.layout.dialog_fragment_prepayment by id. The variables are stored and rebound when set.
 */
public class DialogFragmentPrepaymentBindingImpl extends DialogFragmentPrepaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing nested to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the array that mapBindings returns; slot 0 is the root, so there are
        // 4 slots in all.
        sViewsWithIds.put(R.id.text_content, 1);
        sViewsWithIds.put(R.id.tv_stay, 2);
        sViewsWithIds.put(R.id.tv_continue, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public DialogFragmentPrepaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogFragmentPrepaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root in slot 0, now that the root is
        // held directly.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        setRootTag(root);
        // Sets the dirty bits so the first rebind installs the listeners even if setView is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x2 alone is enough because executeBindings
            // tests the mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the variable unset; a non-null value of another
        // type fails the cast with ClassCastException.
        if (BR.view == variableId) {
            setView((PrepaymentDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable PrepaymentDialogFragment view) {
        this.mView = view;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The flag is set before listeners are notified and before the rebind is requested, so the
        // rebind that runs sees the new value.
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear inside the lock: a setView that arrives while listeners are being set
            // marks the flags again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener reads mView at click time, not at bind time, so a click after
            // setView(null) does nothing and a new dialog takes effect even before the rebind.
            this.mboundView2.setOnClickListener(v -> {
                if (mView != null) {
                    mView.onStay();
                }
            });
            this.mboundView3.setOnClickListener(v -> {
                if (mView != null) {
                    mView.onContinue();
                }
            });
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
