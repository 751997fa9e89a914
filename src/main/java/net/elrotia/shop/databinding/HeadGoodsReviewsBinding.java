/*
 * Holds typed references to the views of the head_goods_reviews layout, an arrow toggle and the
 * reviews list, and keeps the bindable item data and position. The static bind and inflate
 * factories go through ViewDataBinding with the default or a supplied component and cast the
 * result to this type. The concrete subclass implements the setters. Callers obtain an instance
 * from a factory and then set the variables.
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
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.view.ArrowExpandableView;

public abstract class HeadGoodsReviewsBinding extends ViewDataBinding {
    @NonNull
    public final ArrowExpandableView ivArrow;
    @NonNull
    public final RecyclerView recyclerViewReviews;
    /**
     * Null until the subclass setter stores a value; getItemData returns it unchanged.
     */
    @Bindable
    protected GoodsDetailsInfo mItemData;
    @Bindable
    protected Integer mItemPosition;

    /**
     * The two views arrive already resolved by the subclass from the mapped layout array.
     */
    public HeadGoodsReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ArrowExpandableView ivArrow, RecyclerView recyclerViewReviews) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.recyclerViewReviews = recyclerViewReviews;
    }

    public static HeadGoodsReviewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadGoodsReviewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view inflated from head_goods_reviews; a root from another layout
        // produces a different binding type.
        return (HeadGoodsReviewsBinding) bind(component, view, R.layout.head_goods_reviews);
    }

    @NonNull
    public static HeadGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so XML layout parameters on the root
        // are not applied until a caller adds the view somewhere.
        return (HeadGoodsReviewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.head_goods_reviews, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HeadGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root immediately; root must then
        // be non-null.
        return (HeadGoodsReviewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.head_goods_reviews, root, attachToRoot, component);
    }

    @NonNull
    public static HeadGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Left abstract so the concrete binding decides whether storing the value schedules any view
     * update.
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
