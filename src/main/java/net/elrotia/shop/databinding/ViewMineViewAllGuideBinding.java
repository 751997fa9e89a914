/*
 * Binds the view_mine_view_all_guide layout to a holder with its RelativeLayout root and the
 * ImageView carrying ID next_view. Each inflate path ends in bind, and bind is also usable on an
 * already inflated root. It returns a filled holder or throws when next_view is absent. getRoot
 * exposes the root for attaching.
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

public final class ViewMineViewAllGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView nextView;

    public ViewMineViewAllGuideBinding(@NonNull RelativeLayout rootView,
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
    public static ViewMineViewAllGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineViewAllGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater only borrows the parent's layout parameters. The
        // explicit addView below does the attaching, so a parent is required when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_mine_view_all_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineViewAllGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.next_view;
            ImageView nextView = ViewBindings.findChildViewById(rootView, id);
            if (nextView == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout fails with ClassCastException if the layout root
            // is of another type.
            return new ViewMineViewAllGuideBinding((RelativeLayout) rootView, nextView);
        }
        // Runs only after the labeled block was left because next_view was missing. The exception
        // reports that ID by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
