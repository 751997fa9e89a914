/*
 * Declares the bindable itemData, itemPosition and presenter variables for the
 * item_message_chat_empty row, plus static factories that return a typed binding for that layout.
 * Each short factory hands DataBindingUtil's default component to the overload that takes one.
 * That overload calls inflateInternal or ViewDataBinding.bind with
 * R.layout.item_message_chat_empty and casts the result to this type. Setters are abstract so the
 * subclass can set its dirty bits and schedule a rebind, while getters only read the protected
 * fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.MessageCenterListBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemMessageChatEmptyBinding extends ViewDataBinding {

    @Bindable
    protected MessageCenterListBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * _localFieldCount is how many observable variables the subclass watches; the implementation
     * passes 1, the slot used for itemData.
     */
    public ItemMessageChatEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMessageChatEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row comes back unattached, and root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageChatEmptyBinding bind(@NonNull View view) {
        // Expects a view already inflated from item_message_chat_empty; the layout id passed below
        // tells ViewDataBinding which binding type to build.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageChatEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMessageChatEmptyBinding) bind(component, view, R.layout.item_message_chat_empty);
    }

    @Deprecated
    @NonNull
    public static ItemMessageChatEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMessageChatEmptyBinding) inflateInternal(inflater, R.layout.item_message_chat_empty, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageChatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageChatEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false gives a detached row that has no layout parameters taken from a
        // parent.
        return (ItemMessageChatEmptyBinding) inflateInternal(inflater, R.layout.item_message_chat_empty, (ViewGroup) null, false, component);
    }

    @Nullable
    public MessageCenterListBean getItemData() {
        return mItemData;
    }

    /**
     * Abstract so the implementation can move observation to the new bean and set its dirty bit
     * before rebinding.
     */
    public abstract void setItemData(@Nullable MessageCenterListBean itemData);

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
