/*
 * Holds typed references to the eleven views of an inflated item_k_force_commission_order layout.
 * The root is a LinearLayout, and the children are a ConstraintLayout, an ImageView divider and
 * eight TextViews. inflate builds the tree and hands it to bind, which resolves the ten children
 * by id in declaration order and constructs the holder only when every lookup succeeds. A single
 * failed lookup aborts the whole bind with a NullPointerException that names that id, so bind
 * never returns a holder with a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemKForceCommissionOrderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clActualAmount;

    @NonNull
    public final ImageView imageDivider;

    @NonNull
    public final TextView tvActualAmount;

    @NonNull
    public final TextView tvChangeHistory;

    @NonNull
    public final TextView tvCommissionOrderNo;

    @NonNull
    public final TextView tvCopyToClipboard;

    @NonNull
    public final TextView tvOriginalAmount;

    @NonNull
    public final TextView tvSalesOrderNo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    public ItemKForceCommissionOrderBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clActualAmount, @NonNull ImageView imageDivider,
            @NonNull TextView tvActualAmount, @NonNull TextView tvChangeHistory,
            @NonNull TextView tvCommissionOrderNo, @NonNull TextView tvCopyToClipboard,
            @NonNull TextView tvOriginalAmount, @NonNull TextView tvSalesOrderNo,
            @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clActualAmount = clActualAmount;
        this.imageDivider = imageDivider;
        this.tvActualAmount = tvActualAmount;
        this.tvChangeHistory = tvChangeHistory;
        this.tvCommissionOrderNo = tvCommissionOrderNo;
        this.tvCopyToClipboard = tvCopyToClipboard;
        this.tvOriginalAmount = tvOriginalAmount;
        this.tvSalesOrderNo = tvSalesOrderNo;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKForceCommissionOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes from XML are not turned into
        // layout params until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKForceCommissionOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // the parent without adding the view. Adding is left to the branch below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_k_force_commission_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKForceCommissionOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this fixed order, and each one first stores its id so the label's
            // exit path knows which view was absent. For example, if tv_change_history is missing,
            // the first three lookups succeed, id is left at R.id.tv_change_history, and the six
            // lookups after it are skipped.
            id = R.id.cl_actual_amount;
            ConstraintLayout clActualAmount = ViewBindings.findChildViewById(rootView, id);
            if (clActualAmount == null) {
                break missingId;
            }

            id = R.id.image_divider;
            ImageView imageDivider = ViewBindings.findChildViewById(rootView, id);
            if (imageDivider == null) {
                break missingId;
            }

            id = R.id.tv_actual_amount;
            TextView tvActualAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvActualAmount == null) {
                break missingId;
            }

            id = R.id.tv_change_history;
            TextView tvChangeHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeHistory == null) {
                break missingId;
            }

            id = R.id.tv_commission_order_no;
            TextView tvCommissionOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_copy_to_clipboard;
            TextView tvCopyToClipboard = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyToClipboard == null) {
                break missingId;
            }

            id = R.id.tv_original_amount;
            TextView tvOriginalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalAmount == null) {
                break missingId;
            }

            id = R.id.tv_sales_order_no;
            TextView tvSalesOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSalesOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly. Several
            // arguments share the TextView type, so swapping two of them would still compile but
            // wire the wrong views.
            return new ItemKForceCommissionOrderBinding((LinearLayout) rootView, clActualAmount,
                    imageDivider, tvActualAmount, tvChangeHistory, tvCommissionOrderNo,
                    tvCopyToClipboard, tvOriginalAmount, tvSalesOrderNo, tvStatus, tvTime);
        }
        // Reached only through a break. The exception message is the literal prefix followed by
        // the resource name of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
