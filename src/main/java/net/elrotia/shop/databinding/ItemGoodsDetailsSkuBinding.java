/*
 * Declares the binding type for a goods details spec row. It exposes a TagFlowLayout and a type
 * TextView, holds the bindable position and SpecsBean data, and offers static inflate and bind
 * entry points tied to R.layout.item_goods_details_sku. The setters are abstract for the subclass
 * to implement, and the getters return the stored fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.widget.flowlayout.TagFlowLayout;

public abstract class ItemGoodsDetailsSkuBinding extends ViewDataBinding {
    @NonNull
    public final TagFlowLayout tagSku;
    @NonNull
    public final TextView tvType;
    @Bindable
    protected Integer mItemPosition;

    @Bindable
    protected GoodsDetailsInfo.SpecsBean mItemData;

    /**
     * The subclass passes the tag layout and type view already resolved from the layout, and the
     * constructor keeps them in public final fields.
     */
    public ItemGoodsDetailsSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TagFlowLayout tagSku, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagSku = tagSku;
        this.tvType = tvType;
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setItemData(@Nullable GoodsDetailsInfo.SpecsBean itemData);

    @Nullable
    public GoodsDetailsInfo.SpecsBean getItemData() {
        return mItemData;
    }

    @NonNull
    public static ItemGoodsDetailsSkuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so every inflate path ends in inflateInternal with the same
        // layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsDetailsSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGoodsDetailsSkuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding created for it.
        return ViewDataBinding.<ItemGoodsDetailsSkuBinding>inflateInternal(inflater, R.layout.item_goods_details_sku, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGoodsDetailsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return the root view unattached.
        return ViewDataBinding.<ItemGoodsDetailsSkuBinding>inflateInternal(inflater, R.layout.item_goods_details_sku, null, false, component);
    }

    public static ItemGoodsDetailsSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGoodsDetailsSkuBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an already inflated view by this layout id and casts the result
        // to this type.
        return (ItemGoodsDetailsSkuBinding)bind(component, view, R.layout.item_goods_details_sku);
    }
}
