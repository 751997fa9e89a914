/*
 * Declares the binding for layout view_payment_support: it holds three LinearLayout references and
 * a bindable PaymentSupportBean, and leaves setData to the implementing subclass. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id,
 * and uses DataBindingUtil's default component when none is passed.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.bean.PaymentSupportBean;

public abstract class ViewPaymentSupportBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout ll1;
    @NonNull
    public final LinearLayout llOnlinePayment;
    @NonNull
    public final LinearLayout llVoucher;
    /**
     * Returned by getData; only the subclass's setData assigns it.
     */
    @Bindable
    protected PaymentSupportBean mData;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass may register;
     * the three layouts are stored exactly as passed in.
     */
    public ViewPaymentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ll1
        , LinearLayout llOnlinePayment
        , LinearLayout llVoucher
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll1 = ll1;
        this.llOnlinePayment = llOnlinePayment;
        this.llVoucher = llVoucher;
    }

    //variable getters

    @Nullable
    public PaymentSupportBean getData() {
        return mData;
    }

    //variable setters

    public abstract void setData(@Nullable PaymentSupportBean Data);

    @NonNull
    public static ViewPaymentSupportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPaymentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPaymentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false means the returned root is not added to any
        // ViewGroup.
        return ViewDataBinding.<ViewPaymentSupportBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.view_payment_support, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ViewPaymentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewPaymentSupportBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.view_payment_support, parent, attachToParent, component);
    }

    public static ViewPaymentSupportBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPaymentSupportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of a view_payment_support layout, because bind
        // looks up the binding by that layout id.
        return (ViewPaymentSupportBinding)bind(component, view, net.elrotia.shop.R.layout.view_payment_support);
    }
}
