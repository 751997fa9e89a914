/*
 * Binds a voucher item layout to a BaseVoucherView so that taps on two views in the item call that
 * view's onEarnedVoucher. The constructor looks the views up once and builds two click callbacks,
 * then requests a first bind. executeBindings installs those callbacks only when the setup flag is
 * pending. Any click is routed back through _internalCallbackOnClick. setView only stores the
 * receiver, and the click path reads it when the tap happens, so a changed view needs no rebind to
 * take effect. The dirty-flag word is shared under this object's lock between the setters,
 * hasPendingBindings and executeBindings.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ViewVoucherItemBindingImpl extends ViewVoucherItemBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots in the 18-slot bindings array. Slots 0 to 2 are absent
        // here, so mapBindings fills them by other means than these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_left, 3);
        sViewsWithIds.put(R.id.tv_voucher_type, 4);
        sViewsWithIds.put(R.id.ll_voucher_price, 5);
        sViewsWithIds.put(R.id.tv_voucher_price, 6);
        sViewsWithIds.put(R.id.tv_voucher_user_range, 7);
        sViewsWithIds.put(R.id.iv_right, 8);
        sViewsWithIds.put(R.id.iv_top, 9);
        sViewsWithIds.put(R.id.check, 10);
        sViewsWithIds.put(R.id.dotted_line_view, 11);
        sViewsWithIds.put(R.id.tv_voucher_title, 12);
        sViewsWithIds.put(R.id.tv_voucher_time, 13);
        sViewsWithIds.put(R.id.fl_button, 14);
        sViewsWithIds.put(R.id.button_tv_red, 15);
        sViewsWithIds.put(R.id.getNow_btn, 16);
        sViewsWithIds.put(R.id.tv_voucher_limit_text, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each callback is created once and held, so every bind installs the same listener instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    /**
     * mapBindings walks the root view into an 18-slot array, and the private constructor then
     * casts each slot to its widget type.
     */
    public ViewVoucherItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast slot must line up with the parent constructor's parameter order. A wrong index
     * fails with ClassCastException while inflating.
     */
    private ViewVoucherItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[10]
                , (net.elrotia.shop.view.DottedLineView) bindings[11]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        // The tags used to find these views during lookup are cleared once the views are found.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetNow.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback43 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 come back as sourceId in _internalCallbackOnClick and tell the button
        // and tvGetNow apart.
        mCallback44 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        // Sets the setup flag and schedules the first bind, which is what installs the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending view bit, which is harmless because
            // executeBindings only acts on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, view or setup, means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.view is the id of the view variable. Any other id returns false so the caller knows it was
        // not consumed.
        if (BR.view == variableId) {
            setView((net.elrotia.shop.view.BaseVoucherView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable net.elrotia.shop.view.BaseVoucherView View) {
        this.mView = View;
        synchronized (this) {
            // Marks the view bit, though executeBindings does nothing for it, since clicks read
            // mView when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving mid-bind set bits
        // again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are installed only on the first bind or after invalidateAll, not on every
        // setView.
        if ((dirtyFlags & 0x2L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.button, mCallback43);
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.tvGetNow, mCallback44);
        }
    }

    // both click sources (button and tvGetNow) earn the voucher
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both source ids lead to the same action: 1 from button, 2 from tvGetNow.
        if (sourceId == 1 || sourceId == 2) {
            // localize variables for thread safety
            net.elrotia.shop.view.BaseVoucherView View = mView;
            boolean viewJavaLangObjectNull = false;

            // With no view set yet, a tap does nothing rather than throwing.
            viewJavaLangObjectNull = (View) != (null);
            if (viewJavaLangObjectNull) {
                View.onEarnedVoucher();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
