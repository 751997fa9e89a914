/*
 * Provides the concrete binding for the video controller layout. The public constructor runs
 * mapBindings over the inflated views to fill an array of 8 slots. It then passes each slot, cast
 * to its view type, to the parent constructor. The layout declares no variables or observable
 * fields, so a rebind does nothing but clear the dirty flag.
 */
package com.elrotia.widgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrotia.widgets.R;

public class LayoutCommonVideoControllerBindingImpl extends LayoutCommonVideoControllerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are located by id; the other six come from binding tags, which is why
        // only those six get setTag(null) below.
        sViewsWithIds.put(R.id.tv_error, 6);
        sViewsWithIds.put(R.id.retry, 7);
    }

    public LayoutCommonVideoControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // 8 slots: six tagged views in slots 0..5, then tv_error in 6 and retry in 7.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCommonVideoControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot order is not parameter order; for example, videoPlayer comes from slot 0 and retry
        // from slot 7.
        super(bindingComponent, views[0], 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.elrotia.widgets.video.VideoBottomLoadingView) bindings[5]
            , (androidx.media3.ui.PlayerView) bindings[0]
            );
        // Clears the binding tags once mapping is done.
        this.ivCover.setTag(null);
        this.ivPlayer.setTag(null);
        this.llError.setTag(null);
        this.seek.setTag(null);
        this.videoLoading.setTag(null);
        this.videoPlayer.setTag(null);
        // Records this binding on the root, so a later bind on the same view can find it.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mDirtyFlags field starts with every bit set, and the constructor's call here
                // narrows it to 0x1; requestRebind then schedules executeBindings.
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
            // Clearing the flag is the whole rebind, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
