/*
 * Concrete binding for item_coins_rewards_list with no variables. It maps the four TextViews into
 * numbered slots, passes them to the parent fields, and keeps a dirty mask that executeBindings
 * only clears.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ItemCoinsRewardsListBindingImpl extends ItemCoinsRewardsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers differ from the constructor's parameter order, so the super call
        // below reorders them: tvAmount comes from slot 3, tvName from 1, tvRewardsType from 2 and
        // tvTime from 4.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_rewards_type, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCoinsRewardsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are requested: index 0 for the RelativeLayout root and 1 to 4 for the ids
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCoinsRewardsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled, even though there is nothing to
        // bind.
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
            // Returns true for every variableId without storing the value.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
