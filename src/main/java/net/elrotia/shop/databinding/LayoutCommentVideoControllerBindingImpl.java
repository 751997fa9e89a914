/*
 * Concrete binding for layout_comment_video_controller. The constructor has mapBindings gather the
 * view tree into a nine-slot array, then passes the slots to the parent constructor and keeps one
 * extra unnamed view itself. A dirty flag tracks whether a rebind is pending. No view value is
 * written, so a rebind only clears that flag.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutCommentVideoControllerBindingImpl extends LayoutCommentVideoControllerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_error and retry are the only views located by id, at slots 7 and 8; slots 0 to 6 come
        // from binding tags. Example: bindings[0] is the PlayerView and bindings[3] the SeekBar.
        sViewsWithIds.put(R.id.tv_error, 7);
        sViewsWithIds.put(R.id.retry, 8);
    }
    /**
     * Slot 5 is a tagged view with no field in the parent class, so it is held here; its tag is
     * cleared along with the others.
     */
    @NonNull
    private final android.view.View mboundView5;

    /**
     * Every bit is set at first, so a pending rebind is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public LayoutCommentVideoControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 9 is the array size, one slot for each index 0 to 8 read below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCommentVideoControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.elrotia.widgets.video.VideoBottomLoadingView) bindings[6]
            , (androidx.media3.ui.PlayerView) bindings[0]
            );
        this.ivCover.setTag(null);
        this.ivPlayer.setTag(null);
        this.llError.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.seek.setTag(null);
        this.videoLoading.setTag(null);
        this.videoPlayer.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // executeBindings is scheduled by this call, not run directly.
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
            // Only resets the flag so that hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
