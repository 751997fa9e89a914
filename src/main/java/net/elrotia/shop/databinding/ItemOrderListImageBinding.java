/*
 * Declares the binding contract for one image cell in an order-list row. It exposes a public root
 * container and three bindable variables: a goods item, its position and a presenter typed as the
 * shared item presenter. The static bind and inflate methods resolve layout item_order_list_image,
 * using the default binding component unless one is given. The abstract setters leave it to the
 * subclass to decide what each variable changes.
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

public abstract class ItemOrderListImageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContent;
    /**
     * Supplies the image the subclass displays; the getter returns the last stored item, which may
     * be null.
     */
    @Bindable
    protected GoodsInfo mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * The subclass passes in the root container it has already looked up from the inflated layout.
     */
    public ItemOrderListImageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
    }

    public static ItemOrderListImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderListImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for an existing view; the view must have been inflated from this
        // layout.
        return (ItemOrderListImageBinding) bind(component, view, R.layout.item_order_list_image);
    }

    @NonNull
    public static ItemOrderListImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderListImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderListImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, the same as passing null and false to the
        // four-argument form.
        return (ItemOrderListImageBinding) inflateInternal(inflater, R.layout.item_order_list_image, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemOrderListImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOrderListImageBinding) inflateInternal(inflater, R.layout.item_order_list_image, root, attachToRoot, component);
    }

    @Nullable
    public GoodsInfo getItemData() {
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

    public abstract void setItemData(@Nullable GoodsInfo itemData);

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);
}
