/*
 * Abstract binding type for the view_goods_voucher layout. It holds nine views with ids from the
 * voucher and discount section as final fields, plus a bindable GoodsVoucherView. The static
 * inflate and bind methods pass the layout id to ViewDataBinding and cast the result, and setView
 * is left to a subclass. Note that llVoucher is a RelativeLayout and tvVoucherMore an ImageView,
 * so callers must use the declared types rather than what the name prefixes suggest.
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
import net.elrotia.shop.view.GoodsVoucherView;

public abstract class ViewGoodsVoucherBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llDiscount;
    @NonNull
    public final LinearLayout llGiftContainer;
    @NonNull
    public final RelativeLayout llVoucher;
    @NonNull
    public final RecyclerView recyclerViewDiscount;
    @NonNull
    public final RecyclerView recyclerViewVoucher;
    @NonNull
    public final TextView tvDiscountTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView tvVoucherMore;
    @NonNull
    public final TextView tvVoucherTitle;
    @Bindable
    protected GoodsVoucherView mView;

    /**
     * Each view is assigned once from the arguments the subclass passes, in this parameter order.
     * _localFieldCount goes straight to ViewDataBinding.
     */
    public ViewGoodsVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llDiscount, LinearLayout llGiftContainer, RelativeLayout llVoucher,
        RecyclerView recyclerViewDiscount, RecyclerView recyclerViewVoucher, TextView tvDiscountTitle,
        TextView tvTitle, ImageView tvVoucherMore, TextView tvVoucherTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDiscount = llDiscount;
        this.llGiftContainer = llGiftContainer;
        this.llVoucher = llVoucher;
        this.recyclerViewDiscount = recyclerViewDiscount;
        this.recyclerViewVoucher = recyclerViewVoucher;
        this.tvDiscountTitle = tvDiscountTitle;
        this.tvTitle = tvTitle;
        this.tvVoucherMore = tvVoucherMore;
        this.tvVoucherTitle = tvVoucherTitle;
    }

    @Nullable
    public GoodsVoucherView getView() {
        // Null until the subclass setView stores a value.
        return mView;
    }

    public abstract void setView(@Nullable GoodsVoucherView view);

    @NonNull
    public static ViewGoodsVoucherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGoodsVoucherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.view_goods_voucher. With attachToRoot false, root only supplies layout
        // params.
        return (ViewGoodsVoucherBinding)inflateInternal(inflater, R.layout.view_goods_voucher, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGoodsVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGoodsVoucherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return (ViewGoodsVoucherBinding)inflateInternal(inflater, R.layout.view_goods_voucher, null, false, component);
    }

    public static ViewGoodsVoucherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGoodsVoucherBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of a view_goods_voucher layout for the cast to hold.
        return (ViewGoodsVoucherBinding)bind(component, view, R.layout.view_goods_voucher);
    }
}
