/*
 * Concrete binding for layout_comment_three_more_video. The constructor has mapBindings collect
 * the inflated views into an array by index, then passes the array slots to the parent constructor
 * in field order. A single dirty flag tracks whether a rebind is pending. No variable is stored
 * and no view value is written, so a rebind only clears that flag.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutCommentThreeMoreVideoBindingImpl extends LayoutCommentThreeMoreVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to fixed slots 3 to 7, while slots 0 to 2 are filled from the
        // binding tags on flReviewVideo, ivPictureOne and flPictureTwo. Example:
        // R.id.iv_picture_two maps to 5, and bindings[5] becomes ivPictureTwo.
        sViewsWithIds.put(R.id.iv_video, 3);
        sViewsWithIds.put(R.id.iv_player, 4);
        sViewsWithIds.put(R.id.iv_picture_two, 5);
        sViewsWithIds.put(R.id.view_three_more_bg, 6);
        sViewsWithIds.put(R.id.tv_total_media, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    public LayoutCommentThreeMoreVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 8 is the array size, one slot for each index 0 to 7 read below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCommentThreeMoreVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[1]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags that mapBindings read on the three tagged views, so those tags
        // are not left on the views.
        this.flPictureTwo.setTag(null);
        this.flReviewVideo.setTag(null);
        this.ivPictureOne.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it here.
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
            // Only clears the dirty flag, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
