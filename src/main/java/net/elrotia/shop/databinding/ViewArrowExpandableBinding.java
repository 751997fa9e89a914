/*
 * Abstract binding type for the view_arrow_expandable layout. It exposes the arrow ImageView and a
 * bindable ArrowExpandableView variable. The static inflate and bind methods pass the layout id to
 * ViewDataBinding and cast the result, and setView is left to the concrete subclass.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.ArrowExpandableView;

public abstract class ViewArrowExpandableBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @Bindable
    protected ArrowExpandableView mView;

    /**
     * ivArrow is supplied by the subclass from its mapped bindings array and assigned once.
     */
    public ViewArrowExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
    }

    @Nullable
    public ArrowExpandableView getView() {
        // Null until the subclass setView stores a value.
        return mView;
    }

    public abstract void setView(@Nullable ArrowExpandableView view);

    @NonNull
    public static ViewArrowExpandableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewArrowExpandableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root. With false, root only
        // supplies layout params.
        return (ViewArrowExpandableBinding)inflateInternal(inflater, R.layout.view_arrow_expandable, root, attachToRoot, component);
    }

    @NonNull
    public static ViewArrowExpandableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewArrowExpandableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return (ViewArrowExpandableBinding)inflateInternal(inflater, R.layout.view_arrow_expandable, null, false, component);
    }

    public static ViewArrowExpandableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewArrowExpandableBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of a view_arrow_expandable layout for the cast to hold.
        return (ViewArrowExpandableBinding)bind(component, view, R.layout.view_arrow_expandable);
    }
}
