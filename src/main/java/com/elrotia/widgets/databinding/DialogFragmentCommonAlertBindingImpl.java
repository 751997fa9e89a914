/*
 * Finds the eight id views of the common alert dialog layout and its FrameLayout root, then passes
 * them to the parent binding. mapBindings fills nine slots from the id table, and the private
 * constructor casts them. With no variables, setVariable refuses every id and onFieldChange
 * ignores every change. The single dirty bit set by invalidateAll is cleared by executeBindings
 * without touching any view, and clearing it is what makes hasPendingBindings turn false.
 */
package com.elrotia.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;

/**
 * Maps the views of R.layout.dialog_fragment_common_alert by id. The layout has no variables, so a rebind only clears the flags.
 */
public class DialogFragmentCommonAlertBindingImpl extends DialogFragmentCommonAlertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_dialog, 1);
        sViewsWithIds.put(R.id.iv_dialog_close, 2);
        sViewsWithIds.put(R.id.tv_dialog_title, 3);
        sViewsWithIds.put(R.id.ll_dialog_content, 4);
        sViewsWithIds.put(R.id.tv_dialog_content, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.tv_dialog_negative, 7);
        // Nine slots in all: slot 0 is the root and slots 1 to 8 are these ids, so a new id also
        // needs the count passed to mapBindings raised.
        sViewsWithIds.put(R.id.tv_dialog_positive, 8);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogFragmentCommonAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogFragmentCommonAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slots: the title from
        // slot 3 comes seventh and the divider from slot 6 comes last, so reordering either side
        // pairs the wrong views or types.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (View) bindings[6]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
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
