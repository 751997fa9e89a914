/*
 * Binds a fixed layout of views to typed references and has no variables or expressions to
 * evaluate. A static table gives each view id a slot. The public constructor has mapBindings fill
 * an array of 23 slots by walking the root, and the private constructor casts each slot into the
 * superclass fields. One dirty-flag word is the only shared state: invalidateAll sets it and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class FragmentKForceHomeBindingImpl extends FragmentKForceHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table read by mapBindings. Slots run from 1 to 22; slot 0 is not listed
        // because it holds the tagged root, which the constructor casts to
        // ConsecutiveScrollerLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_tips, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.cl_account_banner, 4);
        sViewsWithIds.put(R.id.banner_account, 5);
        sViewsWithIds.put(R.id.tv_sales_overview, 6);
        sViewsWithIds.put(R.id.ll_time_select, 7);
        sViewsWithIds.put(R.id.tv_chosen_time, 8);
        sViewsWithIds.put(R.id.img_arrow_down, 9);
        sViewsWithIds.put(R.id.cl_sales_amount, 10);
        sViewsWithIds.put(R.id.tv_sales_amount, 11);
        sViewsWithIds.put(R.id.cl_sales_orders, 12);
        sViewsWithIds.put(R.id.tv_sales_orders, 13);
        sViewsWithIds.put(R.id.cl_total_commissions, 14);
        sViewsWithIds.put(R.id.tv_total_commissions, 15);
        sViewsWithIds.put(R.id.tv_estimated_commissions, 16);
        sViewsWithIds.put(R.id.img_estimated_commissions, 17);
        sViewsWithIds.put(R.id.cl_deposited_to_wallet, 18);
        sViewsWithIds.put(R.id.tv_deposited_to_wallet, 19);
        sViewsWithIds.put(R.id.cl_my_services, 20);
        sViewsWithIds.put(R.id.tv_service_title, 21);
        sViewsWithIds.put(R.id.rv_account_service, 22);
    }

    public FragmentKForceHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 is the highest slot in sViewsWithIds (22) plus one, so every mapped view
        // has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentKForceHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments reach the superclass fields by position, not by slot, so the cast order must
        // follow the superclass constructor's parameters. For example, bindings[5], filled with
        // the banner_account view, is passed first as a Banner. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[3]
            );
        // Clears the marker tag that mapping read from the root slot. setRootTag then records this
        // binding on the root so a later bind on that view can find it.
        this.scrollerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending; requestRebind schedules
                // executeBindings, which resets it.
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
        // Returns true for every variableId and stores nothing, since executeBindings reads no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, executing bindings only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
