/*
 * Holds the two text views of the item_payment_details layout and three bound values: a payment
 * amount entry, its list position and a BaseBindingItemPresenter. The static inflate and bind
 * overloads create an instance from the layout or attach one to an existing view through
 * ViewDataBinding. Storing the values is left to a concrete subclass through the abstract setters.
 * The getters return whatever was last stored, and null before that.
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
import net.elrotia.shop.bean.OrderHasPayListInfo;
import net.elrotia.shop.view.TextViewNotPaddingView;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemPaymentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPaymentMethodMoney;
    /**
     * Uses the app's TextViewNotPaddingView type rather than a plain TextView, so the constructor
     * takes it with that type.
     */
    @NonNull
    public final TextViewNotPaddingView tvPaymentMoney;
    /**
     * Filled by the subclass's setItemData, and read when the method name and amount are written.
     */
    @Bindable
    protected OrderHasPayListInfo.PayAmountBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * Views come from the subclass already cast. _localFieldCount is the number of observable
     * values the binding tracks.
     */
    public ItemPaymentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView tvPaymentMethodMoney, TextViewNotPaddingView tvPaymentMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPaymentMethodMoney = tvPaymentMethodMoney;
        this.tvPaymentMoney = tvPaymentMoney;
    }

    /**
     * Delegates to the four-argument overload with the default binding component.
     */
    @NonNull
    public static ItemPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPaymentDetailsBinding>inflateInternal(inflater, R.layout.item_payment_details,
                root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so parent layout parameters are not applied to the row's root.
     */
    @NonNull
    public static ItemPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ItemPaymentDetailsBinding>inflateInternal(inflater, R.layout.item_payment_details, null, false, component);
    }

    /**
     * The view must be the root of an item_payment_details layout, because the lookup uses that
     * layout id.
     */
    public static ItemPaymentDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaymentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPaymentDetailsBinding)bind(component, view, R.layout.item_payment_details);
    }

    @Nullable
    public OrderHasPayListInfo.PayAmountBean getItemData() {
        return mItemData;
    }

    /**
     * The subclass decides whether setting the value also schedules a view refresh.
     */
    public abstract void setItemData(@Nullable OrderHasPayListInfo.PayAmountBean itemData);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);
}
