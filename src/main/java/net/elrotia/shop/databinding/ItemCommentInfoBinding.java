/*
 * Declares the views and bindable values of a comment row inflated from
 * R.layout.item_comment_info: an avatar frame and avatar view, a rating bar and a nickname
 * TextView, plus content, creation time, avatar, score, nickname, position and presenter. Static
 * inflate and bind methods build or attach an instance through ViewDataBinding. The setters are
 * abstract, so a subclass decides which views each value updates. Getters return whatever was last
 * stored, null until a setter runs.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.AvatarView;
import net.elrotia.shop.widget.FloatRatingBar;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemCommentInfoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final AvatarView ivAvatar;
    @NonNull
    public final FloatRatingBar rating;
    @NonNull
    public final TextView tvNick;
    @Bindable
    protected String mContent;
    @Bindable
    protected String mCreatedAt;
    @Bindable
    protected String mAvatar;
    @Bindable
    protected Float mSkuScore;
    @Bindable
    protected String mNick;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * Stores the views the subclass pulls from the inflated layout; _localFieldCount is passed
     * straight to ViewDataBinding.
     */
    public ItemCommentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fl_avatar, AvatarView iv_avatar, FloatRatingBar rating, TextView tv_nick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAvatar = fl_avatar;
        this.ivAvatar = iv_avatar;
        this.rating = rating;
        this.tvNick = tv_nick;
    }

    @NonNull
    public static ItemCommentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so this acts like the four-argument form
        // without a custom component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<ItemCommentInfoBinding>inflateInternal(inflater, R.layout.item_comment_info, null, false, component);
    }

    public static ItemCommentInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (ItemCommentInfoBinding) ViewDataBinding.bind(component, view, R.layout.item_comment_info);
    }

    @Deprecated
    @NonNull
    public static ItemCommentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with the same layout id.
        return ViewDataBinding.<ItemCommentInfoBinding>inflateInternal(inflater, R.layout.item_comment_info, root, attachToRoot, component);
    }

    @Nullable
    public String getContent() {
        return mContent;
    }

    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getCreatedAt() {
        return mCreatedAt;
    }

    public abstract void setCreatedAt(@Nullable String createdAt);

    @Nullable
    public String getAvatar() {
        return mAvatar;
    }

    public abstract void setAvatar(@Nullable String avatar);

    @Nullable
    public Float getSkuScore() {
        return mSkuScore;
    }

    public abstract void setSkuScore(@Nullable Float skuScore);

    @Nullable
    public String getNick() {
        return mNick;
    }

    public abstract void setNick(@Nullable String nick);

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
