/*
 * Abstract binding type for the view_common_ripple_layout layout, with no view fields and no
 * variables. It offers only static inflate and bind entry points, which pass the layout id to
 * ViewDataBinding and cast the result.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ViewCommonRippleLayoutBinding extends ViewDataBinding {

    /**
     * Takes no views, since the layout exposes none. _localFieldCount is the number of observable
     * fields to watch.
     */
    public ViewCommonRippleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewCommonRippleLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCommonRippleLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params. The cast assumes the layout
        // id resolves to this binding type.
        return (ViewCommonRippleLayoutBinding)inflateInternal(inflater, R.layout.view_common_ripple_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCommonRippleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCommonRippleLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return (ViewCommonRippleLayoutBinding)inflateInternal(inflater, R.layout.view_common_ripple_layout, null, false, component);
    }

    public static ViewCommonRippleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCommonRippleLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of a view_common_ripple_layout layout.
        return (ViewCommonRippleLayoutBinding)bind(component, view, R.layout.view_common_ripple_layout);
    }
}
