/*
 * Binds an unpaid-order card whose root is a ConstraintLayout. The card holds a RecyclerView for
 * the order's goods, a divider, and TextViews for the order number, date, payment and pre-payment
 * amounts, and the cancel and pay actions. inflate creates the layout and delegates to bind. bind
 * resolves all ten children in a fixed order and either builds the binding or throws for the first
 * one missing. Callers fill the list and texts through the public fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemUnPaidOrderListV2Binding implements ViewBinding {

    /**
     * getRoot returns this field as the card's root view.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvGoodsList;
    @NonNull
    public final TextView tvCancelRefund;
    @NonNull
    public final TextView tvOrderDate;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvPayNow;
    @NonNull
    public final TextView tvPaymentAmount;
    @NonNull
    public final TextView tvPaymentAmountValue;
    @NonNull
    public final TextView tvPrePaymentAmount;
    @NonNull
    public final TextView tvPrePaymentAmountValue;
    @NonNull
    public final View viewDivider;

    public ItemUnPaidOrderListV2Binding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView rvGoodsList, @NonNull TextView tvCancelRefund, @NonNull TextView tvOrderDate,
                                         @NonNull TextView tvOrderNo, @NonNull TextView tvPayNow, @NonNull TextView tvPaymentAmount,
                                         @NonNull TextView tvPaymentAmountValue, @NonNull TextView tvPrePaymentAmount,
                                         @NonNull TextView tvPrePaymentAmountValue, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.rvGoodsList = rvGoodsList;
        this.tvCancelRefund = tvCancelRefund;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderNo = tvOrderNo;
        this.tvPayNow = tvPayNow;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentAmountValue = tvPaymentAmountValue;
        this.tvPrePaymentAmount = tvPrePaymentAmount;
        this.tvPrePaymentAmountValue = tvPrePaymentAmountValue;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUnPaidOrderListV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUnPaidOrderListV2Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes parent only for layout parameters and never attaches. The optional
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_un_paid_order_list_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUnPaidOrderListV2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each of the ten lookups breaks to the shared error path on null, leaving id set to the
        // id that failed, so only one view is ever reported.
        missingId:
        {
            // Views are resolved in this order: goods list, cancel, date, order number, pay, the
            // two payment texts, the two pre-payment texts, and the divider. For example, if both
            // tv_pay_now and view_divider are absent, the message names tv_pay_now.
            id = R.id.rv_goods_list;
            RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
            if (rvGoodsList == null) {
                break missingId;
            }

            id = R.id.tv_cancel_refund;
            TextView tvCancelRefund = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelRefund == null) {
                break missingId;
            }

            id = R.id.tv_order_date;
            TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDate == null) {
                break missingId;
            }

            id = R.id.tv_order_no;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_pay_now;
            TextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
            if (tvPayNow == null) {
                break missingId;
            }

            id = R.id.tv_payment_amount;
            TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAmount == null) {
                break missingId;
            }

            id = R.id.tv_payment_amount_value;
            TextView tvPaymentAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAmountValue == null) {
                break missingId;
            }

            id = R.id.tv_pre_payment_amount;
            TextView tvPrePaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPrePaymentAmount == null) {
                break missingId;
            }

            id = R.id.tv_pre_payment_amount_value;
            TextView tvPrePaymentAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrePaymentAmountValue == null) {
                break missingId;
            }

            // The divider is looked up as a plain View, so any view type with this id satisfies
            // the check.
            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, and the arguments follow the
            // constructor's parameter order exactly.
            return new ItemUnPaidOrderListV2Binding((ConstraintLayout) rootView, rvGoodsList,
                    tvCancelRefund, tvOrderDate, tvOrderNo, tvPayNow, tvPaymentAmount,
                    tvPaymentAmountValue, tvPrePaymentAmount, tvPrePaymentAmountValue, viewDivider);
        }
        // The failed id is turned back into its resource name so the NullPointerException message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
