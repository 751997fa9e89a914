/*
 * Gives typed access to the view_main_message_guide layout, whose RelativeLayout root must contain
 * an ImageView with ID next_view. The inflate overloads create the view tree and hand it to bind.
 * bind checks that the child exists before building the holder, so each instance has both fields
 * set. getRoot returns the root for the caller to attach or show.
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

public final class ViewMainMessageGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView nextView;

    public ViewMainMessageGuideBinding(@NonNull RelativeLayout rootView,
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
    public static ViewMainMessageGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainMessageGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent's layout parameters are used during inflation, but the view is attached only
        // through addView. A null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.view_main_message_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainMessageGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.next_view;
            ImageView nextView = ViewBindings.findChildViewById(rootView, id);
            if (nextView == null) {
                break missingId;
            }

            // This cast requires the layout's root tag to be a RelativeLayout; any other root type
            // throws ClassCastException.
            return new ViewMainMessageGuideBinding((RelativeLayout) rootView, nextView);
        }
        // Only reached when next_view was not found. Its resource name goes into the
        // NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
