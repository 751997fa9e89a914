/*
 * Declares the binding type for the item_goods_category_title layout. It offers static inflate and
 * bind factories plus three bindable variables: itemData as a GoodsSubCategoryBean, itemPosition,
 * and presenter. Each factory reaches ViewDataBinding.inflateInternal or bind with this fixed
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * setters are abstract, so whether a change updates the screen is decided by the subclass.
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

public abstract class ItemGoodsCategoryTitleBinding extends ViewDataBinding {
    @NonNull
    public static ItemGoodsCategoryTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This forwards to the deprecated four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsCategoryTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // There is no parent, so the returned root is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public GoodsSubCategoryBean getItemData() {
        // Returns the last value setItemData stored, or null if it was never called.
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
     * localFieldCount, the number of observed fields the subclass tracks, goes straight to
     * ViewDataBinding.
     */
    public ItemGoodsCategoryTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Deprecated
    @NonNull
    public static ItemGoodsCategoryTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed, and the inflated binding is cast to this type.
        return (ItemGoodsCategoryTitleBinding)ViewDataBinding.inflateInternal(inflater, net.elrotia.shop.R.layout.item_goods_category_title, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemGoodsCategoryTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemGoodsCategoryTitleBinding)ViewDataBinding.inflateInternal(inflater, net.elrotia.shop.R.layout.item_goods_category_title, null, false, bindingComponent);
    }
    public static ItemGoodsCategoryTitleBinding bind(@NonNull View view) {
        // Binds an existing view instead of inflating a new one. The view should be the root of
        // item_goods_category_title.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGoodsCategoryTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGoodsCategoryTitleBinding)bind(bindingComponent, view, net.elrotia.shop.R.layout.item_goods_category_title);
    }
}
