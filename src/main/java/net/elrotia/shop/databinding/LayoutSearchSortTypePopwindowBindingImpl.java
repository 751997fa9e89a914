/*
 * Binds the sort-type popup, whose root is a single LinearLayout. A static table gives seven view
 * ids the slots 1 to 7. mapBindings fills an eight-slot array with the root in slot 0, and the
 * private constructor passes slots 1 to 7 to the superclass in its parameter order. Nothing is
 * bound to the views, so the dirty flags only record a pending rebind: invalidateAll sets them and
 * executeBindings clears them.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutSearchSortTypePopwindowBindingImpl extends LayoutSearchSortTypePopwindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts the view with each id at the given index; for example,
        // rb_search_price_high goes to slot 6, which the constructor passes as rbSearchPriceHigh.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_search_sort_type, 1);
        sViewsWithIds.put(R.id.rb_search_popular, 2);
        sViewsWithIds.put(R.id.rb_search_latest, 3);
        sViewsWithIds.put(R.id.rb_search_topsales, 4);
        sViewsWithIds.put(R.id.rb_search_price_low, 5);
        sViewsWithIds.put(R.id.rb_search_price_high, 6);
        sViewsWithIds.put(R.id.tv_sort_background, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutSearchSortTypePopwindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root in slot 0 plus the seven ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutSearchSortTypePopwindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 (latest), 2
        // (popular), 6 (price high), 5 (price low), 4 (top sales), 1 (group), 7 (background).
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[4]
            , (RadioGroup) bindings[1]
            , (TextView) bindings[7]
            );
        // Only the root has its tag cleared; the other seven views were found through the id
        // table.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so assigning 1 marks the binding dirty.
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
            // No layout variables exist, so every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll narrows this to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
