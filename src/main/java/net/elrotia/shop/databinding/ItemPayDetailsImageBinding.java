/*
 * Holds the views of the item_pay_details_image layout for one goods row, together with the three
 * values bound into it: the goods data, its list position and an OrderDetailsGoodsListV2View
 * presenter. The static inflate and bind methods create an instance or attach one to a view
 * through ViewDataBinding. The abstract setters are left to a concrete subclass, which stores each
 * value and schedules a rebind. The getters only return what those setters last stored, so each
 * gives null until its setter has run.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.view.OrderDetailsGoodsListV2View;

public abstract class ItemPayDetailsImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSpec;
    @NonNull
    public final TextView tvTitle;
    /**
     * Written only through setItemData in the subclass, which reads it again when it fills the
     * views and when it handles a click.
     */
    @Bindable
    protected GoodsInfo mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected OrderDetailsGoodsListV2View mPresenter;

    /**
     * The views are located by the subclass and passed in already cast, and each is stored once in
     * a final field. _localFieldCount is the number of observable values the binding tracks.
     */
    public ItemPayDetailsImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView ivImage, RelativeLayout llContent, TextView tvNumber, TextView tvPrice,
                                         TextView tvSpec, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.tvNumber = tvNumber;
        this.tvPrice = tvPrice;
        this.tvSpec = tvSpec;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default binding component. root and attachToRoot work as in LayoutInflater.inflate.
     */
    @NonNull
    public static ItemPayDetailsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument overload, but the caller supplies the binding component.
     */
    @Deprecated
    @NonNull
    public static ItemPayDetailsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPayDetailsImageBinding>inflateInternal(inflater, R.layout.item_pay_details_image,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so any layout parameters from a parent are
     * not applied to the row's root.
     */
    @NonNull
    public static ItemPayDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPayDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<ItemPayDetailsImageBinding>inflateInternal(inflater, R.layout.item_pay_details_image, null, false, component);
    }

    /**
     * The view must be the root of an item_pay_details_image layout, since binding is looked up by
     * that layout id.
     */
    public static ItemPayDetailsImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPayDetailsImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPayDetailsImageBinding)bind(component, view, R.layout.item_pay_details_image);
    }

    @Nullable
    public GoodsInfo getItemData() {
        return mItemData;
    }

    /**
     * Implementations store the value and mark it dirty, so the views change only on the next
     * executeBindings pass.
     */
    public abstract void setItemData(@Nullable GoodsInfo itemData);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public OrderDetailsGoodsListV2View getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable OrderDetailsGoodsListV2View presenter);
}
