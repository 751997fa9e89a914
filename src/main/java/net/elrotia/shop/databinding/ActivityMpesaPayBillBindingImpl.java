/*
 * Connects an inflated activity_mpesa_pay_bill tree to its binding. mapBindings walks the tree
 * once, filling an eight-slot array by id, and the private constructor casts the slots into the
 * parent's seven view fields while keeping the LinearLayout root from slot 0. The layout has no
 * variables, so the rebind cycle only sets and clears mDirtyFlags under this object's lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.activity_mpesa_pay_bill by id. The layout has no variables, so a rebind only clears the flags.
 */
public class ActivityMpesaPayBillBindingImpl extends ActivityMpesaPayBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids take slots 1 to 7, and with the root in slot 0 that gives the size 8 used
        // below. For example, R.id.tv_mpesa_amount_pay maps to 2, and bindings[2] becomes
        // tvMpesaAmountPay, the fifth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_mpesa_amount_pay, 2);
        sViewsWithIds.put(R.id.tv_mpesa_account_no, 3);
        sViewsWithIds.put(R.id.tv_copy, 4);
        sViewsWithIds.put(R.id.ll_pay_bill, 5);
        sViewsWithIds.put(R.id.tv_native_pay_other, 6);
        sViewsWithIds.put(R.id.tv_mpesa_ok, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMpesaPayBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMpesaPayBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so ll_pay_bill in slot 5 comes first.
        // A type mismatch in the layout fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a lookup of the root's binding returns it.
        // invalidateAll then replaces the all-ones initial flags with 0x1.
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // The layout has no variable ids, so any id is refused with false.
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
            // The flags are cleared but no view is touched, since no binding expression reads
            // them.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
