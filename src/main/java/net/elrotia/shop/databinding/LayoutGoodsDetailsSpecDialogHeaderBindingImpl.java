/*
 * Builds the spec dialog header binding from an inflated tree. mapBindings places the twelve id'd
 * views (the address row, the logistics row, a divider, and the promotion and gift containers)
 * into slots 1 to 12 of a 13-entry array, with slot 0 holding the root LinearLayout. The private
 * constructor then passes those slots to the superclass. The dirty-flag methods set, test and
 * clear mDirtyFlags only under the instance lock. setVariable and onFieldChange decline every id.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.layout_goods_details_spec_dialog_header by id. The layout has no variables, so a rebind only clears the flags.
 */
public class LayoutGoodsDetailsSpecDialogHeaderBindingImpl extends LayoutGoodsDetailsSpecDialogHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array. The highest slot is 12 and the root takes 0,
        // which is why mapBindings is given 13.
        sViewsWithIds.put(R.id.cl_address_container, 1);
        sViewsWithIds.put(R.id.iv_address, 2);
        sViewsWithIds.put(R.id.tv_address_title, 3);
        sViewsWithIds.put(R.id.tv_select_address, 4);
        sViewsWithIds.put(R.id.tv_receive_address, 5);
        sViewsWithIds.put(R.id.iv_logistics_type, 6);
        sViewsWithIds.put(R.id.tv_logistics_type, 7);
        sViewsWithIds.put(R.id.tv_logistics_time, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
        sViewsWithIds.put(R.id.ll_gift_container, 10);
        sViewsWithIds.put(R.id.tv_promotion_title, 11);
        sViewsWithIds.put(R.id.ll_gift_item_container, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutGoodsDetailsSpecDialogHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutGoodsDetailsSpecDialogHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, so slots are out of sequence:
        // slot 6 (iv_logistics_type) comes third, and slot 9, the plain View divider, comes last.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind before the constructor returns.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, since this layout declares no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set at first. The constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
