/*
 * Declares the data-binding base for a voucher activity tag item. It holds three bindable
 * variables (the item's text, its position and a presenter), exposes them through getters, and
 * leaves the setters abstract for the implementing class. The static inflate and bind overloads
 * fill in the default binding component and delegate to ViewDataBinding with this item's layout
 * id. The result is cast to this type.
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
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemVoucherActivityTagBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    public ItemVoucherActivityTagBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemData(@Nullable String itemData);
    @Nullable
    public String getItemData() {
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
    public static ItemVoucherActivityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload supplies DataBindingUtil's default component and forwards the parent and
        // attach flag unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoucherActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent and no attaching, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVoucherActivityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on R.layout.item_voucher_activity_tag being mapped to a subclass of this
        // type.
        return (ItemVoucherActivityTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voucher_activity_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ItemVoucherActivityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemVoucherActivityTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voucher_activity_tag, null, false, bindingComponent);
    }
    public static ItemVoucherActivityTagBinding bind(@NonNull View view) {
        // The default component is used for binding an existing view of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVoucherActivityTagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind builds the binding for an already inflated view of this layout id,
        // and the cast assumes that layout's binding type.
        return (ItemVoucherActivityTagBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_voucher_activity_tag);
    }
}
