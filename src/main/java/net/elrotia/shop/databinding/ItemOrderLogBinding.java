/*
 * Typed holder for the item_order_log row. It exposes the point image, content container,
 * description and time text, and the line view as final fields, alongside itemData, itemPosition
 * and presenter variables for an OrderLogBean. Factories that take no component substitute
 * DataBindingUtil's default and delegate to the overload that does. That overload calls
 * inflateInternal or ViewDataBinding.bind with R.layout.item_order_log and casts the result. The
 * subclass implements the setters, so it alone decides which changes reach the views.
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
import net.elrotia.shop.part.order.bean.net.OrderLogBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemOrderLogBinding extends ViewDataBinding {

    @Bindable
    protected OrderLogBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;
    @NonNull
    public final ImageView ivPoint;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTime;
    /**
     * Typed as plain View, so the layout element with this id may be any view kind.
     */
    @NonNull
    public final View vLine;

    /**
     * The views arrive as ivPoint, rlContent, tvDesc, tvTime, vLine; the implementation picks each
     * from its own index in the mapped array, so both orders must stay in step.
     */
    public ItemOrderLogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivPoint
            , RelativeLayout rlContent
            , TextView tvDesc
            , TextView tvTime
            , View vLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPoint = ivPoint;
        this.rlContent = rlContent;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.vLine = vLine;
    }

    @NonNull
    public static ItemOrderLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false leaves the row unattached, with root used only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOrderLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderLogBinding bind(@NonNull View view, @Nullable Object component) {
        // Needs a view inflated from item_order_log, because that layout id decides the binding
        // type that is built.
        return (ItemOrderLogBinding) bind(component, view, R.layout.item_order_log);
    }

    @Deprecated
    @NonNull
    public static ItemOrderLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOrderLogBinding) inflateInternal(inflater, R.layout.item_order_log, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrderLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns a detached row that has no layout parameters from a
        // parent.
        return (ItemOrderLogBinding) inflateInternal(inflater, R.layout.item_order_log, (ViewGroup) null, false, component);
    }

    @Nullable
    public OrderLogBean getItemData() {
        return mItemData;
    }

    /**
     * Abstract, so whether a new log entry refreshes the time text depends on the subclass.
     */
    public abstract void setItemData(@Nullable OrderLogBean itemData);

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
