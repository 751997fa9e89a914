/*
 * Concrete cost-summary binding. It fills fifteen slots from binding tags alone, because no ids
 * are mapped, and passes the fourteen key-value rows and the divider to the parent in its
 * parameter order. Then it clears each view's tag and registers itself on the roots. No variables
 * or observed fields exist, so the binding cycle reduces to one dirty bit: invalidateAll sets it
 * and executeBindings clears it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutOrderDetailsCostInfoBindingImpl extends LayoutOrderDetailsCostInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: each of the fifteen views must be found by its binding tag.
        sViewsWithIds = null;
    }

    public LayoutOrderDetailsCostInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slots 0 to 14 hold one view each, so 15 is the exact count needed.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }
    private LayoutOrderDetailsCostInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot numbers differ from the parameter order: layoutOrderNo is slot 0, layoutOrderTime
        // 1, the divider 12 and layoutDue 14, while the arguments follow the parent's alphabetical
        // parameter list.
        super(bindingComponent, roots[0], 0
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[14]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[0]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[1]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[13]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[11]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[2]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[3]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[4]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[6]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[8]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[9]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[5]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[10]
            , (net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout) bindings[7]
            , (android.view.View) bindings[12]
            );
        // All fifteen views were matched by tag, so each one has its tag cleared before callers
        // use the views.
        this.layoutDue.setTag(null);
        this.layoutOrderNo.setTag(null);
        this.layoutOrderTime.setTag(null);
        this.layoutPaid.setTag(null);
        this.layoutPaymentAmount.setTag(null);
        this.layoutPaymentMethod.setTag(null);
        this.layoutPaymentTime.setTag(null);
        this.layoutProductsAmount.setTag(null);
        this.layoutPromotionDiscount.setTag(null);
        this.layoutRedeemDiscount.setTag(null);
        this.layoutShippingDiscount.setTag(null);
        this.layoutShippingFee.setTag(null);
        this.layoutVat.setTag(null);
        this.layoutVoucherDiscount.setTag(null);
        this.viewDivider.setTag(null);
        // Attaches this binding to each root so that it can be looked up from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used; it replaces the all-ones starting value, and
                // either value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings call, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, because no observable field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views; clearing the flag marks the pass as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
