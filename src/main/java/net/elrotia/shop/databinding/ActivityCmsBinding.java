/*
 * View binding for the activity_cms layout, whose root is a LoadPage holding one required
 * FrameLayout. Both inflate overloads inflate the layout unattached and, when asked, add it to the
 * parent. They then pass it to bind, which looks the FrameLayout up by id and throws if it is
 * absent.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.loading.LoadPage;

import net.elrotia.shop.R;

public final class ActivityCmsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout flContainer;
    public final LoadPage rootView;

    public ActivityCmsBinding(LoadPage rootView,
            FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public LoadPage getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the layout root itself is returned. When
        // attachToParent is true, a null parent fails with NullPointerException.
        View root = inflater.inflate(R.layout.activity_cms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCmsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and reaches the error path with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LoadPage, otherwise ClassCastException.
            return new ActivityCmsBinding((LoadPage) rootView, flContainer);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
