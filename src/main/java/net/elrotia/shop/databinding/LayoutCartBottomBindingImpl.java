/*
 * Builds the cart bottom binding from an array of root views. mapBindings walks them and fills a
 * ten-slot array, with slot 0 holding the root LinearLayout and slots 1 to 9 the views whose ids
 * appear in sViewsWithIds. The private constructor hands those slots to the parent's fields, tags
 * the roots and sets one dirty bit, which executeBindings later clears since nothing is bound.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.layout_cart_bottom by id. The layout has no variables, so a rebind only clears the flags.
 */
public class LayoutCartBottomBindingImpl extends LayoutCartBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slot numbers must match the
        // casts in the private constructor; for example, tv_total_amount goes to slot 4, which is
        // passed as tvTotalAmount.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_promotion_text, 1);
        sViewsWithIds.put(R.id.tv_more_deals, 2);
        sViewsWithIds.put(R.id.cb_check_all, 3);
        sViewsWithIds.put(R.id.tv_total_amount, 4);
        sViewsWithIds.put(R.id.tv_check_out, 5);
        sViewsWithIds.put(R.id.tv_to_wish, 6);
        sViewsWithIds.put(R.id.tv_remove, 7);
        sViewsWithIds.put(R.id.group_check_out, 8);
        sViewsWithIds.put(R.id.group_edit, 9);
    }

    public LayoutCartBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        // 10 is the array size: the root in slot 0 plus the nine mapped ids.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 10, sIncludes, sViewsWithIds));
    }

    private LayoutCartBottomBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: cbCheckAll comes from
        // slot 3 and the root llMoreDeals from slot 0.
        super(bindingComponent, views[0], 0
            , (ImageView) bindings[3]
            , (Group) bindings[8]
            , (Group) bindings[9]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]);
        // Clears the tag mapBindings used to recognise the root before setRootTag stores this
        // binding on the views.
        this.llMoreDeals.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the only flag this binding has; requestRebind then runs outside the lock.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, as the layout declares no variables to accept.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, matching the 0 passed to the base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step, so a concurrent invalidateAll is not
            // lost between the read and the reset.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
