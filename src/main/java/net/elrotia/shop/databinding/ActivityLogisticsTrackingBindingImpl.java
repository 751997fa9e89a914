/*
 * Connects an inflated activity_logistics_tracking tree to its binding. mapBindings fills a
 * 15-slot array from the id table in one walk, and the private constructor casts the slots into
 * the fourteen parent fields. It keeps the LinearLayout root in slot 0 for itself. The binding has
 * no variables or observed fields, so its rebind cycle only sets and clears mDirtyFlags under this
 * object's lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.activity_logistics_tracking by id. The layout has no variables, so a rebind only clears the flags.
 */
public class ActivityLogisticsTrackingBindingImpl extends ActivityLogisticsTrackingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fourteen ids take slots 1 to 14, which with the root in slot 0 gives the size 15 passed
        // below. For example, R.id.rv_tracking maps to 14, so bindings[14] becomes rvTracking.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_order_no_value, 2);
        sViewsWithIds.put(R.id.tv_track_number_value, 3);
        sViewsWithIds.put(R.id.tv_waybill_value, 4);
        sViewsWithIds.put(R.id.iv_shipped, 5);
        sViewsWithIds.put(R.id.view_line1, 6);
        sViewsWithIds.put(R.id.ivDelivery, 7);
        sViewsWithIds.put(R.id.view_line2, 8);
        sViewsWithIds.put(R.id.iv_signed, 9);
        sViewsWithIds.put(R.id.view_line3, 10);
        sViewsWithIds.put(R.id.tv_shipped_text, 11);
        sViewsWithIds.put(R.id.tv_delivery_text, 12);
        sViewsWithIds.put(R.id.tv_signed_text, 13);
        sViewsWithIds.put(R.id.rv_tracking, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLogisticsTrackingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityLogisticsTrackingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. bindings[7] (ivDelivery) comes first
        // even though its slot is 7, and each cast fails with ClassCastException if the layout
        // uses another view type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (RecyclerView) bindings[14]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[6]
            , (View) bindings[8]
            , (View) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then stores this binding on the root, so a
        // lookup of the root's binding finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings resets the flags, and
            // again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // The layout declares no variable ids, so every id is refused and false is returned.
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
            // Resets the flags under the lock. No view is updated because no expression depends on
            // them.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
