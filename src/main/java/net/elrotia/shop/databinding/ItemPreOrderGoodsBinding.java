/*
 * Holds the fifteen views of the item_pre_order_goods layout and four bound values: a StoresBean,
 * its list position, a pay method and a showDue flag. The static inflate and bind overloads create
 * an instance or attach one to an existing view through ViewDataBinding. The abstract setters are
 * left to a concrete subclass, and the getters only return the values last stored, which are null
 * until set. The pay method and showDue are boxed types, so null can be told apart from 0 or
 * false.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.StoresBean;

public abstract class ItemPreOrderGoodsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final LinearLayout llDueCod;
    @NonNull
    public final LinearLayout llNotice;
    @NonNull
    public final LinearLayout llPre;
    @NonNull
    public final RelativeLayout llPrice;
    @NonNull
    public final LinearLayout llShoppingFee;
    /**
     * The layout holds two RecyclerViews, and this one is kept apart from recyclerViewDelivery.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewDelivery;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvSaleId;
    @NonNull
    public final TextView tvShoppingFeeTitle;
    @NonNull
    public final TextView tvStoreName;
    @NonNull
    public final TextView tvSubTotal;
    @NonNull
    public final TextView tvTotal;
    /**
     * Read back by getItemData. It is written only through the subclass's setItemData.
     */
    @Bindable
    protected StoresBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    /**
     * An Integer rather than an int, so that no value set is null and differs from any number.
     */
    @Bindable
    protected Integer mPayMethod;
    /**
     * A Boolean whose null means not set, which is distinct from false.
     */
    @Bindable
    protected Boolean mShowDue;

    /**
     * Each view is stored in the matching final field, in the order given. The caller must pass
     * the views in this parameter order, because several have the same type and a swap would not
     * be caught.
     */
    public ItemPreOrderGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView iv, ImageView iv1, LinearLayout llDueCod, LinearLayout llNotice,
                                       LinearLayout llPre, RelativeLayout llPrice, LinearLayout llShoppingFee,
                                       RecyclerView recyclerView, RecyclerView recyclerViewDelivery, RelativeLayout rlTitle,
                                       TextView tvSaleId, TextView tvShoppingFeeTitle, TextView tvStoreName,
                                       TextView tvSubTotal, TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.iv1 = iv1;
        this.llDueCod = llDueCod;
        this.llNotice = llNotice;
        this.llPre = llPre;
        this.llPrice = llPrice;
        this.llShoppingFee = llShoppingFee;
        this.recyclerView = recyclerView;
        this.recyclerViewDelivery = recyclerViewDelivery;
        this.rlTitle = rlTitle;
        this.tvSaleId = tvSaleId;
        this.tvShoppingFeeTitle = tvShoppingFeeTitle;
        this.tvStoreName = tvStoreName;
        this.tvSubTotal = tvSubTotal;
        this.tvTotal = tvTotal;
    }

    /**
     * Delegates to the overload that takes a component, using the default component. attachToRoot
     * works as in LayoutInflater.
     */
    @NonNull
    public static ItemPreOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.item_pre_order_goods with a binding component that the caller supplies.
     */
    @Deprecated
    @NonNull
    public static ItemPreOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPreOrderGoodsBinding>inflateInternal(inflater, R.layout.item_pre_order_goods,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so parent layout parameters are ignored.
     */
    @NonNull
    public static ItemPreOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPreOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return ViewDataBinding.<ItemPreOrderGoodsBinding>inflateInternal(inflater, R.layout.item_pre_order_goods, null, false, component);
    }

    /**
     * Attaches to an existing view, which must be the root of an item_pre_order_goods layout.
     */
    public static ItemPreOrderGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPreOrderGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPreOrderGoodsBinding)bind(component, view, R.layout.item_pre_order_goods);
    }

    @Nullable
    public StoresBean getItemData() {
        return mItemData;
    }

    /**
     * Implementations decide whether storing the store data also schedules a view refresh.
     */
    public abstract void setItemData(@Nullable StoresBean itemData);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public Integer getPayMethod() {
        return mPayMethod;
    }

    /**
     * Accepts null, which the boxed type keeps distinct from any pay method number.
     */
    public abstract void setPayMethod(@Nullable Integer payMethod);

    @Nullable
    public Boolean getShowDue() {
        return mShowDue;
    }

    /**
     * Accepts null as well as true and false. How each value shows in the views depends on the
     * implementation.
     */
    public abstract void setShowDue(@Nullable Boolean showDue);
}
