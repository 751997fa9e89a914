/*
 * Declares the data-bound row for item_order_log_content: one TextView plus three bindable
 * variables, the log entry, its position and a presenter. The setters are abstract; the concrete
 * subclass created by the bind and inflate factories stores the values, marks its dirty state and
 * updates the view. The getters here just return the stored fields. The factories without a
 * component argument use DataBindingUtil.getDefaultComponent(), and every path goes through
 * ViewDataBinding with R.layout.item_order_log_content.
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
import net.elrotia.shop.bean.OrderLogContentBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemOrderLogContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDesc;
    /**
     * The three fields are written only through the subclass setters and are read when bindings
     * execute and when the row is clicked; any of them may be null.
     */
    @Bindable
    protected OrderLogContentBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    public ItemOrderLogContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
    }

    public static ItemOrderLogContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ItemOrderLogContentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the value and request a rebind so that the text view reflects the new
     * data.
     */
    public abstract void setItemData(@Nullable OrderLogContentBean itemData);

    @Nullable
    public OrderLogContentBean getItemData() {
        return mItemData;
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    /**
     * The presenter receives the row's click; with none set, clicks do nothing.
     */
    public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    @Deprecated
    public static ItemOrderLogContentBinding bind(@NonNull View view,
                                                  @Nullable Object bindingComponent) {
        return (ItemOrderLogContentBinding) bind(bindingComponent, view, R.layout.item_order_log_content);
    }

    @Deprecated
    @NonNull
    public static ItemOrderLogContentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemOrderLogContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_order_log_content, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ItemOrderLogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemOrderLogContentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root is unattached and has no
        // parent-derived layout params.
        return (ItemOrderLogContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_order_log_content, null, false, bindingComponent);
    }
}
