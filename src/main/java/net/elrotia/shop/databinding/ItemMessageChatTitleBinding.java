/*
 * Declares the bindable itemData, itemPosition and presenter variables for the
 * item_message_chat_title row, plus static factories that return a typed binding for that layout.
 * Each factory that lacks a component argument fills in DataBindingUtil's default and defers to
 * its sibling overload. That overload calls inflateInternal or ViewDataBinding.bind with
 * R.layout.item_message_chat_title and casts the result. The subclass supplies the setters, which
 * decide how changes are marked for redraw.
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

public abstract class ItemMessageChatTitleBinding extends ViewDataBinding {

    @Bindable
    protected MessageCenterListBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * The implementation passes 1 here, reserving one observable slot for itemData.
     */
    public ItemMessageChatTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMessageChatTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false returns the row detached; root is consulted only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageChatTitleBinding bind(@NonNull View view) {
        // Only valid on a view whose layout is item_message_chat_title, because that id selects
        // the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageChatTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMessageChatTitleBinding) bind(component, view, R.layout.item_message_chat_title);
    }

    @Deprecated
    @NonNull
    public static ItemMessageChatTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMessageChatTitleBinding) inflateInternal(inflater, R.layout.item_message_chat_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageChatTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent and false yields a standalone row without parent-derived layout
        // parameters.
        return (ItemMessageChatTitleBinding) inflateInternal(inflater, R.layout.item_message_chat_title, (ViewGroup) null, false, component);
    }

    @Nullable
    public MessageCenterListBean getItemData() {
        return mItemData;
    }

    /**
     * Left abstract so the implementation can re-register observation on the new bean and flag it
     * dirty before a rebind.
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
