/*
 * Binds the item_cms_king_kong layout, a LinearLayout holding one icon image and one description
 * text, into a holder with two fields. inflate passes the inflated root to bind, which finds both
 * children by id and stops at the first absent one with a NullPointerException that names it.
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

public final class ItemCmsKingKongBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivKongKimIcon;

    @NonNull
    public final TextView tvKongKimDesc;

    public ItemCmsKingKongBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKongKimIcon,
            @NonNull TextView tvKongKimDesc) {
        this.rootView = rootView;
        this.ivKongKimIcon = ivKongKimIcon;
        this.tvKongKimDesc = tvKongKimDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCmsKingKongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params during inflation; a true attachToParent with a null
     * parent fails at addView.
     */
    @NonNull
    public static ItemCmsKingKongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cms_king_kong, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks iv_kong_kim_icon before tv_kong_kim_desc, so a layout missing both reports the icon
     * id; the root itself must be a LinearLayout, or the final cast throws.
     */
    @NonNull
    public static ItemCmsKingKongBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_kong_kim_icon;
            ImageView ivKongKimIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivKongKimIcon == null) {
                break missingId;
            }

            id = R.id.tv_kong_kim_desc;
            TextView tvKongKimDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvKongKimDesc == null) {
                break missingId;
            }

            return new ItemCmsKingKongBinding((LinearLayout) rootView, ivKongKimIcon, tvKongKimDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
