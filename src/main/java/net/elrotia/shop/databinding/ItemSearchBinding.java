/*
 * Declares the bound view handles and the four layout variables for the item_search layout, plus
 * static factories that inflate the layout or attach to an existing view. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_search, so the object returned is the
 * concrete subclass for that layout, ItemSearchBindingImpl in this package. Views come in pairs: a
 * plain set and an H-suffixed set. The subclass shows one set or the other depending on
 * mCrosswiseItem. Getters return the last value a subclass setter stored, which is null until
 * then.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.ResizableImageView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.SearchItemInfo;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemSearchBinding extends ViewDataBinding {
    /**
     * These view fields are final and non-null because the subclass constructor passes each view
     * from its bindings array, so they stay fixed for the binding's life.
     */
    @NonNull
    public final ResizableImageView iv;
    @NonNull
    public final ImageView ivH;
    /**
     * ItemSearchBindingImpl shows this frame when mCrosswiseItem is null or false and hides it
     * when the flag is true; slContentH always takes the opposite state.
     */
    @NonNull
    public final FrameLayout slContent;
    @NonNull
    public final FrameLayout slContentH;
    @NonNull
    public final TextView tvDiscountPrice;
    @NonNull
    public final TextView tvDiscountPriceH;
    @NonNull
    public final TextView tvMinPrice;
    @NonNull
    public final TextView tvMinPriceH;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleH;
    /**
     * A null value counts as false when the subclass unboxes it to choose which view set to show.
     */
    @Bindable
    protected Boolean mCrosswiseItem;
    @Bindable
    protected SearchItemInfo mItemData;
    /**
     * This presenter receives onItemClick(mItemPosition, mItemData) when the root is clicked, and
     * either argument may be null at that moment.
     */
    @Bindable
    protected BaseBindingItemPresenter mPresenter;
    @Bindable
    protected Integer mItemPosition;

    public ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ResizableImageView iv, ImageView ivH, FrameLayout slContent, FrameLayout slContentH, TextView tvDiscountPrice, TextView tvDiscountPriceH, TextView tvMinPrice, TextView tvMinPriceH, TextView tvTitle, TextView tvTitleH) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ivH = ivH;
        this.slContent = slContent;
        this.slContentH = slContentH;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvDiscountPriceH = tvDiscountPriceH;
        this.tvMinPrice = tvMinPrice;
        this.tvMinPriceH = tvMinPriceH;
        this.tvTitle = tvTitle;
        this.tvTitleH = tvTitleH;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind; the getter below only
     * reads the stored field.
     */
    public abstract void setCrosswiseItem(@Nullable Boolean CrosswiseItem);

    @Nullable
    public Boolean getCrosswiseItem() {
        return mCrosswiseItem;
    }

    public abstract void setItemData(@Nullable SearchItemInfo ItemData);

    @Nullable
    public SearchItemInfo getItemData() {
        return mItemData;
    }

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter Presenter);

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setItemPosition(@Nullable Integer ItemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    /**
     * This overload fills in the default binding component and delegates to the four-argument
     * overload.
     */
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout is inflated with no parent and is not attached, so the root element's layout
     * params are not resolved against any parent.
     */
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an item_search layout, and the cast assumes the binding found
     * for it is an ItemSearchBinding.
     */
    public static ItemSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSearchBinding) bind(component, view, R.layout.item_search);
    }
}
