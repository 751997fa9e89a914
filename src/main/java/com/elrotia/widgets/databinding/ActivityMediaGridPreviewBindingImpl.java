/*
 * Concrete binding for activity_media_grid_preview. The constructor gathers the root and its seven
 * id-tagged views into an eight-slot array, passes them up and schedules one rebind. The layout
 * declares no variables or observable fields, so a rebind only clears the dirty flags and no
 * change notifications are handled.
 */
package com.elrotia.widgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrotia.widgets.R;

public class ActivityMediaGridPreviewBindingImpl extends ActivityMediaGridPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the untagged
        // root, so the ids take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_media_preview, 1);
        sViewsWithIds.put(R.id.view_details_banner_indicator, 2);
        sViewsWithIds.put(R.id.tv_video_preview_indicator_current, 3);
        sViewsWithIds.put(R.id.tv_video_preview_indicator_total, 4);
        sViewsWithIds.put(R.id.fl_top_bar, 5);
        sViewsWithIds.put(R.id.iv_video_preview_close, 6);
        sViewsWithIds.put(R.id.tv_delete_media, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMediaGridPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, the root plus seven ids; for example, tv_delete_media is put in
        // slot 7 and reaches the superclass as tvDeleteMedia.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMediaGridPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the slots are passed in parameter order, not slot order, so flTopBar,
        // the second view argument, comes from slot 5.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain layout tag before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Sets the single dirty bit and asks the runtime to run executeBindings later.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind just marks the binding clean, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // -1 marks every binding as dirty until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
