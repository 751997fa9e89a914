/*
 * Fills a comment row from seven values: avatar and nickname drive the avatar view, nickname the
 * nick text, creation time a formatted date, content a text whose style depends on its value, and
 * the score a rating bar. Each setter for those five values sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings takes the bits under the lock, computes every derived value
 * first, then applies them under masks that all include the full-refresh bit 0x80. Position and
 * presenter are only stored and change no view.
 */
package net.elrotia.shop.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemCommentInfoBindingImpl extends ItemCommentInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // fl_avatar is located by its id rather than by a binding tag and lands in slot 6 of the
        // seven-slot array filled by mapBindings.
        sViewsWithIds.put(R.id.fl_avatar, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemCommentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCommentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 1, 4 and 2 become flAvatar, ivAvatar, rating and tvNick; slots 0, 3 and 5 are
        // the root, the date text and the content text.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[6]
                , (net.elrotia.shop.view.AvatarView) bindings[1]
                , (net.elrotia.shop.widget.FloatRatingBar) bindings[4]
                , (android.widget.TextView) bindings[2]);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rating.setTag(null);
        this.tvNick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 replaces all flags so every mask in executeBindings matches on the next pass.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are BR.content content, BR.createdAt createdAt, BR.presenter presenter, BR.nick nick, BR.avatar avatar, BR.itemPosition position and BR.skuScore
        // skuScore. An unknown id returns false.
        if (BR.content == variableId) {

            setContent((String) variable);
        } else if (BR.createdAt == variableId) {

            setCreatedAt((String) variable);
        } else if (BR.presenter == variableId) {

            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        } else if (BR.nick == variableId) {

            setNick((String) variable);
        } else if (BR.avatar == variableId) {

            setAvatar((String) variable);
        } else if (BR.itemPosition == variableId) {

            setItemPosition((Integer) variable);
        } else if (BR.skuScore == variableId) {

            setSkuScore((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 falls in mask 0x81, which recomputes the content text, size, color and visibility.
     */
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches only mask 0x82, so only the date text is reformatted.
     */
    public void setCreatedAt(@Nullable String CreatedAt) {
        this.mCreatedAt = CreatedAt;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.createdAt);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches only mask 0x98, the avatar view.
     */
    public void setAvatar(@Nullable String Avatar) {
        this.mAvatar = Avatar;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }
    /**
     * Bit 0x40 matches mask 0xc0, which sets both rating visibility and value.
     */
    public void setSkuScore(@Nullable Float SkuScore) {
        this.mSkuScore = SkuScore;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.skuScore);
        super.requestRebind();
    }
    /**
     * Bit 0x8 matches masks 0x98 and 0x88, so a new nickname refreshes both the avatar view and
     * tvNick.
     */
    public void setNick(@Nullable String Nick) {
        this.mNick = Nick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.nick);
        super.requestRebind();
    }
    /**
     * Only stored: no dirty bit, no rebind, and no binding reads it.
     */
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }
    /**
     * Stored the same way as the position, with no rebind.
     */
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock lets a setter called during binding schedule a
        // fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        java.lang.String createdAt = mCreatedAt;
        java.lang.String nick = mNick;
        java.lang.String avatar = mAvatar;
        Float skuScore = mSkuScore;
        java.lang.String createdAtGetTimeForTimeZoneCreatedAt = null;
        float skuScoreFloat = 0.0f;
        boolean skuScoreNotPositive = false;
        int contentIsEmptyViewGONEViewVISIBLE = 0;
        int ratingVisibility = 0;
        boolean contentIsEmpty = false;
        boolean contentEqualsCommentNormalText = false;
        float mboundView5TextSize = 0;
        int mboundView5TextColor = 0;

        if ((dirtyFlags & 0x81L) != 0) {



                // read TextUtils.isEmpty(content)
                contentIsEmpty = TextUtils.isEmpty(content);
                // A null content counts as empty, so the text is hidden, and the equals check is
                // skipped, leaving the sp_14, black_33 style.
                if (content != null) {
                    // read content.equals(@string/comment_normal_text)
                    contentEqualsCommentNormalText = content.equals(mboundView5.getResources().getString(R.string.comment_normal_text));
                }
            if((dirtyFlags & 0x81L) != 0) {
                if(contentIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Matching compares with the string resolved from current resources: a match gives
            // sp_12 and gray_99, any other non-empty text sp_14 and black_33.
            if((dirtyFlags & 0x81L) != 0) {
                if(contentEqualsCommentNormalText) {
                        dirtyFlags |= 0xa00L;
                }
                else {
                        dirtyFlags |= 0x500L;
                }
            }


                // read TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE
                contentIsEmptyViewGONEViewVISIBLE = ((contentIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read content.equals(@string/comment_normal_text) ? @dimen/sp_12 : @dimen/sp_14
                mboundView5TextSize = ((contentEqualsCommentNormalText) ? (mboundView5.getResources().getDimension(R.dimen.sp_12)) : (mboundView5.getResources().getDimension(R.dimen.sp_14)));
                // read content.equals(@string/comment_normal_text) ? @color/gray_99 : @color/black_33
                mboundView5TextColor = ((contentEqualsCommentNormalText) ? (getColorFromResource(mboundView5, R.color.gray_99)) : (getColorFromResource(mboundView5, R.color.black_33)));
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Formatting is left to TimeUtils.getTimeForTimeZone and runs only when createdAt or
            // the full-refresh bit is set.
            createdAtGetTimeForTimeZoneCreatedAt = net.elrotia.shop.utils.TimeUtils.getTimeForTimeZone(createdAt);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // safeUnbox turns a null score into 0.0f; for example 4.5f keeps the bar visible,
            // while null, 0.0f or -1f hides it.
            skuScoreFloat = androidx.databinding.ViewDataBinding.safeUnbox(skuScore);
            // read skuScore <= 0
            skuScoreNotPositive = skuScoreFloat <= 0.0f;
            if((dirtyFlags & 0xc0L) != 0) {
                if(skuScoreNotPositive) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // read skuScore <= 0 ? View.GONE : View.VISIBLE
            ratingVisibility = ((skuScoreNotPositive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // Both avatar and nick are handed to onAvatarViewInfo, which is why mask 0x98 includes
            // the nickname bit.
            net.elrotia.shop.view.AvatarView.onAvatarViewInfo(this.ivAvatar, avatar, nick);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, createdAtGetTimeForTimeZoneCreatedAt);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, content);
            this.mboundView5.setTextColor(mboundView5TextColor);
            // getDimension returns a pixel value, and the size is applied as pixels.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView5, mboundView5TextSize);
            this.mboundView5.setVisibility(contentIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.rating.setVisibility(ratingVisibility);
            // The score is written even when the bar is hidden, so it is current if it becomes
            // visible.
            net.elrotia.shop.widget.FloatRatingBar.onFloatRatingBarRating(this.rating, skuScoreFloat);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, nick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
