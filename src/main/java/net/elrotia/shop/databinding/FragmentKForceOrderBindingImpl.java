/*
 * Supplies the concrete FragmentKForceOrderBinding: it turns the view tree into an array of 26
 * slots and passes 26 typed views to its superclass. The static sViewsWithIds table decides which
 * view lands in which slot, mapBindings fills the array in the public constructor, and the private
 * constructor casts and forwards each slot. There are no variables or expressions, so the dirty
 * flag set by invalidateAll and cleared by executeBindings only marks whether a rebind is still
 * scheduled.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class FragmentKForceOrderBindingImpl extends FragmentKForceOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 25 come from this table. Slot 0 belongs to the tagged root, which the
        // constructor treats as the SmartRefreshLayout, while scroller_layout at slot 1 is a
        // separate view inside it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroller_layout, 1);
        sViewsWithIds.put(R.id.tv_wallet_balance, 2);
        sViewsWithIds.put(R.id.img_what_is_wallet, 3);
        sViewsWithIds.put(R.id.tv_balance_account, 4);
        sViewsWithIds.put(R.id.tv_go_to_wallet, 5);
        sViewsWithIds.put(R.id.tv_funding_overview, 6);
        sViewsWithIds.put(R.id.ll_time_select, 7);
        sViewsWithIds.put(R.id.tv_chosen_time, 8);
        sViewsWithIds.put(R.id.img_arrow_down, 9);
        sViewsWithIds.put(R.id.cl_deposited_to_wallet, 10);
        sViewsWithIds.put(R.id.tv_deposited_to_wallet, 11);
        sViewsWithIds.put(R.id.cl_sales_orders, 12);
        sViewsWithIds.put(R.id.tv_pending_deposit, 13);
        sViewsWithIds.put(R.id.cl_activated, 14);
        sViewsWithIds.put(R.id.tv_activated, 15);
        sViewsWithIds.put(R.id.cl_pending_activation, 16);
        sViewsWithIds.put(R.id.tv_pending_activation, 17);
        sViewsWithIds.put(R.id.cl_under_review, 18);
        sViewsWithIds.put(R.id.tv_under_review, 19);
        sViewsWithIds.put(R.id.cl_on_hold, 20);
        sViewsWithIds.put(R.id.tv_on_hold, 21);
        sViewsWithIds.put(R.id.cl_my_services, 22);
        sViewsWithIds.put(R.id.tv_service_title, 23);
        sViewsWithIds.put(R.id.sliding_tab_layout, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
    }

    public FragmentKForceOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the highest slot (25) plus one. The count must exceed every slot in the table for
        // mapBindings to place each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentKForceOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameter order, not slot order. bindings[14]
        // goes first as clActivated, and bindings[0] goes eleventh as refreshLayout, after
        // clDepositedToWallet (10), clMyServices (22), clOnHold (20), clPendingActivation (16),
        // clSalesOrders (12), clUnderReview (18), imgArrowDown (9), imgWhatIsWallet (3) and
        // llTimeSelect (7).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[1]
            , (com.elrotia.widgets.tablayout.SlidingTabLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveViewPager2) bindings[25]
            );
        // Only the root slot's tag is cleared here; setRootTag then attaches this binding to root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set before requestRebind so that hasPendingBindings reports true until the
                // scheduled executeBindings runs.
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
        // Every id is accepted and ignored, since no variable feeds executeBindings.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled or triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps the flag consistent when the two
            // run on different threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
