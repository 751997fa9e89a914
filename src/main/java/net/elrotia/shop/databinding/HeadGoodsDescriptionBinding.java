/*
 * Holds typed references to the views of the head_goods_description layout: two arrow toggles, a
 * content container, a loading indicator, a specification list and a stub for a web view. It also
 * keeps the bindable item data and position. The static bind and inflate factories pass through
 * ViewDataBinding with either the default binding component or a given one, then cast the result
 * to this type. The concrete subclass supplies the setters and decides whether setting a variable
 * schedules a rebind. Callers get an instance from a factory first, then set item data and
 * position on it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingIndicatorView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.view.ArrowExpandableView;

public abstract class HeadGoodsDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final ArrowExpandableView ivArrow;
    @NonNull
    public final ArrowExpandableView ivArrowDesc;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LoadingIndicatorView loading;
    @NonNull
    public final RecyclerView recyclerViewSpecification;
    /**
     * Wrapped in a ViewStubProxy so the web view subtree exists only after the stub is inflated;
     * until then the proxy's binding is null.
     */
    @NonNull
    public final ViewStubProxy vsWebView;
    /**
     * Returned as-is by getItemData, so it stays null until the subclass setter stores a value.
     */
    @Bindable
    protected GoodsDetailsInfo mItemData;
    @Bindable
    protected Integer mItemPosition;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks; the
     * view arguments arrive already resolved from the mapped layout.
     */
    public HeadGoodsDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ArrowExpandableView ivArrow, ArrowExpandableView ivArrowDesc, LinearLayout llContent, LoadingIndicatorView loading
            , RecyclerView recyclerViewSpecification, ViewStubProxy vsWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivArrowDesc = ivArrowDesc;
        this.llContent = llContent;
        this.loading = loading;
        this.recyclerViewSpecification = recyclerViewSpecification;
        this.vsWebView = vsWebView;
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static HeadGoodsDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadGoodsDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from head_goods_description; a root from another
        // layout yields a different binding type.
        return (HeadGoodsDescriptionBinding) bind(component, view, R.layout.head_goods_description);
    }

    @NonNull
    public static HeadGoodsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadGoodsDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the root's layout parameters from XML are not applied
        // against any parent, so callers that add the view later must supply their own.
        return (HeadGoodsDescriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.head_goods_description, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HeadGoodsDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HeadGoodsDescriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.head_goods_description, root, attachToRoot, component);
    }

    @NonNull
    public static HeadGoodsDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract so the concrete binding controls whether storing the value also marks views dirty.
     */
    public abstract void setItemData(@Nullable GoodsDetailsInfo ItemData);

    @Nullable
    public GoodsDetailsInfo getItemData() {
        return mItemData;
    }

    public abstract void setItemPosition(@Nullable Integer ItemPosition);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }
}
