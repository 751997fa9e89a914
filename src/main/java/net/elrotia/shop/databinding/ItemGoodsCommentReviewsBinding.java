/*
 * Declares the binding type for item_goods_comment_reviews. It exposes three views as public final
 * fields: an AvatarView, a TextView for content, and an ImageView named tvTag. It also has the
 * bindable itemData (a CommentReviewsListBean), itemPosition and presenter. Every inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or bind with this layout, using
 * DataBindingUtil.getDefaultComponent() when no component is given. Subclasses pass the views into
 * the constructor and implement the abstract setters.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.bean.CommentReviewsListBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemGoodsCommentReviewsBinding extends ViewDataBinding {
    @NonNull
    public final net.elrotia.shop.view.AvatarView ivAvatar;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.ImageView tvTag;
    @NonNull
    public static ItemGoodsCommentReviewsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsCommentReviewsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The view is inflated with no parent, so the root is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CommentReviewsListBean getItemData() {
        // Returns the value last stored by setItemData, or null if it was never called.
        return mItemData;
    }

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setItemData(@Nullable CommentReviewsListBean itemData);

    public abstract void setItemPosition(@Nullable java.lang.Integer itemPosition);

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

    @Bindable
    protected CommentReviewsListBean mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    public ItemGoodsCommentReviewsBinding(Object bindingComponent, View root, int localFieldCount
        , net.elrotia.shop.view.AvatarView ivAvatar
        , android.widget.TextView tvContent
        , android.widget.ImageView tvTag
    ) {
        // The views are final and are assigned right after ViewDataBinding is built, so a subclass
        // must pass them in, already cast, on this call.
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvTag = tvTag;
    }
    @Deprecated
    @NonNull
    public static ItemGoodsCommentReviewsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed, and the inflated binding is cast to this type.
        return (ItemGoodsCommentReviewsBinding)ViewDataBinding.inflateInternal(inflater, net.elrotia.shop.R.layout.item_goods_comment_reviews, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemGoodsCommentReviewsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemGoodsCommentReviewsBinding)ViewDataBinding.inflateInternal(inflater, net.elrotia.shop.R.layout.item_goods_comment_reviews, null, false, bindingComponent);
    }
    public static ItemGoodsCommentReviewsBinding bind(@NonNull View view) {
        // Binds an existing view rather than inflating a new one. The view should be the root of
        // item_goods_comment_reviews.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGoodsCommentReviewsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGoodsCommentReviewsBinding)bind(bindingComponent, view, net.elrotia.shop.R.layout.item_goods_comment_reviews);
    }
}
