/*
 * Fills the refund-details binding from an inflated view tree and writes the two labels whose text
 * the layout builds from string resources. The public constructor has mapBindings sort the tree
 * into a 21-slot array, and the private constructor passes those slots to the parent in field
 * order. sViewsWithIds supplies slots 3 to 20 for views found by id, while slots 0 to 2 hold the
 * root and the two labels. Rebinding runs on a single dirty bit: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it under the lock before setting the labels.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ActivityOrderRefundDetailsBindingImpl extends ActivityOrderRefundDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 3 to 20, which leaves 0
     * for the root layout and 1 and 2 for the labels with bound text, so the size of 21 passed to
     * mapBindings must cover slot 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.elrotia.shop.R.id.toolbar, 3);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_content, 4);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_discount, 5);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_discount_title, 6);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_order_serial, 7);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_item_total, 8);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_after_sale_id, 9);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_postage, 10);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_refund_slip_id, 11);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_refund_status, 12);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_refund_message, 13);
        sViewsWithIds.put(net.elrotia.shop.R.id.rl_refund_method, 14);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_refund_method, 15);
        sViewsWithIds.put(net.elrotia.shop.R.id.rl_refund_channnel, 16);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_refund_channel, 17);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_refund_account, 18);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_vat_title, 19);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_refund_account, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The label in slot 2 has no public field, so only executeBindings here ever sets its text.
     */
    @NonNull
    private final net.elrotia.shop.view.TextViewNotPaddingView mboundView2;

    public ActivityOrderRefundDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityOrderRefundDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[9]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[6]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[7]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[10]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[1]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[20]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[15]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[11]
            , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[12]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing the tags on the root and the two labels removes the markers mapBindings used to
        // find them. setRootTag then records this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (net.elrotia.shop.view.TextViewNotPaddingView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvRedeemDiscount.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the labels are written on the first pass instead of staying
        // empty.
        invalidateAll();
    }

    /**
     * Sets 0x1, the one flag this layout uses, and lets requestRebind schedule executeBindings
     * rather than running it at once.
     */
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

    /**
     * Stores nothing; the id and value are ignored and the call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and zeroed inside the same lock, so a rebind requested while this pass
        // runs sets a fresh flag and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each label joins two resource strings. For example, if Refund_way is "Refund method" and
        // colon is ":", mboundView2 shows "Refund method:". tvRedeemDiscount joins refund_status
        // and colon the same way.
        if ((dirtyFlags & 0x1L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2.getResources().getString(R.string.Refund_way)+mboundView2.getResources().getString(R.string.colon));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRedeemDiscount, tvRedeemDiscount.getResources().getString(R.string.refund_status)+tvRedeemDiscount.getResources().getString(R.string.colon));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
