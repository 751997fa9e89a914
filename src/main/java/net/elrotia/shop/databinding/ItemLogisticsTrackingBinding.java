/*
 * Holds typed references to an inflated item_logistics_tracking layout: a ConstraintLayout root,
 * two TextViews and three plain Views. The three Views are typed only as View, so bind checks that
 * they exist but not what class they are. inflate builds the tree and hands it to bind. bind
 * resolves all five children by id in a fixed order and throws an exception naming the first one
 * missing.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemLogisticsTrackingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTrackingDate;

    @NonNull
    public final TextView tvTrackingText;

    @NonNull
    public final View viewDot;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewMargin;

    public ItemLogisticsTrackingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTrackingDate, @NonNull TextView tvTrackingText,
            @NonNull View viewDot, @NonNull View viewLine, @NonNull View viewMargin) {
        this.rootView = rootView;
        this.tvTrackingDate = tvTrackingDate;
        this.tvTrackingText = tvTrackingText;
        this.viewDot = viewDot;
        this.viewLine = viewLine;
        this.viewMargin = viewMargin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens in the branch below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_logistics_tracking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLogisticsTrackingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup stores its id first. If view_line is missing, the three earlier lookups
            // succeed, id stays at R.id.view_line through the break, and view_margin is never
            // searched.
            id = R.id.tv_tracking_date;
            TextView tvTrackingDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackingDate == null) {
                break missingId;
            }

            id = R.id.tv_tracking_text;
            TextView tvTrackingText = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackingText == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_margin;
            View viewMargin = ViewBindings.findChildViewById(rootView, id);
            if (viewMargin == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root; any other type throws
            // ClassCastException here.
            return new ItemLogisticsTrackingBinding((ConstraintLayout) rootView, tvTrackingDate,
                    tvTrackingText, viewDot, viewLine, viewMargin);
        }
        // The message joins the fixed prefix with the resource name of the id left by the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
