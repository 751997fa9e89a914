/*
 * Concrete binding for the order-details bottom bar. It resolves eighteen views from a layout with
 * several top-level roots into a slot array, and passes sixteen of them to the parent constructor
 * in its parameter order. It keeps two unnamed views for itself. It binds no variables and
 * observes no fields, so invalidateAll, hasPendingBindings and executeBindings only switch a
 * single dirty bit between set and clear.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class LayoutOrderDetailsBottomBindingImpl extends LayoutOrderDetailsBottomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 17 come from view ids; slots 0 to 2 (the first root, tvCodTips and a
        // LinearLayout) are not listed, so mapBindings finds them through their binding tags.
        sViewsWithIds.put(R.id.cl_pre_payment, 3);
        sViewsWithIds.put(R.id.tv_total, 4);
        sViewsWithIds.put(R.id.tv_current_pay_key, 5);
        sViewsWithIds.put(R.id.tv_current_pay, 6);
        sViewsWithIds.put(R.id.fl_more, 7);
        sViewsWithIds.put(R.id.tv_more, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
        sViewsWithIds.put(R.id.tv_buy_again, 10);
        sViewsWithIds.put(R.id.tv_review_now, 11);
        sViewsWithIds.put(R.id.tv_track_order, 12);
        sViewsWithIds.put(R.id.tv_refund_status, 13);
        sViewsWithIds.put(R.id.tv_reminder, 14);
        sViewsWithIds.put(R.id.tv_confirm_receipt, 15);
        sViewsWithIds.put(R.id.tv_cod_pay, 16);
        sViewsWithIds.put(R.id.tv_pay_now, 17);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public LayoutOrderDetailsBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The size 18 must cover the highest slot used, 17; the id map and the casts below share
        // this numbering.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
    }
    private LayoutOrderDetailsBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the binding root. The arguments follow the parent's parameter
        // order, not slot order: tvBuyAgain is slot 10 and tvCancel is slot 9.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // tvCodTips has no id entry and is found by tag, so its tag is cleared like the tags of
        // the two unnamed views.
        this.tvCodTips.setTag(null);
        // Stores this binding on every root view so that any of them can lead back to it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the one bit this layout uses; any
                // non-zero value counts as pending.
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
        // Reports every id as set without storing the value; no field here holds a variable.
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
        // Only clears the flag: there are no expressions to evaluate, so the views keep what the
        // layout gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
