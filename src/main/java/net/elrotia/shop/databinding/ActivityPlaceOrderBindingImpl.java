/*
 * Builds the order placement binding from an inflated tree and runs a binding cycle with no
 * expressions to evaluate. mapBindings walks the tree into a 21-slot array, using sViewsWithIds to
 * place each identified view. The private constructor then casts each slot to its view type and
 * passes it to the parent. Dirty flags drive the cycle: invalidateAll sets one bit and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it, each under the object's
 * lock.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ActivityPlaceOrderBindingImpl extends ActivityPlaceOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this listing. Slot 0 is reserved for the root, so the twenty ids
        // take slots 1 through 20.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroller_layout, 2);
        sViewsWithIds.put(R.id.address_layout, 3);
        sViewsWithIds.put(R.id.pay_method_layout, 4);
        sViewsWithIds.put(R.id.ll_store_container, 5);
        sViewsWithIds.put(R.id.discount_layout, 6);
        sViewsWithIds.put(R.id.cost_info_layout, 7);
        sViewsWithIds.put(R.id.ll_float_address, 8);
        sViewsWithIds.put(R.id.iv_address_info, 9);
        sViewsWithIds.put(R.id.tv_address_info, 10);
        sViewsWithIds.put(R.id.iv_address_edit, 11);
        sViewsWithIds.put(R.id.tv_add_address, 12);
        sViewsWithIds.put(R.id.ll_bottom_container, 13);
        sViewsWithIds.put(R.id.view_divider, 14);
        sViewsWithIds.put(R.id.group_pre_payment, 15);
        sViewsWithIds.put(R.id.tv_total, 16);
        sViewsWithIds.put(R.id.tv_current_pay_key, 17);
        sViewsWithIds.put(R.id.tv_current_pay, 18);
        sViewsWithIds.put(R.id.tv_pay_amount, 19);
        sViewsWithIds.put(R.id.tv_place_order, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPlaceOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root slot plus the twenty mapped ids; a smaller count would leave higher slots
        // out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPlaceOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, so each one is picked by its slot. For
        // example, address_layout was put in slot 3, so addressLayout receives bindings[3], and
        // tv_total was put in slot 16, so it reaches tvTotal.
        super(bindingComponent, root, 0
            , (net.elrotia.shop.part.order.widgets.PlaceOrderAddressInfoLayout) bindings[3]
            , (net.elrotia.shop.part.order.widgets.PlaceOrderCostInfoLayout) bindings[7]
            , (net.elrotia.shop.part.order.widgets.PlaceOrderDiscountLayout) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (net.elrotia.shop.part.order.widgets.PlaceOrderPayMethodLayout) bindings[4]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the single binding as pending, so that a first executeBindings pass is scheduled.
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
        // Reads the flags under the same lock the writers take, so a concurrent invalidateAll or
        // executeBindings is seen either wholly before or wholly after.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions, running the bindings only resets the flags, and hasPendingBindings
        // returns false from then on.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
