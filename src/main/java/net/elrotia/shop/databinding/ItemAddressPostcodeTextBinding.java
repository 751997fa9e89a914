/*
 * Declares the bindable state of one postcode-area row: the area item, its position and a click
 * presenter. There are no view fields, because the concrete binding reaches its views by index.
 * The static bind and inflate factories pass through ViewDataBinding with the default or a
 * supplied component and cast to this type. The abstract setters are implemented by the subclass,
 * which turns each assignment into a dirty bit and a rebind.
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
import net.elrotia.shop.bean.PostCodeAddressBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemAddressPostcodeTextBinding extends ViewDataBinding {
    /**
     * Null until setItemData runs; the row then takes its text and check state from it.
     */
    @Bindable
    protected PostCodeAddressBean.AreasBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    /**
     * Read when the row is clicked; while null, clicks do nothing.
     */
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * No views are passed up, so subclasses keep their own view references.
     */
    public ItemAddressPostcodeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemAddressPostcodeTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddressPostcodeTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_address_postcode_text.
        return (ItemAddressPostcodeTextBinding) bind(component, view, R.layout.item_address_postcode_text);
    }

    @NonNull
    public static ItemAddressPostcodeTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAddressPostcodeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached and without a parent, so the root's XML layout parameters are not
        // resolved until a caller adds it to a container.
        return (ItemAddressPostcodeTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_address_postcode_text, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemAddressPostcodeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemAddressPostcodeTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_address_postcode_text, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddressPostcodeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItemData(@Nullable PostCodeAddressBean.AreasBean ItemData);

    @Nullable
    public PostCodeAddressBean.AreasBean getItemData() {
        return mItemData;
    }

    public abstract void setItemPosition(@Nullable Integer ItemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    /**
     * Abstract so the concrete binding can mark the presenter dirty and request a rebind.
     */
    public abstract void setPresenter(@Nullable BaseBindingItemPresenter Presenter);

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }
}
