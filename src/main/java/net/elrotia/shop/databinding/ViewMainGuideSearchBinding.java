/*
 * Holds typed references to the views of the view_main_guide_search layout: a RelativeLayout root
 * and its ImageView with ID next_view. Both inflate overloads inflate that layout and pass the
 * result to bind, which looks up the child and either builds the holder or throws. Callers keep
 * the instance, read its public final fields, and use getRoot to get the view to show.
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

public final class ViewMainGuideSearchBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView nextView;

    public ViewMainGuideSearchBinding(@NonNull RelativeLayout rootView,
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
    public static ViewMainGuideSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainGuideSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so it can still supply layout parameters,
        // and the view is added by hand afterwards. This means attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_main_guide_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainGuideSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.next_view;
            ImageView nextView = ViewBindings.findChildViewById(rootView, id);
            if (nextView == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
            return new ViewMainGuideSearchBinding((RelativeLayout) rootView, nextView);
        }
        // Turning the numeric ID into its resource name makes the exception message say which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
