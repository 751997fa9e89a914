/*
 * Gives the shopping cart layout a typed handle on its single FrameLayout and provides the static
 * ways to get that handle. Callers either bind a view that is already inflated or inflate
 * R.layout.activity_shopping_cart_v2 from scratch. The short overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which do the actual work through
 * ViewDataBinding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ActivityShoppingCartV2Binding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout flContent;

    /**
     * _localFieldCount is passed on to ViewDataBinding, which uses it to size its table of
     * observed fields. The subclass passes 0.
     */
    public ActivityShoppingCartV2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.flContent = flContent;


    }

    public static ActivityShoppingCartV2Binding bind(@NonNull View view) {
        // The view must be the root of activity_shopping_cart_v2, or the cast in the two-argument
        // overload fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShoppingCartV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShoppingCartV2Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding class for this layout id, which makes the
        // downcast valid for a matching view.
        return (ActivityShoppingCartV2Binding) bind(component, view, R.layout.activity_shopping_cart_v2);
    }

    @Deprecated
    @NonNull
    public static ActivityShoppingCartV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot have LayoutInflater's meaning. With a null root, the new view gets
        // no parent layout params.
        return (ActivityShoppingCartV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shopping_cart_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShoppingCartV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShoppingCartV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view it returns is unattached.
        return (ActivityShoppingCartV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shopping_cart_v2, null, false, component);
    }
}
