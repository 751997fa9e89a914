/*
 * Binds the comment media preview layout. On construction it maps the view tree into a 15-slot
 * array, passes the slots to the parent's fields, and makes five click listeners that carry source
 * ids 1 to 5. Setting the proxy or calling invalidateAll sets bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits, and attaches the listeners only when bit
 * 0x2 is set. Each tap comes back through _internalCallbackOnClick, which reads mClickProxy at tap
 * time, so a proxy set after the listeners are attached still gets clicks, and while the proxy is
 * null taps do nothing.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ActivityCommentMediaPreviewBindingImpl extends ActivityCommentMediaPreviewBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views found by id to array indices 6 to 14. Indices 0 to 5 are not listed here;
     * they are the root and the five clickable views, exactly the six whose tags the constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_banner, 6);
        sViewsWithIds.put(R.id.like_view, 7);
        sViewsWithIds.put(R.id.tv_like_count, 8);
        sViewsWithIds.put(R.id.tv_comment, 9);
        sViewsWithIds.put(R.id.ll_review_info, 10);
        sViewsWithIds.put(R.id.rbReviewStar, 11);
        sViewsWithIds.put(R.id.tvReviewInfo, 12);
        sViewsWithIds.put(R.id.cl_toolbar, 13);
        sViewsWithIds.put(R.id.tvPicPos, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityCommentMediaPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 15 entries, indices 0 to 14, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCommentMediaPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index-to-field pairing matters: for example, index 4 becomes ivBack, 1 ivComment, 3
        // ivShowMore, 2 ivTurnOnOff and 5 tvSavePic.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.elrotia.widgets.like.LikeView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.youth.banner.Banner) bindings[6]
            , (com.elrotia.widgets.materialratingbar.MaterialRatingBar) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.ivBack.setTag(null);
        this.ivComment.setTag(null);
        this.ivShowMore.setTag(null);
        this.ivTurnOnOff.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSavePic.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new net.elrotia.shop.generated.callback.OnClickListener(this, 4);
        mCallback8 = new net.elrotia.shop.generated.callback.OnClickListener(this, 5);
        mCallback5 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        mCallback6 = new net.elrotia.shop.generated.callback.OnClickListener(this, 3);
        mCallback4 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches the listeners. It also replaces the
        // all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit with 0x2 alone; executeBindings
                // acts only on 0x2, so dropping 0x1 loses no work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.clickProxy is the variable id of clickProxy, the same id passed to notifyPropertyChanged. Any
        // other id returns false.
        if (BR.clickProxy == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under this
            // id; null passes and clears the proxy.
            setClickProxy((net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Sets only bit 0x1. The listeners are not reattached, because they already read
            // mClickProxy at click time.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers added through addOnPropertyChangedCallback that this variable changed.
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change ever forces a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one synchronized step means a setter running during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only on the pass after construction or invalidateAll; a pass started by
        // setClickProxy alone sees 0x1 and does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback7);
            this.ivComment.setOnClickListener(mCallback4);
            this.ivShowMore.setOnClickListener(mCallback6);
            this.ivTurnOnOff.setOnClickListener(mCallback5);
            this.tvSavePic.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Example: a tap on ivShowMore fires mCallback6, which arrives here with id 3 and calls
        // showMore. An id outside 1 to 5 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity.ClickProxy clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // With no proxy set, the tap is dropped without error.
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.showCommentDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity.ClickProxy clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // Reached only from ivTurnOnOff, through mCallback5.
                    clickProxy.videoMuteClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickProxy
                net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity.ClickProxy clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.showMore();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickProxy
                net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity.ClickProxy clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // Reached only from ivBack, through mCallback7.
                    clickProxy.back();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickProxy
                net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity.ClickProxy clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // Reached only from tvSavePic, through mCallback8.
                    clickProxy.savePhoto();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
