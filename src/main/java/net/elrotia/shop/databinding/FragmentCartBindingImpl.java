/*
 * Builds the cart binding from an inflated tree. mapBindings walks the views under the root and
 * fills a 15-slot array: slot 0 holds the root LinearLayout, and slots 1 to 14 hold the views that
 * sViewsWithIds assigns to them. The private constructor casts each slot, passes the views to the
 * superclass, then marks the binding dirty. The layout declares no variables or observed fields,
 * so mDirtyFlags is the only state. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.CartBottomLayout;
import net.elrotia.shop.part.main.widgets.CartEmptyLayout;

/**
 * Maps the views of R.layout.fragment_cart by id. The layout has no variables, so a rebind only clears the flags.
 */
public class FragmentCartBindingImpl extends FragmentCartBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Every value must be
        // distinct and below the 15 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_edit, 2);
        sViewsWithIds.put(R.id.tv_login_guide, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.scroller_layout, 5);
        sViewsWithIds.put(R.id.cart_empty_layout, 6);
        sViewsWithIds.put(R.id.rv_cart_goods, 7);
        sViewsWithIds.put(R.id.view_invalid_line, 8);
        sViewsWithIds.put(R.id.cl_invalid, 9);
        sViewsWithIds.put(R.id.tv_invalid_delete, 10);
        sViewsWithIds.put(R.id.rv_invalid_goods, 11);
        sViewsWithIds.put(R.id.tv_recommend_title, 12);
        sViewsWithIds.put(R.id.rv_recommend, 13);
        sViewsWithIds.put(R.id.cart_bottom_layout, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the fourteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index matches sViewsWithIds: bindings[14] is the view with R.id.cart_bottom_layout,
        // and it goes first because cartBottomLayout is the first superclass field. A view of
        // another type under that id would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (CartBottomLayout) bindings[14]
            , (CartEmptyLayout) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (SmartRefreshLayout) bindings[4]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[13]
            , (ConsecutiveScrollerLayout) bindings[5]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (View) bindings[8]);
        // Slot 0 holds the layout's root LinearLayout, which has no entry in sViewsWithIds.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root so the
        // library can find it again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes mDirtyFlags under the same lock that executeBindings uses to read and clear it.
        synchronized(this) {
            // One bit stands for the whole binding, since there is nothing finer to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is rejected and false comes back.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so hasPendingBindings reports false
        // afterwards. There are no expressions to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. This initializer runs after super returns, and the constructor
     * body's invalidateAll then narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
