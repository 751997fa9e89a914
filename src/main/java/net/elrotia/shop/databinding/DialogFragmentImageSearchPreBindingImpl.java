/*
 * Finds the container, title and image views of layout dialog_fragment_image_search_pre, and holds
 * one variable: the dialog fragment set through setView. A dirty mask uses bit 0x1 for that
 * variable and bit 0x2 for a full refresh. The constructor's invalidateAll sets 0x2, setView ORs
 * in 0x1, and executeBindings takes the mask and resets it to zero under the same lock.
 * hasPendingBindings is true while any bit is set.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.BR;
import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.SearchImagePreDialogFragment;

/**
 * Maps the views of R.layout.dialog_fragment_image_search_pre by id. The variables are stored and rebound when set.
 */
public class DialogFragmentImageSearchPreBindingImpl extends DialogFragmentImageSearchPreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogFragmentImageSearchPreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 for the root FrameLayout, then cl_content, tv_title and iv_image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogFragmentImageSearchPreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent constructor's parameter order, so slot 3 comes before slot 2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.view is accepted. The cast throws ClassCastException for a value of another
        // type, and a null value is stored as null.
        if (BR.view == variableId) {
            setView((SearchImagePreDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable SearchImagePreDialogFragment view) {
        // The field is written before the flag is raised, so a pass that sees bit 0x1 reads the
        // new fragment. Example: right after construction the mask is 0x2, and this call makes it
        // 0x3.
        this.mView = view;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks on this binding that BR.view changed, then schedules a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
