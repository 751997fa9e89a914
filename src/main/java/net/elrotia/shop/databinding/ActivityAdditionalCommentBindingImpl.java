/*
 * Concrete binding that finds every id-bearing view of activity_additional_comment in one pass
 * over the inflated tree and hands them to the typed fields. Slots 1 to 11 come from the id table
 * and slot 0 is the root ConstraintLayout, so mapBindings is given a count of 12. No variables or
 * observable fields exist, so the rebind cycle only toggles a dirty flag: invalidateAll sets it
 * and schedules a rebind, and executeBindings clears it without touching a view.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.imagebox.KiliMediaBox;
import com.elrotia.widgets.imageview.RoundBorderImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public class ActivityAdditionalCommentBindingImpl extends ActivityAdditionalCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order. For example, bt_submit is slot 11 and becomes the
        // first super argument as a TextView. Adding a view means changing this table, the count
        // given to mapBindings and the super call together.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cl_goods_info, 2);
        sViewsWithIds.put(R.id.iv_goods_image, 3);
        sViewsWithIds.put(R.id.tv_goods_name, 4);
        sViewsWithIds.put(R.id.rb_comment_star, 5);
        sViewsWithIds.put(R.id.tv_ratings_desc, 6);
        sViewsWithIds.put(R.id.et_comment, 7);
        sViewsWithIds.put(R.id.tv_commit_count, 8);
        sViewsWithIds.put(R.id.tv_edit_hint, 9);
        sViewsWithIds.put(R.id.media_selector_grid_view, 10);
        sViewsWithIds.put(R.id.bt_submit, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityAdditionalCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAdditionalCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[7]
            , (RoundBorderImageView) bindings[3]
            , (KiliMediaBox) bindings[10]
            , (MaterialRatingBar) bindings[5]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll, so hasPendingBindings is true from
     * creation until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
