/*
 * Abstract data-binding type for the fragment_home_category_v3 layout that exposes its
 * RecyclerView and SmartRefreshLayout as final public fields. Static inflate and bind methods name
 * the layout resource and let ViewDataBinding create the concrete subclass, which passes the views
 * it found into the constructor. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated ones.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public abstract class FragmentHomeCategoryV3Binding extends ViewDataBinding {
    /**
     * The subclass supplies both views here; they are assigned once and stay fixed for the life of
     * the binding.
     */
    public FragmentHomeCategoryV3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvCategoryGoods, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCategoryGoods = rvCategoryGoods;
        this.smartRefreshLayout = smartRefreshLayout;
    }
    // views
    @NonNull
    public final RecyclerView rvCategoryGoods;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public static FragmentHomeCategoryV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeCategoryV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeCategoryV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeCategoryV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated layout is added to root; a null
        // root leaves it unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_category_v3, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentHomeCategoryV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and no attaching, so the caller must add
        // the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_category_v3, null, false, component);
    }

    @Deprecated
    public static FragmentHomeCategoryV3Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as this layout; the cast is needed because the inherited bind
        // returns ViewDataBinding.
        return (FragmentHomeCategoryV3Binding)bind(component, view, R.layout.fragment_home_category_v3);
    }
}
