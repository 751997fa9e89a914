/*
 * Declares the language row's single TextView and its bindable item data, presenter and position.
 * The setters are left to a subclass, which also marks them dirty and schedules a rebind. Every
 * static inflate and bind factory ends in a ViewDataBinding call keyed to R.layout.item_language.
 * The overloads without a component argument fill in DataBindingUtil's default component.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ItemLanguageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView tvName;



    // variables
    @Bindable
    protected net.elrotia.shop.bean.LanguageBean mItemData;
    @Bindable
    protected net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter mPresenter;
    @Bindable
    protected java.lang.Integer mItemPosition;



    /**
     * The subclass locates the TextView and passes it in; the local field count goes to
     * ViewDataBinding unchanged.
     */
    public ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;

    }

    /**
     * Implementations store the value and schedule a rebind. The getter below only returns the
     * stored field, which stays null until a setter runs.
     */
    public abstract void setItemData(@Nullable net.elrotia.shop.bean.LanguageBean itemData);
    @Nullable
    public net.elrotia.shop.bean.LanguageBean getItemData() {
        return mItemData;
    }
    public abstract void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter);
    @Nullable
    public net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setItemPosition(@Nullable java.lang.Integer itemPosition);
    @Nullable
    public java.lang.Integer getItemPosition() {
        return mItemPosition;
    }

    /**
     * Inflates item_language under the given parent; attachToRoot decides whether the new view is
     * also added to that parent.
     */
    @NonNull
    public static ItemLanguageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy.
     */
    @NonNull
    public static ItemLanguageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from item_language, using the default component.
     */
    @NonNull
    public static ItemLanguageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemLanguageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemLanguageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, null, false, component);
    }
    /**
     * Asks ViewDataBinding for the binding of item_language on this view and casts it to this
     * type.
     */
    @Deprecated
    @NonNull
    public static ItemLanguageBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
    }
}
