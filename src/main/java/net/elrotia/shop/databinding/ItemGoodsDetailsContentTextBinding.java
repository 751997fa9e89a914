/*
 * Declares the binding type for a content-text row in the goods details list. It holds a bindable
 * position, a GoodsDetailsRecyclerListBean and a BaseBindingItemPresenter, and offers static
 * inflate and bind entry points tied to R.layout.item_goods_details_content_text. No view fields
 * are exposed, so the constructor takes only the component, root and local field count. The
 * setters are abstract, and the getters return whatever was last stored.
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
import net.elrotia.shop.bean.GoodsDetailsRecyclerListBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemGoodsDetailsContentTextBinding extends ViewDataBinding {
    @Bindable
    protected Integer mItemPosition;

    @Bindable
    protected GoodsDetailsRecyclerListBean mItemData;

    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * No view references are kept at this level; the subclass holds its views in private fields.
     */
    public ItemGoodsDetailsContentTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setItemData(@Nullable GoodsDetailsRecyclerListBean itemData);

    @Nullable
    public GoodsDetailsRecyclerListBean getItemData() {
        return mItemData;
    }

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ItemGoodsDetailsContentTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so all inflate overloads reach inflateInternal with the
        // same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsDetailsContentTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGoodsDetailsContentTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the matching binding.
        return ViewDataBinding.<ItemGoodsDetailsContentTextBinding>inflateInternal(inflater, R.layout.item_goods_details_content_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGoodsDetailsContentTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root view has no parent.
        return ViewDataBinding.<ItemGoodsDetailsContentTextBinding>inflateInternal(inflater, R.layout.item_goods_details_content_text, null, false, component);
    }

    public static ItemGoodsDetailsContentTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGoodsDetailsContentTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an already inflated view by this layout id and casts it to this
        // type.
        return (ItemGoodsDetailsContentTextBinding)bind(component, view, R.layout.item_goods_details_content_text);
    }
}
