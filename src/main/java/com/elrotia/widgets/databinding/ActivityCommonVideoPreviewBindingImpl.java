/*
 * Finds the views of the video preview layout and marks the binding for one rebind. The id table
 * gives each id a slot, and mapBindings fills an array of three slots, with the root at 0. The
 * constructor then casts each slot to its view type. The layout has no variables or observed
 * fields, so the dirty flag only tracks whether a rebind is pending, and executeBindings just
 * clears it.
 */
package com.elrotia.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;
import com.elrotia.widgets.video.CommonPlayerControllerView;

/**
 * Maps the views of R.layout.activity_common_video_preview by id. The layout has no variables, so a rebind only clears the flags.
 */
public class ActivityCommonVideoPreviewBindingImpl extends ActivityCommonVideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor; the root takes slot
        // 0 and has no entry here.
        sViewsWithIds.put(R.id.video_controller, 1);
        sViewsWithIds.put(R.id.iv_video_preview_close, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityCommonVideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityCommonVideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 2 is the close
        // image and slot 1 the controller.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CommonPlayerControllerView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view once the root's own tag has been cleared.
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

    /**
     * The initializer runs before the constructor body, so invalidateAll there replaces this
     * all-ones value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
