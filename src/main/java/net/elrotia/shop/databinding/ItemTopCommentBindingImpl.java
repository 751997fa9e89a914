/*
 * Binds a top-comment item layout: the static table gives thirteen view ids slots 1 to 13 in the
 * bindings array, and the constructor hands those views to the superclass and tags the root. The
 * dirty-flag methods then run the rebind cycle. No variables or observable fields are bound, so
 * construction's invalidateAll only sets a flag. hasPendingBindings stays true until
 * executeBindings clears that flag, and no view content is ever written.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public class ItemTopCommentBindingImpl extends ItemTopCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is a slot index into the array that mapBindings fills, and slot 0 is taken by
        // the root ConstraintLayout, so the slots run from 0 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top_margin, 1);
        sViewsWithIds.put(R.id.iv_comment_avatar, 2);
        sViewsWithIds.put(R.id.tv_comment_name, 3);
        sViewsWithIds.put(R.id.rb_comment_star, 4);
        sViewsWithIds.put(R.id.tv_comment_content, 5);
        sViewsWithIds.put(R.id.image_group, 6);
        sViewsWithIds.put(R.id.fl_comment_img_1, 7);
        sViewsWithIds.put(R.id.iv_comment_img_1, 8);
        sViewsWithIds.put(R.id.iv_player, 9);
        sViewsWithIds.put(R.id.iv_comment_img_2, 10);
        sViewsWithIds.put(R.id.iv_comment_img_3, 11);
        sViewsWithIds.put(R.id.iv_comment_img_4, 12);
        sViewsWithIds.put(R.id.view_bottom_margin, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTopCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the root slot plus the thirteen mapped ids; a smaller size would leave
        // index 13 (view_bottom_margin) outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemTopCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields matches onFieldChange, which never reports a change. The
        // casts follow the superclass parameter order, and each index comes from the static table:
        // for example, index 7 is fl_comment_img_1 as a FrameLayout and index 2 is
        // iv_comment_avatar as an ImageView.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (Group) bindings[6]
            , (ImageView) bindings[2]
            , (RoundBorderImageView) bindings[8]
            , (RoundBorderImageView) bindings[10]
            , (RoundBorderImageView) bindings[11]
            , (RoundBorderImageView) bindings[12]
            , (ImageView) bindings[9]
            , (MaterialRatingBar) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[13]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag first means the root carries only this binding once setRootTag stores
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any nonzero value makes
                // hasPendingBindings return true until executeBindings runs.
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
        // The method returns true for every id but stores nothing, so a caller checking the result
        // treats any variable as accepted.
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
            // There is nothing to push into the views, so executing the bindings only resets the
            // pending state to zero.
            mDirtyFlags = 0;
        }
    }
}
