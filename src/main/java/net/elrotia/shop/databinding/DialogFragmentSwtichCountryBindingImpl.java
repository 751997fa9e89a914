/*
 * Builds the country-switch binding from an inflated tree. mapBindings fills three slots, the root
 * plus the container and list named in sViewsWithIds, and the constructor passes the last two up.
 * setView stores the dialog, marks bit 0x1, notifies property listeners and asks for a rebind,
 * while invalidateAll sets bit 0x2. executeBindings only clears these bits, since the layout
 * writes nothing from the dialog into its views.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.BR;
import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.SwitchCountryDialogFragment;

/**
 * Maps the views of R.layout.dialog_fragment_swtich_country by id. The variables are stored and rebound when set.
 */
public class DialogFragmentSwtichCountryBindingImpl extends DialogFragmentSwtichCountryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the container and slot 2 the list; the constructor's casts rely on this order.
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogFragmentSwtichCountryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, then the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogFragmentSwtichCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read for the root, once the root view is held directly.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; it overwrites any earlier bits.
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
        if (BR.view == variableId) {
            // Returns true only for the view id; other ids are ignored and report false.
            setView((SwitchCountryDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable SwitchCountryDialogFragment view) {
        this.mView = view;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses to read and clear it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        // Schedules the rebind rather than running it; executePendingBindings forces it to run at
        // once.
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
            // After this, hasPendingBindings reports false until the next setView or
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The initial all-ones value is replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
