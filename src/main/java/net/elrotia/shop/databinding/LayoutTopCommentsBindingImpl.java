/*
 * Concrete binding for layout_top_comments that finds the layout's views in an inflated tree and
 * hands them to the abstract parent. The constructor collects the views into a nine-slot array,
 * clears their binding tags, tags the root with this binding and marks it dirty. The layout has no
 * variables or observed fields. So setVariable stores nothing, onFieldChange reports no change,
 * and executeBindings only clears the dirty flag that invalidateAll sets. Both of those touch the
 * flag under the object's lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutTopCommentsBindingImpl extends LayoutTopCommentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are matched by id instead. The three TextViews with these
        // ids land in slots 6, 7 and 8 of the array that mapBindings builds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_details_reviews_title, 6);
        sViewsWithIds.put(R.id.tv_details_reviews_count, 7);
        sViewsWithIds.put(R.id.tv_details_review_all, 8);
    }
    /**
     * Starts with all bits set, and invalidateAll resets it to 1 during construction. Any non-zero
     * value means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    public LayoutTopCommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 9 is the slot count. Slots 0 to 5 hold views found by binding tag, and slots 6 to 8 hold
        // views found through sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private LayoutTopCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.elrotia.widgets.loading.LoadingPartLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the tag drops the binding marker once mapping has used it, so the view's tag is
        // free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mlvDetailsReviews.setTag(null);
        this.topCommentsLoading.setTag(null);
        this.viewReviewsLine.setTag(null);
        // Stores this binding on the root view so the view can later be traced back to it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the request, because a pending-bindings pass skips
        // executeBindings while hasPendingBindings is false.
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
            // Reports true for any variableId and stores nothing, since this layout binds no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no values to push into the views, a rebind only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
