/*
 * Declares the view handles for the order placement screen and the static ways to obtain them. A
 * subclass locates each view and passes it to the constructor, which stores it in a public final
 * field so callers reach views without lookups. Every inflate overload ends in inflateInternal
 * with the activity_place_order layout. The bind overloads wrap a tree that is already inflated,
 * and the overloads without a component argument fill in DataBindingUtil's default component.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.order.widgets.PlaceOrderAddressInfoLayout;
import net.elrotia.shop.part.order.widgets.PlaceOrderCostInfoLayout;
import net.elrotia.shop.part.order.widgets.PlaceOrderDiscountLayout;
import net.elrotia.shop.part.order.widgets.PlaceOrderPayMethodLayout;

public abstract class ActivityPlaceOrderBinding extends ViewDataBinding {
    @NonNull
    public final PlaceOrderAddressInfoLayout addressLayout;
    @NonNull
    public final PlaceOrderCostInfoLayout costInfoLayout;
    @NonNull
    public final PlaceOrderDiscountLayout discountLayout;
    @NonNull
    public final Group groupPrePayment;
    @NonNull
    public final ImageView ivAddressEdit;
    @NonNull
    public final ImageView ivAddressInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llBottomContainer;
    @NonNull
    public final LinearLayout llFloatAddress;
    @NonNull
    public final LinearLayout llStoreContainer;
    @NonNull
    public final PlaceOrderPayMethodLayout payMethodLayout;
    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvAddAddress;
    @NonNull
    public final TextView tvAddressInfo;
    @NonNull
    public final TextView tvCurrentPay;
    @NonNull
    public final TextView tvCurrentPayKey;
    @NonNull
    public final TextView tvPayAmount;
    @NonNull
    public final TextView tvPlaceOrder;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final View viewDivider;

    /**
     * Parameters arrive in field-name order, which differs from the slot order a subclass maps the
     * layout into, so each view must be matched by name and type, not by its position in the
     * layout. _localFieldCount is the number of observable fields the subclass tracks.
     */
    public ActivityPlaceOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PlaceOrderAddressInfoLayout addressLayout, PlaceOrderCostInfoLayout costInfoLayout
        , PlaceOrderDiscountLayout discountLayout, Group groupPrePayment, ImageView ivAddressEdit
        , ImageView ivAddressInfo, androidx.constraintlayout.widget.ConstraintLayout llBottomContainer
        , LinearLayout llFloatAddress, LinearLayout llStoreContainer
        , PlaceOrderPayMethodLayout payMethodLayout, ConsecutiveScrollerLayout scrollerLayout
        , MaterialToolbar toolbar, TextView tvAddAddress, TextView tvAddressInfo, TextView tvCurrentPay
        , TextView tvCurrentPayKey, TextView tvPayAmount, TextView tvPlaceOrder, TextView tvTotal
        , View viewDivider) {
        // The parent keeps the component and the root, and sizes its observable-field tracking
        // from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLayout = addressLayout;
        this.costInfoLayout = costInfoLayout;
        this.discountLayout = discountLayout;
        this.groupPrePayment = groupPrePayment;
        this.ivAddressEdit = ivAddressEdit;
        this.ivAddressInfo = ivAddressInfo;
        this.llBottomContainer = llBottomContainer;
        this.llFloatAddress = llFloatAddress;
        this.llStoreContainer = llStoreContainer;
        this.payMethodLayout = payMethodLayout;
        this.scrollerLayout = scrollerLayout;
        this.toolbar = toolbar;
        this.tvAddAddress = tvAddAddress;
        this.tvAddressInfo = tvAddressInfo;
        this.tvCurrentPay = tvCurrentPay;
        this.tvCurrentPayKey = tvCurrentPayKey;
        this.tvPayAmount = tvPayAmount;
        this.tvPlaceOrder = tvPlaceOrder;
        this.tvTotal = tvTotal;
        this.viewDivider = viewDivider;
    }

    /**
     * Uses DataBindingUtil's default component, then inflates activity_place_order with root as
     * the parent; root's layout params apply and attachToRoot decides whether the tree is added to
     * it.
     */
    @NonNull
    public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding registered for it. The cast
        // to this type holds only because the layout id is activity_place_order.
        return ViewDataBinding.<ActivityPlaceOrderBinding>inflateInternal(inflater, R.layout.activity_place_order, root, attachToRoot, component);
    }

    /**
     * Goes through the component overload, which passes a null parent and false, so the tree is
     * created detached and its root layout attributes have no container to resolve against.
     */
    @NonNull
    public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false for attach returns the new tree's own binding, not one for a
        // container.
        return ViewDataBinding.<ActivityPlaceOrderBinding>inflateInternal(inflater, R.layout.activity_place_order, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_place_order, using the default component.
     */
    public static ActivityPlaceOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlaceOrderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding's static bind resolves the binding class from the layout id, so the cast
        // assumes the view really came from activity_place_order.
        return (ActivityPlaceOrderBinding)bind(component, view, R.layout.activity_place_order);
    }
}
