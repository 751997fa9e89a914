/*
 * Declares the three layout variables and the inflate and bind factories for the
 * item_search_categroty layout, and exposes no view fields. Every factory resolves to
 * R.layout.item_search_categroty, and ItemSearchCategrotyBindingImpl supplies the setters, which
 * store a value and schedule a rebind. Getters return the last stored value, which is null before
 * any set.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.SearchCategoriesBean;
import net.elrotia.shop.part.search.pop.SearchFilterCategoryPop;

public abstract class ItemSearchCategrotyBinding extends ViewDataBinding {
    /**
     * This holds the name and isCheck flag that the subclass renders; a null value renders as
     * unchecked with no text.
     */
    @Bindable
    protected SearchCategoriesBean mItemData;
    /**
     * This presenter receives onCategoryItemClick(mItemPosition, mItemData) on a root click; while
     * it is null, clicks do nothing.
     */
    @Bindable
    protected SearchFilterCategoryPop mPresenter;
    @Bindable
    protected Integer mItemPosition;

    /**
     * No view handles are passed, so callers reach this layout's views only through getRoot().
     */
    public ItemSearchCategrotyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemData(@Nullable SearchCategoriesBean ItemData);

    @Nullable
    public SearchCategoriesBean getItemData() {
        return mItemData;
    }

    public abstract void setPresenter(@Nullable SearchFilterCategoryPop Presenter);

    @Nullable
    public SearchFilterCategoryPop getPresenter() {
        return mPresenter;
    }

    public abstract void setItemPosition(@Nullable Integer ItemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    /**
     * This overload fills in the default component and delegates to the four-argument overload,
     * which calls inflateInternal.
     */
    @NonNull
    public static ItemSearchCategrotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchCategrotyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchCategrotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchCategrotyBinding>inflateInternal(inflater, R.layout.item_search_categroty, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSearchCategrotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchCategrotyBinding>inflateInternal(inflater, R.layout.item_search_categroty, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an item_search_categroty layout, and the cast assumes the
     * binding found for it is of this type.
     */
    public static ItemSearchCategrotyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchCategrotyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSearchCategrotyBinding) bind(component, view, R.layout.item_search_categroty);
    }
}
