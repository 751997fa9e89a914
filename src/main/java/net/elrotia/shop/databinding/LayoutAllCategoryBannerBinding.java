/*
 * Typed data binding entry point for the all-category banner layout, exposing its KiliBanner
 * child. Every inflate and bind overload targets layout_all_category_banner and hands off to
 * ViewDataBinding's inflateInternal or bind. The overloads without a component argument pass
 * DataBindingUtil's default component. The subclass fills banner from its mapped views.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.base.KiliBanner;

import net.elrotia.shop.R;

public abstract class LayoutAllCategoryBannerBinding extends ViewDataBinding {
    @NonNull
    public final KiliBanner banner;

    /**
     * _localFieldCount counts the observable fields tracked by the subclass, which passes 0 here.
     */
    public LayoutAllCategoryBannerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, KiliBanner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    @NonNull
    @Deprecated
    public static LayoutAllCategoryBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the new view to root only when attachToRoot is true. root may be null when
        // attachToRoot is false.
        return ViewDataBinding.<LayoutAllCategoryBannerBinding>inflateInternal(inflater, R.layout.layout_all_category_banner, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutAllCategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutAllCategoryBannerBinding>inflateInternal(inflater, R.layout.layout_all_category_banner, null, false, component);
    }

    @NonNull
    public static LayoutAllCategoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAllCategoryBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAllCategoryBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static LayoutAllCategoryBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Declared nullable. The cast assumes view was inflated from layout_all_category_banner.
        return (LayoutAllCategoryBannerBinding)bind(component, view, R.layout.layout_all_category_banner);
    }

}
