/*
 * Typed data binding entry point for the bottom navigation item layout, exposing its icon image
 * and name text. Every inflate and bind overload resolves layout_bottom_navigate_item through
 * ViewDataBinding's inflateInternal or bind. The overloads without a component argument pass
 * DataBindingUtil's default component. The subclass fills the fields from its mapped views.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutBottomNavigateItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;

    /**
     * The shown subclass passes the first of its root views as _root and 0 as the observed-field
     * count.
     */
    public LayoutBottomNavigateItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivIcon, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    @Deprecated
    public static LayoutBottomNavigateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding DataBindingUtil creates for this layout. The new view joins root
        // only when attachToRoot is true.
        return ViewDataBinding.<LayoutBottomNavigateItemBinding>inflateInternal(inflater, R.layout.layout_bottom_navigate_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutBottomNavigateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutBottomNavigateItemBinding>inflateInternal(inflater, R.layout.layout_bottom_navigate_item, null, false, component);
    }

    @NonNull
    public static LayoutBottomNavigateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the inflated view is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBottomNavigateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBottomNavigateItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static LayoutBottomNavigateItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from this layout, and the method is declared able to return
        // null.
        return (LayoutBottomNavigateItemBinding)bind(component, view, R.layout.layout_bottom_navigate_item);
    }

}
