/*
 * Gives typed access to the views of the voucher goods list layout, plus a bindable contract view
 * that screen actions are routed to. The static inflate and bind methods hand the layout id to the
 * data binding runtime and cast what it returns to this type. A subclass finds the views and
 * passes them up through the constructor, which stores each one in a final field. The subclass
 * also implements setView, so it can record the change and schedule a rebind. The overloads
 * without a component argument forward to the deprecated ones, passing DataBindingUtil's default
 * component.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.part.voucher.contract.VoucherGoodsListContract;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout;

public abstract class ActivityVoucherGoodsListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RefreshRecyclerViewLayout recyclerView;
    @NonNull
    public final RecyclerView recyclerViewDiscount;
    @NonNull
    public final LinearLayout rlShoppingCart;
    @NonNull
    public final Toolbar toolsBar;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewLine;
    /**
     * Target for clicks on this screen; it stays null until setView stores a value, and callers
     * must allow for that.
     */
    @Bindable
    protected VoucherGoodsListContract.View mView;

    /**
     * The views arrive in the order of the parameters, already found and cast by the subclass.
     * Views the layout lacks cannot be supplied, so the field order must match what the subclass
     * passes.
     */
    public ActivityVoucherGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llBottom
            , RefreshRecyclerViewLayout recyclerView
            , RecyclerView recyclerViewDiscount
            , LinearLayout rlShoppingCart
            , Toolbar toolsBar
            , TextView tvBuy
            , TextView tvTitle
            , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottom = llBottom;
        this.recyclerView = recyclerView;
        this.recyclerViewDiscount = recyclerViewDiscount;
        this.rlShoppingCart = rlShoppingCart;
        this.toolsBar = toolsBar;
        this.tvBuy = tvBuy;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    /**
     * Inflates with no parent and without attaching, by way of the two-argument overload below.
     */
    @NonNull
    public static ActivityVoucherGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ActivityVoucherGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoucherGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVoucherGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here or at the overload below, so the layout id is fixed to the
        // voucher goods list layout.
        return (ActivityVoucherGoodsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voucher_goods_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityVoucherGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument version with a null root and attachToRoot false, so the caller
        // must add the returned root view to a parent.
        return (ActivityVoucherGoodsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voucher_goods_list, null, false, bindingComponent);
    }

    @Deprecated
    public static ActivityVoucherGoodsListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityVoucherGoodsListBinding) bind(bindingComponent, view, R.layout.activity_voucher_goods_list);
    }

    /**
     * Returns the value last given to setView, or null if none was set.
     */
    @Nullable
    public VoucherGoodsListContract.View getView() {
        return mView;
    }

    /**
     * Implementations must store the value in mView and schedule a rebind so that bound listeners
     * see it.
     */
    public abstract void setView(@Nullable VoucherGoodsListContract.View view);
}
