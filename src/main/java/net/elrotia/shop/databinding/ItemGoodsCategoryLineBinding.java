/*
 * Declares the binding type for the item_goods_category_line layout, with static inflate and bind
 * factories and three bindable variables: itemData as a GoodsSubCategoryBean, itemPosition, and
 * presenter. Every factory ends in ViewDataBinding.inflateInternal or bind with this one layout.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). Getters read the
 * protected fields directly, and the setters are abstract, so the subclass decides whether a
 * change triggers a rebind.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.bean.GoodsSubCategoryBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemGoodsCategoryLineBinding extends ViewDataBinding {
    @NonNull
    public static ItemGoodsCategoryLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsCategoryLineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The view is inflated without a parent, so the root is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public GoodsSubCategoryBean getItemData() {
        // Returns whatever setItemData last stored, or null if it was never called.
        return mItemData;
    }

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setItemData(@Nullable GoodsSubCategoryBean itemData);

    public abstract void setItemPosition(@Nullable java.lang.Integer itemPosition);

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

    @Bindable
    protected GoodsSubCategoryBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * localFieldCount is the number of observed fields the subclass tracks, and it is passed
     * straight to ViewDataBinding.
     */
    public ItemGoodsCategoryLineBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Deprecated
    @NonNull
    public static ItemGoodsCategoryLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed, so every caller gets a binding for item_goods_category_line,
        // cast to this type.
        return (ItemGoodsCategoryLineBinding)ViewDataBinding.inflateInternal(inflater, net.elrotia.shop.R.layout.item_goods_category_line, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemGoodsCategoryLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemGoodsCategoryLineBinding)ViewDataBinding.inflateInternal(inflater, net.elrotia.shop.R.layout.item_goods_category_line, null, false, bindingComponent);
    }
    public static ItemGoodsCategoryLineBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one, using the default
        // component. The view should be the root of item_goods_category_line.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGoodsCategoryLineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGoodsCategoryLineBinding)bind(bindingComponent, view, net.elrotia.shop.R.layout.item_goods_category_line);
    }
}
