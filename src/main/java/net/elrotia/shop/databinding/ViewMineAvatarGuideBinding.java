/*
 * Wraps the view_mine_avatar_guide layout: a RelativeLayout root plus the ImageView found under ID
 * next_view. inflate builds the views and delegates to bind, which either returns a holder with
 * both references or fails fast. Holders are therefore never partly filled. The fields are public
 * and final, and getRoot returns the same root.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ViewMineAvatarGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView nextView;

    public ViewMineAvatarGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView nextView) {
        this.rootView = rootView;
        this.nextView = nextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineAvatarGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineAvatarGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout parameters. Attaching is
        // then a separate addView call, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_mine_avatar_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineAvatarGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.next_view;
            ImageView nextView = ViewBindings.findChildViewById(rootView, id);
            if (nextView == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout; a different root type raises
            // ClassCastException here.
            return new ViewMineAvatarGuideBinding((RelativeLayout) rootView, nextView);
        }
        // Falls through here when the lookup returned null. The ID is resolved to its name so the
        // thrown message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
