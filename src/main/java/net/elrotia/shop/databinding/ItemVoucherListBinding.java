/*
 * Declares the typed data binding entry points for the voucher list item layout and holds its
 * VoucherView child. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the one item_voucher_list layout id. The overloads without a component
 * argument pass DataBindingUtil's default component. The Impl subclass supplies the voucher view
 * from its mapped bindings.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.voucher.view.VoucherView;

public abstract class ItemVoucherListBinding extends ViewDataBinding {
    @NonNull
    public final VoucherView voucherView;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and the shown
     * subclass passes 0.
     */
    public ItemVoucherListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VoucherView voucherView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voucherView = voucherView;
    }

    @NonNull
    @Deprecated
    public static ItemVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is the binding that DataBindingUtil creates for this layout id, and the new
        // view is attached to root only when attachToRoot is true.
        return ViewDataBinding.<ItemVoucherListBinding>inflateInternal(inflater, R.layout.item_voucher_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemVoucherListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemVoucherListBinding>inflateInternal(inflater, R.layout.item_voucher_list, null, false, component);
    }

    @NonNull
    public static ItemVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoucherListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ItemVoucherListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from item_voucher_list, and the method is
        // declared able to return null.
        return (ItemVoucherListBinding)bind(component, view, R.layout.item_voucher_list);
    }

}
