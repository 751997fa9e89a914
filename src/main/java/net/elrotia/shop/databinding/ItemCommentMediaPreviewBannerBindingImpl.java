/*
 * Concrete binding for the media preview banner, a layout with no variables and no observed
 * fields. mapBindings fills a five-slot array: the root ConstraintLayout in slot 0 and the four
 * named views in slots 1 to 4. The constructor passes those to the superclass, and executeBindings
 * only clears the dirty flag because nothing is bound.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCommentMediaPreviewBannerBindingImpl extends ItemCommentMediaPreviewBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.elrotia.shop.R.id.comments_img, 1);
        sViewsWithIds.put(net.elrotia.shop.R.id.progress_bar_preview, 2);
        sViewsWithIds.put(net.elrotia.shop.R.id.review_video_controller, 3);
        sViewsWithIds.put(net.elrotia.shop.R.id.view_bottom_line, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCommentMediaPreviewBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCommentMediaPreviewBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts must follow the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (com.elrotia.widgets.loading.LoadingPartLayout) bindings[2]
            , (net.elrotia.shop.part.comment.widgets.CommentPlayerControllerView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clears the root's lookup tag, records this binding on the root, then schedules the first
        // pass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and only executeBindings clears it.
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
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
