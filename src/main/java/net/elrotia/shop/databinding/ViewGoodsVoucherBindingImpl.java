/*
 * Builds the binding object for the view_goods_voucher layout: a LinearLayout root plus nine
 * id-mapped children, with one layout variable called view, of type GoodsVoucherView. mapBindings
 * fills a ten-slot array, and the private constructor hands nine casts to the parent in the
 * parent's parameter order. setVariable sends BR.view to setView, which stores the value, sets bit
 * 0x1, notifies observers and queues a rebind. invalidateAll instead resets the flags to 0x2, and
 * executeBindings takes and clears whatever bits are set.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.BR;
import net.elrotia.shop.R;
import net.elrotia.shop.view.GoodsVoucherView;

/**
 * Maps the views of R.layout.view_goods_voucher by id. The variables are stored and rebound when set.
 */
public class ViewGoodsVoucherBindingImpl extends ViewGoodsVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot number here must match the index the constructor casts. Renumbering one
        // means changing its cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_voucher, 2);
        sViewsWithIds.put(R.id.tv_voucher_title, 3);
        sViewsWithIds.put(R.id.recycler_view_voucher, 4);
        sViewsWithIds.put(R.id.tvVoucherMore, 5);
        sViewsWithIds.put(R.id.ll_discount, 6);
        sViewsWithIds.put(R.id.tv_discount_title, 7);
        sViewsWithIds.put(R.id.recycler_view_discount, 8);
        sViewsWithIds.put(R.id.ll_gift_container, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ViewGoodsVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ViewGoodsVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 6
        // (ll_discount) comes first and slot 1 (tv_title) comes seventh. Slot 5 (tvVoucherMore) is
        // cast to ImageView, so that id must name an image view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and queues the first rebind before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces every pending bit with 0x2. This differs from setView, which ORs bit 0x1
            // into what is already set.
            mDirtyFlags = 0x2L;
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
        // Starts as true, and only the BR.view branch keeps it that way. Any other id returns
        // false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        if (BR.view == variableId) {
            // A value that is not a GoodsVoucherView makes this cast throw a ClassCastException,
            // while null passes through.
            setView((GoodsVoucherView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable GoodsVoucherView view) {
        // Stores the value, null included, into mView before the flag is set, so the rebind it
        // queues can read it.
        this.mView = view;
        synchronized(this) {
            // The OR keeps any pending bit from invalidateAll: for example, flags of 0x2 become
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        // Only schedules executeBindings rather than running it now, so repeated setView calls
        // before the rebind lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under one lock, so a bit set by setView after this point
            // stays for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
