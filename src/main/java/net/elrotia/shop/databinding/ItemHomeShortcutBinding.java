/*
 * Wraps an inflated item_home_shortcut layout and holds typed references to its ConstraintLayout
 * root, two ImageViews and two TextViews. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and builds the holder only if all four are found; otherwise it
 * throws an exception that names the first missing id. Callers read the public fields directly
 * after inflate or bind returns.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemHomeShortcutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivKongKimIcon1;

    @NonNull
    public final ImageView ivKongKimIcon2;

    @NonNull
    public final TextView tvKongKimDesc1;

    @NonNull
    public final TextView tvKongKimDesc2;

    public ItemHomeShortcutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivKongKimIcon1, @NonNull ImageView ivKongKimIcon2,
            @NonNull TextView tvKongKimDesc1, @NonNull TextView tvKongKimDesc2) {
        this.rootView = rootView;
        this.ivKongKimIcon1 = ivKongKimIcon1;
        this.ivKongKimIcon2 = ivKongKimIcon2;
        this.tvKongKimDesc1 = tvKongKimDesc1;
        this.tvKongKimDesc2 = tvKongKimDesc2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeShortcutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeShortcutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the root gets layout params from it
        // without being added. Attaching is then done by hand below, and when attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_home_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeShortcutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the id that
            // failed. For example, if iv_kong_kim_icon2 is absent, icon1 is found, the break
            // leaves id at R.id.iv_kong_kim_icon2, and the two TextViews are never searched.
            id = R.id.iv_kong_kim_icon1;
            ImageView ivKongKimIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivKongKimIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_kong_kim_icon2;
            ImageView ivKongKimIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivKongKimIcon2 == null) {
                break missingId;
            }

            id = R.id.tv_kong_kim_desc1;
            TextView tvKongKimDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvKongKimDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_kong_kim_desc2;
            TextView tvKongKimDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvKongKimDesc2 == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ItemHomeShortcutBinding((ConstraintLayout) rootView, ivKongKimIcon1,
                    ivKongKimIcon2, tvKongKimDesc1, tvKongKimDesc2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
