/*
 * Declares the typed binding for the item_goods_also_like row layout. The root LinearLayout is
 * exposed as llContent. Three bindable variables live in protected fields: a GoodsInfo item, its
 * list position and a BaseBindingItemPresenter. A concrete subclass fills them through the
 * abstract setters, and the getters read them back. Callers get an instance by inflating the
 * layout with an inflate overload, or by wrapping an already inflated view with bind. Each
 * overload without a component forwards to its deprecated counterpart with DataBindingUtil's
 * default component, and that counterpart calls ViewDataBinding with the layout id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

/**
 * <p>商品的你可能喜欢  ItemGoodsAlsoLikeBinding.java</p>
 */
public abstract class ItemGoodsAlsoLikeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContent;
    /**
     * The bindable fields are protected so the subclass setters can store into them; the getters
     * below return whatever was last stored, which is null before any set.
     */
    @Bindable protected GoodsInfo mItemData;
    @Bindable protected Integer mItemPosition;
    @Bindable protected BaseBindingItemPresenter mPresenter;

    /**
     * The subclass passes in the view it located in the inflated layout; _localFieldCount is how
     * many observed-variable slots the superclass allocates.
     */
    public ItemGoodsAlsoLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
    }

    public abstract void setItemData(@Nullable GoodsInfo itemData);

    @Nullable
    public GoodsInfo getItemData() {
        return mItemData;
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ItemGoodsAlsoLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; when attachToRoot is false,
        // the root still supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsAlsoLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated unattached and without parent layout params,
        // and the caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsAlsoLikeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_goods_also_like instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ItemGoodsAlsoLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the layout id fixed to item_goods_also_like, and the
        // generic call returns the binding typed as this class.
        return ViewDataBinding.<ItemGoodsAlsoLikeBinding>inflateInternal(inflater, R.layout.item_goods_also_like, root, attachToRoot, component);
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ItemGoodsAlsoLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGoodsAlsoLikeBinding>inflateInternal(inflater, R.layout.item_goods_also_like, null, false, component);
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ItemGoodsAlsoLikeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_goods_also_like, since the lookup is
        // keyed by that layout id.
        return (ItemGoodsAlsoLikeBinding)bind(component, view, R.layout.item_goods_also_like);
    }
}
