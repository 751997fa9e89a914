/*
 * Shows which of four payment options a PaymentSupportBean marks as supported: mboundView1, 2, 4
 * and 5 get ic_payment_support_true or ic_payment_support_false from data.online, voucher, cod and
 * coin, and ll1 is visible only when cod is true. setData and invalidateAll each set a dirty bit
 * and request a rebind. executeBindings takes and clears the bits and, if either bit is set,
 * recomputes all four icons and the visibility in one pass. The bean is not observed, so edits to
 * its fields appear only after setData or invalidateAll runs again.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ViewPaymentSupportBindingImpl extends ViewPaymentSupportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 and 7 of the 8-slot bindings array hold the two id-only layouts; the other slots
        // come from the layout's binding markers.
        sViewsWithIds.put(R.id.ll_online_payment, 6);
        sViewsWithIds.put(R.id.ll_voucher, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ViewPaymentSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewPaymentSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is registered for change callbacks, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
        );
        this.ll1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit so the first pass sets every icon and ll1's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and 0x1 a new bean, and executeBindings treats both the
            // same through mask 0x3. The constructor's call replaces the field's all-ones initial
            // value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((net.elrotia.shop.bean.PaymentSupportBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable net.elrotia.shop.bean.PaymentSupportBean Data) {
        // There is no updateRegistration here, so later writes to the bean's fields mark nothing
        // dirty.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock sends bits set by a concurrent setData to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.PaymentSupportBean data = mData;

        // These defaults apply when data is null: all four flags are false, so every icon is the
        // false drawable and ll1 is GONE.
        boolean dataOnline = false;
        boolean dataVoucher = false;
        boolean dataCoin = false;
        boolean dataCod = false;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableDataOnlineMboundView1ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataOnlineMboundView1ContextIcPaymentSupportFalse = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableDataCodMboundView4ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataCodMboundView4ContextIcPaymentSupportFalse = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableDataVoucherMboundView2ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataVoucherMboundView2ContextIcPaymentSupportFalse = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableDataCoinMboundView5ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataCoinMboundView5ContextIcPaymentSupportFalse = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.online
                    dataOnline = data.online;
                // read data.voucher
                dataVoucher = data.voucher;
                // read data.coin
                dataCoin = data.coin;
                // read data.cod
                dataCod = data.cod;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataOnline) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataVoucher) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataCoin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataCod) {
                        dirtyFlags |= 0x208L;
                }
                else {
                        dirtyFlags |= 0x104L;
                }
            }

                    // Each ImageView loads its drawable through its own context, and only the
                    // resource id depends on the flag. Example: online true and cod false give
                    // mboundView1 the true icon and mboundView4 the false icon.
                    AppCompatResourcesGetDrawableDataOnlineMboundView1ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataOnlineMboundView1ContextIcPaymentSupportFalse = AppCompatResources.getDrawable(dataOnline ? mboundView1.getContext() : mboundView1.getContext(), dataOnline ? R.drawable.ic_payment_support_true : R.drawable.ic_payment_support_false);
                    AppCompatResourcesGetDrawableDataCodMboundView4ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataCodMboundView4ContextIcPaymentSupportFalse = AppCompatResources.getDrawable(dataCod ? mboundView4.getContext() : mboundView4.getContext(), dataCod ? R.drawable.ic_payment_support_true : R.drawable.ic_payment_support_false);
                    AppCompatResourcesGetDrawableDataVoucherMboundView2ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataVoucherMboundView2ContextIcPaymentSupportFalse = AppCompatResources.getDrawable(dataVoucher ? mboundView2.getContext() : mboundView2.getContext(), dataVoucher ? R.drawable.ic_payment_support_true : R.drawable.ic_payment_support_false);
                    AppCompatResourcesGetDrawableDataCoinMboundView5ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataCoinMboundView5ContextIcPaymentSupportFalse = AppCompatResources.getDrawable(dataCoin ? mboundView5.getContext() : mboundView5.getContext(), dataCoin ? R.drawable.ic_payment_support_true : R.drawable.ic_payment_support_false);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // ll1 follows the same cod flag as mboundView4's icon, so cod false hides it.
            this.ll1.setVisibility(dataCod ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, AppCompatResourcesGetDrawableDataOnlineMboundView1ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataOnlineMboundView1ContextIcPaymentSupportFalse);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, AppCompatResourcesGetDrawableDataVoucherMboundView2ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataVoucherMboundView2ContextIcPaymentSupportFalse);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, AppCompatResourcesGetDrawableDataCodMboundView4ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataCodMboundView4ContextIcPaymentSupportFalse);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, AppCompatResourcesGetDrawableDataCoinMboundView5ContextIcPaymentSupportTrueAppCompatResourcesGetDrawableDataCoinMboundView5ContextIcPaymentSupportFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
