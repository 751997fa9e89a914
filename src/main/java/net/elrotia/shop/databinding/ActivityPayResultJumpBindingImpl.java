/*
 * Builds the pay-result binding from an inflated view tree; the layout has no bound expressions.
 * The public constructor has mapBindings sort the tree into 23 slots: slot 0 holds the root and
 * slots 1 to 22 come from sViewsWithIds. The private constructor then hands those slots to the
 * parent in field order. Dirty-flag handling works as in the refund binding, but executeBindings
 * only clears the flags, so a rebind changes no view.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPayResultJumpBindingImpl extends ActivityPayResultJumpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to the slot its view occupies. The highest slot is 22, so the 23 passed to
     * mapBindings covers every entry plus the root at slot 0. Adding a view with an id means
     * adding a slot and raising that count.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.elrotia.shop.R.id.toolbar, 1);
        sViewsWithIds.put(net.elrotia.shop.R.id.refresh_layout, 2);
        sViewsWithIds.put(net.elrotia.shop.R.id.scroller_layout, 3);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_payment_success, 4);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_payment_result_status, 5);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_payment_result_status, 6);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_payleft_time, 7);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_paid_amount, 8);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_saved_amount, 9);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_order_sn, 10);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_order_no, 11);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_payment_result_tips, 12);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_payment_result_unchanged_explain, 13);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_payment_processing, 14);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_payment_status1, 15);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_payment_status2, 16);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_payment_processing, 17);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_payment_process_tips, 18);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_payment_result_view_order, 19);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_payment_refresh, 20);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_recommend_title, 21);
        sViewsWithIds.put(net.elrotia.shop.R.id.rv_recommend, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Collects the views before delegating because this(...) must be the first statement, and the
     * array has to exist before the parent receives its entries.
     */
    public ActivityPayResultJumpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPayResultJumpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            );
        // The root is taken from slot 0 and its tag is cleared. setRootTag then links the root to
        // this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use. Before the constructor's invalidateAll,
     * the field still has all bits set, and that also counts as pending.
     */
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

    /**
     * No view depends on a variable or expression, so the pass only resets the flags to 0 under
     * the lock. After that, hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
