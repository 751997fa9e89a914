/*
 * Concrete binding for the comment list header, a layout with no variables and no observed fields.
 * The static table gives each of the eighteen named views a slot from 1 to 18 in the array that
 * mapBindings returns, with the root ConstraintLayout in slot 0. The private constructor hands
 * those slots to the superclass in its parameter order. The dirty-flag methods follow the usual
 * invalidate, request and execute cycle, but executeBindings only clears the flag because there
 * are no values to push into the views.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCommentListHeaderBindingImpl extends ItemCommentListHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The header has no included layouts.
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor and the array size of
        // 19 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_review_score, 1);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_total_score, 2);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_review_star, 3);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_review_ratings_num, 4);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_filter_one, 5);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_review_all, 6);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_review_latest, 7);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_with_comment, 8);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_with_photos, 9);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_filter_two, 10);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_review_5_star, 11);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_review_4_star, 12);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_review_3_star, 13);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_review_2_star, 14);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_review_1_star, 15);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_hide_default_reviews, 16);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_hide_default_reviews, 17);
        sViewsWithIds.put(net.elrotia.shop.R.id.load_page_list, 18);
    }
    /**
     * The root view from slot 0, kept so its lookup tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCommentListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root in slot 0 plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemCommentListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange has nothing to
        // report. The rating bar comes from slot 3, and the RadioButtons come from slots 6 to 9
        // and 11 to 15.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (com.elrotia.widgets.loading.LoadPage) bindings[18]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (com.elrotia.widgets.materialratingbar.MaterialRatingBar) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's lookup tag, records this binding on the root, then schedules the first
        // pass through invalidateAll.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Only executeBindings clears it, so a binding pass has to
                // run before hasPendingBindings returns false.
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
        // No variables exist, so nothing is stored, yet true is returned for every id.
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
            // Only resets the flag, because no expression sets any view value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
