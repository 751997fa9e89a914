/*
 * Declares the binding type for a goods description row. It exposes the title and description text
 * views, holds the bindable position and PropsBean data, and offers static inflate and bind entry
 * points tied to R.layout.item_goods_description. The setters are abstract, so the subclass
 * decides which ones trigger a rebind; the getters just return the stored fields.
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

public abstract class ItemGoodsDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected Integer mItemPosition;

    @Bindable
    protected GoodsDetailsInfo.PropsBean mItemData;

    /**
     * The subclass supplies the views already resolved from the layout, passing the description
     * from slot 2 and the title from slot 1.
     */
    public ItemGoodsDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDesc,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setItemData(@Nullable GoodsDetailsInfo.PropsBean itemData);

    @Nullable
    public GoodsDetailsInfo.PropsBean getItemData() {
        return mItemData;
    }

    @NonNull
    public static ItemGoodsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component to the four-argument overload, so every
        // inflate path ends in inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the root view comes back without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGoodsDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for that layout.
        return ViewDataBinding.<ItemGoodsDescriptionBinding>inflateInternal(inflater, R.layout.item_goods_description, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemGoodsDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the returned root view is not attached anywhere.
        return ViewDataBinding.<ItemGoodsDescriptionBinding>inflateInternal(inflater, R.layout.item_goods_description, null, false, bindingComponent);
    }

    public static ItemGoodsDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGoodsDescriptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an already inflated view by this layout id and casts the result
        // to this type.
        return (ItemGoodsDescriptionBinding)bind(bindingComponent, view, R.layout.item_goods_description);
    }
}
