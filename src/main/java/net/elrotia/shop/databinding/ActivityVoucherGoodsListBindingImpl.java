/*
 * Concrete binding for the voucher goods list layout. It walks the inflated view tree once and
 * then reacts to clicks on the shopping cart row. mapBindings fills a nine-slot array. Slots 2 to
 * 8 come from the id table in sViewsWithIds, and slots 0 and 1 hold the root and the shopping cart
 * row. setView and invalidateAll record their changes as bits in mDirtyFlags under a lock on this
 * object, then request a rebind. executeBindings takes and clears those bits, and installs the
 * click listener only when the full-rebind bit is set. A click returns through the generated
 * callback to _internalCallbackOnClick, which opens the cart through the current view, if one is
 * set.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.BR;

public class ActivityVoucherGoodsListBindingImpl extends ActivityVoucherGoodsListBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, R.id.tv_buy goes to
        // slot 8, which the constructor passes on as tvBuy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolsBar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.recyclerView_discount, 7);
        sViewsWithIds.put(R.id.tv_buy, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // 0x1L: view changed, 0x2L: full rebind
    private long mDirtyFlags = -1;

    public ActivityVoucherGoodsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array length and covers slots 0 through 8; a new bound view would need a
        // larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityVoucherGoodsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are watched, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (android.view.View) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so the
        // view's tag can be used for other purposes.
        this.mboundView0.setTag(null);
        this.rlShoppingCart.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings call installs the cart click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR drops a pending 0x1 bit; that is harmless because
            // executeBindings acts only on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requires a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.view is the id of the view variable. Any other id returns false so the caller knows it was
        // not handled.
        if (BR.view == variableId) {
            setView((net.elrotia.shop.part.voucher.contract.VoucherGoodsListContract.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable net.elrotia.shop.part.voucher.contract.VoucherGoodsListContract.View View) {
        this.mView = View;
        synchronized (this) {
            // Only the 0x1 bit is set, and executeBindings does no work for it. The listener reads
            // mView at click time, so a new view takes effect without rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.elrotia.shop.part.voucher.contract.VoucherGoodsListContract.View view = mView;


        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {


            // A click that comes while no view is set is silently ignored.
            view.toShoppingCart();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change made while bindings execute sets fresh bits
            // and triggers another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on the first pass and after each invalidateAll; a change to the view alone
            // never reattaches the listener.
            DataBindingUtils.setOnClick(this.rlShoppingCart, this.mCallback26);
        }
    }
}
