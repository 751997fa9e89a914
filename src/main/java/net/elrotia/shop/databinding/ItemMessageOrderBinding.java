/*
 * Declares the order-message row's six views and its bindable item data, presenter and position.
 * The setters are left to a subclass that marks them dirty and schedules a rebind. The inflate and
 * bind factories all resolve to ViewDataBinding calls for R.layout.item_message_order. The
 * overloads without a component use DataBindingUtil's default one. viewPoint is held as a plain
 * View, so callers get only generic View operations such as visibility without a cast.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ItemMessageOrderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final net.elrotia.shop.widget.ShadowLayoutView cardView;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View viewPoint;



    // variables
    @Bindable
    protected net.elrotia.shop.bean.MessageOderListBean mItemData;
    @Bindable
    protected net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter mPresenter;
    @Bindable
    protected java.lang.Integer mItemPosition;



    /**
     * Views arrive in the fixed order cardView, ivAvatar, tvContent, tvTime, tvTitle, viewPoint.
     * The subclass maps them from layout slots that follow a different order, so both sides must
     * change together.
     */
    public ItemMessageOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.elrotia.shop.widget.ShadowLayoutView cardView
        , android.widget.ImageView ivAvatar
        , android.widget.TextView tvContent
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle
        , android.view.View viewPoint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewPoint = viewPoint;

    }

    /**
     * Implementations store the bean, mark it dirty and request a rebind. The getter just returns
     * the stored field, which is null until a setter runs.
     */
    public abstract void setItemData(@Nullable net.elrotia.shop.bean.MessageOderListBean itemData);
    @Nullable
    public net.elrotia.shop.bean.MessageOderListBean getItemData() {
        return mItemData;
    }
    public abstract void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter);
    @Nullable
    public net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setItemPosition(@Nullable java.lang.Integer itemPosition);
    @Nullable
    public java.lang.Integer getItemPosition() {
        return mItemPosition;
    }

    /**
     * Inflates item_message_order under the given parent and attaches it only when attachToRoot is
     * true.
     */
    @NonNull
    public static ItemMessageOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent without attaching, so the returned root view still has to be placed in a
     * hierarchy.
     */
    @NonNull
    public static ItemMessageOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from item_message_order, using the default component.
     */
    @NonNull
    public static ItemMessageOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMessageOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMessageOrderBinding>inflateInternal(inflater, R.layout.item_message_order, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemMessageOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMessageOrderBinding>inflateInternal(inflater, R.layout.item_message_order, null, false, component);
    }
    /**
     * Asks ViewDataBinding for the item_message_order binding of this view and casts it to this
     * type.
     */
    @Deprecated
    @NonNull
    public static ItemMessageOrderBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ItemMessageOrderBinding)bind(component, view, R.layout.item_message_order);
    }
}
