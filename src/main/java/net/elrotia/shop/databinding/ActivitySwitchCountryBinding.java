/*
 * Gives the country switch layout typed handles on its LinearLayout and MaterialToolbar. It also
 * provides the static entry points that bind an existing root or inflate
 * R.layout.activity_switch_country. The short overloads supply DataBindingUtil's default component
 * and forward to the deprecated overloads that take a component. Those overloads call
 * ViewDataBinding and downcast its result.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import net.elrotia.shop.R;

public abstract class ActivitySwitchCountryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout llCountries;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * The parameters are assigned positionally, llCountries first and then toolbar. The subclass
     * passes its casts in that same order.
     */
    public ActivitySwitchCountryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llCountries, MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.llCountries = llCountries;
        this.toolbar = toolbar;

    }

    public static ActivitySwitchCountryBinding bind(@NonNull View view) {
        // The view must be the root of activity_switch_country, or the cast in the two-argument
        // bind fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySwitchCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySwitchCountryBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind selects the binding class from the layout id, which makes the
        // downcast valid for a matching view.
        return (ActivitySwitchCountryBinding) bind(component, view, R.layout.activity_switch_country);
    }

    @Deprecated
    @NonNull
    public static ActivitySwitchCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot have LayoutInflater's meaning, and a null root gives the view no
        // parent layout params.
        return (ActivitySwitchCountryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_country, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySwitchCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySwitchCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view it returns is unattached.
        return (ActivitySwitchCountryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_country, null, false, component);
    }
}
