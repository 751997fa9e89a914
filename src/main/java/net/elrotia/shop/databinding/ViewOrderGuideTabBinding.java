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

public final class ViewOrderGuideTabBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView nextView;

    public ViewOrderGuideTabBinding(@NonNull RelativeLayout rootView,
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
    public static ViewOrderGuideTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderGuideTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_order_guide_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderGuideTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.next_view;
            ImageView nextView = ViewBindings.findChildViewById(rootView, id);
            if (nextView == null) {
                break missingId;
            }

            return new ViewOrderGuideTabBinding((RelativeLayout) rootView, nextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
