/*
 * Typed holder for the item_mine_balance_log row. It carries the amount, name and time TextViews
 * as final public fields and the itemData, itemPosition and presenter variables for a
 * MineBalanceLogBean. The static inflate and bind overloads fill in DataBindingUtil's default
 * component where none is given. They then call inflateInternal or ViewDataBinding.bind with that
 * layout id and cast the result. The setters are abstract, so how each one marks work and requests
 * a rebind is left to the subclass.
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
import net.elrotia.shop.bean.MineBalanceLogBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemMineBalanceLogBinding extends ViewDataBinding {

    @Bindable
    protected MineBalanceLogBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;
    /**
     * Public and final so callers can reach the view directly; it is set once from the views the
     * subclass found in the inflated layout.
     */
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    /**
     * The subclass must pass the three views in exactly this parameter order, or a view would be
     * stored under the wrong field.
     */
    public ItemMineBalanceLogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvAmount
            , TextView tvName
            , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemMineBalanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row is returned detached, and root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineBalanceLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineBalanceLogBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view already inflated from item_mine_balance_log; the layout id picks
        // the binding type that is built.
        return (ItemMineBalanceLogBinding) bind(component, view, R.layout.item_mine_balance_log);
    }

    @Deprecated
    @NonNull
    public static ItemMineBalanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMineBalanceLogBinding) inflateInternal(inflater, R.layout.item_mine_balance_log, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMineBalanceLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMineBalanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and false give a detached row with no layout parameters from a parent.
        return (ItemMineBalanceLogBinding) inflateInternal(inflater, R.layout.item_mine_balance_log, (ViewGroup) null, false, component);
    }

    @Nullable
    public MineBalanceLogBean getItemData() {
        return mItemData;
    }

    /**
     * Abstract: whether a new bean also refreshes the amount, name and time text depends on the
     * subclass.
     */
    public abstract void setItemData(@Nullable MineBalanceLogBean itemData);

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
