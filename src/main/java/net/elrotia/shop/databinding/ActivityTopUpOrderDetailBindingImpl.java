/*
 * Concrete binding for the top-up order detail layout, whose root is a LinearLayout. One tree walk
 * collects the root and thirteen identified views into an array, and the constructor hands them to
 * the parent in its parameter order. No variables or observed fields are handled, so
 * executeBindings has nothing to apply and only clears the dirty flag.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ActivityTopUpOrderDetailBindingImpl extends ActivityTopUpOrderDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 are read back by the constructor: R.id.label_amount maps to 7, so
        // labelAmount, the first parent argument, comes from bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_topup_amount, 2);
        sViewsWithIds.put(R.id.tv_topup_status, 3);
        sViewsWithIds.put(R.id.label_payment_method, 4);
        sViewsWithIds.put(R.id.label_description, 5);
        sViewsWithIds.put(R.id.label_mobile_number, 6);
        sViewsWithIds.put(R.id.label_amount, 7);
        sViewsWithIds.put(R.id.label_paid_amount, 8);
        sViewsWithIds.put(R.id.label_create_time, 9);
        sViewsWithIds.put(R.id.label_payment_time, 10);
        sViewsWithIds.put(R.id.label_completed_time, 11);
        sViewsWithIds.put(R.id.label_order_no, 12);
        sViewsWithIds.put(R.id.label_customer_service, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTopUpOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: index 0 for the root and one for each of the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTopUpOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[7]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[11]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[9]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[13]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[5]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[6]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[12]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[8]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[4]
            , (net.elrotia.shop.part.topup.TopUpLabelView) bindings[10]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root itself, cast to LinearLayout, so the layout's root must be of that
        // type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Sets the dirty flag and calls requestRebind, so executeBindings runs once when the
        // rebind fires.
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
        // Returns true from construction until executeBindings clears the flag, because both the
        // field initializer and invalidateAll leave it nonzero.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, and the parent was given a count of 0, so no field
        // change ever triggers a rebind.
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
