/*
 * Holds typed references to an inflated item_k_force_order_change_history layout: a LinearLayout
 * root, an ImageView divider and a TextView. inflate creates the view tree and passes it to bind.
 * bind finds both children by id and throws an exception naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemKForceOrderChangeHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageDivider;

    @NonNull
    public final TextView tvChangeLog;

    public ItemKForceOrderChangeHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageDivider, @NonNull TextView tvChangeLog) {
        this.rootView = rootView;
        this.imageDivider = imageDivider;
        this.tvChangeLog = tvChangeLog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKForceOrderChangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKForceOrderChangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get layout params. The view is attached below, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_k_force_order_change_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKForceOrderChangeHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If image_divider is missing, id keeps its value through the break and tv_change_log
            // is never looked up.
            id = R.id.image_divider;
            ImageView imageDivider = ViewBindings.findChildViewById(rootView, id);
            if (imageDivider == null) {
                break missingId;
            }

            id = R.id.tv_change_log;
            TextView tvChangeLog = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeLog == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemKForceOrderChangeHistoryBinding((LinearLayout) rootView, imageDivider,
                    tvChangeLog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
