/*
 * Abstract data-binding type for the fragment_flash_sale_list_v2 layout, exposing no named views,
 * only static ways to inflate or bind that layout. The short overloads fetch DataBindingUtil's
 * default component and forward to the deprecated overloads that take a component explicitly.
 * Those pass the layout resource to ViewDataBinding, which builds the concrete binding.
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

public abstract class FragmentFlashSaleListV2Binding extends ViewDataBinding {
    public FragmentFlashSaleListV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentFlashSaleListV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlashSaleListV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFlashSaleListV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFlashSaleListV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding mapped to it; with a
        // non-null root and attachToRoot true, the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flash_sale_list_v2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentFlashSaleListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flash_sale_list_v2, null, false, component);
    }

    @Deprecated
    public static FragmentFlashSaleListV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout; the cast is needed because the
        // inherited bind returns ViewDataBinding.
        return (FragmentFlashSaleListV2Binding)bind(component, view, R.layout.fragment_flash_sale_list_v2);
    }
}
