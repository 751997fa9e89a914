/*
 * Holds typed references to the icon and name views of a navigation item whose root is a
 * LinearLayout. inflate creates the layout and passes the root to bind. bind looks up each
 * required child by id in a fixed order and builds the binding, or throws naming the first id it
 * could not find.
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

public final class ItemTopNavigationBinding implements ViewBinding {

    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;

    public ItemTopNavigationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
                                     @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached so that parent only supplies layout parameters.
        // Attaching happens below, and with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_top_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopNavigationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any failed lookup breaks out of the labeled block to one shared error path, with id
        // still holding the id that failed. For example, if iv_icon is found but tv_name is not,
        // the message names tv_name.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemTopNavigationBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
