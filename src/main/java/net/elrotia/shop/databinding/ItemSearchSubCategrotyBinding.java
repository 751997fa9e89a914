/*
 * Declares the three layout variables and the inflate and bind factories for the
 * item_search_sub_categroty layout, with no view fields. It holds the same variable types as
 * ItemSearchCategrotyBinding: a SearchCategoriesBean row, a SearchFilterCategoryPop presenter and
 * an Integer position. Every factory, however, resolves to R.layout.item_search_sub_categroty. A
 * concrete subclass supplies the setters, and the getters return its last stored value, which is
 * null before any set.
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

public abstract class ItemSearchSubCategrotyBinding extends ViewDataBinding {
    /**
     * This is the row data the subclass renders, and it may be null.
     */
    @Bindable
    protected SearchCategoriesBean mItemData;
    /**
     * The presenter is typed as the category pop, the same type the top-level category rows use.
     */
    @Bindable
    protected SearchFilterCategoryPop mPresenter;
    @Bindable
    protected Integer mItemPosition;

    /**
     * No view handles are passed, so views are reached only through getRoot().
     */
    public ItemSearchSubCategrotyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The concrete subclass implements this setter, and the getter below only reads the field it
     * stores.
     */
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
     * This overload fills in the default component and delegates to the four-argument overload.
     */
    @NonNull
    public static ItemSearchSubCategrotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchSubCategrotyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout is inflated with no parent and is not attached, and the call delegates to
     * inflateInternal with the sub-category layout id.
     */
    @Deprecated
    @NonNull
    public static ItemSearchSubCategrotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchSubCategrotyBinding>inflateInternal(inflater, R.layout.item_search_sub_categroty, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSearchSubCategrotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchSubCategrotyBinding>inflateInternal(inflater, R.layout.item_search_sub_categroty, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an item_search_sub_categroty layout, and the cast assumes the
     * binding found for it is of this type.
     */
    public static ItemSearchSubCategrotyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchSubCategrotyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSearchSubCategrotyBinding) bind(component, view, R.layout.item_search_sub_categroty);
    }
}
