/*
 * Holds typed references to the twenty views of the comment-add layout and runs no binding
 * expressions. mapBindings fills an array from the inflated view tree using the static id table,
 * and the private constructor casts each slot into the parent's fields, with slot 0 as the root
 * ConstraintLayout. The dirty-flag methods only record that a rebind was requested: invalidateAll
 * sets one bit and executeBindings clears it, because no view value depends on a variable or an
 * observable.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ActivityCommentAddKtBindingImpl extends ActivityCommentAddKtBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sv_evaluate, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.ll_store_name, 4);
        sViewsWithIds.put(R.id.iv_store_img, 5);
        sViewsWithIds.put(R.id.tv_store_name, 6);
        sViewsWithIds.put(R.id.rl_store_service, 7);
        sViewsWithIds.put(R.id.tv_cs, 8);
        sViewsWithIds.put(R.id.rb_customer_service, 9);
        sViewsWithIds.put(R.id.tv_ratings_customer_service, 10);
        sViewsWithIds.put(R.id.rl_speed_service, 11);
        sViewsWithIds.put(R.id.tv_ds, 12);
        sViewsWithIds.put(R.id.rb_efficiency, 13);
        sViewsWithIds.put(R.id.tv_efficiency, 14);
        sViewsWithIds.put(R.id.ll_anonymous, 15);
        sViewsWithIds.put(R.id.check_box_anonymous, 16);
        sViewsWithIds.put(R.id.iv_anonymous_help, 17);
        sViewsWithIds.put(R.id.bubble_text_view, 18);
        sViewsWithIds.put(R.id.ll_bottom_submit, 19);
        sViewsWithIds.put(R.id.btn_submit, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCommentAddKtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 sizes the array to hold the root in slot 0 plus the twenty mapped views;
        // with 20, the array could not hold slot 20, the submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCommentAddKtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered. The casts follow the
        // parent constructor's parameter order, not the slot order, so each index must name the
        // view of the matching type.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.elrotia.widgets.bubble.BubbleTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.elrotia.widgets.materialratingbar.MaterialRatingBar) bindings[9]
            , (com.elrotia.widgets.materialratingbar.MaterialRatingBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a single dirty bit set and schedules executeBindings, which only clears it again.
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
        // Accepts any variable id and stores nothing, because no id is checked here.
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
     * The all-ones start value does not last: field initializers run right after the super call,
     * so the invalidateAll in the constructor body replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
